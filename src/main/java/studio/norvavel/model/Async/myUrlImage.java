package studio.norvavel.model.Async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image over http(s) and scales it. Blocks, so it runs off the UI thread.
 */
public class myUrlImage {

    /**
     * A size of 0 follows the other one to keep the aspect ratio, so a 400x300 image asked for at
     * 200 by 0 comes back 200x150; both 0 keep the downloaded size. A failed download or data that
     * is no image gives null.
     */
    public static Bitmap getUrlImage(String imageUrl, int width, int height) {
        Bitmap bitmap;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            connection.disconnect();
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null || (width == 0 && height == 0))
            return bitmap;
        if (height == 0)
            height = width * bitmap.getHeight() / bitmap.getWidth();
        else if (width == 0)
            width = height * bitmap.getWidth() / bitmap.getHeight();
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
