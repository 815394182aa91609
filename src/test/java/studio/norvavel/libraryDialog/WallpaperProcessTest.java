/*
 * Opens WallpaperProcess's background dialog on a test activity, moves to the next background type
 * and confirms with the positive button, then checks the static type value, the table background
 * and the callback. The static gBackgroundTypeReturnValue is set first because it outlives a
 * single test.
 */
package studio.norvavel.libraryDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperProcessTest {

    /** Stands for the game screen, which the dialog calls back by the method's name. */
    public static class TitleActivity extends Activity {
        /**
         * Set only by showTitle, so it shows whether the dialog reached the method named in the
         * call.
         */
        boolean titleShown;

        public void showTitle() {
            titleShown = true;
        }
    }

    @Test
    public void choosingTheNextBackgroundAppliesKeepsAndCallsBack() {
        TitleActivity activity = Robolectric.buildActivity(TitleActivity.class).setup().get();
        RelativeLayout table = new RelativeLayout(activity);
        activity.setContentView(table);
        // Type 0 shows as plain black, so "next" moves to type 1.
        WallpaperProcess.gBackgroundTypeReturnValue = 0;
        // One-element arrays, which the callee can write into.
        int[] markColor = {1};
        int[] alpha = {180};

        WallpaperProcess.openBackgroundDialog(activity, activity, 0, markColor, alpha, table, 0, null, null, "showTitle", null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(Color.BLACK, ((ColorDrawable) table.getBackground()).getColor());
        dialog.findViewById(R.id.background_setup_next).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets work posted by the clicks run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // Type 1: the system wallpaper under a white veil of the given alpha.
        assertEquals(1, WallpaperProcess.gBackgroundTypeReturnValue);
        // Alpha 180 comes from the alpha array, over white.
        assertEquals(Color.argb(180, 255, 255, 255), ((ColorDrawable) table.getBackground()).getColor());
        assertTrue(activity.titleShown);
    }
}
