/*
 * Drives the table activity under Robolectric through the controls around the cards and checks the
 * result in its fields, which AppRun.get reads by name (gStage, gVoteDialogStatus). Each test
 * starts its own game with AppRun.start() and lets time pass with AppRun.idle or AppRun.frames
 * after each click or key, before it asserts. The new-deal test needs a finished bidding first,
 * which PlayTest.bid supplies. The sidebar test ends by leaving the app and building a fresh
 * activity from the same intent, so it can check that a setting survives the restart.
 */
package studio.norvavel.iPokerBridge.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The buttons and keys around the table: new deal, bid history, sidebar, FAB menu and back. */
@RunWith(RobolectricTestRunner.class)
public class TableTest {

    /**
     * gStage is 0 while the seats bid and 1 once the bidding is over, as the asserts below rely
     * on.
     */
    static int stage(mainProgram activity) {
        return AppRun.get(activity, "gStage");
    }

    /**
     * Sends only the key-down of the menu key, then lets 500 ms of frames pass before the caller
     * checks the drawer.
     */
    static void menuKey(mainProgram activity) {
        activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        AppRun.frames(activity, 500);
    }

    @Test
    public void newDealAsksTheComputerSeatsUntilTheVoteIsTurnedOff() {
        // The user bids 5 ♠ and the three computer seats pass, as the bid-history test shows, so
        // the game has left the bidding stage when the vote is asked for.
        mainProgram activity = PlayTest.bid(AppRun.start().get(), 5, 3);
        View refresh = activity.findViewById(R.id.fabRefresh);
        refresh.performClick();
        AppRun.idle(100);
        AlertDialog vote = ShadowAlertDialog.getLatestAlertDialog();
        int yes = 0;
        // Each computer seat writes a remark, and a remark in black counts as a yes vote.
        for (int say : new int[] {R.id.player1_say, R.id.player2_say, R.id.player3_say}) {
            TextView text = vote.findViewById(say);
            assertFalse(text.getText().toString().isEmpty());
            if (text.getCurrentTextColor() == Color.BLACK) yes++;
        }
        TextView cancel = vote.findViewById(R.id.refresh_cancel_button);
        // With 2 or 3 yes votes the cancel button is hidden and the continue button reads "pass".
        // With 0 or 1 it is shown and reads "continue".
        assertEquals(yes >= 2 ? View.GONE : View.VISIBLE, cancel.getVisibility());   // two yes votes carry it
        assertEquals(activity.getString(yes >= 2 ? R.string.label_refresh_pass : R.string.label_refresh_continue),
                ((TextView) vote.findViewById(R.id.refresh_continue_button)).getText().toString());
        // Either way of closing the vote leaves the deal where it is.
        if (cancel.getVisibility() == View.VISIBLE) cancel.performClick();
        else vote.cancel();
        AppRun.frames(activity, 500);
        assertFalse(vote.isShowing());
        assertEquals(1, stage(activity));                                 // the deal stays

        refresh.performClick();
        AppRun.idle(100);
        vote = ShadowAlertDialog.getLatestAlertDialog();
        // Ticks the option that hides the vote before confirming. The third round below shows its
        // effect: the refresh button then goes straight to a new deal.
        vote.findViewById(R.id.vote_dialog_hide).performClick();
        vote.findViewById(R.id.refresh_continue_button).performClick();
        AppRun.frames(activity, 500);
        assertFalse(vote.isShowing());
        assertEquals(0, stage(activity));                                 // dealt again: bidding

        // Gives the new deal 2000 ms of frames before bidding on it again.
        AppRun.frames(activity, 2000);
        PlayTest.bid(activity, 5, 3);
        refresh.performClick();
        AppRun.frames(activity, 500);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);   // the new deal's wait, no vote
        assertEquals(0, stage(activity));
    }

    @Test
    public void bidHistoryShowsTheBidsFromTheStarter() {
        mainProgram activity = AppRun.start().get();
        View history = activity.findViewById(R.id.fabBidHistory);
        history.performClick();
        // Before any bid, the history dialog holds only the "no history" message.
        assertEquals(activity.getString(R.string.message_bid_history_none), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        PlayTest.bid(activity, 5, 3);
        history.performClick();
        // The dialog's texts, joined with "|", must hold the four seat names as a header, then the
        // bids in order from the starter in seat 0.
        assertTrue(PlayTest.shown(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView())
                .contains("Me|Player 1|Player 2|Player 3|5 \u2660|Pass|Pass|Pass|"));
    }

    @Test
    public void menuKeyAndSetupToggleTheSidebarAndBackStepsOutSavingTheSettings() {
        mainProgram activity = AppRun.start().get();
        DrawerLayout drawer = activity.findViewById(R.id.slideMenuLayout);
        ListView sidebar = activity.findViewById(R.id.slideMenuList);
        // The menu key opens the drawer and a second press closes it. The setup button below does
        // the same.
        menuKey(activity);
        assertTrue(drawer.isDrawerOpen(sidebar));
        menuKey(activity);
        assertFalse(drawer.isDrawerOpen(sidebar));
        View setup = activity.findViewById(R.id.fabSetup);
        setup.performClick();
        AppRun.frames(activity, 500);
        assertTrue(drawer.isDrawerOpen(sidebar));
        setup.performClick();
        AppRun.frames(activity, 500);
        assertFalse(drawer.isDrawerOpen(sidebar));
        menuKey(activity);
        // Item 12 of the sidebar is the new-deal vote setting.
        shadowOf(sidebar).performItemClick(12);                           // the new-deal vote: off
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.frames(activity, 500);
        assertFalse(drawer.isDrawerOpen(sidebar));

        menuKey(activity);
        // With the drawer open, back only closes the drawer.
        activity.onBackPressed();
        AppRun.frames(activity, 500);
        assertFalse(drawer.isDrawerOpen(sidebar));
        FloatingActionMenu menu = activity.findViewById(R.id.fabMenu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof FloatingActionButton && child.getId() == View.NO_ID) child.performClick();   // the menu's own button
        }
        AppRun.frames(activity, 500);
        assertTrue(menu.isOpened());
        // With the floating menu open, back only closes the menu.
        activity.onBackPressed();
        AppRun.frames(activity, 500);
        assertFalse(menu.isOpened());

        // With nothing open, back asks whether to return home, and the positive button finishes
        // the activity.
        activity.onBackPressed();
        AlertDialog leave = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(studio.norvavel.library.R.string.message_is_app_return_home), shadowOf(leave).getTitle().toString());
        leave.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(100);
        assertTrue(activity.isFinishing());
        // A fresh activity built from the same intent reads gVoteDialogStatus as 0. So switching
        // the vote off was saved and loaded again.
        assertEquals(0, (int) AppRun.get(Robolectric.buildActivity(mainProgram.class, activity.getIntent()).setup().get(), "gVoteDialogStatus"));
    }
}
