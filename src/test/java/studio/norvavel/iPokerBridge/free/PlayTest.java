/*
 * Plays whole hands in a Robolectric activity and checks what the table shows. The helpers fix a
 * deal, place the user's bid and then move the game on by a set number of frames through AppRun,
 * so every check runs after a known stretch of simulated time. Card views are looked up by card
 * number in the activity's gPage array. The trick in play is read from gThisTurnThrowPage. The
 * tests cover raising and playing a card by tap and by drag, the computer seats answering and
 * taking a trick, and a game that ends in a defeated contract with its result layer.
 */
package studio.norvavel.iPokerBridge.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import studio.norvavel.iPokerBridge.free.poker.GameRule;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /** The user's bid, three passes (nothing above level 5 tempts a computer seat), then the user's lead. */
    static mainProgram bid(mainProgram activity, int level, int style) {
        AppRun.bid(activity, level, style);
        // Four thousand frames cover the three passes, so a caller can play a card as soon as this
        // returns.
        AppRun.frames(activity, 4000);
        return activity;
    }

    /**
     * The user holds clubs 2-8 and diamonds 2-7; seat 1 diamond A, hearts 9-A and spades 2-7; seat
     * 2 diamonds 8-K and hearts 2-8; seat 3 clubs 9-A and spades 8-A.
     */
    static mainProgram dealAndBid(mainProgram activity, int level, int style) {
        // Each triple reads suit, lowest rank, highest rank, with 14 for the ace, as the hands
        // listed above show; each hand is 13 cards, so the four hold all 52.
        AppRun.deal(activity, AppRun.cards(0, 2, 8, 1, 2, 7), AppRun.cards(1, 14, 14, 2, 9, 14, 3, 2, 7),
                AppRun.cards(1, 8, 13, 2, 2, 8), AppRun.cards(0, 9, 14, 3, 8, 14));
        return bid(activity, level, style);
    }

    static ImageView card(mainProgram activity, int card) {
        // Views are indexed by card number, suit * 13 + rank with clubs first and the ace as rank
        // 0, so card 1 is the club 2 and card 13 the diamond A.
        return ((ImageView[]) AppRun.get(activity, "gPage"))[card];
    }

    static void play(mainProgram activity, int card) {
        // The first tap raises the card and the second plays it, as the first test checks.
        card(activity, card).performClick();
        card(activity, card).performClick();
    }

    static String thrown(mainProgram activity) {
        // A seat that has not played yet shows -1, as in [-1, 13, -1, -1] once seat 1 has led.
        return Arrays.toString((int[]) AppRun.get(activity, "gThisTurnThrowPage"));
    }

    static String badges(mainProgram activity) {
        TextView[] badges = AppRun.get(activity, "gFaceGroupNum");
        // There is one badge per seat in seat order, so "0 1 0 0" means seat 1 has taken one
        // trick.
        return badges[0].getText() + " " + badges[1].getText() + " " + badges[2].getText() + " " + badges[3].getText();
    }

    /** The texts a view shows, joined by "|". */
    static String shown(View view) {
        // A TextView ends the walk, and so does a button, which is a TextView; any other leaf view
        // adds nothing.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder texts = new StringBuilder();
        // The loop condition checks for a ViewGroup on each pass, so a plain View stops at once
        // and yields an empty string.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) texts.append(shown(((ViewGroup) view).getChildAt(i)));
        return texts.toString();
    }

    /** The layer over the game result: the reward button when offered, then the new game button. */
    static ViewGroup resultButtons(mainProgram activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The layer is taken to be the content view's last child, so it must be the most recently
        // added view when this is called.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    static String titleOfANewStart(mainProgram activity) {
        // A second activity built on the same intent loads the saved score and best score, so the
        // title shows what was stored rather than what the running activity holds.
        return Robolectric.buildActivity(mainProgram.class, activity.getIntent()).setup().get().getTitle().toString();
    }

    @After
    public void tapToThrow() {
        // The throw method is a static that outlives each activity; setting it back to 0 stops a
        // test that chose sliding from taking tap throws away from later tests.
        GameRule.gThrowMethod = 0;
    }

    @Test
    public void aTapRaisesACardAndASecondTapPlaysIt() {
        mainProgram activity = bid(AppRun.start().get(), 5, 3);
        // Row 0 holds the user's cards; index 12 is the last of the 13.
        int[][] hands = AppRun.get(activity, "gPageNum");
        int played = hands[0][12];
        ImageView card = card(activity, played);
        card.performClick();
        AppRun.idle(100);
        // A raised card sits higher, so its top is above that of the user's first card, which
        // stays down.
        assertTrue(card.getTop() < card(activity, hands[0][0]).getTop());
        // The first tap also opens the dialog that describes the throw methods.
        assertEquals(activity.getString(R.string.message_throw_method_desc), shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        card.performClick();
        AppRun.frames(activity, 600);
        // The user plays first, so the played card heads the trick array.
        assertTrue(thrown(activity).startsWith("[" + played + ","));
        // Once the throw animation ends, the card rests at the user's throw spot, whose second
        // entry matches the card's top.
        assertEquals(((int[][]) AppRun.get(activity, "gThrowPageLoc"))[0][1], card.getTop());
        // With a full hand the value is 12, as the last test shows after a new deal; it drops to
        // 11 once this card leaves.
        assertEquals(11, ((int[]) AppRun.get(activity, "gPageOrder"))[0]);
    }

    @Test
    public void aDragRaisesTheCardUnderTheFingerAndReleasingPlaysIt() {
        mainProgram activity = AppRun.start().get();
        // Menu item 10 opens the throw method dialog.
        shadowOf(activity).clickMenuItem(10);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);       // throw by sliding
        bid(activity, 5, 3);
        int[][] hands = AppRun.get(activity, "gPageNum");
        ImageView card = card(activity, hands[0][12]);
        int[] at = new int[2];
        card.getLocationInWindow(at);
        // The touch point is the card's horizontal middle on its lower edge; the down and the move
        // there raise the card under the finger, and the up at the same point plays it.
        float x = at[0] + card.getWidth() / 2f, y = at[1] + card.getHeight();
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y, 0));
        AppRun.idle(100);
        assertTrue(card.getTop() < card(activity, hands[0][0]).getTop());
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.frames(activity, 300);
        assertTrue(thrown(activity).startsWith("[" + hands[0][12] + ","));
    }

    @Test
    public void computerSeatsPlayAndTheTrickGoesToTheTrumpWhoLeadsNext() {
        mainProgram activity = dealAndBid(AppRun.start().get(), 5, 3);
        play(activity, 1);                                                // club 2
        AppRun.frames(activity, 2200);
        // Seats 1 and 2 hold no clubs: seat 1 plays 40, the spade 2, seat 2 discards 20, the
        // diamond 8, and seat 3 follows with 8.
        assertEquals("[1, 40, 20, 8]", thrown(activity));                // spade 2 trumps the club 9
        assertEquals("0 1 0 0", badges(activity));
        assertEquals("1", ((TextView) activity.findViewById(R.id.king_get_group_13)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.king_get_group_02)).getText().toString());
        // Once the trick is cleared the played cards are hidden, card 8 among them, and the
        // trick's winner leads the next one.
        AppRun.frames(activity, 2500);
        assertEquals(View.INVISIBLE, card(activity, 8).getVisibility());
        assertEquals("[-1, 13, -1, -1]", thrown(activity));              // seat 1 leads the diamond A
    }

    @Test
    public void theGameEndsWhenTheDefendersBeatTheContractAndATapDealsAgain() {
        // A level 7 contract needs all 13 tricks, so the first trick seat 1 takes beats it.
        mainProgram activity = dealAndBid(AppRun.start().get(), 7, 3);
        // The score is set first so the result line can be traced: 300 less the 100 lost gives
        // 200.
        AppRun.set(activity, "gCurrentScore", 300);
        play(activity, 1);
        AppRun.frames(activity, 3500);                                    // seat 1 trumps: seven spades beaten
        View content = activity.findViewById(android.R.id.content);
        // The message argument prints all the shown text when the expected line is missing.
        assertTrue(shown(content), shown(content).contains("\n Winners: Player 1 與 Player 3|\n Losers: Me 與 Player 2|積分：| 300| - |100| = |200|"));
        assertEquals("Score:200 Best:200", titleOfANewStart(activity));

        ViewGroup buttons = resultButtons(activity);
        // Child 0 is the reward button; the layer's other content follows it.
        View reward = buttons.getChildAt(0);
        reward.performClick();                                            // the rewarded ad gives the loss back
        AppRun.idle(100);
        // Once used, the reward button hides and the loss becomes 0, so 300 - 0 leaves 300; a new
        // start shows that score while the best stays 200.
        assertEquals(View.GONE, reward.getVisibility());
        assertTrue(shown(content).contains("| 300| - |0| = |300|"));
        assertEquals("Score:300 Best:200", titleOfANewStart(activity));

        // A tap on the layer itself starts a new deal.
        buttons.performClick();
        AppRun.frames(activity, 1000);
        assertFalse(shown(content).contains("Winners"));
        // With the layer gone, the stage is back to 0, seat 1 starts the next bid, and the user's
        // hand is full again, with gPageOrder[0] at 12.
        assertEquals(0, (int) AppRun.get(activity, "gStage"));
        assertEquals(1, (int) AppRun.get(activity, "gPlayer"));          // the next bid starter
        assertEquals(12, ((int[]) AppRun.get(activity, "gPageOrder"))[0]);
    }
}
