// Part of the uCrop replacement (see UCrop): crops without asking, then finishes with RESULT_OK
// and the destination Uri as the result's data, or with UCrop.RESULT_ERROR when the source can't
// be read or the destination written. The destination is a file Uri, as the callers give it.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri destination = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        Intent result = new Intent().setData(destination);
        try (InputStream in = getContentResolver().openInputStream(intent.getData())) {
            Bitmap source = BitmapFactory.decodeStream(in);
            Bitmap cropped = crop(source, intent.getFloatExtra(UCrop.EXTRA_ASPECT_X, 0),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_Y, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_WIDTH, 0), intent.getIntExtra(UCrop.EXTRA_MAX_HEIGHT, 0));
            try (OutputStream out = new FileOutputStream(destination.getPath())) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, result);
        }
        finish();
    }

    /**
     * Takes the largest rectangle of ratio x:y around the centre, then shrinks it to fit
     * maxWidth x maxHeight. E.g. 600 x 300 at 1:1 and 240 x 240 gives the middle 300 x 300 at 240.
     */
    private static Bitmap crop(Bitmap source, float x, float y, int maxWidth, int maxHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (width * y > height * x)
            width = Math.round(height * x / y);
        else
            height = Math.round(width * y / x);
        float scale = Math.min(1, Math.min((float) maxWidth / width, (float) maxHeight / height));
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        return Bitmap.createScaledBitmap(cropped, Math.round(width * scale), Math.round(height * scale), true);
    }
}
