package studio.norvavel.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.Window;

import java.io.File;

/**
 * Settings shared by the start screen and the main program, and the plain dialogs built from the
 * texts that setBasicInfo stores.
 */
public class baseModel {
    public static int gCutoutHeight = 0;
    public static int gBottomNavigatorHeight = 0;
    public static boolean gAppPayment = false;
    public static String gAdMobKeyword = null;
    /**
     * -1 is also the default mainProgram.getDefault takes when the extra is missing.
     */
    public static int gAdMobNotShowScore = -1;
    public static boolean gSMarketVersion = false;

    private static String gButtonOk;
    private static String gDialogTitle;

    /**
     * Only the OK text and the dialog title have a reader here; the cancel text, the app's basic
     * info and the more-apps text are not shown by any dialog of this program.
     */
    public static void setBasicInfo(String buttonOk, String buttonCancel, String dialogTitle, String basicInfo, String buttonMoreApp) {
        gButtonOk = buttonOk;
        gDialogTitle = dialogTitle;
    }

    /**
     * Hands the start settings to the main program under the names its getDefault reads, with
     * the background, music, voice, sound and leave-animation settings it saved last time in its
     * database appowner_<app name> (the app name is the second-to-last segment of the package
     * name).
     */
    public static void setIntentPutExtra(Window window, Intent intent) {
        intent.putExtra("admobKeyword", gAdMobKeyword);
        intent.putExtra("appPayment", gAppPayment);
        intent.putExtra("admobNotShowScore", gAdMobNotShowScore);
        // Before the first save, sound effects and the leave animation start on, as in mainProgram.
        intent.putExtra("soundEnable", 1);
        intent.putExtra("switchAnimator", 1);
        Context context = window.getContext();
        String prefix = context.getPackageName().substring(0, context.getPackageName().lastIndexOf('.'));
        File file = context.getDatabasePath("appowner_" + prefix.substring(prefix.lastIndexOf('.') + 1));
        if (!file.exists()) return;
        String[][] extraColumns = {{"backgroundType", "background_type"}, {"backgroundAlphaMarkColor", "background_alpha_mark_color"},
                {"musicType", "music_type"}, {"voiceEnable", "player_voice_flag"}, {"soundEnable", "sound_enable"},
                {"switchAnimator", "switch_animator"}};
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor row = db.rawQuery("select * from preferenceSetup", null)) {
            if (row.moveToFirst()) {
                for (String[] extraColumn : extraColumns) {
                    intent.putExtra(extraColumn[0], row.getInt(row.getColumnIndexOrThrow(extraColumn[1])));
                }
            }
        }
    }

    /**
     * A null title takes the dialog title stored by setBasicInfo. The platform's OK text stands in
     * when setBasicInfo has not run in this process, as after the system restarted the app.
     */
    public static void showDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title != null ? title : gDialogTitle)
                .setMessage(message)
                .setPositiveButton(gButtonOk != null ? gButtonOk : context.getString(android.R.string.ok), null)
                .show();
    }

    /**
     * Opens the store's list of the maker's apps, searched by the first two segments of the
     * package name (studio.norvavel). Only list 0, every app of the maker, is opened by callers.
     */
    public static void myViewAllApp(Activity activity, int listType) {
        String packageName = activity.getPackageName();
        String maker = packageName.substring(0, packageName.indexOf('.', packageName.indexOf('.') + 1));
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + maker)));
        } catch (ActivityNotFoundException e) {
            // Without a store app there is nothing to open.
        }
    }
}
