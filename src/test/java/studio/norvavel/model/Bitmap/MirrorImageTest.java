package studio.norvavel.model.Bitmap;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MirrorImageTest {

    @Test
    public void fileIsDecodedSmallerThenMirroredBelowWithAGap() throws Exception {
        // 200 x 100: red top half, blue bottom half.
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(source);
        canvas.drawColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        canvas.drawRect(0, 50, 200, 100, blue);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // As the image loader uses them: decoded for a 50 px item, then a reflection 0.4 high
        // below a 4 px gap.
        Bitmap decoded = DecodeImage.decodeFile(file.getPath(), 50, 50);
        assertEquals(100, decoded.getWidth());
        assertEquals(50, decoded.getHeight());
        Bitmap mirrored = MirrorImage.getMirrorBitmap(decoded, decoded.getWidth(), 0, 0.4f, 0, 4);

        assertEquals(100, mirrored.getWidth());
        assertEquals(50 + 4 + 20, mirrored.getHeight());
        assertEquals(Color.RED, mirrored.getPixel(50, 5));
        assertEquals(Color.BLUE, mirrored.getPixel(50, 45));
        assertEquals(Color.TRANSPARENT, mirrored.getPixel(50, 52));
        // The reflection starts with the picture's bottom edge, partly faded.
        int reflection = mirrored.getPixel(50, 54);
        assertEquals(0, Color.red(reflection));
        assertEquals(255, Color.blue(reflection));
        assertEquals(0xA0, Color.alpha(reflection), 2);
        assertEquals(0, Color.alpha(mirrored.getPixel(50, 73)), 16);
    }

    /** Without a size, decodeStream keeps the picture's own size, as decodeFile does. */
    @Test
    public void decodeStreamWithoutASizeKeepsThePicture() {
        Bitmap decoded = DecodeImage.decodeStream(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), 0, 0);
        assertEquals(40, decoded.getWidth());
        assertEquals(20, decoded.getHeight());
    }
}
