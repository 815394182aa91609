package studio.norvavel.library.holiday;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import studio.norvavel.library.R;

/**
 * The New Year's Day banner that HolidayLayout lays over the screen on 1 January: the banner image,
 * centred, hidden again after three seconds.
 */
public class HappyNewYearLayout extends LinearLayout {

    public HappyNewYearLayout(Activity context, int width, int height) {
        super(context);
        setGravity(Gravity.CENTER);
        // The banner keeps the 800:224 ratio of the Chinese New Year one and takes at most the
        // full width and half the height.
        int imageWidth = Math.min(width, height * 800 / 448);
        ImageView image = new ImageView(context);
        image.setImageResource(R.drawable.happy_new_year_1);
        addView(image, new LayoutParams(imageWidth, imageWidth * 224 / 800));

        postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
            }
        }, 3000);
    }
}
