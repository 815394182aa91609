/*
 * Checks that FilesToDB moves picture files from the external "iCan" folder into the
 * preferenceSetupCustomPic table. The test seeds three rows through dbPreferenceAdapter and closes
 * it. It then writes a valid JPEG for sequence 1, a non-image file for sequence 3 and a JPEG for a
 * player. After LoadFilesToBlobAndSave runs on the same database name and version, it reopens the
 * adapter to read the result. Image widths act as markers, 7 for the sequence file and 5 for the
 * player file, so each stored blob can be traced to the file it came from.
 */
package studio.norvavel.iPokerBridge.free.poker;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import studio.norvavel.iPokerBridge.free.dbPreferenceAdapter;
import studio.norvavel.library.file.FileInfo;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilesToDBTest {
    private static final String DB = "appowner_iPokerBridge";

    /**
     * Writes a JPEG 3 pixels high and of the given width into the iCan folder; the width is the
     * only property the assertions read back, so it identifies the file.
     */
    private static void writeJpg(String name, int width) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(FileInfo.getDefaultPath("iCan"), name))) {
            Bitmap.createBitmap(width, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Decodes a stored blob and returns its width, so a row's picture can be matched to its source
     * file.
     */
    private static int width(byte[] image) {
        return BitmapFactory.decodeByteArray(image, 0, image.length).getWidth();
    }

    /** Rows take their picture from the old file, lose it when the file is gone or no picture, and player files are added. */
    @Test
    public void oldPictureFilesMoveIntoTheTable() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // FileInfo.getDefaultPath and FilesToDB both need external storage marked mounted before
        // any file is written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dbPreferenceAdapter adapter = new dbPreferenceAdapter(context, DB, null, 1);
        // Seeds sequences 1 to 3 with 1x1 bitmaps; afterwards row 2 (no file) and row 3 (file is
        // not an image) are expected gone, and row 1 holds the 7-wide picture.
        for (int seq = 1; seq <= 3; seq++)
            adapter.insertCutomPic(seq, Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        adapter.close();
        writeJpg(GameRule.photoCutPrefix + "1.jpg", 7);
        try (FileOutputStream out = new FileOutputStream(new File(FileInfo.getDefaultPath("iCan"), GameRule.photoCutPrefix + "3.jpg"))) {
            out.write("no picture".getBytes());
        }
        writeJpg(GameRule.photoCutPrefix + "Player1.jpg", 5);

        new FilesToDB(context, DB, 1).LoadFilesToBlobAndSave();

        adapter = new dbPreferenceAdapter(context, DB, null, 1);
        Cursor cursor = adapter.select("select pic_seq, pic_image from preferenceSetupCustomPic order by pic_seq");
        // Two rows remain, the player picture and sequence 1; ordering by pic_seq puts the player
        // row, stored at -12, first.
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(-12, cursor.getInt(0));
        assertEquals(5, width(cursor.getBlob(1)));
        cursor.moveToNext();
        assertEquals(1, cursor.getInt(0));
        assertEquals(7, width(cursor.getBlob(1)));
        cursor.close();
        adapter.close();
    }
}
