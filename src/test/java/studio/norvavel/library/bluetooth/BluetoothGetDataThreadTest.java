package studio.norvavel.library.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadow.api.Shadow;

@RunWith(RobolectricTestRunner.class)
public class BluetoothGetDataThreadTest {

    /** What the accepted socket delivers reaches the handler. */
    @Test
    public void bytesReadReachTheHandler() throws Exception {
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.write((byte[]) msg.obj, 0, msg.arg1);
            }
        };

        new BluetoothAcceptThread(null, handler).connectedToWork(socket);
        PipedOutputStream feeder = shadowOf(socket).getInputStreamFeeder();
        feeder.write("bid 1S".getBytes(StandardCharsets.UTF_8));
        feeder.close();

        for (int i = 0; i < 100 && received.size() < 6; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertArrayEquals("bid 1S".getBytes(StandardCharsets.UTF_8), received.toByteArray());
    }
}
