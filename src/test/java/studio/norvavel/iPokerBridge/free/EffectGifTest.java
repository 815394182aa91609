package studio.norvavel.iPokerBridge.free;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectGifTest {

    // A 1 x 1 GIF89a, standing in for an effect GIF of the assets until they are in the build.
    private static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
            (byte) 0xff, 0, 0, 0, 0, (byte) 0xff, '!', (byte) 0xf9, 4, 0, 0, 0, 0, 0,
            ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';'};

    /** Loads an effect GIF into an ImageView the way ShowAnimationEffect does. */
    @Test
    public void effectGifIsShownInTheImageView() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        File gif = new File(activity.getCacheDir(), "airplane2.gif");
        try (FileOutputStream out = new FileOutputStream(gif)) {
            out.write(GIF);
        }
        ImageView imgView = new ImageView(activity);
        activity.setContentView(imgView);
        Glide.with(activity)
                .load(Uri.fromFile(gif))
                .into(imgView);
        // Glide decodes on its own threads and sets the drawable from the main thread.
        for (int i = 0; i < 200 && !(imgView.getDrawable() instanceof GifDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(imgView.getDrawable() instanceof GifDrawable);
    }
}
