/*
 * Runs the card picture helpers in sequence under native graphics: BitmapUtil turns stored PNG
 * bytes back into a bitmap, RoundRadiusImage cuts round corners, ShadowImage adds a drop shadow,
 * and MemoryRecycle frees the bitmap. A second test uses ShadowImage's ImageView form, which
 * replaces the view's bitmap with a larger one ringed by a coloured glow.
 */
package studio.norvavel.model.Bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardPictureTest {

    /**
     * Solid red, so any pixel that is not red was changed by the helper under test.
     */
    private static Bitmap opaque(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    /** The custom picture path: stored bytes, rounded by 10, shadowed by 3 (PokerCard). */
    @Test
    public void storedPictureComesBackRoundedWithShadow() {
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        opaque(100, 60).compress(Bitmap.CompressFormat.PNG, 100, stored);

        Bitmap decoded = BitmapUtil.bytesToBitmap(stored.toByteArray());
        Bitmap rounded = RoundRadiusImage.generateRoundRadius(decoded, 10);
        assertEquals(100, rounded.getWidth());
        assertEquals(60, rounded.getHeight());
        // Corner pixel 0,0 lies outside the 10 px arc and must be fully transparent, while the
        // size stays 100 by 60.
        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
        assertEquals(Color.RED, rounded.getPixel(50, 30));

        Bitmap card = ShadowImage.generateShadow(rounded, 3);
        // The shadow adds 3 to each dimension: 100 by 60 becomes 103 by 63.
        assertEquals(103, card.getWidth());
        assertEquals(63, card.getHeight());
        assertEquals(Color.RED, card.getPixel(50, 30));
        // below the card's bottom edge lies the shadow, translucent black
        int shadow = card.getPixel(50, 61);
        assertTrue(Color.alpha(shadow) > 0 && Color.alpha(shadow) < 255);
        assertEquals(0, Color.red(shadow));

        MemoryRecycle.bitmapRecycle(decoded);
        // A null bitmap must be accepted without throwing.
        MemoryRecycle.bitmapRecycle(null);
        assertTrue(decoded.isRecycled());
    }

    /** The current player's face gets a blue glow; setting its own bitmap again removes it. */
    @Test
    public void faceGlowsAroundItsPicture() {
        ImageView face = new ImageView(RuntimeEnvironment.getApplication());
        Bitmap picture = opaque(40, 40);
        face.setImageBitmap(picture);

        ShadowImage.generateShadow(face, 20, Color.BLUE);

        Bitmap shown = ((BitmapDrawable) face.getDrawable()).getBitmap();
        // A 20 px glow on every side of the 40 px picture gives 40 + 2 × 20 = 80.
        assertEquals(80, shown.getWidth());
        assertEquals(80, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(40, 40));
        // The picture spans rows 20 to 59, so row 18 is in the band of glow above it.
        int glow = shown.getPixel(40, 18);
        assertTrue(Color.alpha(glow) > 0);
        assertEquals(0, Color.red(glow));
        assertTrue(Color.blue(glow) > 0);
        // The view now holds a new bitmap object, not the original.
        assertTrue(((BitmapDrawable) face.getDrawable()).getBitmap() != picture);
    }
}
