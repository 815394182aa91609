/*
 * Checks that HolidayLayout.showLayout uses the given year and day to decide which holiday banner
 * view to add to the activity content. It also checks that the Chinese New Year banner runs
 * fireworks that hide themselves. find scans only the direct children of android.R.id.content for
 * a view of a given class.
 */
package studio.norvavel.library.holiday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import studio.norvavel.library.effect.FireworkLayout;

@RunWith(RobolectricTestRunner.class)
public class HolidayLayoutTest {

    @Test
    public void newYearBannerShowsOnFirstOfJanuaryOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The Chinese New Year of 2015 is long past, so only the day decides.
        HolidayLayout.showLayout(activity, 2015, 102, 720, 1280);
        // Day 102 adds no New Year banner; day 101 below does, and adds no Chinese New Year banner
        // alongside it.
        assertNull(find(activity, HappyNewYearLayout.class));

        HolidayLayout.showLayout(activity, 2015, 101, 720, 1280);
        assertNotNull(find(activity, HappyNewYearLayout.class));
        assertNull(find(activity, HappyChineseNewYearLayout.class));
    }

    @Test
    public void chineseNewYearBannerShowsWithFireworksThatEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A year the table lacks has no Chinese New Year.
        HolidayLayout.showLayout(activity, 2061, 1218, 720, 1280);
        // Nothing is added for 2061.
        assertNull(find(activity, HappyChineseNewYearLayout.class));

        // HolidayLayout compares with the wall clock, which a test cannot set, so the banner is added as on the day.
        activity.addContentView(new HappyChineseNewYearLayout(activity, 720, 1280), new ViewGroup.LayoutParams(720, 1280));
        // The banner puts a FireworkLayout directly under content, visible at first; find would
        // miss it if it were nested deeper.
        View fireworks = find(activity, FireworkLayout.class);
        assertEquals(View.VISIBLE, fireworks.getVisibility());

        // After 3 seconds of looper time the fireworks set themselves GONE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, fireworks.getVisibility());
    }

    private static View find(Activity activity, Class<?> type) {
        // Checks only direct children and returns the first match, or null when none is an
        // instance of the type.
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) {
                return content.getChildAt(i);
            }
        }
        return null;
    }
}
