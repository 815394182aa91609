/*
 * Plays frame animations from ImagesPlayAnimation on an ImageView subclass that records every
 * setImageResource call, advancing Robolectric's paused main looper by set amounts to see which
 * frames ran. One constructor, as a card effect uses it, takes a shared frame time and plays a set
 * number of passes; the other takes a time per frame and keeps looping until stopPlay.
 */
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

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Integer> shown = new ArrayList<>();
    /**
     * The override records each frame id before the normal call, so the list shows both order and
     * repeats.
     */
    private final ImageView view = new ImageView(activity) {
        @Override
        public void setImageResource(int resId) {
            shown.add(resId);
            super.setImageResource(resId);
        }
    };
    /**
     * Three platform drawables give distinct ids to tell the frames apart.
     */
    private final int[] frames = {android.R.drawable.star_on, android.R.drawable.star_off, android.R.drawable.btn_star};

    @Test
    public void framesPlayOnceInOrderThenViewHides() {
        activity.setContentView(view);

        // As a card effect plays it: 25 ms a frame, one pass, hidden at the end.
        new ImagesPlayAnimation(view, frames, 25, 0L, 1, 0);
        // The first frame is set in the constructor, before any time passes.
        assertEquals(Arrays.asList(frames[0]), shown);

        // After 25 ms the second frame shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        assertEquals(Arrays.asList(frames[0], frames[1]), shown);
        assertEquals(View.VISIBLE, view.getVisibility());

        // 500 ms is more than the rest of the pass needs, so the last frame shows and the view
        // then hides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(Arrays.asList(frames[0], frames[1], frames[2]), shown);
        assertEquals(View.INVISIBLE, view.getVisibility());
    }

    @Test
    public void stopPlayEndsALoopWithAPerFrameDuration() {
        activity.setContentView(view);
        // Frames last 10, 20 and 30 ms.
        ImagesPlayAnimation animation = new ImagesPlayAnimation(view, frames, new int[] {10, 20, 30});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // At 20 ms: frame 0 at the start and frame 1 at 10 ms, while frame 2 is not due until 30
        // ms.
        assertEquals(Arrays.asList(frames[0], frames[1]), shown);

        animation.stopPlay();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // No further frame is set after stopPlay, even over 500 ms.
        assertEquals(Arrays.asList(frames[0], frames[1]), shown);
    }

    /** A single frame plays as a one-frame loop: it stays shown, then hides after its pass. */
    @Test
    public void singleFrameAnimationsRunTheirPass() {
        activity.setContentView(view);
        int[] one = {frames[0]};
        new ImagesPlayAnimation(view, one, new int[] {10});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        // With one 10 ms frame the image is set at 0, 10, 20 and 30 ms: four calls.
        assertEquals(Arrays.asList(one[0], one[0], one[0], one[0]), shown);

        new ImagesPlayAnimation(view, one, 25, 0L, 1, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        // After its single 25 ms frame the one-pass animation hides the view.
        assertEquals(View.INVISIBLE, view.getVisibility());
    }
}
