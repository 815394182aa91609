/*
 * Fits a bitmap into a target box by stretching, letterboxing or center-cropping. The last two
 * draw onto a new transparent ARGB_8888 bitmap of the target size. Any other style, or any
 * exception or out-of-memory error, leaves the result null.
 */
package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;

public class ImageChooseStyle {

	// Style 0 stretches, 1 fits inside and centers, 2 fills and crops around the center, 3 behaves like 1.
	public static Bitmap Adjust(Bitmap pBitmap, int pStyle, int pWidth, int pHeight) {
		Bitmap vAdjusted = null;
		try {
			if (pStyle == 0) {
				vAdjusted = Bitmap.createScaledBitmap(pBitmap, pWidth, pHeight, true);
			} else if (pStyle == 1) {
				int vW = pBitmap.getWidth();
				int vH = pBitmap.getHeight();
				int vNw = pWidth;
				int vNh = pHeight;

				float vRateData = (float) vW / vH;
				float vRateDst = (float) pWidth / pHeight;
				// Fit: the relatively wider side limits the scale; 400x200 into 100x100 gives
				// 100x50, drawn at offset (0, 25) with transparent bands above and below.
				if (vRateData >= vRateDst) {
					vNh = vH * pWidth / vW;
				} else {
					vNw = vW * pHeight / vH;
				}
				Bitmap vSizeBmp = Bitmap.createScaledBitmap(pBitmap, vNw, vNh, true);

				int vWspace = (pWidth - vNw) / 2;
				int vHspace = (pHeight - vNh) / 2;
				vAdjusted = Bitmap.createBitmap(pWidth, pHeight, Config.ARGB_8888);
				Canvas vCav = new Canvas(vAdjusted);
				vCav.drawBitmap(vSizeBmp, vWspace, vHspace, null);
			} else if (pStyle == 2) {

				int vW = pBitmap.getWidth();
				int vH = pBitmap.getHeight();
				int vNw = pWidth;
				int vNh = pHeight;

				float vRateData = (float) vW / vH;
				float vRateDst = (float) vNw / vNh;
				// Fill: the other side is matched instead; 400x200 into 100x100 gives 200x100 at
				// offset (-50, 0), and the canvas clips the overflow.
				if (vRateData >= vRateDst) {
					vNw = vW * pHeight / vH;
				} else {
					vNh = vH * pWidth / vW;
				}
				Bitmap vSizeBmp = Bitmap.createScaledBitmap(pBitmap, vNw, vNh, true);

				int vWspace = (pWidth - vNw) / 2;
				int vHspace = (pHeight - vNh) / 2;
				vAdjusted = Bitmap.createBitmap(pWidth, pHeight, Config.ARGB_8888);
				Canvas vCav = new Canvas(vAdjusted);
				vCav.drawBitmap(vSizeBmp, vWspace, vHspace, null);

			} else if (pStyle == 3) {
				vAdjusted = Adjust(pBitmap, 1, pWidth, pHeight);
			}
		} catch (Exception | OutOfMemoryError e) {
		}
		return vAdjusted;
	}
}
