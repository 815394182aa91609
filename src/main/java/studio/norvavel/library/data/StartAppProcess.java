/*
 * Runs the start step of an app launch. It copies the payment, ad and market settings and the
 * shared dialog strings into baseModel's static fields. It then shows a full-screen, untitled
 * start layout whose image depends on the device language. After 600 ms it measures the display
 * cutout and navigation bar, launches the main activity and finishes the start activity.
 * setAdMobBackground is separate and picks one of two backgrounds at random for a view.
 */
package studio.norvavel.library.data;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.Locale;

import studio.norvavel.library.R;
import studio.norvavel.model.baseModel;

public class StartAppProcess{
    public static void run(Activity startProgram, Class mainProgram, boolean appPayment, String gAdMobKeyword, int gAdMobNotShowScore, String basicInfo, boolean gSMarketVersion){

        // When appPayment is true, gAdMobKeyword is left untouched; when it is false, gAppPayment
        // keeps whatever value it already had.
        if(appPayment){
            baseModel.gAppPayment = true;
        }else{
            baseModel.gAdMobKeyword = gAdMobKeyword;
        }

        baseModel.gAdMobNotShowScore = gAdMobNotShowScore;
        baseModel.gSMarketVersion = gSMarketVersion;

        startProgram.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must come before setContentView on the next line, or Android throws
        // once content has been added.
        startProgram.requestWindowFeature(Window.FEATURE_NO_TITLE);
        startProgram.setContentView(R.layout.start_canvas);

        ImageView startImage = startProgram.findViewById(R.id.start_image);
        // Only the language code is compared, so every Chinese region gets start_image_zh.
        if(Locale.getDefault().getLanguage().equals("zh")) {
            startImage.setImageResource(R.drawable.start_image_zh);
        }else{
            startImage.setImageResource(R.drawable.start_image);
        }

        //共通定義
        baseModel.setBasicInfo(
                startProgram.getString(R.string.button_ok),
                startProgram.getString(R.string.button_cancel),
                startProgram.getString(R.string.dialog_title_info),
                basicInfo,
                startProgram.getString(R.string.button_more_app)
        );

        // A Handler built without a Looper uses the calling thread's Looper, so run() must be
        // called on a thread that has one. The delay also lets the decor view attach; before that
        // getRootWindowInsets can return null, which is guarded below.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                //取得刘海屏和虚拟按键高度
                Window window = startProgram.getWindow();
                // Reset first so both heights stay 0 below VANILLA_ICE_CREAM or when no inset or
                // resource is found.
                baseModel.gCutoutHeight = 0;
                baseModel.gBottomNavigatorHeight = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
                    if (windowInsets != null) {
                        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                        if (displayCutout != null) {
                            // Only the first positive inset in top, left, right order is kept. For
                            // example, top 0 and left 80 gives 80. The bottom inset is never read.
                            if (displayCutout.getSafeInsetTop() > 0) {
                                baseModel.gCutoutHeight = displayCutout.getSafeInsetTop();//上刘海屏
                            } else if (displayCutout.getSafeInsetLeft() > 0) {
                                baseModel.gCutoutHeight = displayCutout.getSafeInsetLeft();//抬头屏
                            } else if (displayCutout.getSafeInsetRight() > 0) {
                                baseModel.gCutoutHeight = displayCutout.getSafeInsetRight();//抬头屏
                            }
                        }
                    }

                    Resources resources = startProgram.getResources();
                    // getIdentifier returns 0 when no such system dimen exists, which leaves the
                    // height at 0.
                    int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");

                    if (resourceId > 0) {
                        baseModel.gBottomNavigatorHeight = resources.getDimensionPixelSize(resourceId);
                    }
                }

                //主画面へ
                Intent newIntent = new Intent(startProgram, mainProgram);
                // Called before startActivity so whatever it puts on the intent reaches the main
                // activity.
                baseModel.setIntentPutExtra(window, newIntent);
                startProgram.startActivity(newIntent);
                // Finishing removes the start screen, so Back from the main activity does not
                // return to it.
                startProgram.finish();
            }
        }, 600);
    }
    public static void setAdMobBackground(View view){

        // Math.random() is in [0,1). Times 2 gives [0,2), and the cast truncates that to 0 or 1,
        // so each background shows about half the time.
        int rand = (int) (Math.random() * 2);
        switch (rand){
            case 0:
                view.setBackgroundResource(R.drawable.one_family1);
                break;
            case 1:
                view.setBackgroundResource(R.drawable.one_family2);
                break;
        }
    }
}
