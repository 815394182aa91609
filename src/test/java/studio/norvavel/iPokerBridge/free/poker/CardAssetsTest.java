package studio.norvavel.iPokerBridge.free.poker;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Composes cards from the asset layers under the names PokerCard builds (card type 0, style 0,
 * number set 0): the card layer, then the number layer, then the suit layer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardAssetsTest {

    private static Bitmap card(int suit, int rank) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String number = (suit == 0 || suit == 3) ? "b" : "r";
        Bitmap bitmap = Bitmap.createBitmap(75, 110, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (String layer : new String[]{"card_c_level0", String.format("cardnum_%s_%02d", number, rank + 1), "cardpic_a_" + suit}) {
            try (InputStream in = context.getAssets().open(layer + ".png")) {
                canvas.drawBitmap(BitmapFactory.decodeStream(in), 0, 0, null);
            }
        }
        return bitmap;
    }

    @Test
    public void composedCardsDifferBySuitAndRank() throws Exception {
        Bitmap aceOfClubs = card(0, 0);
        assertFalse(aceOfClubs.sameAs(card(3, 0)));
        assertFalse(aceOfClubs.sameAs(card(2, 0)));
        assertFalse(aceOfClubs.sameAs(card(0, 12)));
        assertFalse(card(2, 9).sameAs(card(2, 10)));
    }
}
