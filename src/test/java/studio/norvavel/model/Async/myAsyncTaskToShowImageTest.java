/*
 * Writes a 40 by 20 red PNG to the cache dir and shows it through the myAsyncTaskToShowImage
 * constructor that also takes a progress view, a status list and a bitmap list. The task runs for
 * position 1; the test checks the reflected bitmap, that slot 1 of both lists is filled while slot
 * 0 stays unchanged, and that the progress view is hidden.
 */
package studio.norvavel.model.Async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class myAsyncTaskToShowImageTest {

    /** A local file is decoded, given its reflection, shown, and recorded for its position. */
    @Test
    public void localFileIsShownAndRecordedForItsPosition() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "player.png");
        Bitmap image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(context);
        View progress = new View(context);
        // Both lists are indexed by the position given to execute, so each is sized to hold index
        // 1.
        ArrayList<Integer> status = new ArrayList<>(Arrays.asList(0, 0));
        ArrayList<Bitmap> bitmaps = new ArrayList<>(Arrays.asList(null, null));

        // Width 40 keeps the image at 40 by 20; a reflection of 0.5 adds 10 rows below a 2 px gap,
        // giving 20 + 2 + 10 = 32.
        new myAsyncTaskToShowImage(view, null, file.getPath(), 40, 0.5f, 2, 0, progress, status, bitmaps).execute(1).get();
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(20 + 2 + 10, shown.getHeight());
        // Pixel 20,10 lies in the picture itself, above the gap.
        assertEquals(Color.RED, shown.getPixel(20, 10));
        // Position 1's status becomes 2; position 0 keeps 0.
        assertEquals(Arrays.asList(0, 2), status);
        assertSame(shown, bitmaps.get(1));
        assertEquals(View.GONE, progress.getVisibility());
    }
}
