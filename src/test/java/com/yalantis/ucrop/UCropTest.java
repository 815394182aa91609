/*
 * Tests uCrop under Robolectric with native graphics, cropped the way the card picture is. crop
 * starts the cropper from a test activity, then builds the cropping activity from the intent that
 * start asked for and hands its result back. One test crops a made picture and checks its size and
 * colours; the other crops a file that does not exist and expects the error result.
 */
package com.yalantis.ucrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UCropTest {

    /**
     * Keeps what onActivityResult receives, so a test can read the crop's outcome after
     * receiveResult.
     */
    public static class Caller extends Activity {
        int requestCode, resultCode;
        Intent data;

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /** Crops as the card picture does, then hands the result back the way the caller receives it. */
    private Caller crop(File source, File destination) {
        Caller caller = Robolectric.buildActivity(Caller.class).setup().get();
        UCrop.of(Uri.fromFile(source), Uri.fromFile(destination))
                .withAspectRatio(15 * 5f, 22 * 5f)
                .withMaxResultSize(30 * 5, 44 * 5)
                .start(caller);
        // Robolectric only records the started intent, so the cropping activity is built from it
        // here by hand.
        ShadowActivity.IntentForResult started = shadowOf(caller).peekNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, started.intent).setup().get();
        // receiveResult passes the cropper's result code and intent on to Caller.onActivityResult.
        shadowOf(caller).receiveResult(started.intent, shadowOf(cropper).getResultCode(),
                shadowOf(cropper).getResultIntent());
        assertEquals(UCrop.REQUEST_CROP, caller.requestCode);
        assertEquals(Uri.fromFile(destination), caller.data.getData());
        return caller;
    }

    @Test
    public void cropsTheCentreToTheRatioAndMaximumSize() throws Exception {
        // 600 x 300, left half red and right half blue: the centred 15:22 part holds both.
        Bitmap made = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        made.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(made).drawRect(300, 0, 600, 300, blue);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File source = new File(dir, "made.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            made.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File destination = new File(dir, ".pokerSevenImg.jpg");

        assertEquals(Activity.RESULT_OK, crop(source, destination).resultCode);
        Bitmap cropped;
        try (FileInputStream in = new FileInputStream(destination)) {
            cropped = BitmapFactory.decodeStream(in);
        }
        assertEquals(150, cropped.getWidth());
        assertEquals(220, cropped.getHeight());
        // JPEG keeps each colour near its own: red left of the middle, blue right of it.
        assertTrue(Color.red(cropped.getPixel(10, 110)) > 200 && Color.blue(cropped.getPixel(10, 110)) < 60);
        assertTrue(Color.blue(cropped.getPixel(140, 110)) > 200 && Color.red(cropped.getPixel(140, 110)) < 60);
    }

    @Test
    public void unreadableSourceEndsInError() {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // none.png is never written, so the crop cannot read its source.
        assertEquals(UCrop.RESULT_ERROR, crop(new File(dir, "none.png"), new File(dir, "out.jpg")).resultCode);
    }
}
