/*
 * Checks that WaitingDialog's dialog is showing while its work runs and is dismissed after the
 * task finishes. The subclass calls publishProgress from doInBackground. onProgressUpdate runs on
 * the main thread and records whether the latest dialog is showing at that moment.
 */
package studio.norvavel.library.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WaitingDialogTest {

    /** The restart runs its screen work in onProgressUpdate behind the dialog, which then goes. */
    @Test
    public void dialogShowsWhileTheWorkRuns() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous subclass write a result the test can read.
        boolean[] dialogUpDuringWork = {false};
        WaitingDialog restart = new WaitingDialog(activity, "Restarting") {
            @Override
            protected String doInBackground(String... params) {
                publishProgress();
                return null;
            }

            @Override
            protected void onProgressUpdate(String... values) {
                dialogUpDuringWork[0] = ShadowDialog.getLatestDialog().isShowing();
            }
        };

        // get() waits for doInBackground; onProgressUpdate and onPostExecute are posted to the
        // main looper, so idle runs them before the checks.
        restart.execute().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Fetched after the task, so it is WaitingDialog's dialog, which is now expected to be
        // dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialogUpDuringWork[0]);
        assertFalse(dialog.isShowing());
    }
}
