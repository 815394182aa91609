/*
 * Drives the bidding straight through the game's own methods, reached by reflection. In setup the
 * user opens with 1 ♣ from the bid dialog. The helpers then make any seat bid or pass by filling
 * the level and suit fields and calling the processing methods. The tests check whose turn it is,
 * the text shown for each seat, and the tricks each side needs once the bidding closes.
 */
package studio.norvavel.iPokerBridge.free;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Bid order and the end of the bidding (BidProcess, BidPassProcess, BidResultProcess). */
@RunWith(RobolectricTestRunner.class)
public class BidRulesTest {

    private mainProgram game;

    @Before
    public void start() {
        game = AppRun.start().get();
        // The computer seats' own choices wait: the test speaks for them.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        // The user opens with 1 ♣ from the bid dialog.
        AppRun.<View>get(game, "gPlayerBidIcon").performClick();
        // The positive button confirms the dialog's default bid, which the first test reads back
        // as seat 0's 1 ♣.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(10);
    }

    /**
     * The level and suit must be in the fields before BidProcess runs for the seat. Suit 2 shows
     * as ♥ and 3 as ♠.
     */
    private void bid(int seat, int level, int suit) {
        AppRun.set(game, "gBidNum", level);
        AppRun.set(game, "gBidStyle", suit);
        AppRun.call(game, "BidProcess", seat);
        AppRun.call(game, "BidResultProcess");
    }

    private void pass(int seat) {
        AppRun.call(game, "BidPassProcess", seat);
        AppRun.call(game, "BidResultProcess");
    }

    /**
     * Gives -1 once gStage has left 0, the bidding stage, so a closed bidding never looks like any
     * seat's turn.
     */
    private int turn() {
        return (int) AppRun.<Integer>get(game, "gStage") == 0 ? AppRun.<Integer>get(game, "gPlayer") : -1;
    }

    /**
     * Reads from the play info layout once it exists, else from the bid panel, so the same helper
     * works during and after the bidding.
     */
    private String shown(int id) {
        View panel = AppRun.get(game, "gComputerBidInfoLayout");
        View info = AppRun.get(game, "gKingInfoLayout");
        return ((TextView) (info != null ? info : panel).findViewById(id)).getText().toString();
    }

    @Test
    public void seatsBidInTurnAndThreePassesAfterTheLastBidEndTheBidding() {
        assertEquals("1 \u2663", shown(R.id.player_bid0));
        assertEquals(1, turn());
        pass(1);
        pass(2);
        assertEquals("Pass", shown(R.id.player_bid2));
        assertEquals(3, turn());
        bid(3, 1, 2);                 // a bid starts the count of passes again
        assertEquals("1 \u2665", shown(R.id.player_bid3));
        assertEquals(0, turn());      // after seat 3 comes seat 0
        pass(0);
        pass(1);
        assertEquals(2, turn());
        pass(2);
        assertEquals(-1, turn());     // over: seat 3 holds 1 ♥, the side 1-3 needs 7 tricks
        assertEquals(3, (int) AppRun.get(game, "gBidWinPlayer"));
        // Level 1 asks 1 + 6 = 7 tricks of the declaring side and 8 − 1 = 7 of the other, so both
        // read 7.
        assertEquals("7 " + game.getString(R.string.label_group_str), shown(R.id.king_win_group_13));
        assertEquals("7 " + game.getString(R.string.label_group_str), shown(R.id.king_win_group_02));
    }

    @Test
    public void aComputerSeatBidsOnInItsLongestSuitThoughAnOpponentNamedIt() {
        // 1 ♣ stands (the user's); seat 1 holds seven clubs.
        AppRun.<int[][]>get(game, "gPlayerStyleCnt")[1] = new int[] {7, 2, 2, 2, 1};
        // Over the standing 1 ♣, seven clubs make seat 1 go to 2 ♣.
        AppRun.call(game, "computerBid", 1);
        assertEquals("2 \u2663", shown(R.id.player_bid1));
    }

    @Test
    public void theTopBidEndsTheBiddingAtOnce() {
        bid(1, 7, 3);                 // 7 ♠
        assertEquals(-1, turn());
        // Level 7 asks 7 + 6 = 13 tricks of side 1-3, and 8 − 7 = 1 of side 0-2.
        assertEquals("13 " + game.getString(R.string.label_group_str), shown(R.id.king_win_group_13));
        assertEquals("1 " + game.getString(R.string.label_group_str), shown(R.id.king_win_group_02));
    }
}
