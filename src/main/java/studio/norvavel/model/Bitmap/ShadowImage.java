package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Adds a blurred shadow, shaped like the picture's opaque part, behind a bitmap.
 */
public class ShadowImage {

	/**
	 * A drop shadow pShadow pixels down and right, so the copy is pShadow pixels wider and higher
	 * than the source; a 100x60 card with pShadow 3 becomes 103x63.
	 */
	public static Bitmap generateShadow(Bitmap pBitmap, int pShadow) {
		Bitmap vShadowed = Bitmap.createBitmap(pBitmap.getWidth() + pShadow, pBitmap.getHeight() + pShadow, Config.ARGB_8888);
		Canvas vCanvas = new Canvas(vShadowed);
		drawBlur(vCanvas, pBitmap, pShadow, pShadow, pShadow, 0x80000000);
		vCanvas.drawBitmap(pBitmap, 0, 0, null);
		return vShadowed;
	}

	/**
	 * Shows the view's bitmap with a glow of pColor, pRadius pixels wide on every side, and returns
	 * that picture. The view's own bitmap is kept, so setting it again removes the glow.
	 */
	public static Bitmap generateShadow(ImageView pView, int pRadius, int pColor) {
		Bitmap vBitmap = ((BitmapDrawable) pView.getDrawable()).getBitmap();
		Bitmap vGlow = Bitmap.createBitmap(vBitmap.getWidth() + 2 * pRadius, vBitmap.getHeight() + 2 * pRadius, Config.ARGB_8888);
		Canvas vCanvas = new Canvas(vGlow);
		drawBlur(vCanvas, vBitmap, pRadius, pRadius, pRadius, pColor);
		vCanvas.drawBitmap(vBitmap, pRadius, pRadius, null);
		pView.setImageBitmap(vGlow);
		return vGlow;
	}

	// Draws the picture's alpha, blurred by pRadius, in pColor with its top left at (pX, pY).
	private static void drawBlur(Canvas pCanvas, Bitmap pBitmap, int pX, int pY, int pRadius, int pColor) {
		Paint vBlurPaint = new Paint();
		vBlurPaint.setMaskFilter(new BlurMaskFilter(pRadius, BlurMaskFilter.Blur.NORMAL));
		// extractAlpha grows the mask by the blur and reports how far up and left it starts.
		int[] vOffset = new int[2];
		Bitmap vAlpha = pBitmap.extractAlpha(vBlurPaint, vOffset);
		Paint vColorPaint = new Paint();
		vColorPaint.setColor(pColor);
		pCanvas.drawBitmap(vAlpha, pX + vOffset[0], pY + vOffset[1], vColorPaint);
		vAlpha.recycle();
	}
}
