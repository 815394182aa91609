/*
 * Plays short games with PlayTest's helpers and checks who takes a trick, following suit, the end
 * of a game and its score. thrown lists the table's four cards by seat, with -1 for a seat yet to
 * play. A card is suit × 13 + rank index, with 0 the ace. badges gives one number per seat, which
 * grows with each trick that seat takes. The score checks read the result text and the title of a
 * new start, before and after the reward button.
 */
package studio.norvavel.iPokerBridge.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static studio.norvavel.iPokerBridge.free.PlayTest.badges;
import static studio.norvavel.iPokerBridge.free.PlayTest.dealAndBid;
import static studio.norvavel.iPokerBridge.free.PlayTest.play;
import static studio.norvavel.iPokerBridge.free.PlayTest.shown;
import static studio.norvavel.iPokerBridge.free.PlayTest.thrown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules of the trick play: who takes a trick, following suit, when the game ends and its score. */
@RunWith(RobolectricTestRunner.class)
public class PlayRuleTest {

    @Test
    public void withoutTrumpTheHighestCardOfTheLedSuitWins() {
        // Suit 4 is no trump, matching the trump icon order clubs, diamonds, hearts, spades, no
        // trump.
        mainProgram activity = dealAndBid(AppRun.start().get(), 5, 4);
        play(activity, 1);
        AppRun.frames(activity, 2200);
        assertEquals("[1, 40, 20, 0]", thrown(activity));                // the spade 2 takes nothing: club A
        // Seat 3's club A (0) beats seat 0's club 2 (1), so seat 3 takes the trick.
        assertEquals("0 0 0 1", badges(activity));
    }

    @Test
    public void aCardOffTheLedSuitIsRefusedWhileTheHandHoldsThatSuit() {
        mainProgram activity = dealAndBid(AppRun.start().get(), 5, 3);
        play(activity, 1);
        AppRun.frames(activity, 6500);
        // Seat 1 won the last trick and leads. Seat 0, still to play, reads -1.
        assertEquals("[-1, 13, 21, 9]", thrown(activity));               // diamond A led
        play(activity, 2);                                                // club 3
        assertEquals("You still hold \u2666: follow suit.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The refused card leaves the table unchanged.
        assertEquals("[-1, 13, 21, 9]", thrown(activity));
        play(activity, 14);                                               // diamond 2
        AppRun.frames(activity, 6500);
        assertEquals("0 2 0 0", badges(activity));
        assertEquals("[-1, 26, 27, 10]", thrown(activity));              // heart A led: the user has none
        play(activity, 2);
        // With no hearts in hand, the club 3 (2) is accepted.
        assertEquals("[2, 26, 27, 10]", thrown(activity));
        AppRun.frames(activity, 2000);
        assertTrue(shown(activity.findViewById(android.R.id.content)).contains("Winners: Player 1"));   // 3 tricks beat 5
    }

    @Test
    public void aContractMadeAddsAHundredAndTheRewardDoublesIt() {
        mainProgram activity = AppRun.start().get();
        AppRun.deal(activity, AppRun.cards(3, 2, 14), AppRun.cards(0, 2, 14), AppRun.cards(1, 2, 14), AppRun.cards(2, 2, 14));
        PlayTest.bid(activity, 7, 3);
        int[] tricks = AppRun.get(activity, "gPlayerGetTurnCnt");
        // 6 + 6 = 12 tricks, so the last card makes 13, the full 7 + 6 asked by a level-7
        // contract.
        tricks[0] = tricks[2] = 6;                                        // twelve tricks taken
        play(activity, 40);
        AppRun.frames(activity, 3500);
        // The start of 100 plus the 100 won makes 200.
        assertTrue(shown(activity.findViewById(android.R.id.content)).contains("Winners: Me 與 Player 2|\n Losers: Player 1 與 Player 3|積分：| 100| + |100| = |200|"));
        assertEquals("Score:200 Best:200", PlayTest.titleOfANewStart(activity));
        PlayTest.resultButtons(activity).getChildAt(0).performClick();     // the rewarded ad doubles the win
        AppRun.idle(100);
        // The doubled win of 200 takes the place of 100: 100 + 200 = 300.
        assertTrue(shown(activity.findViewById(android.R.id.content)).contains("積分：| 100| + |200| = |300|"));
        assertEquals("Score:300 Best:300", PlayTest.titleOfANewStart(activity));
    }

    @Test
    public void aLostGameNeverTakesTheScoreBelowTheStart() {
        mainProgram activity = dealAndBid(AppRun.start().get(), 7, 3);
        play(activity, 1);
        AppRun.frames(activity, 3500);
        // 100 − 100 reaches 0, and the score is raised back to the start of 100.
        assertTrue(shown(activity.findViewById(android.R.id.content)).contains("積分：| 100| - |100| = |0| 0| + |100| = |100 (lowest score)"));
        // After a loss only one button is offered.
        assertEquals(1, PlayTest.resultButtons(activity).getChildCount());  // nothing to win back
        assertEquals("Score:100 Best:100", PlayTest.titleOfANewStart(activity));
    }
}
