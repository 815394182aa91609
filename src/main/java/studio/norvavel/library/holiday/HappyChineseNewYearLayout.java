/*
 * Puts a timed Chinese New Year banner over an activity. The constructor sizes a greeting image to
 * the screen, adds a vertical container with a blank spacer row above the image, and adds a
 * full-screen firework layer over the image area. Both are attached straight to the activity's
 * content, not to this View. After three seconds a posted task hides the banner container, while
 * the firework layer stays.
 */
package studio.norvavel.library.holiday;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import studio.norvavel.library.R;
import studio.norvavel.library.effect.FireworkLayout;

public class HappyChineseNewYearLayout extends View {

    private final Activity gContext;
    /**
     * The banner container; HideBannerTask hides it.
     */
    private final LinearLayout linearLayout;

    public HappyChineseNewYearLayout(Activity context, int width, int height) {
        super(context);

        gContext = context;
        int text_height;
        int image_width, image_height;
        // In portrait the image fills the width at an 800:224 ratio. For example, 800x1280 gives
        // an 800x224 image and a 112 text row. In landscape the image takes half the height, so
        // 1280x720 gives a 360 image height, a 180 text row and a width of 1285.
        if(width < height) {
            image_width = width;
            image_height = (int) (image_width * 224.0f / 800f);
            text_height = (int) (image_height / 2f);
        }else{
            image_height = (int) (height / 2f);
            text_height = (int) (image_height / 2f);
            image_width = (int) (image_height * 800f / 224f);
        }
        linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // 1.5 times image_height equals the text row plus the image, because the text row is half
        // the image height.
        context.addContentView(linearLayout, new ViewGroup.LayoutParams(width, (int)(image_height * 1.5)));

        TextView text = new TextView(context);
        // The empty TextView only reserves text_height of space above the image.
        text.setText("");
        linearLayout.addView(text, new ViewGroup.LayoutParams(image_width, text_height));

        ImageView image = new ImageView(context);
        // Chinese-language locales get the Chinese artwork; every other locale gets the other
        // image.
        if(Locale.getDefault().getLanguage().equals("zh"))
            image.setImageResource(R.drawable.happy_new_year_chinese_2);
        else
            image.setImageResource(R.drawable.happy_new_year_chinese_1);
        linearLayout.addView(image, new ViewGroup.LayoutParams(image_width, image_height));

        // The fireworks are placed over the centred image, offset downward by the text row height.
        FireworkLayout layout = new FireworkLayout(context, (width - image_width) / 2, text_height, image_width, image_height, true, 12, 1);
        context.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Posted on the container, so it runs on the UI thread 3000 ms after construction.
        linearLayout.postDelayed(new HideBannerTask(this), 3000);
    }

    private class HideBannerTask implements Runnable {

        private final HappyChineseNewYearLayout _panel;

        public HideBannerTask(HappyChineseNewYearLayout panel){
            _panel = panel;
        }

        @Override
        public void run(){
            try{
                // Any exception while hiding is swallowed.
                _panel.linearLayout.setVisibility(View.INVISIBLE);
            }catch (Exception e){}
        }
    }
}
