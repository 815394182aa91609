package studio.norvavel.library.effect;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Random;

import studio.norvavel.library.R;

/**
 * Falling snow laid over the table: the caller adds this view with addContentView. Each flake is an
 * ImageView that an endless ObjectAnimator moves from above the top edge down past height, drifting
 * sideways; flakes start at random delays so the snow thickens gradually. Nothing is clickable, so
 * touches reach the table below.
 */
public class SnowEffect extends FrameLayout {
    private static final int[] SNOW_IMAGES = {R.drawable.snow, R.drawable.snow2, R.drawable.snow3, R.drawable.snow5};

    private final ArrayList<ObjectAnimator> gFalls = new ArrayList<>();

    /**
     * enable starts the fall at once. The last flag is passed as true by every caller and changes
     * nothing here.
     */
    public SnowEffect(Activity activity, int width, int height, int count, boolean enable, boolean unused) {
        this(activity, width, height, count, SNOW_IMAGES, 0, enable);
    }

    /**
     * turns is how many whole turns a flake spins, either way, on its way down.
     */
    protected SnowEffect(Activity activity, int width, int height, int count, int[] images, int turns, boolean enable) {
        super(activity);
        Random random = new Random();
        int minSize = Math.max(width / 40, 8);
        for (int i = 0; i < count; i++) {
            ImageView flake = new ImageView(activity);
            flake.setImageResource(images[random.nextInt(images.length)]);
            int size = minSize + random.nextInt(minSize);
            addView(flake, new LayoutParams(size, size));
            // Kept above the top edge until its first fall begins.
            flake.setTranslationY(-size);
            float x = random.nextFloat() * width;
            ObjectAnimator fall = ObjectAnimator.ofPropertyValuesHolder(flake,
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_X, x, x + (random.nextFloat() - 0.5f) * width / 4),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -size, height),
                    PropertyValuesHolder.ofFloat(View.ROTATION, 0, (random.nextBoolean() ? 360 : -360) * turns));
            fall.setDuration(6000 + random.nextInt(6000));
            fall.setStartDelay(random.nextInt(8000));
            fall.setRepeatCount(ValueAnimator.INFINITE);
            fall.setInterpolator(new LinearInterpolator());
            gFalls.add(fall);
        }
        if (enable) {
            for (ObjectAnimator fall : gFalls) {
                fall.start();
            }
        }
    }

    /**
     * Stops every flake where it is and hides the view.
     */
    public void setSnowDisabled() {
        for (ObjectAnimator fall : gFalls) {
            fall.cancel();
        }
        setVisibility(View.GONE);
    }
}
