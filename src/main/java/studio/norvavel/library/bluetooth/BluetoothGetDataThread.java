package studio.norvavel.library.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Reads an accepted connection until it ends and hands each piece read to the handler: a message
 * with what 0, arg1 the number of bytes and obj a byte[] of exactly those bytes.
 */
public class BluetoothGetDataThread extends Thread {
    private final BluetoothSocket gSocket;
    private final Handler gHandler;

    public BluetoothGetDataThread(BluetoothSocket socket, Handler handler) {
        super();
        gSocket = socket;
        gHandler = handler;
    }

    public void run() {
        byte[] buffer = new byte[1024];
        try {
            InputStream inputStream = gSocket.getInputStream();
            int bytes;
            while ((bytes = inputStream.read(buffer)) != -1) {
                gHandler.obtainMessage(0, bytes, -1, Arrays.copyOf(buffer, bytes)).sendToTarget();
            }
        } catch (IOException e) {
            // the other side closed the connection
        }
        try {
            gSocket.close();
        } catch (IOException e) { }
    }
}
