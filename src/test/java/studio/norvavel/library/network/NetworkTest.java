/*
 * Tests both Network helpers under Robolectric: checkNetworkStatus against the shadowed
 * ConnectivityManager, and getContentFromHtml against a local JDK HttpServer. The HTTP test reads
 * one served path and one unserved path, and stops the server in finally so a failed assertion
 * still frees the port.
 */
package studio.norvavel.library.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /** Ads are only asked for while a network is connected. */
    @Test
    public void networkStatusFollowsTheActiveNetwork() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default active network counts as connected, so true is expected before any
        // change.
        assertTrue(Network.checkNetworkStatus(manager));

        // With no active network info at all, the status must come back false.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(Network.checkNetworkStatus(manager));
    }

    /** The ad keyword page is read as one line; a failed read says "Error", as the caller tests. */
    @Test
    public void keywordPageIsReadAsOneLine() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The body spans two lines; the expected result shows the lines are joined with nothing
        // between them and the trailing newline dropped.
        byte[] body = "ca-app-pub-1\n/2345\n".getBytes(StandardCharsets.UTF_8);
        server.createContext("/keyword", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            assertEquals("ca-app-pub-1/2345", Network.getContentFromHtml(base + "/keyword", true).toString());
            // No context is registered for /none, so the server answers 404 and the result must
            // begin with Error.
            assertTrue(Network.getContentFromHtml(base + "/none", true).toString().startsWith("Error"));
        } finally {
            server.stop(0);
        }
    }
}
