package studio.norvavel.library.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Network {

    /**
     * True when the device has a connected network.
     */
    public static boolean checkNetworkStatus(ConnectivityManager connectivityManager) {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Reads a page as UTF-8 text. With joinLines the lines are put together without line breaks,
     * as a one-line value needs; otherwise each line ends with "\n". Blocks, so it runs off the UI
     * thread. A failed read gives text starting with "Error", which callers test for.
     */
    public static StringBuilder getContentFromHtml(String url, boolean joinLines) {
        StringBuilder content = new StringBuilder();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                content.append(line);
                if (!joinLines) content.append("\n");
            }
            reader.close();
            connection.disconnect();
        } catch (Exception e) {
            return new StringBuilder("Error: " + e);
        }
        return content;
    }
}
