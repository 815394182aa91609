package studio.norvavel.iPokerBridge.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The bidding jobs, from the start: the user's bid dialog, the computer seats, the contract. */
@RunWith(RobolectricTestRunner.class)
public class BiddingTest {

    private mainProgram game;

    @Before
    public void start() {
        // The computer seats' turns wait in AsyncTasks: run them on the main thread, in turn.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        game = AppRun.start().get();
        // Long suits for the computer seats (the counts their bids read), so that each one bids.
        int[][] counts = AppRun.get(game, "gPlayerStyleCnt");
        counts[1] = new int[] {2, 2, 2, 7, 1};
        counts[2] = new int[] {6, 3, 2, 2, 1};
        counts[3] = new int[] {2, 2, 7, 2, 1};
    }

    private AlertDialog openBidDialog() {
        View icon = AppRun.get(game, "gPlayerBidIcon");
        assertTrue(icon.isShown());
        icon.performClick();
        assertFalse(icon.isShown());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Taps a button of the bid dialog; the dialog hands the tap on through the looper, then the
     * computer seats bid until it is the user's turn again or the bidding is over.
     */
    private void tap(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        AppRun.idle(100);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void userBidsWithLevelAndSuitButtons() {
        AlertDialog bid = openBidDialog();
        assertEquals("1 \u2663", text(bid.getWindow().getDecorView(), R.id.player_bid));
        assertEquals(View.GONE, bid.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility()); // no pass yet

        bid.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AlertDialog rules = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.label_game_desc), shadowOf(rules).getTitle().toString());
        rules.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(bid.isShowing());

        bid.findViewById(R.id.bid_history).performClick();
        assertEquals(game.getString(R.string.message_bid_history_none),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        bid.findViewById(R.id.bid_num2).performClick();
        bid.findViewById(R.id.bid_style2).performClick();
        assertEquals("2 \u2665", text(bid.getWindow().getDecorView(), R.id.player_bid));
        assertEquals(game.getString(R.string.label_group_win_desc, 2, 8), text(bid.getWindow().getDecorView(), R.id.bid_collect_group_info));
        tap(bid, DialogInterface.BUTTON_POSITIVE);

        View panel = AppRun.get(game, "gComputerBidInfoLayout");
        assertTrue(panel.isShown());
        assertEquals("2 \u2665", text(panel, R.id.player_bid0));

        // Seat 1 outbids (2 ♠): back at the user, pass is offered and level 1 is closed.
        assertEquals("2 \u2660", text(panel, R.id.player_bid1));
        bid = openBidDialog();
        assertFalse(bid.findViewById(R.id.bid_num1).isEnabled());
        bid.findViewById(R.id.bid_history).performClick();
        TableRow bids = (TableRow) ((TableLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(1);
        assertEquals("2 \u2665", ((TextView) bids.getChildAt(0)).getText().toString());
        assertEquals("2 \u2660", ((TextView) bids.getChildAt(1)).getText().toString());
        tap(bid, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Pass", text(panel, R.id.player_bid0));
    }

    @Test
    public void computerSeatsBidAndPassUntilThreePassesGiveTheContract() {
        tap(openBidDialog(), DialogInterface.BUTTON_POSITIVE); // 1 ♣
        for (int round = 0; round < 10 && (int) AppRun.get(game, "gStage") == 0; round++) {
            tap(openBidDialog(), DialogInterface.BUTTON_NEGATIVE);
        }

        // Seats speak in turn from the starter (seat 0); every computer seat bid; the bidding
        // ended with the third pass after the last bid, which is the contract.
        List<Map<String, Integer>> history = AppRun.get(game, "gBidHistoryList");
        boolean[] bid = new boolean[4];
        int passes = 0;
        for (int i = 0; i < history.size(); i++) {
            assertEquals(i % 4, (int) history.get(i).get("player"));
            assertTrue(passes < 3);
            boolean pass = history.get(i).get("num") == -1;
            passes = pass ? passes + 1 : 0;
            bid[i % 4] |= !pass;
        }
        assertEquals(3, passes);
        assertTrue(bid[1] && bid[2] && bid[3]);
        Map<String, Integer> contract = history.get(history.size() - 4);
        int declarer = contract.get("player"), level = contract.get("num"), trump = contract.get("style");

        // stage_play_info replaces the bid panel: trump, tricks needed by each side, none taken
        assertFalse(AppRun.<View>get(game, "gComputerBidInfoLayout").isShown());
        View info = AppRun.get(game, "gKingInfoLayout");
        assertTrue(info.isShown());
        int[] trumps = {R.drawable.poker_flower, R.drawable.poker_diamond, R.drawable.poker_heart, R.drawable.poker_spade, R.drawable.poker_nt};
        assertTrue(((BitmapDrawable) ((ImageView) info.findViewById(R.id.bid_king_style)).getDrawable()).getBitmap()
                .sameAs(((BitmapDrawable) game.getDrawable(trumps[trump])).getBitmap()));
        String tricks = " " + game.getString(R.string.label_group_str);
        boolean ours = declarer % 2 == 0;
        assertEquals((ours ? level + 6 : 8 - level) + tricks, text(info, R.id.king_win_group_02));
        assertEquals((ours ? 8 - level : level + 6) + tricks, text(info, R.id.king_win_group_13));
        assertEquals("0", text(info, R.id.king_get_group_02));
        assertEquals("0", text(info, R.id.king_get_group_13));
        // the declarer leads; of the computer faces only a declarer's stays raised for its turn
        assertEquals(declarer, (int) AppRun.get(game, "gPlayer"));
        ImageView[] faces = AppRun.get(game, "gFace");
        int size = AppRun.get(game, "gComputerCardHeight");
        for (int seat = 1; seat < 4; seat++) {
            assertEquals(seat == declarer ? size + 24 : size, faces[seat].getLayoutParams().width);
        }
    }
}
