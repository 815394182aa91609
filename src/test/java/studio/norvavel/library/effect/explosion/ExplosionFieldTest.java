/*
 * Checks ExplosionField. Exploding a view hides it and draws particles, which fade out by
 * themselves, and clear removes the particles at once. The field is attached to the activity
 * window and drawn into a bitmap, where drawsSomething reports whether any pixel is not fully
 * transparent. Native graphics mode makes the drawing real.
 */
package studio.norvavel.library.effect.explosion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExplosionFieldTest {

    @Test
    public void explodedViewHidesAndClearRemovesTheParticles() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View card = new View(activity);
        // A solid red background gives the view opaque pixels for the explosion to draw.
        card.setBackgroundColor(Color.RED);
        activity.addContentView(card, new ViewGroup.LayoutParams(100, 140));
        ExplosionField field = ExplosionField.attach2Window(activity);
        // Idling lets the field be laid out, so it has a non-zero size for drawsSomething.
        shadowOf(Looper.getMainLooper()).idle();

        // Right after explode the card is INVISIBLE and particles already draw, before any clock
        // advance.
        field.explode(card, false, false);
        assertEquals(View.INVISIBLE, card.getVisibility());
        assertTrue(drawsSomething(field));
        // The particles fade out by themselves and the card stays hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds of looper time nothing is left to draw.
        assertFalse(drawsSomething(field));
        assertEquals(View.INVISIBLE, card.getVisibility());

        // A second explosion of the already hidden card; clear must remove its particles without
        // waiting.
        field.explode(card, false, false);
        field.clear();
        assertFalse(drawsSomething(field));
    }

    private static boolean drawsSomething(View field) {
        // The bitmap matches the field's size; createBitmap rejects a width or height of 0, so the
        // field must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(field.getWidth(), field.getHeight(), Bitmap.Config.ARGB_8888);
        field.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int pixel : pixels) {
            // Any alpha above 0 counts, so even faint fading particles register as drawn.
            if (Color.alpha(pixel) != 0) {
                return true;
            }
        }
        return false;
    }
}
