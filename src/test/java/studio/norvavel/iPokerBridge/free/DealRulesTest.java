package studio.norvavel.iPokerBridge.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The deal's rules: the sort order of a hand and the aces kept for the user in early rounds. */
@RunWith(RobolectricTestRunner.class)
public class DealRulesTest {

    private mainProgram game;
    private int[][] hands;

    @Before
    public void start() {
        game = AppRun.start().get();
        hands = AppRun.get(game, "gPageNum");
    }

    @Test
    public void handSortsBySuitThenRankWithTheAceAboveTheKing() {
        // card = suit * 13 + rank index, index 0 the ace: ♦A ♣K ♣A ♣2 ♠K ♠A ♥A ♦K ♦2 ♥K ♥2 ♠2 ♣Q
        hands[0] = new int[] {13, 12, 0, 1, 51, 39, 26, 25, 14, 38, 27, 40, 11};
        AppRun.call(game, "SortUserPokerCards", 0);
        int[] sorted = {1, 11, 12, 0, 14, 25, 13, 27, 38, 26, 40, 51, 39};
        assertArrayEquals(sorted, hands[0]);
        // later cards lie on top of earlier ones
        ImageView[] cards = AppRun.get(game, "gPage");
        ViewGroup table = (ViewGroup) cards[0].getParent();
        for (int slot = 1; slot < 13; slot++) {
            assertTrue(table.indexOfChild(cards[sorted[slot - 1]]) < table.indexOfChild(cards[sorted[slot]]));
        }
    }

    @Test
    public void earlyRoundsKeepAcesForTheUser() {
        // round (g_time) -> aces kept for the user: 1-2: 3, 3-5: 2, 6-8: 1, 9-10: 2, later none
        int[] rounds = {2, 3, 5, 6, 8, 9, 10, 11};
        int[] kept = {3, 2, 2, 1, 1, 2, 2, 0};
        for (int i = 0; i < rounds.length; i++) {
            for (int deal = 0; deal < 3; deal++) {
                AppRun.set(game, "g_time", rounds[i]);
                AppRun.call(game, "pokerRestart");
                Set<Integer> dealt = new HashSet<>();
                for (int[] hand : hands) {
                    for (int slot = 0; slot < 13; slot++) {
                        dealt.add(hand[slot]);
                        if (slot > 0) assertTrue(StartTableTest.sortKey(hand[slot - 1]) < StartTableTest.sortKey(hand[slot]));
                    }
                }
                assertEquals(52, dealt.size());
                int aces = 0;
                for (int card : hands[0]) if (card % 13 == 0) aces++;
                assertTrue("round " + rounds[i] + ": " + aces + " aces", aces >= kept[i]);
            }
        }
    }
}
