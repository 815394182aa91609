/*
 * Exercises three static helpers of baseModel under Robolectric, each with a real Activity:
 * copying ad settings into an Intent, showing an alert dialog, and opening the store for the app
 * list. Static fields and setBasicInfo act as shared state that later calls read, so each test
 * sets them first.
 */
package studio.norvavel.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class baseModelTest {

    /** The start screen's settings reach the main program under the names getDefault reads. */
    @Test
    public void startSettingsReachTheMainProgram() {
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        baseModel.gAdMobKeyword = "ca-app-pub-1/2345";
        baseModel.gAdMobNotShowScore = 500;
        Intent intent = new Intent();

        baseModel.setIntentPutExtra(start.getWindow(), intent);

        assertEquals("ca-app-pub-1/2345", intent.getStringExtra("admobKeyword"));
        // The default true means the assert passes only if the extra was written as false, not
        // left absent.
        assertEquals(false, intent.getBooleanExtra("appPayment", true));
        // A default of -1 tells a missing extra apart from any stored score.
        assertEquals(500, intent.getIntExtra("admobNotShowScore", -1));
    }

    /** A message without a title takes the stored one; the app list opens in the store. */
    @Test
    public void dialogAndAppList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        baseModel.setBasicInfo("OK", "Cancel", "Info", "", "More apps");

        // The null title makes the dialog fall back to the stored "Info".
        baseModel.showDialog(activity, null, "No bids yet");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Info", shadowOf(dialog).getTitle().toString());
        assertEquals("No bids yet", shadowOf(dialog).getMessage().toString());

        baseModel.myViewAllApp(activity, 0);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://search?q=studio.norvavel", view.getData().toString());
    }

    /** Without a store app, the app list opens nothing and the app goes on. */
    @Test
    public void appListWithoutAStoreAppDoesNotCrash() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With this set, starting an Intent that no installed activity resolves throws
        // ActivityNotFoundException, as on a device without a store app; the test passes only if
        // myViewAllApp catches it.
        shadowOf(activity.getApplication()).checkActivities(true);
        baseModel.myViewAllApp(activity, 0);
        // Null means no start was recorded.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
