/*
 * Calls TimeProcess.timerStatusChange twice on one cover view and a shared flag. The first call
 * opens the cover, clears the flag and starts an animation; the second closes it, sets the flag
 * and hides the cover with GONE.
 */
package studio.norvavel.library.time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimeProcessTest {

    @Test
    public void coverOpensThenCloses() {
        View cover = new View(RuntimeEnvironment.getApplication());
        // A one-element array lets timerStatusChange write the flag back to the caller.
        boolean[] status = {true};

        TimeProcess.timerStatusChange(cover, null, 0, 0, status, false, true, true, 5, 5);
        assertFalse(status[0]);
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertTrue(cover.getAnimation() != null);

        TimeProcess.timerStatusChange(cover, null, 0, 0, status, true, true, false, 0, 0);
        assertTrue(status[0]);
        assertEquals(View.GONE, cover.getVisibility());
    }
}
