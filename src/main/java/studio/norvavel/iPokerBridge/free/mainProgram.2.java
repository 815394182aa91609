package studio.norvavel.iPokerBridge.free;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import java.util.HashMap;
import studio.norvavel.library.home.MyGameServices;
import studio.norvavel.libraryDialog.WallpaperProcess;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener, Animation.AnimationListener {

    private RelativeLayout	mainLayout;
    private HashMap<Integer, Integer> soundPoolMap;
    private SoundPool soundPool;

    private int gPersonOriginalY;
    private int gPersonStandInY;
    private int gUserPlayerArrowY;

    private int gAvailableWidth;
    private int gAvailableHeight;

    private int gScreenWidth;
    private int gScreenHeight;
    private int gAdMobHeight;
    private int gAdMobWidth = 0;

    private int gBackgroundType;

    private int gComputerCardWidth;
    private int gComputerCardHeight;
    private int gComputerCardDistV;
    private int gComputerCardDistH;

    private int gPersonCardWidth;
    private int gPersonCardHeight;

    private String[] gPlayerName;
    private int gAdsCoverType;
    private boolean gAppPayment;
    private int gScreenOrientation;

    private float px = 1;
    private float pxW = 1;
    private float pxH = 1;

    private int gTitleHeight;

    private void initial() {

        setMainView();
        initialData();
        initialView();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        MyGameServices.initialGameService(this);
    }

    private void setupOrientation() {
        if (gScreenOrientation == 0) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        gScreenWidth = displayMetrics.widthPixels;
        gScreenHeight = displayMetrics.heightPixels;
        // The reported metrics may not yet follow the requested orientation, so width and height
        // are swapped to match it.
        if (gScreenOrientation == 0 && gScreenWidth > gScreenHeight || gScreenOrientation != 0 && gScreenWidth < gScreenHeight) {
            int width = gScreenWidth;
            gScreenWidth = gScreenHeight;
            gScreenHeight = width;
        }
        // Paid apps reserve no height for the ad banner.
        gAdMobHeight = gAppPayment ? 0 : (int)(px * 60);
        gAvailableWidth = gScreenWidth;
        // The title height is subtracted only below Android 15 or when there is no cutout.
        gAvailableHeight = gScreenHeight - baseModel.gCutoutHeight - (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM || baseModel.gCutoutHeight <= 0 ? gTitleHeight : 0) - gAdMobHeight - baseModel.gBottomNavigatorHeight;
        // Cover types 1 to 3 reserve a further 20, 40 or 60 px; other values reserve nothing.
        if (gAdsCoverType == 1) gAvailableHeight -= (int)(px * 20);
        else if (gAdsCoverType == 2) gAvailableHeight -= (int)(px * 40);
        else if (gAdsCoverType == 3) gAvailableHeight -= (int)(px * 60);

        // Scale factors against a 720 x 1280 base, e.g. a 1080-wide screen gives pxW = 1.5.
        pxW = (float) gScreenWidth / 720;  // 以 720 * 1280 為基準
        pxH = (float) gScreenHeight / 1280;
    }

    private void setMainView() {
        mainLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.main, null);
        setContentView(mainLayout);
    }

    /**
     * Reads gScreenWidth and gAvailableHeight, so setupOrientation must run before this.
     */
    private void initialData() {
        // At most four sounds play at once; map keys 0 to 3 select the loaded sound IDs.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        soundPoolMap = new HashMap<>();
        soundPoolMap.put(0, soundPool.load(this, R.raw.refresh_blackout_harp1, 1));
        soundPoolMap.put(1, soundPool.load(this, R.raw.card_throw, 1));
        soundPoolMap.put(2, soundPool.load(this, R.raw.explosion_sound, 1));
        soundPoolMap.put(3, soundPool.load(this, R.raw.magic, 1));

        WallpaperProcess.gBackgroundTypeReturnValue = gBackgroundType;

        if(gScreenOrientation == 0) {  // Portrait
            // Example: a 720-wide screen gives 108 x 144 player cards and 54 x 72 computer cards.
            gPersonCardWidth = gScreenWidth * 3 / 20;
            gPersonCardHeight = gScreenWidth * 4 / 20;
            gComputerCardWidth = (int)(gPersonCardWidth * 0.5F);
            gComputerCardHeight = (int)(gPersonCardHeight * 0.5F);
            gComputerCardDistH = gPersonCardWidth / 3;
            gComputerCardDistV = gPersonCardHeight / 4;
            // Player cards sit 5 px above the bottom of the available area.
            gPersonOriginalY = gAvailableHeight - 5 - gPersonCardHeight;
            gPersonStandInY = gPersonOriginalY - (int)(10 * px + gPersonCardWidth/2F);
            gUserPlayerArrowY = (int)(gPersonStandInY - px * 32);
        }
        else {  // Landscape
            gPersonCardWidth = (int)(((double)(gAvailableHeight) * 3.5 / 20));
            gPersonCardHeight = (int)((double)(gAvailableHeight) / 4.7F) - 4;
            gComputerCardWidth = (int)(gPersonCardWidth * 0.5F);
            gComputerCardHeight = (int)(gPersonCardHeight * 0.5F);
            gComputerCardDistH = gPersonCardWidth / 2;
            gComputerCardDistV = gPersonCardHeight / 5;
            gPersonOriginalY = gAvailableHeight - 5 - gPersonCardHeight;
            gPersonStandInY = gPersonOriginalY - (int)(8 * px);
            gUserPlayerArrowY = (int)(gPersonStandInY - px * 32);
        }

        // gPlayerName needs at least four non-null entries; empty names get default labels.
        if (gPlayerName[0].equals("")) gPlayerName[0] = getString(R.string.me);
        if (gPlayerName[1].equals("")) gPlayerName[1] = getString(R.string.player) + " 1";
        if (gPlayerName[2].equals("")) gPlayerName[2] = getString(R.string.player) + " 2";
        if (gPlayerName[3].equals("")) gPlayerName[3] = getString(R.string.player) + " 3";
        gAdMobWidth = 0;
    }
}
