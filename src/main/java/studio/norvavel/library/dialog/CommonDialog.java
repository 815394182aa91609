/*
 * Static helpers that build and show AlertDialogs plus one overlay view. Most dialogs use a Holo
 * Light themed context, set the DialogAnimations_Default window animation before show(), and
 * afterwards call setDialogButtonImage to put images and padding on the positive and negative
 * buttons. The close and return-home confirmations report the user's choice through a one-element
 * boolean array: false when the activity is finished, true on cancel. Prompt and Toast hide
 * themselves through Handler posts after a delay in milliseconds.
 */
package studio.norvavel.library.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import studio.norvavel.library.R;

public class CommonDialog {
    /**
     * Cached pixels per dp. Zero means not yet computed, so the first caller's display metrics are
     * used for all later calls.
     */
    public static float px;
    /**
     * Must run after show(), because the buttons only exist once the dialog's views are built.
     */
    public static void setDialogButtonImage(Context context, AlertDialog dialog){
        if(px == 0) {
            px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                    context.getResources().getDisplayMetrics());
        }

        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if(negativeButton != null){
            negativeButton.setCompoundDrawablesWithIntrinsicBounds(
                context.getResources().getDrawable(R.drawable.aqua_no_red, null),
                null,
                null,
                null
            );
            // 25 dp of side padding; on a density of 2.0, px is 2 and each side gets 50 pixels.
            negativeButton.setPadding( (int) (25 * px), 0,  (int) (25 * px), 0);
        }

        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The positive button only gets its image when a negative button is also shown, so
        // single-button dialogs keep a plain OK.
        if((positiveButton != null) && (negativeButton != null) && (negativeButton.getVisibility() == View.VISIBLE)) {
            positiveButton.setCompoundDrawablesWithIntrinsicBounds(
                context.getResources().getDrawable(R.drawable.aqua_ok_blue, null),
                null,
                null,
                null
            );
            positiveButton.setPadding( (int) (25 * px), 0,  (int) (25 * px), 0);
        }
    }
    /**
     * Buttons are placed by position in buttonList. A single button becomes only the positive one,
     * and two become positive and negative.
     */
    public static void Dialog(Context context, int gIconImageID, String title, String message,    List<DialogButton> buttonList){
        int i = 0;

        // The wrapper gives the dialog the Holo Light look whatever the app's own theme is.
        ContextThemeWrapper newContext = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light);

        AlertDialog.Builder ad = new AlertDialog.Builder(newContext)
                .setIcon(gIconImageID).setTitle(title);
        // Plain newlines would collapse to spaces in HTML, so they become <br>. A null or empty
        // message leaves the dialog with no message area.
        if((message != null) && !(message.equals(""))) ad.setMessage(Html.fromHtml(message.replaceAll("\n", "<br>")));

        for (DialogButton button : buttonList) {
            // The first item is positive, the last is negative, and any in between is neutral.
            // With four items, the second and third both set neutral and the third one replaces
            // the second.
            if(++i == 1){
                ad.setPositiveButton(button.buttonText, button.buttonListener);
            }else if(i == buttonList.size()){
                ad.setNegativeButton(button.buttonText, button.buttonListener);
            }else{
                //３つダイアログボタンがある場合、間のボタンはNeutral
                ad.setNeutralButton(button.buttonText, button.buttonListener);
            }
        }
        final AlertDialog dlg = ad.create();

        //アニメーションの設定
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        // Set before show() so the animation applies when the dialog appears and closes.
        lp.windowAnimations = R.style.DialogAnimations_Default;

        // Shown before decorating, since setDialogButtonImage needs the built buttons.
        dlg.show();
        //ダイアログボタンの画像及びpaddingの設定
        setDialogButtonImage(context, dlg);

    }
    /**
     * Gravity type 0 matches no case below, so the message keeps its default alignment.
     */
    public static void Prompt(Context context, int gIconImageID, String title, String message,  long time){
        Prompt(context, gIconImageID, title, message, 0, time);
    }

    public static void Prompt(Context context, int gIconImageID, String title, String message, int messageGravityType, long time){
        ContextThemeWrapper newContext = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light);

        AlertDialog.Builder ad = new AlertDialog.Builder(newContext).setIcon(gIconImageID).setTitle(title);
        if((message != null) && !(message.equals(""))) ad.setMessage(Html.fromHtml(message.replaceAll("\n", "<br>")));
        // With time 0 an "understand" button closes the dialog. With time above 0 there is no
        // button and the dialog closes itself. A negative time gives neither, leaving only Back or
        // an outside touch.
        if(time == 0) {
            ad.setPositiveButton(context.getString(R.string.button_understand), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface di, int i) {
                }
            });
        }

        final AlertDialog ad2 = ad.create();
        Window wd = ad2.getWindow();
        WindowManager.LayoutParams lp = wd.getAttributes();
        lp.windowAnimations = R.style.DialogAnimations_Default;
        ad2.show();
        // 1 centers the message and 2 right-aligns it; any other value leaves it alone. This is
        // done after show() because the message TextView exists only then.
        switch (messageGravityType){
            case 1:
                ((TextView)ad2.findViewById(android.R.id.message)).setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case 2:
                ((TextView)ad2.findViewById(android.R.id.message)).setGravity(Gravity.RIGHT);
                break;
        }

        // time > 0: 指定時間後に自動で閉じる
        if(time>0){
            // time is counted from this call, so a 2000 value closes the dialog about two seconds
            // after it appears.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ad2.dismiss();
                }
            }, time);
        }
    }

    /**
     * The view is added over the whole content area and removed again once it has hidden.
     */
    public static void Toast(final Activity activity, final View pView, long delayTime, Animation animation, long animationTime, Animation pOutAnimation, long pOutAnimationTime){
        // delayTime is counted from when the view is added, so it includes the entry animation.
        // For example, with delayTime 3000 and animationTime 500, the view animates in for 500 ms,
        // stays still, and begins hiding at 3000 ms.
        ViewGroup.LayoutParams dsp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        activity.addContentView(pView, dsp);

        new Handler().postDelayed(new Runnable() {
            public void run() {

                // Without an exit animation, or with a duration of 0 or less, the view is hidden
                // and removed at once.
                if((pOutAnimation != null) && (pOutAnimationTime > 0)) {
                    pOutAnimation.setDuration(pOutAnimationTime);
                    pOutAnimation.setRepeatCount(0);
                    pOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationEnd(Animation outAnimation) {
                            // Hidden at the end so the view does not snap back to its unanimated
                            // state before it is removed.
                            pView.setVisibility(View.GONE);
                            // Removed after the drawing pass that ends the animation.
                            pView.post(new Runnable() {
                                public void run() {
                                    ((ViewGroup) pView.getParent()).removeView(pView);
                                }
                            });
                        }
                        public void onAnimationRepeat(Animation outAnimation) {}
                        public void onAnimationStart(Animation outAnimation) {}
                    });

                    // Stops an entry animation that may still be running if delayTime is shorter
                    // than animationTime.
                    pView.clearAnimation();
                    pView.setAnimation(pOutAnimation);
                    pOutAnimation.startNow();
                }else{
                    pView.setVisibility(View.GONE);
                    ((ViewGroup) pView.getParent()).removeView(pView);
                }

            }
        }, delayTime);

        // The entry animation is optional and plays once; the hide step is already scheduled
        // above, whatever happens here.
        if((animation != null) && (animationTime > 0)) {
            animation.setDuration(animationTime);
            animation.setRepeatCount(0);
            pView.setAnimation(animation);
            animation.startNow();
        }
    }

    /**
     * Unlike the other dialogs, this one uses the given context without the Holo wrapper and sets
     * no window animation. An imageID of 0 leaves the ImageView empty.
     */
    public static void showImageDialog(Context context, int gIconImageID, String title, String message, int imageID) {
        ImageView imageView = new ImageView(context);
        if (imageID != 0) {
            imageView.setImageResource(imageID);
        }

        TextView messageTextView = new TextView(context);
        messageTextView.setGravity(Gravity.CENTER);
        messageTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if ((message != null) && !(message.equals(""))) {
            // The trailing <br> adds one blank line between the message and the button.
            messageTextView.setText(Html.fromHtml(message.replaceAll("\n", "<br>") + "<br>"));
        }

        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(imageView);
        layout.addView(messageTextView);

        AlertDialog ad = new AlertDialog.Builder(context).setIcon(gIconImageID).setTitle(title).
                setView(layout).
                setPositiveButton(context.getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface di, int i) {
                    }
                }).create();
        ad.show();
        setDialogButtonImage(context, ad);
    }

    /**
     * The flag is a one-element array so the anonymous listeners can write a result the caller can
     * read afterwards.
     */
    public static void AppWillBeClosed(Activity pActivity, boolean[] pAskCloseFlag, String message){
        AppWillBeClosed(pActivity, pAskCloseFlag, message, new ContextThemeWrapper(pActivity, android.R.style.Theme_Holo_Light));
    }

    /**
     * OK stores false and finishes the activity, cancel stores true, and the rating button leaves
     * the flag unchanged.
     */
    public static void AppWillBeClosed(final Activity pActivity, final boolean[] pAskCloseFlag, String message, ContextThemeWrapper newContext){
        AlertDialog.Builder alb = new AlertDialog.Builder(newContext)
                .setTitle(pActivity.getString(R.string.message_is_app_close))
                .setPositiveButton(pActivity.getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface di, int i) {
                        pAskCloseFlag[0] = false;
                        pActivity.finish();
                    }
                })
                .setNeutralButton(pActivity.getString(R.string.button_rank_app), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface di, int i) {
                        //marketアプリを開き、評価画面を開く
                        Uri uri = Uri.parse("market://details?id=" + pActivity.getPackageName());
                        // The market scheme is handled by a store app, if one is installed.
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);    //ACTION_VIEWを指定
                        try {
                            pActivity.startActivity(intent);    //intentを発行
                        } catch (ActivityNotFoundException e) {
                            // Without a store app there is nothing to open.
                        }
                    }
                })
                .setNegativeButton(pActivity.getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface di, int i) {
                        pAskCloseFlag[0] = true;
                    }
                });
        // Unlike Dialog and Prompt, newlines are not turned into <br> here, so line breaks in the
        // message must already be HTML.
        if((message != null) && !(message.equals(""))){
            alb.setMessage(Html.fromHtml(message));
        }
        final AlertDialog ad = alb.create();
        WindowManager.LayoutParams lp = ad.getWindow().getAttributes();
        lp.windowAnimations = R.style.DialogAnimations_Default;

        ad.show();
        setDialogButtonImage(pActivity, ad);

    }

    /**
     * Supplies a default positive action that stores false and finishes the activity, the same as
     * the close dialog's OK.
     */
    public static void AppWillBeReturnHome(final Activity pActivity, final boolean[] pAskCloseFlag, String message){
        CommonDialog.AppWillBeReturnHome(
                pActivity,
                pAskCloseFlag,
                message,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface di, int i) {
                        pAskCloseFlag[0] = false;
                        pActivity.finish();
                    }
                }
        );
    }

    /**
     * The positive button only runs the given listener, so setting the flag on that path is left
     * to the listener; only cancel here stores true.
     */
    public static void AppWillBeReturnHome(Activity activity, final boolean[] pAskCloseFlag, String message, DialogInterface.OnClickListener listener){
        ContextThemeWrapper newContext = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light);

        AlertDialog.Builder alb = new AlertDialog.Builder(newContext)
                .setTitle(activity.getString(R.string.message_is_app_return_home))
                .setPositiveButton(activity.getString(R.string.label_return_home), listener)
                .setNegativeButton(activity.getString(R.string.label_return_home_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface di, int i) {
                        pAskCloseFlag[0] = true;
                    }
                });
        if((message != null) && !(message.equals(""))){
            alb.setMessage(Html.fromHtml(message));
        }
        final AlertDialog ad = alb.create();
        WindowManager.LayoutParams lp = ad.getWindow().getAttributes();
        lp.windowAnimations = R.style.DialogAnimations_Default;

        ad.show();
        setDialogButtonImage(activity, ad);

    }
}
