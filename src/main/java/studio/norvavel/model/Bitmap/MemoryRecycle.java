package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;

/**
 * Frees the pixels of bitmaps that are no longer drawn.
 */
public class MemoryRecycle {

	// A null or already recycled bitmap is left alone.
	public static void bitmapRecycle(Bitmap pBitmap) {
		if (pBitmap != null && !pBitmap.isRecycled())
			pBitmap.recycle();
	}
}
