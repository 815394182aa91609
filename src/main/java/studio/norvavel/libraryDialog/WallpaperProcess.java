package studio.norvavel.libraryDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.SoundPool;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.HashMap;

/**
 * The background behind the table. Types: 0 black, 1 the system wallpaper under a veil of the mark
 * colour (1 white, 0 black) at the given alpha, 2 white, 3 and up the pictures of
 * BACKGROUND_PICTURES in order. The alpha and the mark colour are one-element arrays owned by the
 * caller.
 */
public class WallpaperProcess {
    private static final int[] BACKGROUND_PICTURES = {R.drawable.lib_bg_001, R.drawable.lib_bg_002,
            R.drawable.lib_bg_003, R.drawable.lib_bg_004, R.drawable.lib_bg_005, R.drawable.lib_bg_006,
            R.drawable.lib_bg_007, R.drawable.lib_bg_009, R.drawable.lib_bg_010, R.drawable.lib_bg_011,
            R.drawable.lib_bg_mountain_blue, R.drawable.lib_bg_mountain_red, R.drawable.lib_bg_mountain_yellow,
            R.drawable.lib_bg_seaside};
    private static final int TYPE_COUNT = 3 + BACKGROUND_PICTURES.length;

    /**
     * The type chosen last in the dialog.
     */
    public static int gBackgroundTypeReturnValue;

    /**
     * Labels by setup index (see getBackgroundSetupIndex).
     */
    public static int[] gBackgroundTypeStr = {R.string.menu_show_background_black,
            R.string.menu_show_background_alpha_black, R.string.menu_show_background_alpha_white,
            R.string.menu_show_background_white, R.string.menu_show_background_001,
            R.string.menu_show_background_002, R.string.menu_show_background_003,
            R.string.menu_show_background_004, R.string.menu_show_background_005,
            R.string.menu_show_background_006, R.string.menu_show_background_007,
            R.string.menu_show_background_009, R.string.menu_show_background_010,
            R.string.menu_show_background_011, R.string.menu_show_background_012,
            R.string.menu_show_background_013, R.string.menu_show_background_014,
            R.string.menu_show_background_015};

    /**
     * The index in gBackgroundTypeStr of a type: the system wallpaper has one label per mark colour,
     * black veil first.
     */
    public static int getBackgroundSetupIndex(int type, int markColor) {
        if (type == 1 && markColor == 1) {
            return 2;
        }
        return type <= 1 ? type : type + 1;
    }

    /**
     * Puts the background of the type on the layout. Both flags are passed as false by every caller
     * and change nothing here.
     */
    public static void changeBackgroundType(Activity activity, RelativeLayout layout, int type, int[] alpha,
                                            int[] markColor, boolean checkSolidFlag, boolean unused) {
        Window window = activity.getWindow();
        if (type == 1) {
            // The wallpaper shows through the transparent window, behind the layout's veil.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
            int veil = markColor[0] == 1 ? 255 : 0;
            layout.setBackgroundColor(Color.argb(alpha[0], veil, veil, veil));
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
        if (type == 0) {
            layout.setBackgroundColor(Color.BLACK);
        } else if (type == 2) {
            layout.setBackgroundColor(Color.WHITE);
        } else {
            layout.setBackgroundResource(BACKGROUND_PICTURES[type - 3]);
        }
    }

    /**
     * The background_setup dialog: previous and next step through the types and show each on the
     * layout at once; the alpha bar and the white check set the veil of the system wallpaper. OK
     * keeps the choice in gBackgroundTypeReturnValue, alpha and markColor, plays sound 0 of the
     * pool when soundEnable is 1 and calls the activity's public no-argument method methodName;
     * the app passes null for its argument. Cancel shows the first background again.
     */
    public static void openBackgroundDialog(final Activity activity, Context context, int type, final int[] markColor,
                                            final int[] alpha, final RelativeLayout layout, final int soundEnable,
                                            final SoundPool soundPool, final HashMap<Integer, Integer> soundPoolMap,
                                            final String methodName, Object methodArgument) {
        final View view = LayoutInflater.from(context).inflate(R.layout.background_setup, null);
        final int[] choice = {type};
        final int[] choiceAlpha = {alpha[0]};
        final int[] choiceMark = {markColor[0]};
        final int[] kept = {type};
        final SeekBar alphaSeekBar = view.findViewById(R.id.alphaSeekBar);
        final CheckBox whiteCheck = view.findViewById(R.id.whiteCheck);
        alphaSeekBar.setProgress(alpha[0]);
        whiteCheck.setChecked(markColor[0] == 1);

        final Runnable preview = new Runnable() {
            @Override
            public void run() {
                ((TextView) view.findViewById(R.id.background_setup_text))
                        .setText(gBackgroundTypeStr[getBackgroundSetupIndex(choice[0], choiceMark[0])]);
                ((TextView) view.findViewById(R.id.background_setup_num)).setText((choice[0] + 1) + "/" + TYPE_COUNT);
                view.findViewById(R.id.layoutAlpha).setVisibility(choice[0] == 1 ? View.VISIBLE : View.GONE);
                changeBackgroundType(activity, layout, choice[0], choiceAlpha, choiceMark, false, false);
            }
        };
        View.OnClickListener step = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choice[0] = (choice[0] + (v.getId() == R.id.background_setup_next ? 1 : TYPE_COUNT - 1)) % TYPE_COUNT;
                preview.run();
            }
        };
        view.findViewById(R.id.background_setup_previous).setOnClickListener(step);
        view.findViewById(R.id.background_setup_next).setOnClickListener(step);
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                choiceAlpha[0] = progress;
                preview.run();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        whiteCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                choiceMark[0] = isChecked ? 1 : 0;
                preview.run();
            }
        });
        preview.run();

        new AlertDialog.Builder(context)
                .setTitle(R.string.menu_change_background)
                .setView(view)
                .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        kept[0] = choice[0];
                        alpha[0] = choiceAlpha[0];
                        markColor[0] = choiceMark[0];
                        gBackgroundTypeReturnValue = choice[0];
                        if (soundEnable == 1) {
                            soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
                        }
                        try {
                            activity.getClass().getMethod(methodName).invoke(activity);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                })
                .setNegativeButton(R.string.button_cancel, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // After OK this is the chosen background, otherwise the first one.
                        changeBackgroundType(activity, layout, kept[0], alpha, markColor, false, false);
                    }
                })
                .show();
    }
}
