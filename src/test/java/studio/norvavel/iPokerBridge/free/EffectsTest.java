/*
 * Checks what goes with the play of a started game. This covers the frame animation over a played
 * card, the explosion picked from sidebar row 9, play carrying on with voices on, and the snow and
 * sakura views the start extras turn on. Games are dealt and bid with PlayTest's helpers. Time
 * moves only through AppRun's idle and frame helpers, so each assertion reads the state at a known
 * moment.
 */
package studio.norvavel.iPokerBridge.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import studio.norvavel.library.effect.SnowEffect;
import studio.norvavel.library.effect.flower.SakuraEffect;

/** What goes with the play: the click animation on a played card, the voices, the falling snow. */
@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    /**
     * The shadow records the resource a drawable came from, which tells which animation frame is
     * on screen.
     */
    static int frame(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * One int in a Bundle, handed to AppRun.start as the activity's extras.
     */
    static Bundle extra(String name, int value) {
        Bundle extras = new Bundle();
        extras.putInt(name, value);
        return extras;
    }

    @Test
    public void aPlayedCardFlaresThenAfterTheChoiceExplodes() {
        mainProgram activity = PlayTest.dealAndBid(AppRun.start().get(), 5, 3);
        PlayTest.play(activity, 1);
        AppRun.idle(10);
        ImageView flare = activity.aniImageView;
        assertEquals(View.VISIBLE, flare.getVisibility());
        assertEquals(R.drawable.gifa_001, frame(flare));                  // eight frames, 25 ms each
        // At 25 ms a frame, 60 ms reaches frame index 2 (60 / 25 = 2.4), so the third frame shows.
        AppRun.idle(60);
        assertEquals(R.drawable.gifa_003, frame(flare));
        // By now 260 ms have passed, beyond the 8 × 25 = 200 ms of the animation, so the view is
        // hidden.
        AppRun.idle(200);
        assertEquals(View.INVISIBLE, flare.getVisibility());

        TableTest.menuKey(activity);
        shadowOf((ListView) activity.findViewById(R.id.slideMenuList)).performItemClick(9);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);   // the explosion
        // The long run of frames lets the trick in play finish before the next card is played.
        AppRun.frames(activity, 6500);
        ShadowChoreographer.setPaused(true);                              // value animators in step with the clock
        PlayTest.play(activity, 14);
        AppRun.frames(activity, 100);
        // The explosion field keeps one entry for each burst while it runs; the same list object
        // is read again below.
        List<?> explosions = AppRun.get(AppRun.get(activity, "gExplosionField"), "gExplosions");
        assertEquals(1, explosions.size());
        assertEquals(View.INVISIBLE, flare.getVisibility());               // the copy over the card bursts
        assertEquals(View.VISIBLE, PlayTest.card(activity, 14).getVisibility());
        AppRun.frames(activity, 1000);
        // A second later the burst has removed itself from the list.
        assertEquals(0, explosions.size());
    }

    @Test
    public void withVoicesOnTheGameGoesOnWhenAClipCannotPlay() {
        mainProgram activity = PlayTest.dealAndBid(AppRun.start(extra("voiceEnable", 1)).get(), 5, 3);
        PlayTest.play(activity, 1);
        AppRun.frames(activity, 2200);
        assertNotNull(AppRun.get(activity, "gMp"));
        // Spades are trump here, so seat 1's spade 2 (40 = 3 × 13 + 1) takes the club lead, and
        // seat 1's count goes to 1.
        assertEquals("[1, 40, 20, 8]", PlayTest.thrown(activity));
        assertEquals("0 1 0 0", PlayTest.badges(activity));
    }

    @Test
    public void snowAndSakuraFallWhenTheExtrasTurnThemOn() {
        // The value 3 turns on both the snow and the sakura, as the assertions below show.
        ActivityController<mainProgram> controller = AppRun.start(extra("snowEnable", 3));
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        SnowEffect snow = null, sakura = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            // SakuraEffect is tested first, and the else keeps a view that matches it from also
            // being taken as the snow.
            if (child instanceof SakuraEffect) sakura = (SakuraEffect) child;
            else if (child instanceof SnowEffect) snow = (SnowEffect) child;
        }
        assertTrue(snow.isShown() && sakura.isShown());
        // The snow view holds 100 children.
        assertEquals(100, snow.getChildCount());
        // Destroying the activity sets both views to GONE.
        controller.destroy();
        assertEquals(View.GONE, snow.getVisibility());
        assertEquals(View.GONE, sakura.getVisibility());
    }
}
