/*
 * Checks that SnowEffect and SakuraEffect move their child views downward over time, and stop
 * moving and hide once disabled. With the Choreographer paused, frames advance only when the main
 * looper's clock does. Movement is measured as the sum of the children's translationY. Both
 * effects fill the content area and are given a 480 by 800 size.
 */
package studio.norvavel.library.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import studio.norvavel.library.effect.flower.SakuraEffect;

@RunWith(RobolectricTestRunner.class)
public class SnowEffectTest {

    @Test
    public void snowAndSakuraFallUntilDisabled() {
        // Frames follow the clock only, so the fall can be seen half way and after the stop.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SnowEffect snow = new SnowEffect(activity, 480, 800, 20, true, true);
        SakuraEffect sakura = new SakuraEffect(activity, 480, 800, true);
        ViewGroup.LayoutParams fill = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        activity.addContentView(snow, fill);
        activity.addContentView(sakura, fill);
        // Baselines are taken right after adding, before any clock advance.
        float snowStart = depth(snow);
        float sakuraStart = depth(sakura);

        pass(10);
        // The sum grows, so the flakes moved down overall; individual flakes are not checked.
        assertTrue(depth(snow) > snowStart);
        assertTrue(depth(sakura) > sakuraStart);

        snow.setSnowDisabled();
        sakura.setSakuraDisabled();
        // Depths read right after disabling become the reference; two more seconds must not change
        // them by any amount (delta 0).
        float snowStop = depth(snow);
        float sakuraStop = depth(sakura);
        pass(2);
        assertEquals(snowStop, depth(snow), 0f);
        assertEquals(sakuraStop, depth(sakura), 0f);
        // Disabling also sets each view GONE.
        assertEquals(View.GONE, snow.getVisibility());
        assertEquals(View.GONE, sakura.getVisibility());
    }

    /** Lets the seconds pass frame by frame. */
    private static void pass(int seconds) {
        // Ten 100 ms steps per second, so pass(10) advances 10 s in 100 looper idles and lets each
        // scheduled frame run in turn.
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** How far all the flakes have fallen together. */
    private static float depth(ViewGroup effect) {
        // Sums direct children only; an effect with no children gives 0, and the growth checks
        // would then fail.
        float depth = 0;
        for (int i = 0; i < effect.getChildCount(); i++) {
            depth += effect.getChildAt(i).getTranslationY();
        }
        return depth;
    }
}
