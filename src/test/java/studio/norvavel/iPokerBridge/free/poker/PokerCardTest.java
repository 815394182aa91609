/*
 * Checks PokerCard's two ways of getting a card picture: composing one from the bundled assets,
 * and reading a stored picture back from a database blob. Native graphics mode lets Bitmap.sameAs
 * compare real pixels. The database test writes through dbPreferenceAdapter before reading with
 * PokerCard.
 */
package studio.norvavel.iPokerBridge.free.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import studio.norvavel.iPokerBridge.free.dbPreferenceAdapter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PokerCardTest {

    /**
     * The application context serves both asset loading and database access.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Card type 0, style 0, number set 0; the level is the suit and the background index the rank. */
    private Bitmap card(int suit, int rank) {
        return PokerCard.getPokerCardBitmap(0, 0, 0, 0, suit, rank, context);
    }

    @Test
    public void composedCardsFromTheAssetsDifferBySuitAndRank() {
        Bitmap aceOfSuit0 = card(0, 0);
        // Each comparison changes only the suit or only the rank, so a failure shows which of the
        // two the composition ignores.
        assertFalse(aceOfSuit0.sameAs(card(3, 0)));
        assertFalse(aceOfSuit0.sameAs(card(2, 0)));
        assertFalse(aceOfSuit0.sameAs(card(0, 12)));
        assertFalse(card(2, 9).sameAs(card(2, 10)));
    }

    @Test
    public void storedPictureIsReadBackFromTheDatabase() {
        Bitmap picture = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        dbPreferenceAdapter db = new dbPreferenceAdapter(context, "cards", null, 1);
        // Stored under sequence 3; the lookups below vary one argument at a time.
        db.insertCutomPic(3, picture);
        db.close();

        // Reads column pic_image for sequence 3 from database "cards" version 1; the width and the
        // centre pixel show the stored bitmap came back unchanged.
        Bitmap front = PokerCard.convertDbBlobToBitmap(context, "cards", 1, 3, "pic_image");
        assertEquals(8, front.getWidth());
        assertEquals(Color.RED, front.getPixel(4, 3));
        // An unknown column name and a sequence with no row (4) both give null rather than an
        // exception.
        assertNull(PokerCard.convertDbBlobToBitmap(context, "cards", 1, 3, "pic_image2"));
        assertNull(PokerCard.convertDbBlobToBitmap(context, "cards", 1, 4, "pic_image"));
    }
}
