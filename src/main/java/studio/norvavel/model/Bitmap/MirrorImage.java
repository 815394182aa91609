/*
 * Builds mirrored images from a file, a resource or a bitmap. One family stacks the scaled image
 * above a gap of pBlank rows and a fading reflection of its lower part. The other returns the
 * scaled image flipped across either or both axes. Both rely on createScaledBitmap with a negative
 * size producing a flipped copy of the same magnitude. File and resource overloads decode at full
 * size and hand off to the bitmap overloads.
 */
package studio.norvavel.model.Bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader.TileMode;

public class MirrorImage {

	public static Bitmap getMirrorBitmap(String pFile, int pScaleWidth, int pScaleHeight, float pDepth, int pColor, int pBlank) {
		return getMirrorBitmap(BitmapFactory.decodeFile(pFile), pScaleWidth, pScaleHeight, pDepth, pColor, pBlank);
	}

	public static Bitmap getMirrorBitmap(Resources pRes, int pResId, float pDepth, int pColor, int pBlank) {
		Bitmap vRes = BitmapFactory.decodeResource(pRes, pResId);
		// Passing the decoded size as the target keeps the resource at its own dimensions.
		return getMirrorBitmap(vRes, vRes.getWidth(), vRes.getHeight(), pDepth, pColor, pBlank);
	}

	// pDepth above 1 is a height in pixels, otherwise a fraction of the image height; pColor is not used.
	public static Bitmap getMirrorBitmap(Bitmap pBitmap, int pScaleWidth, int pScaleHeight, float pDepth, int pColor, int pBlank) {
		Bitmap vTmp = null;
		// Zero for one side derives it from the aspect ratio, so 400x200 with width 100 gives
		// height 200 * 100 / 400 = 50. Zero for both keeps the input as is.
		if (pScaleWidth != 0 && pScaleHeight != 0) {
			vTmp = Bitmap.createScaledBitmap(pBitmap, pScaleWidth, pScaleHeight, true);
		} else if (pScaleWidth != 0 && pScaleHeight == 0) {
			vTmp = Bitmap.createScaledBitmap(pBitmap, pScaleWidth, pBitmap.getHeight() * pScaleWidth / pBitmap.getWidth(), true);
		} else if (pScaleWidth == 0 && pScaleHeight != 0) {
			vTmp = Bitmap.createScaledBitmap(pBitmap, pBitmap.getWidth() * pScaleHeight / pBitmap.getHeight(), pScaleHeight, true);
		} else {
			vTmp = pBitmap;
		}
		int vW = vTmp.getWidth();
		int vH = vTmp.getHeight();
		// Values above 1 are rows, so 80 gives 80. Values of 1 or less are a fraction, so 0.5 on a
		// 200-row image gives 100, and exactly 1 gives the full height.
		int vDepth = (int) ((pDepth > 1.0f) ? pDepth : (pDepth * vH));
		int vTotalH = vH + pBlank + vDepth;

		Bitmap vBackImg = Bitmap.createBitmap(vW, vTotalH, Config.ARGB_8888);
		Canvas vCanvas = new Canvas(vBackImg);
		float vW2 = 1f, vH2 = 1f;
		// The gradient runs from white at alpha 0xA0 at the top of the reflection to fully
		// transparent at row vDepth. MULTIPLY multiplies the alphas, so the reflection fades to
		// nothing downward.
		LinearGradient vGrad = new LinearGradient(vW2, vH2, vW2, vDepth, 0xA0FFFFFF, 0x00000000, TileMode.CLAMP);
		Paint vPaintGrad = new Paint(Paint.ANTI_ALIAS_FLAG);
		vPaintGrad.setShader(vGrad);
		vPaintGrad.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		// A height of -vH flips the image top to bottom. Drawing it into a bitmap only vDepth rows
		// tall keeps the rows nearest the original's bottom edge.
		Bitmap vMirrorImg = Bitmap.createScaledBitmap(vTmp, vW, vH * -1, false);
		Bitmap vMirrorSizeImg = Bitmap.createBitmap(vW, vDepth, Config.ARGB_8888);
		Canvas vMirrorCanvas = new Canvas(vMirrorSizeImg);
		vMirrorCanvas.drawBitmap(vMirrorImg, 0, 0, null);
		vMirrorCanvas.drawRect(0, 0, vW, vDepth, vPaintGrad);
		// The reflection sits below the gap, and the original is drawn last at the top.
		vCanvas.drawBitmap(vMirrorSizeImg, 0, vH + pBlank, null);
		vCanvas.drawBitmap(vTmp, 0, 0, null);

		return vBackImg;
	}
	
	public static Bitmap getMirrorBitmap(String pFile, int pScaleWidth, int pScaleHeight, boolean pFlipWidth, boolean pFlipHeight) {
		return getMirrorBitmap(BitmapFactory.decodeFile(pFile), pScaleWidth, pScaleHeight, pFlipWidth, pFlipHeight);
	}

	public static Bitmap getMirrorBitmap(Resources pRes, int pResId, boolean pFlipWidth, boolean pFlipHeight) {
		Bitmap vRes = BitmapFactory.decodeResource(pRes, pResId);
		return getMirrorBitmap(vRes, vRes.getWidth(), vRes.getHeight(), pFlipWidth, pFlipHeight);
	}
	
	public static Bitmap getMirrorBitmap(Bitmap pBitmap, int pScaleWidth, int pScaleHeight, boolean pFlipWidth, boolean pFlipHeight) {
		Bitmap vTmp = null;

		if (pScaleWidth != 0 && pScaleHeight != 0) {
			vTmp = Bitmap.createScaledBitmap(pBitmap, pScaleWidth, pScaleHeight, true);
		} else if (pScaleWidth != 0 && pScaleHeight == 0) {
			vTmp = Bitmap.createScaledBitmap(pBitmap, pScaleWidth, pBitmap.getHeight() * pScaleWidth / pBitmap.getWidth(), true);
		} else if (pScaleWidth == 0 && pScaleHeight != 0) {
			vTmp = Bitmap.createScaledBitmap(pBitmap, pBitmap.getWidth() * pScaleHeight / pBitmap.getHeight(), pScaleHeight, true);
		} else {
			vTmp = pBitmap;
		}

		// A factor of -1 on a side mirrors across that axis while keeping its length; with both
		// flags false the size is unchanged.
		vTmp = Bitmap.createScaledBitmap(vTmp, vTmp.getWidth() * (pFlipWidth ? -1 : 1), vTmp.getHeight() * (pFlipHeight ? -1 : 1), false);
		return vTmp;
	}
}
