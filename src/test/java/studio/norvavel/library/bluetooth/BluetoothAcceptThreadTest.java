/*
 * Checks that a started BluetoothAcceptThread accepts an incoming connection and passes the bytes
 * it reads to the handler, with the byte count in arg1 and the buffer in obj. Robolectric's
 * shadows supply the connection. The test fetches the thread's server socket by reflection,
 * simulates a device connecting, and feeds bytes through the socket's input stream.
 */
package studio.norvavel.library.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BluetoothAcceptThreadTest {

    /** A device that connects is accepted and what it sends reaches the handler. */
    @Test
    public void acceptedDeviceBytesReachTheHandler() throws Exception {
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        // The handler runs on the main looper, so messages arrive only while the test idles that
        // looper in the wait loop below.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Only the first arg1 bytes of the buffer are valid; copying the whole array would
                // add stale bytes.
                received.write((byte[]) msg.obj, 0, msg.arg1);
            }
        };
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothAcceptThread thread = new BluetoothAcceptThread(adapter, handler);
        thread.start();

        BluetoothServerSocket server = ReflectionHelpers.getField(thread, "gServerSocket");
        BluetoothSocket socket = shadowOf(server).deviceConnected(adapter.getRemoteDevice("00:11:22:33:AA:BB"));
        PipedOutputStream feeder = shadowOf(socket).getInputStreamFeeder();
        feeder.write("bid 1S".getBytes(StandardCharsets.UTF_8));
        // Closing the feeder ends the stream after the six bytes.
        feeder.close();

        // Polls up to 100 times at 20 ms, about two seconds, idling the main looper each time so
        // posted messages are delivered; it stops once all six bytes of "bid 1S" have arrived.
        for (int i = 0; i < 100 && received.size() < 6; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertArrayEquals("bid 1S".getBytes(StandardCharsets.UTF_8), received.toByteArray());
        thread.cancel();
        thread.interrupt(); // Robolectric's socket close does not wake a waiting accept()
    }
}
