package studio.norvavel.library.effect;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.Random;

/**
 * Fireworks over the area (left, top, width, height) of this view: count bursts go off one after
 * another at random places in it, each a ring of sparks that spreads and fades. The show runs
 * times rounds, then the view hides itself.
 */
public class FireworkLayout extends View {
    private static final int SPARKS = 16;
    private static final int ROUND_MILLIS = 2400;
    private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.MAGENTA, 0xFFFF9800};

    private final int gLeft, gTop, gWidth, gHeight;
    private final float[][] gBursts;   // x, y and final radius of each burst
    private final int[] gBurstColors;
    private final Paint gPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random gRandom = new Random();
    private final ValueAnimator gAnimator = ValueAnimator.ofFloat(0f, 1f);

    /**
     * The flag is passed as true by the only caller and changes nothing here.
     */
    public FireworkLayout(Activity context, int left, int top, int width, int height, boolean unused, int count, int times) {
        super(context);
        gLeft = left;
        gTop = top;
        gWidth = width;
        gHeight = height;
        gBursts = new float[count][3];
        gBurstColors = new int[count];
        placeBursts();
        gAnimator.setDuration(ROUND_MILLIS);
        gAnimator.setRepeatCount(times - 1);
        gAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
        gAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                placeBursts();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
            }
        });
        gAnimator.start();
    }

    private void placeBursts() {
        for (int i = 0; i < gBursts.length; i++) {
            gBursts[i][0] = gLeft + gRandom.nextFloat() * gWidth;
            gBursts[i][1] = gTop + gRandom.nextFloat() * gHeight;
            gBursts[i][2] = (0.2f + 0.3f * gRandom.nextFloat()) * Math.min(gWidth, gHeight);
            gBurstColors[i] = COLORS[gRandom.nextInt(COLORS.length)];
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float progress = (float) gAnimator.getAnimatedValue();
        float sparkRadius = 3 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < gBursts.length; i++) {
            // Bursts start over the first 60% of a round and each lasts 40% of it.
            float t = (progress - 0.6f * i / gBursts.length) / 0.4f;
            if (t < 0 || t > 1) {
                continue;
            }
            gPaint.setColor(gBurstColors[i]);
            gPaint.setAlpha((int) (255 * (1 - t)));
            for (int s = 0; s < SPARKS; s++) {
                double angle = 2 * Math.PI * s / SPARKS;
                canvas.drawCircle(gBursts[i][0] + (float) Math.cos(angle) * gBursts[i][2] * t,
                        gBursts[i][1] + (float) Math.sin(angle) * gBursts[i][2] * t, sparkRadius, gPaint);
            }
        }
    }
}
