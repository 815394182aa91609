package studio.norvavel.library.effect.explosion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Random;

/**
 * A transparent layer over the activity's content that bursts views into particles. Nothing in it
 * is clickable, so touches reach the views below.
 */
public class ExplosionField extends View {
    private static final int GRID = 12;   // particles per row and per column of the view
    private static final int EXPLOSION_MILLIS = 1000;

    private final ArrayList<Explosion> gExplosions = new ArrayList<>();
    private final Paint gPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random gRandom = new Random();

    public ExplosionField(Context context) {
        super(context);
    }

    /**
     * Adds a field that covers the activity's content and returns it.
     */
    public static ExplosionField attach2Window(Activity activity) {
        ExplosionField field = new ExplosionField(activity);
        activity.addContentView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    /**
     * Hides the view and bursts a copy of its picture into particles that fly apart, fall and fade.
     * Both flags are passed as false by every caller and change nothing here. A view that has no
     * size yet is only hidden.
     */
    public void explode(View view, boolean unused1, boolean unused2) {
        int width = view.getWidth();
        int height = view.getHeight();
        if (width == 0 || height == 0) {
            view.setVisibility(View.INVISIBLE);
            return;
        }
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        view.setVisibility(View.INVISIBLE);
        int[] fieldOrigin = new int[2];
        int[] viewOrigin = new int[2];
        getLocationInWindow(fieldOrigin);
        view.getLocationInWindow(viewOrigin);

        final Explosion explosion = new Explosion();
        explosion.radius = Math.min(width, height) / (2f * GRID);
        explosion.gravity = height;
        for (int i = 0; i < GRID * GRID; i++) {
            int px = (int) ((i % GRID + 0.5f) * width / GRID);
            int py = (int) ((i / GRID + 0.5f) * height / GRID);
            explosion.color[i] = picture.getPixel(px, py);
            explosion.x[i] = viewOrigin[0] - fieldOrigin[0] + px;
            explosion.y[i] = viewOrigin[1] - fieldOrigin[1] + py;
            // Each particle flies away from the centre, one to three times its distance from it.
            explosion.dx[i] = (px - width / 2f) * (1 + 2 * gRandom.nextFloat());
            explosion.dy[i] = (py - height / 2f) * (1 + 2 * gRandom.nextFloat()) - height * gRandom.nextFloat();
        }
        picture.recycle();

        explosion.animator.setDuration(EXPLOSION_MILLIS);
        explosion.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                invalidate();
            }
        });
        explosion.animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                gExplosions.remove(explosion);
                invalidate();
            }
        });
        gExplosions.add(explosion);
        explosion.animator.start();
    }

    /**
     * Stops every explosion still running and removes its particles.
     */
    public void clear() {
        ArrayList<Explosion> running = new ArrayList<>(gExplosions);
        gExplosions.clear();
        for (Explosion explosion : running) {
            explosion.animator.cancel();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Explosion explosion : gExplosions) {
            float t = (float) explosion.animator.getAnimatedValue();
            for (int i = 0; i < GRID * GRID; i++) {
                gPaint.setColor(explosion.color[i]);
                gPaint.setAlpha((int) (Color.alpha(explosion.color[i]) * (1 - t)));
                canvas.drawCircle(explosion.x[i] + explosion.dx[i] * t,
                        explosion.y[i] + explosion.dy[i] * t + explosion.gravity * t * t,
                        explosion.radius * (1 - t / 2), gPaint);
            }
        }
    }

    private static class Explosion {
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        final float[] x = new float[GRID * GRID];
        final float[] y = new float[GRID * GRID];
        final float[] dx = new float[GRID * GRID];
        final float[] dy = new float[GRID * GRID];
        final int[] color = new int[GRID * GRID];
        float radius;
        float gravity;
    }
}
