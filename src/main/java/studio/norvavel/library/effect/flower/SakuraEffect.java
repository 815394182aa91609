package studio.norvavel.library.effect.flower;

import android.app.Activity;

import studio.norvavel.library.R;
import studio.norvavel.library.effect.SnowEffect;

/**
 * Sakura flowers and petals falling over the table, spinning as they go: the snow fall with other
 * images. The caller adds this view with addContentView.
 */
public class SakuraEffect extends SnowEffect {
    private static final int[] SAKURA_IMAGES = {R.drawable.flower_1, R.drawable.flower_2, R.drawable.flower_3,
            R.drawable.flower_4, R.drawable.petal_1, R.drawable.petal_2};
    private static final int SAKURA_COUNT = 40;

    public SakuraEffect(Activity activity, int width, int height, boolean enable) {
        super(activity, width, height, SAKURA_COUNT, SAKURA_IMAGES, 2, enable);
    }

    public void setSakuraDisabled() {
        setSnowDisabled();
    }
}
