/*
 * Exercises CommonDialog's static builders on a live Robolectric activity and reads back each
 * shown dialog through ShadowAlertDialog. The helper latest finds the most recent dialog. The
 * helper press clicks one of its buttons, then idles the main looper so click handlers and
 * dismissals take effect before the assertions. The tests cover button mapping and listeners,
 * timed and confirmed prompts, and the image dialog. They also cover the quit and return-home
 * dialogs, which write the user's choice into a one-element boolean array passed by the caller.
 */
package studio.norvavel.library.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import studio.norvavel.iPokerBridge.free.R;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own resumed activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private static AlertDialog latest() {
        // Returns whichever alert dialog was shown last, so each call must follow the builder call
        // it is meant to inspect.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling runs whatever the click posted, such as the dismiss, before the caller checks
        // isShowing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first button is positive, the middle one neutral, the last negative; each runs its own listener. */
    @Test
    public void dialogButtonsRunTheirOwnListener() {
        List<String> pressed = new ArrayList<>();
        List<DialogButton> buttons = new ArrayList<>();
        // Each listener records its own text, so the list shows exactly which buttons ran.
        for (String text : Arrays.asList("Bid", "Pass", "Double"))
            buttons.add(new DialogButton(text, (di, i) -> pressed.add(text)));

        CommonDialog.Dialog(activity, 0, "Your turn", "Line 1\nLine 2", buttons);
        AlertDialog dialog = latest();
        assertEquals("Bid", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Pass", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        // These buttons carry a left-hand drawable; the image dialog test checks that its OK
        // button does not.
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCompoundDrawables()[0]);
        assertEquals("Line 1\nLine 2", shadowOf(dialog).getMessage().toString());

        // The three buttons map in order to positive, neutral and negative, so "Double" lands on
        // the negative button; pressing it must run only its own listener and close the dialog.
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("Double"), pressed);
        assertFalse(dialog.isShowing());
    }

    /** A prompt with a time closes itself after it; one with time 0 waits for its button. */
    @Test
    public void promptClosesAfterItsTimeOrOnItsButton() {
        // A prompt given 2000 ms hides its positive button and depends on the timer to close.
        CommonDialog.Prompt(activity, 0, "Throw", null, 2000L);
        AlertDialog timed = latest();
        assertEquals(View.GONE, timed.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        // Advancing the looper clock by exactly 2000 ms is enough to run the close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(timed.isShowing());

        CommonDialog.Prompt(activity, 0, "Info", "Applied", 0L);
        AlertDialog confirm = latest();
        // With time 0 no timer closes it, even after 5000 ms; its button reads button_understand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(confirm.isShowing());
        assertEquals(activity.getString(R.string.button_understand), confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(confirm, DialogInterface.BUTTON_POSITIVE);
        assertFalse(confirm.isShowing());
    }

    /** The image dialog shows the picture above the message, with one plain OK button. */
    @Test
    public void imageDialogShowsPictureAndMessage() {
        CommonDialog.showImageDialog(activity, 0, "Prize", "You won", R.drawable.aqua_ok_blue);
        AlertDialog dialog = latest();

        // The content view is a LinearLayout with the ImageView at index 0 and the TextView at
        // index 1.
        LinearLayout layout = (LinearLayout) shadowOf(dialog).getView();
        assertNotNull(((ImageView) layout.getChildAt(0)).getDrawable());
        // The message comes back with a trailing newline appended.
        assertEquals("You won\n", ((TextView) layout.getChildAt(1)).getText().toString());
        assertEquals(activity.getString(R.string.button_ok), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertNull(dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCompoundDrawables()[0]);
    }

    /** Quitting: rate opens the store page; OK clears the flag and finishes. */
    @Test
    public void closeDialogRatesOrFinishes() {
        // A one-element array lets the dialog write the flag back to the caller.
        boolean[] askClose = {true};
        // The title is always message_is_app_close; the HTML-style text is passed as the message.
        CommonDialog.AppWillBeClosed(activity, askClose, "<b>Sure?</b>");
        assertEquals(activity.getString(R.string.message_is_app_close), shadowOf(latest()).getTitle().toString());
        // Neutral is the rate button: it starts a view intent for this package's market URI and
        // leaves the activity running.
        press(latest(), DialogInterface.BUTTON_NEUTRAL);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(activity.isFinishing());

        CommonDialog.AppWillBeClosed(activity, askClose, null);
        // Positive clears askClose and finishes the activity.
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(askClose[0]);
        assertTrue(activity.isFinishing());
    }

    /** Without a store app, rate does nothing and the app goes on. */
    @Test
    public void rateWithoutAStoreAppDoesNotCrash() {
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, as
        // on a device without a store app; the test passes only if the rate button copes with
        // that.
        shadowOf(activity.getApplication()).checkActivities(true);
        CommonDialog.AppWillBeClosed(activity, new boolean[] {true}, null);
        press(latest(), DialogInterface.BUTTON_NEUTRAL);
        assertFalse(activity.isFinishing());
    }

    /** Going home: stay sets the flag to ask again; go back clears it and finishes. */
    @Test
    public void returnHomeDialogStaysOrFinishes() {
        boolean[] askClose = {false};
        // Starts with the flag false so that the negative button setting it can be seen.
        CommonDialog.AppWillBeReturnHome(activity, askClose, null);
        AlertDialog dialog = latest();
        assertEquals(activity.getString(R.string.label_return_home_cancel), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(askClose[0]);
        assertFalse(activity.isFinishing());

        // A non-null message gives the same button behaviour.
        CommonDialog.AppWillBeReturnHome(activity, askClose, "Out of memory");
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(askClose[0]);
        assertTrue(activity.isFinishing());
    }
}
