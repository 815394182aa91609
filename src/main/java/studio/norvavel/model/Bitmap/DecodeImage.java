/*
 * Decodes bitmaps from a file path, an input stream or an existing bitmap, shrinking them by an
 * integer sample size: the smaller of the width and height ratios of source to target. A file is
 * read twice, first for bounds only and then for pixels. The bitmap and stream paths re-encode to
 * PNG so the decoder can apply the sample size, then stretch to the exact target. A target side of
 * zero or less disables sampling.
 */
package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class DecodeImage {
	
	public static Bitmap decodeFile(String pFile, int pWidth, int pHeight) {
		Bitmap vDecoded = null;
		try {
			BitmapFactory.Options vOptions = new BitmapFactory.Options();
			vOptions.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(pFile, vOptions);
			vOptions.inJustDecodeBounds = false;
			vOptions.inPurgeable = true;
			if (pWidth > 0 && pHeight > 0) {
				// For a 4000x3000 file and a 1000x1000 target this is min(4, 3) = 3; a target
				// larger than the source gives 0, which the decoder treats as 1.
				vOptions.inSampleSize = Math.min(vOptions.outWidth / pWidth, vOptions.outHeight / pHeight);
			}
			vDecoded = BitmapFactory.decodeFile(pFile, vOptions);
		} catch (Exception | OutOfMemoryError e) {
			// Any exception or out-of-memory error in either pass yields null, matching what the
			// decoder returns for an unreadable file.
			return null;
		}
		return vDecoded;
	}


	/**
	 * Round-trips the bitmap through PNG bytes so it can be decoded again with a sample size, then
	 * scales to exactly pWidth by pHeight when both are positive.
	 */
	public static Bitmap decodeStream(Bitmap pBitmap, int pWidth, int pHeight) {
		Bitmap vDecoded = null;
		if (pBitmap == null)
			return vDecoded;
		BitmapFactory.Options vOptions = new BitmapFactory.Options();
		vOptions.inJustDecodeBounds = true;
		ByteArrayOutputStream vPngStream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality of 90 has no effect; the bytes exist only to be decoded
		// again with vOptions.
		pBitmap.compress(Bitmap.CompressFormat.PNG, 90, vPngStream);
		byte[] vPngBytes = vPngStream.toByteArray();
		vOptions.inJustDecodeBounds = false;
		vOptions.inPurgeable = true;
		// For an 800x600 bitmap and a 200x200 target the sample is min(4, 3) = 3, and the result
		// is then stretched to exactly 200x200 without keeping the aspect ratio.
		if (pWidth > 0 && pHeight > 0)
			vOptions.inSampleSize = Math.min(pBitmap.getWidth() / pWidth, pBitmap.getHeight() / pHeight);
		vDecoded = BitmapFactory.decodeByteArray(vPngBytes, 0, vPngBytes.length, vOptions);
		if (pWidth > 0 && pHeight > 0)
			vDecoded = Bitmap.createScaledBitmap(vDecoded, pWidth, pHeight, true);
		return vDecoded;
	}

	/**
	 * Decodes the whole stream at full size first; an undecodable stream gives null, which the
	 * bitmap overload returns as null.
	 */
	public static Bitmap decodeStream(InputStream pStream, int pWidth, int pHeight) {
		Bitmap vDecoded = BitmapFactory.decodeStream(pStream);
		return decodeStream(vDecoded, pWidth, pHeight);
	}

	/**
	 * Expects pOptions from an earlier bounds-only decode, since outWidth and outHeight drive the
	 * sample size; it changes and returns the same object, ready for the pixel decode.
	 */
	public static BitmapFactory.Options getBitmapFactoryOption(BitmapFactory.Options pOptions, int pWidth, int pHeight) {
		pOptions.inJustDecodeBounds = false;
		pOptions.inPurgeable = true;
		if (pWidth > 0 && pHeight > 0)
			pOptions.inSampleSize = Math.min(pOptions.outWidth / pWidth, pOptions.outHeight / pHeight);
		return pOptions;
	}
}
