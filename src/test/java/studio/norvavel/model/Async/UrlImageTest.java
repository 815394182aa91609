/*
 * Serves a 40 by 20 green PNG from a local JDK HttpServer, started before each test and stopped
 * after, and loads it through myAsyncTaskToShowImage into an ImageView. The test waits on the
 * task's get, idles the main looper so the result reaches the view, then checks the shown size,
 * the cache file, and that myUrlImage.getUrlImage returns null for a path the server does not
 * serve.
 */
package studio.norvavel.model.Async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics give real pixels, so compress writes a genuine PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UrlImageTest {
    private HttpServer server;
    private String base;

    @Before
    public void serveImage() throws Exception {
        Bitmap image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.GREEN);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] body = png.toByteArray();

        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/face.png", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** A remote image is downloaded at the asked width, rounded, shadowed by 10 and cached. */
    @Test
    public void remoteImageIsShownAndCached() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Asking for width 20 scales the 40 by 20 image to 20 by 10; the shadow of 10 then makes
        // it 30 by 20, as asserted below.
        new myAsyncTaskToShowImage(view, null, base + "/face.png", 20, 0, 0, 5).execute(0).get();
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(20, shown.getHeight());
        File cached = new File(view.getContext().getCacheDir(), (base + "/face.png").substring(7).replaceAll("/", "_"));
        assertTrue(cached.exists());

        // The server answers 404 for /missing.png, and no bitmap comes back.
        assertNull(myUrlImage.getUrlImage(base + "/missing.png", 20, 0));
    }
}
