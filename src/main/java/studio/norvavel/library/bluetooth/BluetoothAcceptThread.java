/*
 * Listens on a background thread for incoming RFCOMM Bluetooth connections and passes each
 * accepted socket to a new BluetoothGetDataThread that shares the same Handler. The constructor
 * opens the server socket. run() then loops on the blocking accept until the run flag is cleared
 * or accept throws. cancel() clears the flag and closes the server socket, which makes a pending
 * accept throw so run() returns.
 */
package studio.norvavel.library.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import java.io.IOException;
import java.util.UUID;

public class BluetoothAcceptThread extends Thread{
    /**
     * Checked before each accept; only cancel() sets it to false.
     */
    private boolean gRunFlag = true;
    /**
     * Serial Port Profile UUID; the constructor listens for connections under it.
     */
    private UUID BLUETOOTH_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private BluetoothServerSocket gServerSocket;
    private Handler handler;

    public BluetoothAcceptThread(final BluetoothAdapter btAdapter, final Handler handler) {
        super();
        this.handler = handler;
        // If listening fails, gServerSocket stays null, so run() skips the accept loop and ends.
        try {
            gServerSocket = btAdapter.listenUsingRfcommWithServiceRecord("BluetoothAcceptThread", BLUETOOTH_UUID);
        } catch (IOException e) { }
    }


    public void run() {
        BluetoothSocket socket = null;
        if ( gServerSocket != null) {
            try {
                while(gRunFlag){
                    // Blocks until a client connects, so the flag is only rechecked after a
                    // connection arrives.
                    socket = gServerSocket.accept();

                    if (socket != null) {
                        // 如果建立与另一个装置的已连线，此时应已取回通信套接字。
                        connectedToWork(socket);
                    }
                }
            } catch (IOException e) {
                // 可能正常运作结束了
                return;
            }
        }

    }

    public void connectedToWork(BluetoothSocket socket) {
        new BluetoothGetDataThread(socket, this.handler).start();
    }

    public void cancel() {
        try {
            // Clearing the flag alone cannot wake a blocked accept; closing the socket below does
            // that.
            gRunFlag = false;
            if (gServerSocket != null) {
                gServerSocket.close();
            }
        } catch (IOException e) { }
    }
}
