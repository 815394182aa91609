package studio.norvavel.model.anim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImagesPlayAnimationTest {

    @Test
    public void framesPlayOnceInOrderThenViewHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> shown = new ArrayList<>();
        ImageView view = new ImageView(activity) {
            @Override
            public void setImageResource(int resId) {
                shown.add(resId);
                super.setImageResource(resId);
            }
        };
        activity.setContentView(view);
        int[] frames = {android.R.drawable.star_on, android.R.drawable.star_off, android.R.drawable.btn_star};

        // As a card effect plays it: 25 ms a frame, one pass, hidden at the end.
        new ImagesPlayAnimation(view, frames, 25, 0L, 1, 0);
        assertEquals(Arrays.asList(frames[0]), shown);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        assertEquals(Arrays.asList(frames[0], frames[1]), shown);
        assertEquals(View.VISIBLE, view.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Arrays.asList(frames[0], frames[1], frames[2]), shown);
        assertEquals(View.INVISIBLE, view.getVisibility());
    }
}
