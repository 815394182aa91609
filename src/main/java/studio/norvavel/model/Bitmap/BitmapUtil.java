package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes pictures stored as encoded bytes, such as the blobs of the custom picture table.
 */
public class BitmapUtil {

	// Bytes that do not hold an image give null.
	public static Bitmap bytesToBitmap(byte[] pBytes) {
		return BitmapFactory.decodeByteArray(pBytes, 0, pBytes.length);
	}
}
