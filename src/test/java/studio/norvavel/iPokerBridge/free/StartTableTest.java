package studio.norvavel.iPokerBridge.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import studio.norvavel.iPokerBridge.free.poker.PokerCard;

/**
 * The start command (README) and the deal: the app runs from its launcher, the start image and the
 * deal pass, the table is saved to target/screen.png and printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-port-xhdpi")
public class StartTableTest {

    static final String[] SUITS = {"\u2663", "\u2666", "\u2665", "\u2660"};
    static final String[] RANKS = {"A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};

    /** Suit first, then rank with the ace above the king: SortUserPokerCards' order. */
    static int sortKey(int card) {
        return card / 13 * 100 + (card % 13 == 0 ? 13 : card % 13);
    }

    @Test
    public void startDealsTheTableAndGivesTheBidStarterTheTurn() throws Exception {
        mainProgram game = AppRun.start().get();
        int[][] hands = AppRun.get(game, "gPageNum");
        ImageView[] cards = AppRun.get(game, "gPage");
        ImageView[] faces = AppRun.get(game, "gFace");
        TextView[] badges = AppRun.get(game, "gFaceGroupNum");
        String[] names = AppRun.get(game, "gPlayerName");

        // 52 cards, 13 to each seat, each card once
        Set<Integer> dealt = new HashSet<>();
        for (int[] hand : hands) {
            assertEquals(13, hand.length);
            for (int card : hand) assertTrue(card >= 0 && card < 52 && dealt.add(card));
        }
        assertEquals(52, dealt.size());

        // the user's hand face up, sorted and laid out left to right; the other hands face down
        for (int seat = 0; seat < 4; seat++) {
            for (int slot = 0; slot < 13; slot++) {
                View card = cards[hands[seat][slot]];
                assertEquals(View.VISIBLE, card.getVisibility());
                if (seat > 0) {
                    assertSame(PokerCard.gCardBackgroundDrawable, card.getBackground());
                } else {
                    assertNotSame(PokerCard.gCardBackgroundDrawable, card.getBackground());
                    if (slot > 0) {
                        assertTrue(sortKey(hands[0][slot - 1]) < sortKey(hands[0][slot]));
                        assertTrue(cards[hands[0][slot - 1]].getLeft() < card.getLeft());
                    }
                }
            }
        }

        // faces and trick badges
        for (int seat = 0; seat < 4; seat++) {
            assertTrue(faces[seat].getDrawable() != null && faces[seat].isShown());
            assertEquals("0", badges[seat].getText().toString());
        }

        // the "start bid" prompt of the bid starter (seat 0 in the first game), then its turn
        ImageView prompt = AppRun.get(game, "gPromptImage");
        assertEquals(View.VISIBLE, prompt.getVisibility());
        Bitmap startBid0 = ((BitmapDrawable) game.getDrawable(R.drawable.start_bid0)).getBitmap();
        assertTrue(((BitmapDrawable) prompt.getDrawable()).getBitmap().sameAs(startBid0));
        assertEquals(0, (int) AppRun.<Integer>get(game, "gPlayer"));
        assertTrue(AppRun.<View>get(game, "gPlayerBidIcon").isShown());
        assertTrue(AppRun.<View>get(game, "gCurrentPlayerArrow").isShown());
        assertTrue(AppRun.<View>get(game, "gComputerBidInfoLayout").isShown());

        // Robolectric draws no frames: the frame that ends the prompt's animation runs the game's
        // onAnimationEnd (which hides it a second later) and detaches the animation, as a
        // device's would.
        prompt.getAnimation().getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
        AppRun.idle(1010);
        prompt.clearAnimation();
        assertEquals(View.GONE, prompt.getVisibility());

        View decor = game.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        StringBuilder hand = new StringBuilder();
        for (int slot = 0; slot < 13; slot++) {
            int card = hands[0][slot];
            if (slot == 0 || card / 13 != hands[0][slot - 1] / 13) hand.append("  ").append(SUITS[card / 13]);
            hand.append(' ').append(RANKS[card % 13]);
        }
        System.out.println("Table:  " + game.getTitle());
        System.out.println("Hand:   " + hand.toString().trim());
        int turn = AppRun.get(game, "gPlayer");
        System.out.println("Turn:   " + names[turn] + " (seat " + turn + ") to bid");
        System.out.println("Screen: target/screen.png");
    }
}
