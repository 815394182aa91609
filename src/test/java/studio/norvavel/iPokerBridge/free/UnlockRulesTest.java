/*
 * Checks how card choices that cost points are bought, through the chooser rows that CardDialogRun
 * opens. Row 4 sets the card style, row 5 the number look, row 3 the card type, and row 6 opens
 * the effects grid. In each list, position 0 is the random pick and position n selects value n -
 * 1. Each test clears unlock flags in PokerCard, sets gCurrentScore by name, makes choices, and
 * then checks the flags, the chosen value, the score and the title. An unlock costs 600 points,
 * and each card given an effect costs 100.
 */
package studio.norvavel.iPokerBridge.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.GridView;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import studio.norvavel.iPokerBridge.free.poker.PokerCard;

/** Locked choices bought with points, random choices among the unlocked ones, and the cost of card effects. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnlockRulesTest extends CardDialogRun {

    private static final int OK = AlertDialog.BUTTON_POSITIVE;

    /**
     * The title begins with the score label followed by the current score, so the score can be
     * read from it.
     */
    private String title() {
        return a.getTitle().toString();
    }

    @Test
    public void unlockSpendsThePointsOnlyOnOkAndTakesTheChoice() {
        // Clearing element 0 of the Fire flag locks Fire, which is position 3 and style 2.
        PokerCard.gCardStyleFireFlag[0] = 0;
        // Choosing position 1 first gives a known choice to fall back to when the unlock is
        // refused.
        choose(openRow(4), 1);
        AppRun.set(a, "gCurrentScore", 700);
        AlertDialog ask = choose(openRow(4), 3);
        assertTrue(shadowOf(ask).getMessage().toString().contains("700"));
        // Refusing the unlock leaves the flag locked, the choice at position 1 and the score at
        // 700.
        press(ask, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(0, PokerCard.gCardStyleFireFlag[0]);
        assertEquals(1, PokerCard.gUserChooseCardStyle);
        assertEquals(700, (int) AppRun.get(a, "gCurrentScore"));

        // Accepting sets the flag, selects style 2 and takes 600 points (700 - 600 = 100), and the
        // title shows the new score.
        press(choose(openRow(4), 3), OK);
        assertEquals(1, PokerCard.gCardStyleFireFlag[0]);
        assertEquals(2, PokerCard.gUserCardStyle);
        assertTrue(drawnAs(2, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas));
        assertTrue(title().startsWith(a.getString(R.string.label_title_score) + "100"));

        // Unlocked, it is taken again without a question or a cost.
        choose(openRow(4), 1);
        AlertDialog chooser = openRow(4);
        choose(chooser, 3);
        assertEquals(2, PokerCard.gUserCardStyle);
        // The chooser is still the latest dialog, so choosing an unlocked item asks no question.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == chooser);
        assertEquals(100, (int) AppRun.get(a, "gCurrentScore"));

        // After the restart, the flag is 1 again and the score is 100, even though the lambda
        // cleared the flag.
        leaveAndRestart(() -> PokerCard.gCardStyleFireFlag[0] = 0);
        assertEquals(1, PokerCard.gCardStyleFireFlag[0]);
        assertTrue(title().startsWith(a.getString(R.string.label_title_score) + "100"));
    }

    @Test
    public void aLockedWhiteNumberIsBoughtLikeTheOthers() {
        PokerCard.gCardNumWhiteFlag[0] = 0;
        AppRun.set(a, "gCurrentScore", 700);
        // Position 9 is number look 8. With 700 points the question quotes the score, and OK
        // leaves 100.
        AlertDialog ask = choose(openRow(5), 9);
        assertTrue(shadowOf(ask).getMessage().toString().contains("700"));
        press(ask, OK);
        assertEquals(1, PokerCard.gCardNumWhiteFlag[0]);
        assertEquals(8, PokerCard.gUserCardNum);
        assertEquals(100, (int) AppRun.get(a, "gCurrentScore"));
    }

    /**
     * Sets element 0 of every public PokerCard field whose name starts with the prefix and ends
     * with "Flag". Each such field must be an int[], or the cast throws.
     */
    private static void lockAll(String prefix) throws Exception {
        for (Field f : PokerCard.class.getFields())
            if (f.getName().startsWith(prefix) && f.getName().endsWith("Flag")) ((int[]) f.get(null))[0] = 0;
    }

    @Test
    public void randomPicksOnlyUnlockedOnes() throws Exception {
        // Unlocked: card types 0 to 2 and Sea (5), styles Fire (2) and BigFlat (7), numbers 2
        // and 8. On the first start the plain styles 0 and 1 wait for a later game.
        lockAll("gCardType");
        lockAll("gCardStyle");
        lockAll("gCardNum");
        PokerCard.gCardTypeSeaFlag[0] = PokerCard.gCardStyleFireFlag[0] = PokerCard.gCardStyleBigFlatFlag[0] = 1;
        PokerCard.gCardNumBluePinkLightFlag[0] = PokerCard.gCardNumWhiteFlag[0] = 1;
        // Six rounds of picking position 0 in rows 3, 4 and 5. Every pick must be one of the
        // unlocked values, and the cards must be drawn with what was picked.
        for (int i = 0; i < 6; i++) {
            choose(openRow(3), 0);
            choose(openRow(4), 0);
            choose(openRow(5), 0);
            assertTrue(Arrays.asList(0, 1, 2, 5).contains(PokerCard.gUserCardType));
            assertTrue(Arrays.asList(2, 7).contains(PokerCard.gUserCardStyle));
            assertTrue(Arrays.asList(2, 8).contains(PokerCard.gUserCardNum));
            assertTrue(shown(1).sameAs(PokerCard.getPokerCardBackgroundBitmap(a, PokerCard.gUserCardType)));
            assertTrue(drawnAs(PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas));
        }
        // The remembered style choice stays at 0, the random position, and is not replaced by the
        // style it drew.
        assertEquals(0, PokerCard.gUserChooseCardStyle);
    }

    @Test
    public void effectsCostPerAddedCardAndRemovingIsFree() {
        // 200 points cover two added cards but not three.
        AppRun.set(a, "gCurrentScore", 200);
        AlertDialog dialog = openRow(6);
        GridView grid = dialog.findViewById(R.id.card_effect_grid);
        // Selects rank 5 (index 4 within a suit) and gives it grid effect 4 in clubs, diamonds and
        // hearts, so cards 4, 17 and 30 are added.
        click(dialog.findViewById(R.id.card_num_5));
        int[] suits = {R.id.card_style_flower, R.id.card_style_diamond, R.id.card_style_heart};
        for (int suit : suits) {
            click(dialog.findViewById(suit));
            click(grid.getChildAt(4));
        }
        AlertDialog refused = press(dialog, OK);
        // The refusal quotes cards added, cost per card, score and total: 3 × 100 = 300 against
        // 200. The table is left unchanged.
        assertEquals(a.getString(R.string.message_card_effect_apply_not_enough, 3, 100, 200, 300), shadowOf(refused).getMessage().toString());
        press(refused, OK);
        assertEquals(0, PokerCard.gUserChooseCardEffect[4]);

        // Effect 0 on hearts, the suit still selected, drops that card. Two cards cost 200, which
        // uses the whole score.
        click(grid.getChildAt(0));
        AlertDialog ask = press(dialog, OK);
        assertEquals(a.getString(R.string.message_card_effect_apply, 2, 100, 200, 200), shadowOf(ask).getMessage().toString());
        press(ask, OK);
        assertEquals(4, PokerCard.gUserChooseCardEffect[4]);
        assertEquals(4, PokerCard.gUserChooseCardEffect[13 + 4]);
        assertEquals(0, (int) AppRun.get(a, "gCurrentScore"));

        // Clearing the clubs card's effect costs nothing, and only a plain success message is
        // shown.
        click(dialog.findViewById(R.id.card_style_flower));
        click(grid.getChildAt(0));
        AlertDialog done = press(dialog, OK);
        assertEquals(a.getString(R.string.message_card_effect_apply_ok), shadowOf(done).getMessage().toString());
        assertEquals(0, PokerCard.gUserChooseCardEffect[4]);
        assertEquals(0, (int) AppRun.get(a, "gCurrentScore"));
    }
}
