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

import studio.norvavel.iPokerBridge.free.poker.PokerCard;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectGifTest {

    /** Loads an effect GIF of the assets into an ImageView the way ShowAnimationEffect does. */
    @Test
    public void effectGifIsShownInTheImageView() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ImageView imgView = new ImageView(activity);
        activity.setContentView(imgView);
        Glide.with(activity)
                .load(Uri.parse("file:///android_asset/" + PokerCard.gCardEffect[1] + ".gif"))
                .into(imgView);
        // Glide decodes on its own threads and sets the drawable from the main thread.
        for (int i = 0; i < 200 && !(imgView.getDrawable() instanceof GifDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(imgView.getDrawable() instanceof GifDrawable);
    }
}
