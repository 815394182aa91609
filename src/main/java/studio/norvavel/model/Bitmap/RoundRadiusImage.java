package studio.norvavel.model.Bitmap;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

/**
 * Cuts the corners of a bitmap round; the copy keeps the source's size.
 */
public class RoundRadiusImage {

	public static Bitmap generateRoundRadius(Bitmap pBitmap, int pRadius) {
		int vW = pBitmap.getWidth();
		int vH = pBitmap.getHeight();
		Bitmap vRound = Bitmap.createBitmap(vW, vH, Config.ARGB_8888);
		Canvas vCanvas = new Canvas(vRound);
		Paint vPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		vCanvas.drawRoundRect(new RectF(0, 0, vW, vH), pRadius, pRadius, vPaint);
		// SRC_IN keeps the source only where the rounded rectangle was drawn.
		vPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		vCanvas.drawBitmap(pBitmap, 0, 0, vPaint);
		return vRound;
	}
}
