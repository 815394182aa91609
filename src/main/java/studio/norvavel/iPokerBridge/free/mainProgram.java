package studio.norvavel.iPokerBridge.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import com.bumptech.glide.Glide;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.yalantis.ucrop.UCrop;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import studio.norvavel.iPokerBridge.free.animation.CardClickAnimation;
import studio.norvavel.iPokerBridge.free.poker.GameRule;
import studio.norvavel.iPokerBridge.free.poker.PokerCard;
import studio.norvavel.library.data.StartAppProcess;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.dialog.WaitingDialog;
import studio.norvavel.library.effect.FireworkLayout;
import studio.norvavel.library.effect.SnowEffect;
import studio.norvavel.library.effect.explosion.ExplosionField;
import studio.norvavel.library.effect.flower.SakuraEffect;
import studio.norvavel.library.file.FileInfo;
import studio.norvavel.library.holiday.HolidayLayout;
import studio.norvavel.library.home.MyGameServices;
import studio.norvavel.library.iconListDialog.IconListDialogAdapter;
import studio.norvavel.library.iconListDialog.IconListDialogWithDeleteAdapter;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.library.item.IconItem;
import studio.norvavel.library.item.IconItemWithDelete;
import studio.norvavel.library.item.PrizeIconItem;
import studio.norvavel.library.music.MyMusic;
import studio.norvavel.library.network.Network;
import studio.norvavel.library.sidebar.SidebarListAdapter;
import studio.norvavel.library.view.ViewProcess;
import studio.norvavel.libraryDialog.WallpaperProcess;
import studio.norvavel.model.Bitmap.DecodeImage;
import studio.norvavel.model.Bitmap.ImageChooseStyle;
import studio.norvavel.model.Bitmap.RoundRadiusImage;
import studio.norvavel.model.Bitmap.ShadowImage;
import studio.norvavel.model.anim.ImagesPlayAnimation;
import studio.norvavel.model.baseModel;

/**
 * Main game screen. Player 0 is the user, players 1 to 3 are the computer, and partners sit
 * opposite each other.
 */
public class mainProgram extends Activity implements View.OnClickListener, Animation.AnimationListener {

    /**
     * Database name given to dbPreferenceAdapter. It starts as null until assigned.
     */
    private String gAppName = null, gPreferenceDB = null;
    /**
     * Used when the package version lookup fails.
     *
     * Passed as the version argument every time this class builds a dbPreferenceAdapter.
     */
    private int gVersion = 1;

    //Ad Banner
    private String gAdMobKeyword = null, gAdMobKeywordDate = null;
    private String gAdMobKeywordUrl = "";
    /**
     * Stored as given, so only 0 and 1 should be assigned.
     */
    private int gAdMobInterstitialShowFlag = 0;
    private int gAdMobWidth = 0;

    /**
     * Scale factor for the icon sizes in the custom picture dialog.
     *
     * Scale factor for the hint animation's pixel distance.
     *
     * Pixels per dp, which stays 1.0 until getDefault sets it.
     */
    private float px = 1.0F;
    private float pxW = 1.0F;
    private float pxH = 1.0F;

    private RelativeLayout mainLayout = null;
    private RelativeLayout ll = null;

    private ImageView peopleImage;

    private int gAdMobHeight = 0;

    private FloatingActionMenu fabMenu;
    private FloatingActionButton fabBidHistory;
    private FloatingActionButton fabRefresh;
    private FloatingActionButton fabMusic;
    private FloatingActionButton fabSetup;
    private RelativeLayout fabLayout;

    private int uCropType;

    /**
     * Written as the first value of the preference row.
     */
    private int g_time    = 0;

    /**
     * Kept in an array so CommonDialog.AppWillBeReturnHome, which receives it, can change it.
     * While it is true, back shows the leave dialog. Once it is false, back finishes at once.
     *
     * A one-element array, so the flag can be passed to the dialog helper by reference.
     */
    private final boolean[] gAskCloseFlag = {true};

    public FireworkLayout fl = null;
    private ImagesPlayAnimation newAni = null;
    public ImageView aniImageView = null;

    //google mobile - Interstitial ads
    private InterstitialAd mInterstitialAd;
    //google mobile - Rewarded ads
    private RewardedAd mRewardedAd;

    private ProgressDialog gAdsLoadingProgressDialog = null;

    private int[][] gFaceLoc;
    private int[][] gFaceSize;
    // scaled face images
    private Bitmap[] gFaceBitmap;

    /**
     * At most two background tasks run at the same time; further ones wait in the queue.
     */
    private ExecutorService TASK_EXECUTOR = Executors.newFixedThreadPool(2);

    /**
     * Stored as 1 for true and 0 for false.
     */
    private boolean gPlayerVoiceFlag;

    // Soundpool
    private SoundPool soundPool;
    private static final int SOUND_COUNT = 4;

    /**
     * Maps a sound key to the id returned by SoundPool. Key 0 is played when the screen
     * orientation is switched.
     */
    private HashMap<Integer, Integer> soundPoolMap;

    private MediaPlayer gMp = null;

    private int gClickPlayerId;

    // AlertDialog Module
    /**
     * Themed context handed to the dialog builder, so the chooser dialog takes this theme rather
     * than the activity's own.
     */
    private ContextThemeWrapper cts = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light);

    /**
     * Replaced each time the dialog is opened; it only refers to the most recently built dialog.
     *
     * Holds the dialog built last; each call to myChooseCardNum replaces it with a new one.
     *
     * The item chooser dialog. Confirming an unlock or a random pick dismisses it.
     */
    private AlertDialog ad = null;

    private int gAdMobNotShowScore;
    private String gAnimationOnMethod;
    private boolean gAppPayment;
    private boolean gAppTestMode;
    private int gAvailableHeight;
    private int gAvailableWidth;
    private int gScreenHeight;
    private int gScreenWidth;
    private boolean gShowAdsAfterLoadedFlag;

    //Bid Object
    private TextView gBidCollectGroupWinText;
    private TextView gBidInfoText;
    /**
     * gBidNum is the winning bid level, and gBidWinPlayer is the seat (0 to 3) that made it.
     */
    private int gBidNum;
    private Button gBidNumButton1;
    private Button gBidNumButton2;
    private Button gBidNumButton3;
    private Button gBidNumButton4;
    private Button gBidNumButton5;
    private Button gBidNumButton6;
    private Button gBidNumButton7;
    private int gBidNumTemp;
    private int gBidStyle;
    private Button gBidStyleButton0;
    private Button gBidStyleButton1;
    private Button gBidStyleButton2;
    private Button gBidStyleButton3;
    private Button gBidStyleButton4;
    private int gBidStyleTemp;

    private TextView[] gComputerBidInfoText;
    private int gComputerCardDistH;
    private int gComputerCardDistV;
    private int gComputerCardHeight;
    private int gComputerCardWidth;
    // part of UI
    private ImageView gComputerCoverImage;
    private ImageView gCurrentPlayerArrow;

    private ImageView[] gFace;
    private TextView[] gFaceGroupNum;

    private TextView gKingInfoGetGroup02Text;
    private TextView gKingInfoGetGroup13Text;
    private ImageView gKingInfoPlayer1Image;
    private ImageView gKingInfoPlayer2Image;
    private ImageView gKingInfoPlayer3Image;
    private ImageView gKingInfoStyleImage;
    private TextView gKingInfoWinGroup02Text;
    private TextView gKingInfoWinGroup13Text;

    /**
     * One view per card, indexed 0..51.
     */
    private ImageView[] gPage;
    /**
     * One flag per card index (0 to 51). When set, the card is drawn face up, and otherwise its
     * back is shown.
     */
    private boolean[] gPageDisplay;
    private boolean[] gPageOnDesktop;
    private int gPersonCardHeight;
    private int gPersonCardWidth;
    private int gPersonStandInY;
    private int gPlayer;
    // person's bid
    private ImageView gPlayerBidFinger;
    private Animation gPlayerBidFingerAnimation;
    private ImageView gPlayerBidIcon;

    private ImageView gThisTurnBigPromptImage;
    private int gThisTurnBigger;
    private int gThrowTol;
    private int gUserPlayerArrowY;
    private int gVoicePlayType;

    private DrawerLayout slideMenuLayout;
    private ListView slideMenuList;

    private final int gFreeLimitTime = 99999;
    /**
     * Overwritten from WallpaperProcess on every save, so a value set here alone is not what gets
     * stored.
     */
    private int gBackgroundType = 1;
    /**
     * Stored in a one-element array; code writes element 0 and never replaces the array.
     *
     * The array reference is fixed. Only element 0 is saved.
     */
    private final int[] gBackgroundAlpha = new int[]{180};
    /**
     * Only element 0 is saved.
     */
    private final int[] gBackgroundAlphaMarkColor = new int[]{1};
    private int gMusicType = 2;
    private SnowEffect se = null;
    private SakuraEffect sakuraView = null;
    private int gSnowEnable = 0;
    private int gSnowAutoStartYear = 2012;
    private int gChineseNewYearAutoStartYear = 2012;
    private int gSwitchAnimator = 1;
    private int gAdsCoverType = 0;
    private int gOldFilesToBlobAndSaveToDb = 1;

    private String gAdMobRewardKeyword = null;
    private int gAdMobRewardNum = 0;
    private int gAdMobRewardTotalCnt = 0;

    private int gIsScore = 1;
    private int gStartScore = 100;
    private int gMaxScore = 100;
    private int gCurrentScore = 100;
    private int gAddScore = 0;
    private TextView gTvAddScore = null;
    private TextView gTvNewScore = null;
    private ImageView gRewardImage = null;

    private List<Integer> gPageCustomSeqList = new ArrayList<>();
    private int gPageCustomType = 0;

    // cards in hand
    /**
     * Card indices of each player's hand, 4 seats by 13 slots.
     *
     * Indexed [player][slot], with 13 slots per player; each holds a card index 0..51, where suit
     * = index / 13 and number = index % 13. -1 marks an empty slot only while dealing.
     *
     * gPageNum[p] holds player p's cards at indices 0 through gPageOrder[p] inclusive. A card's
     * style is value / 13 and its number is GetCardNum(value).
     */
    private final int[][] gPageNum = new int[4][13];
    /**
     * Each entry is the index of the holder's last card in gPageNum, not a count.
     *
     * Indexed by player 0..3. The sort dialog lays out cards 0 through this value.
     */
    private final int[] gPageOrder = new int[4];
    /**
     * Per slot of the user's hand: 1 means raised, 0 means lowered.
     *
     * 1 marks a raised card at that hand position, 0 a lowered one.
     */
    private final int[] gPersonPageStandIn = new int[13];
    private int gWinnerTransparentCard = 0;
    private boolean gOpaque = true;
    private int gScreenOrientation = 0;
    private final float gComputerHeightScale = 0.8F;
    private int gStage = 0;
    /**
     * Tricks taken by each seat, indexed 0 to 3. Partners are 0 with 2 and 1 with 3.
     */
    private final int[] gPlayerGetTurnCnt = new int[4];
    private final int[] gStylesMaxCardNum = new int[4];

    /**
     * Seat index of the player who opens the bidding, kept in 0..3.
     */
    private int gBidStartPlayer = 0;
    private int gBidWinPlayer = 0;
    private int gBidPass = 0;
    /**
     * Stored as 1 for true and 0 for false.
     */
    private boolean gBidStyleSupportNT = true;
    /**
     * Bid styles by index: 0 clubs, 1 diamonds, 2 hearts, 3 spades, 4 no trump. gPlayerStyleCnt
     * has 5 columns to match.
     */
    private String[] gBidStyleStrArray = new String[]{"\u2663", "\u2666", "\u2665", "\u2660", "NT"};
    private List<Map<String, Integer>> gBidHistoryList = new ArrayList<>();
    private View gComputerBidInfoLayout = null;
    private int[] gPlayerBidStyle = new int[4];
    /**
     * Per player, entries 0..3 count cards of each suit; entry 4 counts A/Q/K cards, and only when
     * no-trump bidding is supported.
     */
    private int[][] gPlayerStyleCnt = new int[4][5];
    /**
     * Partner of seat i is gFriendPlayer[i], the seat opposite: (i + 2) % 4.
     */
    private int[] gFriendPlayer = new int[]{2, 3, 0, 1};
    private View gKingInfoLayout = null;

    /**
     * Card thrown by each seat this trick; -1 means that seat has not thrown yet.
     *
     * Indexed by player 0 to 3, holding the card code each one played this trick.
     */
    private int[] gThisTurnThrowPage = new int[]{-1, -1, -1, -1};
    private int gThisTurnThrowStyle = -1;
    private int gThisTurnThrowMaxNum = -1;
    private int gThisTurnThrowMaxNumForBidStyle = -1;
    private int[][] gThrowPageLoc = new int[4][2];
    private ImageView gPromptImage = null;
    private Animation gPromptAnimation = null;

    private int gAILevel = 1;
    private int gAILevelShow = 1;
    private int gAILevelUpAndDiffUp = 1;
    /**
     * Holds 1..4, matching the four sort choices.
     */
    private int gSortMethodStyle = 1;
    /**
     * Four suit orders for sorting the hand; each row is a permutation of 0 to 3.
     */
    private int[][] gSortMethodStyleIndex = new int[][]{{0, 1, 2, 3}, {1, 0, 2, 3}, {0, 1, 3, 2}, {1, 0, 3, 2}};
    /**
     * Only indices 1 to 3 are saved, and index 0 is never written. The array must still hold at
     * least four entries.
     */
    private String[] gPlayerName = new String[]{"", "", "", ""};
    // user custom
    /**
     * Set for a player once a cropped photo has replaced the default picture.
     */
    private boolean[] gPlayerCustomImageFlag = new boolean[]{false, false, false, false};

    // 特殊效果
    private int gCardEffectStyle = -1;
    private int gCardEffectNum = -1;
    /**
     * Effect chosen per suit for the current rank. A slot that differs from gCardEffectOldIndex is
     * a pending change, and 0 means no effect.
     */
    private int[] gCardEffectIndex = null;
    /**
     * Effect currently stored per suit for the current rank. It is the baseline that pending
     * changes are counted against.
     */
    private int[] gCardEffectOldIndex = null;

    /**
     * Each entry indexes gPlayerVoicePrefix, so it must stay below 7.
     *
     * Indices 0 to 3 are saved, so the array must hold at least four entries or the save throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] gPlayerVoiceType = new int[]{0, 5, 1, 4};
    private String[] gPlayerVoicePrefix = new String[]{"m1508", "m1204", "m1011", "m345", "w1513", "w204", "w1501"};
    private int gPlayerVoiceWhichScene = 0;
    private int gPlayerVoiceRunType = 0;

    private View gVoteDialogView = null;
    /**
     * Any nonzero status is stored as 1. For example, 2 is saved as 1, so distinct nonzero states
     * do not survive a save and reload.
     */
    private int gVoteDialogStatus = 1;
    /**
     * Only three entries, one per computer seat 1 to 3; gVote matches this size.
     */
    private int[] gPlayerSayId = new int[]{R.id.player1_say, R.id.player2_say, R.id.player3_say};
    private boolean[] gVote = new boolean[3];

    private int gUserChooseClickAnimationType = 1;
    public final int[] gUserChooseClickAnimationTypeStr = new int[]{R.string.menu_click_anim_none, R.string.menu_click_anim_fire,
            R.string.menu_click_anim_firework};

    private int gThrowSpeed = 500;
    private int gAnimAlphaFlag = 1;
    /**
     * Elements 0 and 1 are both saved, so the array needs at least two entries.
     */
    private final int[] gAnimRotateFlag = new int[]{1, 1};
    /**
     * Elements 0 and 1 are saved. The array needs at least two entries.
     */
    private final int[] gAnimMoveFlag = new int[]{1, 1};
    /**
     * Elements 0 and 1 are saved. The array needs at least two entries.
     */
    private final int[] gAnimScaleFlag = new int[]{1, 0};
    /**
     * Elements 0 and 1 are saved. The array needs at least two entries.
     */
    private final int[] gAnimBounceFlag = new int[]{1, 0};
    private boolean gAnimationRunningFlag = false;
    BounceInterpolator bi = new BounceInterpolator();

    private boolean gGameRefreshing = false;
    private int gSoundEnable = 1;

    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getDefault();
        readPreference();

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {      // let the layout extend into the display cutout area
            window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && baseModel.gCutoutHeight > 0) {
            // Window features can only be requested before content is added, so this must stay
            // above any call that sets the content view.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        setupOrientation();

        initial();

        pokerRestart();

        changeBackgroundType(gBackgroundType, false);

        addAdMobLayout();
        addAdMobRewardedVideoAd();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        // Resumes the shared music player before the activity becomes visible.
        if (MyMusic.mp != null) MyMusic.mp.start();

        super.onStart();
    }

    @Override
    protected void onStop() {
        // Music is paused only while the leave dialog is still in effect.
        if (gAskCloseFlag[0] && MyMusic.mp != null && MyMusic.mp.isPlaying()) MyMusic.mp.pause();

        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (slideMenuLayout.isDrawerOpen(slideMenuList)) slideMenuLayout.closeDrawer(slideMenuList);
            else {
                // The sidebar adapter is set again before each opening. Returning true consumes
                // the menu key.
                setSidebarAdapter();
                slideMenuLayout.openDrawer(slideMenuList);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (slideMenuLayout.isDrawerOpen(slideMenuList)) {
            slideMenuLayout.closeDrawer(slideMenuList);
        } else if (fabMenu.isOpened()) {
            fabMenu.close(true);
        } else if (gAskCloseFlag[0]) {
            // Preferences are saved before the dialog opens, so they are kept whichever button is
            // chosen.
            savePreference();

            DialogInterface.OnClickListener returnHomeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    // An interstitial is loaded only when ads are switched on and a network is up.
                    // Otherwise the game-over step runs at once.
                    if (gAdMobInterstitialShowFlag != 0 && Network.checkNetworkStatus((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))) {
                        loadInterstitialAd(true);
                    } else {
                        GameOverProcessAfterShowAds();
                    }
                }
            };
            CommonDialog.AppWillBeReturnHome(this, gAskCloseFlag, null, returnHomeListener);
        } else {
            super.onBackPressed();

            if (gSwitchAnimator == 1) {
                overridePendingTransition(R.anim.no_animation, R.anim.scale_zoom_alpha_out);
            } else if (gSwitchAnimator == 2) {
                overridePendingTransition(R.anim.no_animation, R.anim.slide_right_alpha_out);
            }
        }
    } // end of onBackPressed

    @Override
    public void finish() {
        // overridePendingTransition must follow finish() directly to take effect. Value 1 zooms
        // out, value 2 slides right, and any other value keeps the system transition.
        super.finish();
        if (gSwitchAnimator == 1) {
            overridePendingTransition(R.anim.no_animation, R.anim.scale_zoom_alpha_out);
        } else if (gSwitchAnimator == 2) {
            overridePendingTransition(R.anim.no_animation, R.anim.slide_right_alpha_out);
        }
    }

    @Override
    protected void onDestroy() {
        if (se != null) se.setSnowDisabled();
        if (sakuraView != null) sakuraView.setSakuraDisabled();

        if (am != null) am.reset();
        if (newAni != null) newAni.stopPlay();

        // autoPause stops the streams before release frees the pool.
        if (soundPool != null) {
            soundPool.autoPause();
            soundPool.release();
        }

        if (gMp != null) {
            gMp.stop();
            gMp.reset();
            gMp.release();
            gMp = null;
        }

        MyGameServices.disconnect();

        // Leaving the game ends the app (startProgram has finished), so the shared music stops.
        if (isFinishing()) MyMusic.playMusic(this, 0);

        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 10 to 50 and 990 must match the cases in onOptionsItemSelected.
        menu.addSubMenu(0, 10, 0, getString(R.string.menu_throw_method)).setIcon(R.drawable.menu_throw_method_icon);
        menu.addSubMenu(0, 20, 0, getString(R.string.menu_screen_orientation)).setIcon(R.drawable.menu_screen_orientation_icon);
        menu.addSubMenu(0, 30, 0, getString(R.string.menu_sort_method)).setIcon(android.R.drawable.ic_menu_sort_alphabetically);
        menu.addSubMenu(0, 40, 0, getString(R.string.menu_gr_level_up_diff_up)).setIcon(android.R.drawable.ic_menu_manage);
        menu.addSubMenu(0, 50, 0, getString(R.string.winner_transparent_card)).setIcon(android.R.drawable.ic_menu_view);
        menu.addSubMenu(0, 900 + 90, 0, getString(R.string.menu_view_all_app)).setIcon(android.R.drawable.sym_def_app_icon);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 10:
                myThrowMethod();
                break;
            case 20:
                myScreenOrientation();
                break;
            case 30:
                mySortMethod();
                break;
            case 40:
                myAILevelUpAndDiffUp();
                break;
            case 50:
                myWinnerTransparentCard();
                break;
            case 900 + 90:
                baseModel.myViewAllApp(this, 0);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private int gPersonOriginalY;

    // Drag over the hand to raise a card, release on a raised card to play it
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drag-to-play applies only with throw method 1. The event is always passed on to super as
        // well.
        if (GameRule.gThrowMethod == 1) {
            int pointerCount = event.getPointerCount();
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP) {
                int pointX = (int) event.getX();
                int pointY = (int) event.getY();

                // Scan the user's hand from the last card back to the first so that where cards
                // overlap, the card drawn on top takes the touch. gPageOrder[0] is the highest
                // filled slot of player 0's hand.
                for (int j = gPageOrder[0]; j >= 0; j--) {
                    // The hit band starts two thirds down the card and reaches one full card
                    // height below it. With a card 90 px high this is top+60 to top+180, so a
                    // finger resting under the hand still counts. The band moves with getTop(), so
                    // it follows a raised card.
                    if (pointX >= gPage[gPageNum[0][j]].getLeft() &&
                            pointX <= gPage[gPageNum[0][j]].getLeft() + gPersonCardWidth &&
                            pointY >= gPage[gPageNum[0][j]].getTop() + gPersonCardHeight * 2 / 3 &&
                            pointY <= gPage[gPageNum[0][j]].getTop() + gPersonCardHeight * 6 / 3
                    ) {
                        // A card is played only when lifting off a card that is already raised.
                        // The loop stops at the first card hit, so lifting on a lowered card plays
                        // nothing, even if a raised card lies beneath it.
                        if (gPersonPageStandIn[j] == 1) {
                            personPlay(gPage[gPageNum[0][j]]);
                        }
                        break;
                    }
                }

            } else if (action == MotionEvent.ACTION_MOVE && pointerCount == 1) {
                int pointX = (int) event.getX();
                int pointY = (int) event.getY();

                // A drag only works on the user's turn (gPlayer == 0) while no throw animation
                // runs, and only below the line two thirds down the resting hand. Moves higher up
                // leave the raised card as it is.
                if ((!gAnimationRunningFlag) && gPlayer == 0 && pointY >= gPersonOriginalY + gPersonCardHeight * 2 / 3) {
                    // First lower every raised card across all 13 slots. Then only the card under
                    // the finger is raised, so one move event leaves at most the hovered card
                    // raised by this loop.
                    for (int i = 12; i >= 0; i--) {
                        if (gPersonPageStandIn[i] == 1) {
                            personCardPageStandIn(i, 0);
                        }
                    } // End of for

                    // Same top-card-first scan and hit band as on ACTION_UP. A card that is
                    // already raised is left alone.
                    for (int j = gPageOrder[0]; j >= 0; j--) {
                        if (pointX >= gPage[gPageNum[0][j]].getLeft() &&
                                pointX <= gPage[gPageNum[0][j]].getLeft() + gPersonCardWidth &&
                                pointY >= gPage[gPageNum[0][j]].getTop() + gPersonCardHeight * 2 / 3 &&
                                pointY <= gPage[gPageNum[0][j]].getTop() + gPersonCardHeight * 6 / 3
                        ) {
                            if (gPersonPageStandIn[j] == 0) {
                                personCardPageStandIn(j, 1);
                            }
                            break;
                        }
                    }

                } // End for if
            } // End for if
        } // End of gThrowMethod

        return super.onTouchEvent(event);
    }

    private AnimationSet am = null;
    private ExplosionField gExplosionField;

    private TextView gCutoutTextViewL = null;
    private TextView gCutoutTextViewR = null;

    private boolean gFirstOomError = true;

    private int gTitleHeight = 0;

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
        soundPool = new SoundPool(SOUND_COUNT, AudioManager.STREAM_MUSIC, 0);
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


	/**
	 * Builds every view of the table inside ll. A RelativeLayout draws children in the order they
	 * are added, so later views sit on top. Cards cover the faces, and the arrow and prompt images
	 * cover the cards.
	 */
	private void initialView() {
		ll = findViewById(R.id.mainContent);
		fabLayout = findViewById(R.id.fabLayout);

		// substring(4) yields "MMdd", so gMonth is month*100+day: "20240315" gives 315, not 3.
		String timeString = new SimpleDateFormat("yyyyMMdd").format(new Date());
		int gMonth = Integer.parseInt (timeString.substring(4));
		int gYear = Integer.parseInt(timeString.substring(0,4));
		// Years before 2015 are raised to 2015 before being passed to HolidayLayout.
		if (gYear < 2015) {
			gYear = 2015;
		}

		// gSnowEnable 1 or 3 turns on snow and 2 or 3 turns on sakura, so 3 runs both. The boolean
		// argument is always true inside each branch.
		if (gSnowEnable == 1 || gSnowEnable == 3){
			se = new SnowEffect(this, gScreenWidth, gAvailableHeight, 100, gSnowEnable == 1 || gSnowEnable == 3, true);
		}

		if (gSnowEnable == 2 || gSnowEnable == 3){
			sakuraView = new SakuraEffect(this, gScreenWidth, gAvailableHeight, gSnowEnable == 2 || gSnowEnable == 3);
		}

		HolidayLayout.showLayout(this, gYear, gMonth, gScreenWidth, gScreenHeight);

		// initialize sidebar
		sidebarInitial();
		// player faces
		gFace = new ImageView[4];
		gFaceBitmap = new Bitmap[4];
		gFaceSize = new int[4][2];
		gFaceLoc = new int[4][2];
		gFaceGroupNum = new TextView[4];
		// human player image
		gFace[0] = new ImageView(this);
		gFace[0].setImageResource(R.drawable.person_face1);
		gFaceBitmap[0] = ((BitmapDrawable) gFace[0].getDrawable()).getBitmap();
		gFaceSize[0][0] = gFaceSize[0][1] = gPersonCardWidth;
		// With orientation 0 the face sits above the human's cards. Otherwise it sits at the
		// bottom edge with 5 px of margin.
		if (gScreenOrientation == 0) {
			gFaceLoc[0][0] = (int) (5 * px);
			gFaceLoc[0][1] = gAvailableHeight - 5 - gPersonCardHeight - gPersonCardWidth;
		}else{
			gFaceLoc[0][0] = (int) (5 * px);
			gFaceLoc[0][1] = gAvailableHeight - 5 - gPersonCardWidth;
		}
		ll.addView(gFace[0], ViewProcess.setRelativeLayoutParams(gFaceSize[0][0], gFaceSize[0][1], gFaceLoc[0][0], gFaceLoc[0][1]));

		// computer player 1
		gFace[1] = new ImageView(this);
		// Computer face ids match their player index 1 to 3.
		gFace[1].setId(1);
		gFaceSize[1][0] = gFaceSize[1][1] = gComputerCardHeight;
        gFaceLoc[1][0] = gScreenWidth - gComputerCardWidth;
        gFaceLoc[1][1] = 15 + gComputerCardHeight + 14*gComputerCardDistV;
		// computer player image
		gFaceBitmap[1] = getComputerPlayerCustomImage(1);
		
		gFace[1].setImageBitmap(gFaceBitmap[1]);
		ll.addView(gFace[1], ViewProcess.setRelativeLayoutParams(gFaceSize[1][0], gFaceSize[1][1], gFaceLoc[1][0], gFaceLoc[1][1]));

		// computer player 2
		gFace[2] = new ImageView(this);
		gFace[2].setId(2);
        gFaceSize[2][0] = gFaceSize[2][1]= gComputerCardHeight;
        gFaceLoc[2][0] = gScreenWidth - gComputerCardWidth - 10;
        gFaceLoc[2][1] = 5;
		// computer player image
		gFaceBitmap[2] = getComputerPlayerCustomImage(2);
		gFace[2].setImageBitmap(gFaceBitmap[2]);
		ll.addView(gFace[2], ViewProcess.setRelativeLayoutParams(gFaceSize[2][0], gFaceSize[2][1], gFaceLoc[2][0], gFaceLoc[2][1]));

		// computer player 3
		gFace[3] = new ImageView(this);
		gFace[3].setId(3);
        gFaceSize[3][0] = gFaceSize[3][1]= gComputerCardHeight;
        gFaceLoc[3][0] = 5;
        gFaceLoc[3][1] = 5;
		// computer player image
		gFaceBitmap[3] = getComputerPlayerCustomImage(3);

		gFace[3].setImageBitmap(gFaceBitmap[3]);
		ll.addView(gFace[3], ViewProcess.setRelativeLayoutParams(gFaceSize[3][0], gFaceSize[3][1], gFaceLoc[3][0], gFaceLoc[3][1]));

		// Group-number badges are 20x20 scaled pixels. The human's badge overlaps the bottom-right
		// corner of the face by a third of its width. The computer badges are centred on a face
		// corner and raised 4 scaled pixels.
		int iW = (int) (20 * px), iH = (int) (20 * px);
		gFaceGroupNum[0] = new TextView(this);
		gFaceGroupNum[0].setBackgroundResource(R.drawable.layout_border);
		gFaceGroupNum[0].setPadding(0, 0, 0, 0);
		gFaceGroupNum[0].setGravity(Gravity.CENTER);
		gFaceGroupNum[0].setTextColor(Color.BLACK);
		gFaceGroupNum[0].setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 * px);
		ll.addView(gFaceGroupNum[0], ViewProcess.setRelativeLayoutParams(iW, iH, gFaceLoc[0][0] + gFaceSize[0][0] - iW / 3, gFaceLoc[0][1] + gFaceSize[0][1] - iH));

		gFaceGroupNum[1] = new TextView(this);
		gFaceGroupNum[1].setBackgroundResource(R.drawable.layout_border);
		gFaceGroupNum[1].setPadding(0, 0, 0, 0);
		gFaceGroupNum[1].setGravity(Gravity.CENTER);
		gFaceGroupNum[1].setTextColor(Color.BLACK);
		gFaceGroupNum[1].setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 * px);
		ll.addView(gFaceGroupNum[1], ViewProcess.setRelativeLayoutParams(iW, iH, gFaceLoc[1][0] - iW / 2, gFaceLoc[1][1] + gFaceSize[1][1] - iH / 2 -(int)(4*px)));

		gFaceGroupNum[2] = new TextView(this);
		gFaceGroupNum[2].setBackgroundResource(R.drawable.layout_border);
		gFaceGroupNum[2].setPadding(0, 0, 0, 0);
		gFaceGroupNum[2].setGravity(Gravity.CENTER);
		gFaceGroupNum[2].setTextColor(Color.BLACK);
		gFaceGroupNum[2].setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 * px);
		ll.addView(gFaceGroupNum[2], ViewProcess.setRelativeLayoutParams(iW, iH, gFaceLoc[2][0] - iW / 2, gFaceLoc[2][1] + gFaceSize[2][1] - iH / 2 - (int)(4*px)));

		gFaceGroupNum[3] = new TextView(this);
		gFaceGroupNum[3].setBackgroundResource(R.drawable.layout_border);
		gFaceGroupNum[3].setPadding(0, 0, 0, 0);
		gFaceGroupNum[3].setGravity(Gravity.CENTER);
		gFaceGroupNum[3].setTextColor(Color.BLACK);
		gFaceGroupNum[3].setTextSize(TypedValue.COMPLEX_UNIT_PX, 10 * px);
		ll.addView(gFaceGroupNum[3], ViewProcess.setRelativeLayoutParams(iW, iH, gFaceLoc[3][0]+gFaceSize[3][0] - iW / 2, gFaceLoc[3][1] + gFaceSize[3][1] - iH / 2 - (int)(4*px)));



		// cover image
		gComputerCoverImage = new ImageView(this);
		// The cover image is 1.5 times a computer card height, placed at (1,1), and hidden until
		// needed.
		ll.addView(gComputerCoverImage, ViewProcess.setRelativeLayoutParams((int) (gComputerCardHeight * 1.5f), (int) (gComputerCardHeight * 1.5f), 1, 1));
		gComputerCoverImage.setVisibility(View.INVISIBLE);

		// positions of the cards thrown by each player
		gThrowPageLoc[0][0] = (int) ((float) gAvailableWidth / 2 - gPersonCardWidth / 2.0f);
		gThrowPageLoc[0][1] = (int) (gAvailableHeight - 5*pxH- gPersonCardHeight-gPersonCardHeight/2.0f -gPersonCardHeight );

		gThrowPageLoc[2][0] = (int) ((float) gAvailableWidth / 2 - gPersonCardWidth / 2.0f);
		gThrowPageLoc[2][1] = (int) (8*pxH+ gComputerCardHeight + 10*pxH);
		gThrowPageLoc[1][0] = (int) (gAvailableWidth - 5 * pxW - gComputerCardWidth - 10 * pxW - gPersonCardWidth);
		// The side slots sit at the vertical midpoint between the top and bottom slots, minus half
		// a card and 5 scaled pixels. For example, top 200, bottom 800 and card height 100 give
		// 200+300-50-5 = 445.
		gThrowPageLoc[1][1] = (int) (gThrowPageLoc[2][1] + (gThrowPageLoc[0][1]-gThrowPageLoc[2][1])/2.0f - gPersonCardHeight/2.0f- 5*pxH) ;
		gThrowPageLoc[3][0] = (int) (5 * pxW + gComputerCardWidth + 10 * pxW);
		gThrowPageLoc[3][1] = gThrowPageLoc[1][1];

		// The bid panel is 200x320 scaled pixels, centred horizontally and raised 80 scaled pixels
		// above centre. For example, px 1 and width 1080 give left 440.
		int bidWidth = (int) (200 * px), bidHeight = (int) (320 * px);
		int bidLeft = (gScreenWidth - bidWidth) / 2;
		int bidTop = (int) ((gAvailableHeight - bidHeight) / 2 - 80 * px);
		// Inflated with no parent, so its layout params are set explicitly before it is added.
		gComputerBidInfoLayout = LayoutInflater.from(this).inflate(R.layout.stage_bid_info, null);
		gComputerBidInfoLayout.setLayoutParams(ViewProcess.setRelativeLayoutParams(bidWidth, bidHeight, bidLeft, bidTop));

		ImageView iv1=  gComputerBidInfoLayout.findViewById(R.id.player_img1);
		// The panel reuses the face bitmaps, so this must run after the faces are loaded.
		iv1.setImageBitmap(gFaceBitmap[1]);
		ImageView iv2=  gComputerBidInfoLayout.findViewById(R.id.player_img2);
		iv2.setImageBitmap(gFaceBitmap[2]);
		ImageView iv3=  gComputerBidInfoLayout.findViewById(R.id.player_img3);
		iv3.setImageBitmap(gFaceBitmap[3]);

		gComputerBidInfoText = new TextView[4];
		gComputerBidInfoText[0] = gComputerBidInfoLayout.findViewById(R.id.player_bid0);
		gComputerBidInfoText[1] = gComputerBidInfoLayout.findViewById(R.id.player_bid1);
		gComputerBidInfoText[2] = gComputerBidInfoLayout.findViewById(R.id.player_bid2);
		gComputerBidInfoText[3] = gComputerBidInfoLayout.findViewById(R.id.player_bid3);

		TextView tv = gComputerBidInfoLayout.findViewById(R.id.bid_group_desc);
		tv.setText(getString(R.string.label_group_02, gPlayerName[2]));

		ll.addView(gComputerBidInfoLayout);

		// From API 35 on, with a cutout, two half-width labels fill the cutout strip. The null
		// checks stop a repeated call from adding them twice.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && baseModel.gCutoutHeight>0){
			if (gCutoutTextViewL==null) {
				gCutoutTextViewL = new TextView(cts);
				gCutoutTextViewL.setGravity(Gravity.CENTER_VERTICAL);
				gCutoutTextViewL.setPadding((int) (10 * px), 0, 0, 0);
				gCutoutTextViewL.setTypeface(null, Typeface.BOLD);
				gCutoutTextViewL.setTextSize(TypedValue.COMPLEX_UNIT_PX, 17 * px);
				gCutoutTextViewL.setShadowLayer(5, 0, 0, Color.WHITE);
				ll.addView(gCutoutTextViewL, ViewProcess.setRelativeLayoutParams(gScreenWidth / 2, baseModel.gCutoutHeight, 0, 0, 0));
			}
			if (gCutoutTextViewR==null) {
				gCutoutTextViewR = new TextView(cts);
				gCutoutTextViewR.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
				gCutoutTextViewR.setPadding(0, 0, (int) (10 * px), 0);
				gCutoutTextViewR.setTypeface(null, Typeface.BOLD);
				gCutoutTextViewR.setTextSize(TypedValue.COMPLEX_UNIT_PX, 17 * px);
				gCutoutTextViewR.setShadowLayer(5, 0, 0, Color.WHITE);
				ll.addView(gCutoutTextViewR, ViewProcess.setRelativeLayoutParams(gScreenWidth / 2, baseModel.gCutoutHeight, gScreenWidth / 2, 0, 0));
			}
		} else {
			// Below API 35, or with no cutout, the window title bar's parent gets the title
			// background instead.
			View titleBarView = getWindow().findViewById(android.R.id.title);
			((View) titleBarView.getParent()).setBackgroundResource(R.drawable.title_bg);
		}
			
		// Toolbar and click handlers are attached only after the views they use exist.
		addToolbarLayout();
		addToolbarEvent();
		PlayerOnClickEvent();
		ComputerPlayerOnClickEvent();

		// now init pages
		gPage = new ImageView[52];
		gPageDisplay = new boolean[52];
		gPageOnDesktop = new boolean[52];
		for (int i = 0; i < 52; i++) {
			gPage[i] = new ImageView(this);
			gPage[i].setId(i);
			gPage[i].setOnClickListener(this);
			// With throw method 1 the cards are not clickable.
			if (GameRule.gThrowMethod == 1) {
				gPage[i].setClickable(false);
			}
			ll.addView(gPage[i]);
		}

		getCustomPictureSequenceList(gPageCustomSeqList);

		// Current player mark
		gCurrentPlayerArrow = new ImageView(this);
		gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
		ll.addView(gCurrentPlayerArrow);

		// big dialog image shown on screen
		int promptImgBoxW = (int) (gScreenWidth / 1.3f), promptImgBoxH = (int) (gAvailableHeight / 1.3f);
		int promptImgBoxL = (gScreenWidth - promptImgBoxW) / 2, promptImgBoxT = (gAvailableHeight - promptImgBoxH) / 2;
		gPromptImage = new ImageView(this);
		gPromptImage.setVisibility(View.INVISIBLE);
		gPromptImage.setLayoutParams(ViewProcess.setRelativeLayoutParams(promptImgBoxW, promptImgBoxH, promptImgBoxL, promptImgBoxT));
		ll.addView(gPromptImage);

		// big image at center of screen during 1 turn
		gThisTurnBigPromptImage = new ImageView(this);
		gThisTurnBigPromptImage.setImageResource(R.drawable.get_group);
		gThisTurnBigPromptImage.setVisibility(View.INVISIBLE);
		ll.addView(gThisTurnBigPromptImage);
	}

	/**
	 * Resets every per-round structure and redeals. The bidding turn starts only after a delayed
	 * post, so the deal animation and the start prompt come first.
	 */
	private void pokerRestart() {
		this.gFirstOomError = true;

		// 花色
		if (PokerCard.gUserChooseCardStyle == 0) {
			// A stored choice of 0 means random; any other choice maps to index choice - 1. The
			// same rule applies to card numbers, card types and the front canvas below.
			prizeCardStyleSingleProcess(null, 0, 0, false);
		} else {
			PokerCard.gUserCardStyle = PokerCard.gUserChooseCardStyle - 1;
		}

		// 牌面號碼
		if (PokerCard.gUserChooseCardNum == 0) {
			prizeCardNumSingleProcess(null, 0, 0, false);
		} else {
			PokerCard.gUserCardNum = PokerCard.gUserChooseCardNum - 1;
		}

		// 撲克牌類型, 24 以上為自訂圖片
		if (PokerCard.gUserChooseCardType == 0) {
			prizeCardTypeSingleProcess(null, 0, 0, false);
		} else {
			PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
			CardTypeTraditionStyleNumSetup();
		}

		// Types 24 and above use the user's custom picture. It is loaded once and kept in
		// PokerCard's static fields across restarts.
		if (PokerCard.gUserCardType >= 24) {
			if (PokerCard.gCustomFileBitmap == null) {
				PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(getBaseContext(), this.gPreferenceDB, this.gVersion,
						PokerCard.gCustomFileSeq);
				if (PokerCard.gCustomFileBitmap == null) {// 找不到檔案?
					// If the custom file can't be loaded, the choice falls back to 0 (random)
					// before a new type is drawn, so the next restart doesn't try the missing file
					// again.
					PokerCard.gUserChooseCardType = 0;
					prizeCardTypeSingleProcess(null, 0, 0, false);
					baseModel.showDialog(this, null, this.getString(R.string.message_custom_not_found));
				} else {
					PokerCard.gCustomFileDrawable = new BitmapDrawable(getResources(), PokerCard.gCustomFileBitmap);
				}
			}
			if (PokerCard.gCustomFileBitmap != null && PokerCard.gCardBackgroundBitmap == null) {
				PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(getBaseContext(), this.gPreferenceDB,
						this.gVersion, PokerCard.gCustomFileSeq);
				PokerCard.gCardBackgroundDrawable = new BitmapDrawable(getResources(), PokerCard.gCardBackgroundBitmap);
			}
		} else {
			PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCardBackgroundBitmap(getBaseContext(), PokerCard.gUserCardType);
			PokerCard.gCardBackgroundDrawable = new BitmapDrawable(getResources(), PokerCard.gCardBackgroundBitmap);
		}

		// 撲克牌正面
		if (PokerCard.gUserChooseFrontCanvas == 0) {
			// Random pick of 0 or 1.
			PokerCard.gUserFrontCanvas = (int) (Math.random() * 2);
		} else {
			PokerCard.gUserFrontCanvas = PokerCard.gUserChooseFrontCanvas - 1;
		}

		// 計算 AI 等級
		if (this.gCurrentScore < 0) {
			this.gCurrentScore = 0;
		}
		// The level rises by one per 1000 points, e.g. a score of 2500 gives level 3. The score is
		// clamped above so a negative score still gives level 1.
		this.gAILevelShow = this.gAILevel = (this.gCurrentScore / GameRule.gAILevelInterval) + 1;
		if (this.gAILevelUpAndDiffUp == 0) {// 另一種困難設定
			// In this mode only the playing level is forced to 1; gAILevelShow keeps the level
			// derived from the score.
			this.gAILevel = 1;
		}

		final List<Integer> colorList = new ArrayList<>();
		for (int i = 0; i < 4; i++) {
			colorList.add(i);
		}
		final List<Integer> defColorList = new ArrayList<>();

		// In the early rounds, whole suits' index-0 cards (suit * 13, the A per the count below)
		// are reserved for player 0. Rounds up to 2 reserve three, rounds 3..5 two, rounds 6..8
		// one, rounds 9 and 10 two, and later rounds none. Each pick removes its suit from
		// colorList, so no suit is reserved twice.
		if (this.g_time <= 10) {
			int slot = (int) (Math.random() * (colorList.size()));
			defColorList.add(colorList.get(slot) * 13);
			colorList.remove(slot);
		}

		if (this.g_time <= 5 || this.g_time == 9 || this.g_time == 10) {
			int slot = (int) (Math.random() * (colorList.size()));
			defColorList.add(colorList.get(slot) * 13);
			colorList.remove(slot);
		}

		if (this.g_time <= 2) {
			int slot = (int) (Math.random() * (colorList.size()));
			defColorList.add(colorList.get(slot) * 13);
			colorList.remove(slot);
		}

		final List<Integer> orderCardList = new ArrayList<>();
		for (int i = 0; i < 52; i++) {
			boolean findFlag = false;

			// Reserved cards are left out of the shuffle pool, so no card is dealt twice.
			for (int x = 0; x < defColorList.size(); x++) {
				if (i == defColorList.get(x)) {
					findFlag = true;
					break;
				}
			}

			if (!findFlag) {
				orderCardList.add(i);
			}

			// All 52 card views get their back image, become visible and are marked as not shown
			// and not on the table, whether or not they were reserved.
			if (PokerCard.gUserCardType < 24) {
				setViewPokerCardBackground(i, PokerCard.gCardBackgroundDrawable);
			} else if (PokerCard.gCardBackgroundBitmap != null) {
				setViewPokerCardBackground(i, PokerCard.gCardBackgroundDrawable);
			} else if (PokerCard.gCustomFileBitmap != null) {// 自訂圖片不要背景圖
				setViewPokerCardBackground(i, PokerCard.gCustomFileDrawable);
			}
			this.gPage[i].setVisibility(View.VISIBLE);
			this.gPageDisplay[i] = false;
			this.gPageOnDesktop[i] = false;
		}

		for (int x = 0; x <= 3; x++) // clear
		{
			for (int y = 0; y < 13; y++) {
				this.gPageNum[x][y] = -1; // -1 no card association
			}
		}

		for (int i = 0; i < defColorList.size(); i++) {
			// Reserved cards take player 0's first slots. The pool then holds exactly 52 minus the
			// reserved count, which equals the number of -1 slots left, so the fill below empties
			// it exactly.
			this.gPageNum[0][i] = defColorList.get(i);
		}

		for (int x = 0; x <= 3; x++) {
			for (int y = 0; y < 13; y++) {
				if (this.gPageNum[x][y] == -1) {
					int slot = (int) (Math.random() * (orderCardList.size()));
					this.gPageNum[x][y] = orderCardList.get(slot);
					orderCardList.remove(slot);
				}
			}
		}

		this.gThrowTol = 0;

		for (int i = 0; i < 4; i++) {
			// 12 is the last slot index of a 13-card hand.
			this.gPageOrder[i] = 12;
		}

		this.gFace[0].setImageResource(R.drawable.person_face1);

		for (int i = 0; i < 4; i++) {
			// Hands must be sorted before the views are placed, because placement goes by slot
			// order.
			SortUserPokerCards(i);
		}// 排序完成

		// 卡片初始化設定
		for (int i = 0; i < 4; i++) {// 將牌分出去
			for (int j = 0; j < 13; j++) {
				pageInitLocation(i, j);
			}
		}

		// Computer hands (players 1..3) are dealt face up only in this mode and when gOpaque is
		// off. Player 0's hand is always face up.
		if (this.gWinnerTransparentCard == 1) {
			if (!this.gOpaque) {
				for (int i = 1; i <= 3; i++) { // 電腦直接顯示
					for (int j = 0; j < 13; j++) {
						this.setViewPokerCardBitmap(this.gPage[this.gPageNum[i][j]], this.gPageNum[i][j] / 13,
								this.gPageNum[i][j] % 13, false);
						this.gPageDisplay[this.gPageNum[i][j]] = true;
					}
				}
			}
		}

		for (int i = 0; i < 13; i++) {
			this.setViewPokerCardBitmap(this.gPage[this.gPageNum[0][i]], this.gPageNum[0][i] / 13, this.gPageNum[0][i] % 13, false);
			this.gPageDisplay[this.gPageNum[0][i]] = true;
		}

		for (int i = 0; i < 13; i++) {
			this.gPersonPageStandIn[i] = 0;
		}

		// prepare and calculate statistics
		int iStyle, iNum;
		for (int x = 0; x < 4; x++) {// reset 0/1/2/3 + 無主張
			for (int y = 0; y < this.gPlayerStyleCnt[x].length; y++) {
				this.gPlayerStyleCnt[x][y] = 0;
			}
			for (int cardIndex = 0; cardIndex < this.gPageNum[x].length; cardIndex++) {
				iStyle = this.gPageNum[x][cardIndex] / 13;
				iNum = this.gPageNum[x][cardIndex] % 13;

				// The suit index is 0..3, so each row needs at least 4 entries, and 5 when
				// no-trump is supported.
				this.gPlayerStyleCnt[x][iStyle]++;
				if (this.gBidStyleSupportNT) {// 是否支持無主
					if (iNum == 0 || iNum == 11 || iNum == 12) {// A/Q/K
						this.gPlayerStyleCnt[x][4]++;
					}
				}
			}
		}

		this.gStage = 0;

		for (int i = 0; i <= 3; i++) {
			this.gPlayerGetTurnCnt[i] = 0;
			this.gFaceGroupNum[i].setText("" + this.gPlayerGetTurnCnt[i]);
		}

		for (int i = 0; i <= 3; i++) {
			this.gStylesMaxCardNum[i] = 13;
		}

		this.gBidPass = 0;
		this.gBidNum = 1;
		// A bid style of -1 means no bid yet; bidding starts from level 1.
		this.gBidStyle = -1;

		for (int i = 0; i <= 3; i++) {
			this.gPlayerBidStyle[i] = -1;
		}

		for (int i = 0; i <= 3; i++) {
			this.gComputerBidInfoText[i].setText("");
		}
		this.gBidHistoryList.clear();

		this.gComputerBidInfoLayout.setVisibility(View.INVISIBLE); // 電腦喊牌清除

		if (this.gKingInfoLayout != null) {
			this.gKingInfoLayout.setVisibility(View.INVISIBLE); // 王資訊
		}

		this.gPlayerBidIcon.setVisibility(View.INVISIBLE); // 玩家喊牌清除
		this.gPlayerBidFinger.setVisibility(View.INVISIBLE); // 玩家喊牌清除
		this.gPlayerBidFinger.clearAnimation();

		// 顯示牌局資訊
		this.showTitle();

		// This reads the player from the previous round, because gPlayer is reassigned to the bid
		// starter further down.
		if (gPlayer > 0) {
			this.fabRefresh.setEnabled(false);
			this.fabBidHistory.setEnabled(false);
		} else {
			this.fabRefresh.setEnabled(true);
			this.fabBidHistory.setEnabled(true);
		}

		// Any non-zero vote setting is normalised to 1, and 0 stays off.
		if (this.gVoteDialogStatus != 0) {
			this.gVoteDialogStatus = 1;
		}

		this.playMusic(this.gMusicType);

		if (this.se != null) {
			// Exceptions from adding the effect overlays are swallowed, so a failure here never
			// stops the restart.
			try {
				this.addContentView(this.se, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			} catch (Exception e) {
			}
		}
		if (this.sakuraView != null) {
			try {
				this.addContentView(this.sakuraView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			} catch (Exception e) {
			}
		}

		this.gExplosionField = ExplosionField.attach2Window(this);

		// Runs after the overlays are added, so the buttons stay above them.
		this.fabLayout.bringToFront();

		this.gGameRefreshing = false;

		gPlayer = this.gBidStartPlayer;
		this.gBidWinPlayer = this.gBidStartPlayer;

		// Only players 0..3 get a start prompt; any other value shows nothing.
		switch (this.gBidStartPlayer) {
		case 0:
			this.ShowPromptImage(R.drawable.start_bid0, "scale");
			break;
		case 1:
			this.ShowPromptImage(R.drawable.start_bid1, "scale");
			break;
		case 2:
			this.ShowPromptImage(R.drawable.start_bid2, "scale");
			break;
		case 3:
			this.ShowPromptImage(R.drawable.start_bid3, "scale");
			break;
		}

		// The 1800 ms delay lets the start prompt play. Only then is the animation flag cleared,
		// the computer bid panel (hidden above) shown again, and the current player's turn run.
		handler.postDelayed(new Runnable() {
			public void run() {// 延後啟動動畫
				gAnimationRunningFlag = false;
				gComputerBidInfoLayout.setVisibility(View.VISIBLE); // 電腦喊牌顯示
				CurrentPlayerProcess();
			}
		}, 1800);
	}

	private void sidebarInitial() {
		// 側邊欄
		this.slideMenuLayout = this.findViewById(R.id.slideMenuLayout);
		this.slideMenuLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerStateChanged(int newState) {
				// The adapter is rebuilt when a drag starts on a closed drawer, so the row
				// descriptions show the current settings.
				if (newState == DrawerLayout.STATE_DRAGGING) {
					if (!mainProgram.this.slideMenuLayout.isDrawerOpen(mainProgram.this.slideMenuList)) {
						// if not opening
						setSidebarAdapter();
					}
				}
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
			}

			@Override
			public void onDrawerOpened(View drawerView) {
			}

			@Override
			public void onDrawerClosed(View drawerView) {
			}
		});
		// The drawer layout takes every touch that no view under it takes, so these reach the
		// activity's onTouchEvent (dragging a card) only when handed on here.
		this.slideMenuLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return onTouchEvent(event);
			}
		});

		this.slideMenuList = this.findViewById(R.id.slideMenuList);
		// The drawer takes 88% of the screen width, e.g. 1080 px gives 950 px.
		this.slideMenuList.getLayoutParams().width = (int) (this.gScreenWidth * 0.88f); // 設定側邊選單的寬度
		this.slideMenuList.setBackgroundResource(R.drawable.slide_menu_bg);
		this.setSidebarAdapter();

		this.slideMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (mainProgram.this.slideMenuLayout.isDrawerOpen(mainProgram.this.slideMenuList)) {
					mainProgram.this.slideMenuLayout.closeDrawer(mainProgram.this.slideMenuList);
				}

				// Positions must match the row order built in setSidebarAdapter. The extra blank
				// last row for unpaid users falls to default and does nothing.
				switch (position) {
				case 0: // 遊戲規則
					gameRuleSetup();
					break;
				case 1: // 圖片大小
					myChooseCardResolution();
					break;
				case 2: // 自訂圖片
					prizeCardTypeSingleProcess(PokerCard.gCardTypeCustomFlag, 25, GameRule.gDefinePictureUnlockScore, true);
					break;
				case 3: // 牌/紙
					myChooseCardType();
					break;
				case 4: // 牌面花色
					myChooseCardStyle();
					break;
				case 5: // 牌面號碼
					myChooseCardNum();
					break;
				case 6: // 牌面圖片特效
					myChooseCardEffect();
					break;
				case 7: // 牌面顏色
					myChooseCardStyleFrontCanvas();
					break;
				case 8: // 玩家設定
					myDefinePlayer();
					break;
				case 9: // 觸碰反應圖片
					myChooseClickAnimation();
					break;
				case 10: // 牌組移動動畫
					myChooseCardAnimation();
					break;
				case 11: // 牌組移動速度
					myThrowSpeed();
					break;
				case 12: // 顯示重新開始遊戲投票
					myShowRefreshDialog();
					break;
				case 13: // 更換背景
					changeBackgroundDialog();
					break;
				case 14: // 檢視應用程式列表
					baseModel.myViewAllApp(mainProgram.this, 0);
					break;
				case 15: // 選項選單
					// A closed options panel shows again only once rebuilt, which invalidating does
					// on the next frame; the menu opens after that.
					invalidateOptionsMenu();
					mainProgram.this.slideMenuList.postOnAnimation(new Runnable() {
						@Override
						public void run() {
							openOptionsMenu();
						}
					});
					break;
				default:
				}
			}
		});
	}

	/**
	 * The four lists are parallel: every row adds exactly one entry to each, in the order the
	 * click handler expects.
	 */
	private void setSidebarAdapter() {
		final List<String> desc1 = new ArrayList<>();
		final List<String> desc2 = new ArrayList<>();
		final List<Integer> icon = new ArrayList<>();
		final List<Integer> favorite = new ArrayList<>();

		// 遊戲規則按鈕
		String str = "";
		// On API 35 and later, with a display cutout, the first row gets a leading newline in both
		// texts so it sits below the cutout.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && baseModel.gCutoutHeight > 0) {// 留空間
			str += "\n";
		}
		str += this.getString(R.string.menu_game_rule_desc);
		desc1.add(str);
		desc2.add(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && baseModel.gCutoutHeight > 0 ? "\n" : "");
		icon.add(R.drawable.kservices);
		favorite.add(R.drawable.favorites_hot);

		// 牌面呈像
		str = this.getString(R.string.menu_card_resolution);
		desc1.add(str);
		desc2.add(PokerCard.gCardHighResolutionFlag ? this.getString(R.string.label_card_resolution_high) + "\n"
				+ this.getString(R.string.message_card_resolution_desc) : this.getString(R.string.label_card_resolution_low));
		icon.add(R.drawable.menu_card_resolution);
		favorite.add(R.drawable.favorites_hot);

		str = this.getString(R.string.menu_card_type_custom_menu);
		desc1.add(str);
		desc2.add(this.getString(R.string.label_pic_custom_desc));
		icon.add(R.drawable.background_type_custom);
		// The custom-picture row shows a lock unless that feature's flag is 1 or the app is paid.
		if (PokerCard.gCardTypeCustomFlag[0] == 1 || this.gAppPayment) { // 已付款?
			favorite.add(R.drawable.favorites_hot);
		} else {
			favorite.add(R.drawable.lock);
		}

		str = this.getString(R.string.menu_card_type);
		desc1.add(str);
		// The stored choice indexes straight into the label array, so it must stay within that
		// array's range.
		desc2.add(this.getString(PokerCard.gUserChooseCardTypeStr[PokerCard.gUserChooseCardType]));
		icon.add(R.drawable.menu_card_type);
		favorite.add(R.drawable.favorites_hot);

		str = this.getString(R.string.menu_card_style);
		desc1.add(str);
		desc2.add(this.getString(PokerCard.gUserChooseCardStyleStr[PokerCard.gUserChooseCardStyle]));
		icon.add(R.drawable.menu_card_style);
		favorite.add(R.drawable.favorites_hot);

		// 牌面號碼
		str = this.getString(R.string.menu_card_num);
		desc1.add(str);
		desc2.add(this.getString(PokerCard.gUserChooseCardNumStr[PokerCard.gUserChooseCardNum]));
		icon.add(R.drawable.menu_card_num);
		favorite.add(R.drawable.favorites_hot);

		desc1.add(this.getString(R.string.menu_card_effect));
		desc2.add("");
		icon.add(R.drawable.menu_effect_light_yellow);
		favorite.add(R.drawable.favorites_hot);

		desc1.add(this.getString(R.string.menu_card_front));
		desc2.add(this.getString(PokerCard.gUserChooseFrontCanvasStr[PokerCard.gUserChooseFrontCanvas]));
		icon.add(R.drawable.menu_card_front_canvas);
		favorite.add(0);

		desc1.add(this.getString(R.string.title_change_pepple));
		desc2.add(this.getString(R.string.title_change_pepple_desc_v));
		icon.add(R.drawable.play_icon);
		favorite.add(R.drawable.favorites_hot);

		desc1.add(this.getString(R.string.menu_click_anim));
		desc2.add(this.getString(this.gUserChooseClickAnimationTypeStr[this.gUserChooseClickAnimationType]));
		icon.add(R.drawable.hand_smudge);
		favorite.add(0);

		desc1.add(this.getString(R.string.menu_card_anim));
		str = "";
		if (this.gAnimAlphaFlag == 1) {// 動劃 - alpha
			str += this.getString(R.string.menu_card_anim_alpha) + " ";
		}
		// Only index 1 of each animation flag array is read here. Each enabled name is followed by
		// a space.
		if (this.gAnimRotateFlag[1] == 1) {// 動劃 - rotate
			str += this.getString(R.string.menu_card_anim_rotate) + " ";
		}
		if (this.gAnimMoveFlag[1] == 1) {// 動劃 - move
			str += this.getString(R.string.menu_card_anim_move) + " ";
		}
		if (this.gAnimScaleFlag[1] == 1) {// 動劃 - scale
			str += this.getString(R.string.menu_card_anim_scale) + " ";
		}
		if (this.gAnimBounceFlag[1] == 1) {// 動劃 - bounce
			str += this.getString(R.string.menu_card_anim_bounce) + " ";
		}

		desc2.add(str);
		icon.add(R.drawable.run);
		favorite.add(0);

		desc1.add(this.getString(R.string.menu_speed));
		// The speed is stored in milliseconds and shown in seconds, e.g. 1500 shows as 1.5.
		desc2.add((this.gThrowSpeed / 1000f) + " "
				+ this.getString(R.string.label_speed_second));
		icon.add(R.drawable.throw_speed);
		favorite.add(0);

		str = this.getString(R.string.label_restart_dialog);
		desc1.add(str);
		desc2.add(this.getString(this.gVoteDialogStatus != 0 ? R.string.label_restart_dialog_yes
				: R.string.label_restart_dialog_no));
		icon.add(R.drawable.menu_show_refresh_dialog);
		favorite.add(0);

		// The stored background return value is converted to an index into the label array.
		int backgroundSetupIndex = WallpaperProcess.getBackgroundSetupIndex(WallpaperProcess.gBackgroundTypeReturnValue,
				this.gBackgroundAlphaMarkColor[0]);// 回傳值轉索引值
		str = this.getString(R.string.menu_show_background);
		desc1.add(str);
		desc2.add(this.getString(WallpaperProcess.gBackgroundTypeStr[backgroundSetupIndex]));
		icon.add(R.drawable.menu_show_background);
		favorite.add(0);

		desc1.add(this.getString(R.string.menu_view_all_app));
		desc2.add("");
		icon.add(android.R.drawable.sym_def_app_icon);
		favorite.add(0);

		desc1.add(this.getString(R.string.menu_more_options));
		desc2.add("");
		icon.add(R.drawable.fab_menu);
		favorite.add(0);

		if (!this.gAppPayment) {
			desc1.add("");
			desc2.add("");
			icon.add(0);
			favorite.add(0);
		}// 不付款才顯示

		this.slideMenuList.setAdapter(new SidebarListAdapter(this, desc1, desc2, icon, favorite));
	}
   
   /**
    * Restarts the game behind a waiting dialog.
    */
   private class myRestartAsyncTask extends WaitingDialog
   {
      public myRestartAsyncTask(Activity mainActivity , String waitMessage) {
         super(mainActivity , waitMessage);
      }
   
         @Override
         protected String doInBackground(String... params)
         {
            // hands the restart over to the UI thread
            publishProgress();
            
            return null;
         }

         /**
          * Runs on the UI thread, which setContentView requires.
          */
         @Override
         protected void onProgressUpdate(String... progress) 
         {  
            System.gc() ;
   
            // The content view is replaced before pokerRestart() and addAdMobLayout() run, so both
            // act on the new layout.
            // The content must be replaced first: addAdMobLayout uses addContentView, which stacks
            // its layer on top of whatever content is current.
            setContentView(mainLayout);
            
            pokerRestart();
            addAdMobLayout();
       }
   }   
   
   private void SortUserPokerCards(int id)
   {
      // calculate poker order
      for(int t = 0 ; t <= gPageOrder[id] ; t ++)
      {
         for(int tt = t + 1 ; tt <= gPageOrder[id] ; tt ++)
         {
            // Cards sort by suit (value / 13) in the order of the chosen sort style, then by rank
            // (value % 13), where a remainder of 0 counts as 13 and sorts last. For example, 14
            // (suit 1, rank 1) comes before 13 (suit 1, rank 13).
            int tValue = gSortMethodStyleIndex[gSortMethodStyle - 1][gPageNum[id][t] / 13];
            int tValue2 = gSortMethodStyleIndex[gSortMethodStyle - 1][gPageNum[id][tt] / 13];
            int tCount = gPageNum[id][t] % 13;
            int tCount2 = gPageNum[id][tt] % 13;
            if ( tCount == 0 )
               tCount = 13;
            if ( tCount2 == 0 )
               tCount2 = 13;
               
            if ( tValue2 < tValue )
            {
               int bb = gPageNum[id][t];
               gPageNum[id][t] = gPageNum[id][tt];
               gPageNum[id][tt] = bb;
               continue;
            }
            
            if ( tValue2 == tValue )
            {
               if ( tCount2 < tCount )
               {
                  int bb = gPageNum[id][t];
                  gPageNum[id][t] = gPageNum[id][tt];
                  gPageNum[id][tt] = bb;
                  continue;
               }
            }
         }      
      }            
      
      for(int t = 0 ; t <= gPageOrder[id] ; t++)
      {
         // Cards are raised in sorted order, so the last one ends up on top of the overlapping
         // stack. gPage is indexed by card value.
         gPage[gPageNum[id][t]].bringToFront();
      }
   }   
   
   /**
    * Builds am from the enabled effects. Only gAnimAlphaFlag and index 1 of each flag array are
    * read, with 1 meaning enabled. All effects run together and end at the view's normal state.
    */
   private void AnimationInitial(int animationDuration , int viewDirection , int viewX , int viewY)
   {
      int moveValue1 = 0 ; 
   
      // With false, each child keeps its own interpolator, so only effects whose bounce flag is
      // set use bi.
      am = new AnimationSet(false); //AnimationSet使用false
      Animation al = null ;
      
      if ( gAnimAlphaFlag == 1 )
      {
         al = new AlphaAnimation(0.0f, 1.0f);  
         if ( gAnimBounceFlag[1] == 1 )         
            al.setInterpolator(bi);
         am.addAnimation(al);   
      }
      
      if ( gAnimRotateFlag[1] == 1 )
      {
         al = new RotateAnimation(0f, +360f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
         if ( gAnimBounceFlag[1] == 1 )     
            al.setInterpolator(bi);
         am.addAnimation(al); 
      }      
      
      if ( gAnimMoveFlag[1] == 1 )
      {
         // Direction 0 rises from below, starting gAvailableHeight - viewY - 100 px down
         // (e.g. 800 - 120 - 100 = 580). Directions 1, 2 and 3 enter from the right, above and
         // left, each offset by the view's own position because moveValue1 is 0.
         if ( viewDirection == 0 )
         {
            al = new TranslateAnimation(0f, 0f, gAvailableHeight - viewY - 100, 0f);    
         }
         else if ( viewDirection == 1 )
         {
            al = new TranslateAnimation(gScreenWidth - viewX, 0f, 0f , 0f);
         }
         else if ( viewDirection == 2 )
         {
            al = new TranslateAnimation(0f, 0f, (moveValue1 + viewY)  * -1 , 0f);    
         }
         else if ( viewDirection == 3 )
         {
            al = new TranslateAnimation((moveValue1 + viewX) * -1,  0f, 0f , 0f);      
         }   
         else
         {
            al = null;
         }
                  
         if ( gAnimBounceFlag[1] == 1 )
                  al.setInterpolator(bi);
         am.addAnimation(al); 
      }      
      
      if ( gAnimScaleFlag[1] == 1 )
      {
         al = new ScaleAnimation(
             0.5f,
             1.0f, 
             0.5f,
             1.0f,      
             Animation.RELATIVE_TO_SELF, 
             0.5f,//縮放中心點X坐標俏A0.5f表示相對於自身x坐標的一半
             Animation.RELATIVE_TO_SELF, 
             0.5f);//縮放中心點Y坐標俏A0.5f表示相對於自身y坐標的一半
             
             if ( gAnimBounceFlag[1] == 1 )         
                al.setInterpolator(bi);
          
         am.addAnimation(al); 
      }      
      
      // A duration set on the AnimationSet is applied to every child.
      am.setDuration(animationDuration);//動畫時間     
      am.setRepeatCount(0);//重覆次數   
   }
   
   /**
    * Shows gPromptImage above the other views with one of two entry animations. displayType must
    * be non-null, and any value other than "scale" takes the drop-in path.
    */
   private void ShowPromptImage(int resourceId , String displayType)
   {
      gPromptImage.setVisibility(View.VISIBLE);
      gPromptImage.bringToFront();
      gPromptImage.setImageResource(resourceId);
      
      if ( displayType.equals("scale"))
      {
         // The scale animation is built once and reused on later calls.
         if ( gPromptAnimation == null )
         {
            // Shrinks from double size to normal about the centre, overshooting a little before
            // settling.
            gPromptAnimation = new ScaleAnimation(
                2.0f, 
                1.0f, 
                2.0f, 
                1.0f,
                Animation.RELATIVE_TO_SELF, 
                0.5f,//縮放中心點X坐標俏A0.5f表示相對於自身x坐標的一半
                Animation.RELATIVE_TO_SELF, 
                0.5f);//縮放中心點Y坐標俏A0.5f表示相對於自身y坐標的一半         
           gPromptAnimation.setInterpolator(new OvershootInterpolator());  
           gPromptAnimation.setDuration(500L);//動畫時間  
           gPromptAnimation.setRepeatCount(0);//重覆次數   
           gPromptAnimation.setAnimationListener(this);
         }    
         
         // Set before starting, so it names the running animation by the time the listener is
         // called.
         gAnimationOnMethod = "ShowPromptImage_scale";
         gPromptImage.setAnimation(gPromptAnimation);
           
         gPromptAnimation.startNow();
         return;
      }
      else
      {
         // Drops in from half the available height above. For example, 800 gives -400, and an odd
         // 801 also gives -400 because integer division truncates.
         int moveValue1 = gAvailableHeight * -1 / 2 ;         

         Animation al = new TranslateAnimation(0f, 0f, moveValue1 , 0f);   
         al.setInterpolator(new BounceInterpolator());  
         al.setDuration(500L);//動畫時間  
         al.setRepeatCount(0);//重覆次數   
         al.setAnimationListener(this);
               
         gAnimationOnMethod = "ShowPromptImage_move";
         gPromptImage.setAnimation(al);
           
         al.startNow();
         
         return;
      }
   }
   private void ComputerPlayerOnClickEvent()
   {
       for (int tt = 1; tt <= 3; tt++)
         {
            gFace[tt].setOnClickListener(new View.OnClickListener()
            { 
                  @Override 
                  public void onClick(View v) 
                  {  
                     // Editing stays locked until the app is paid for or the unlock flag is
                     // non-zero.
                     if ( gAppPayment == false && GameRule.gDefinePlayerUnlocked == 0 )  
                     {
                        // The yyy and xxx placeholders become coloured numbers. Newlines become
                        // <br> because Html.fromHtml does not keep plain line breaks.
                        AlertDialog dialog = new AlertDialog.Builder(cts)
                            .setTitle(getString(R.string.title_change_pepple))
                      .setMessage(Html.fromHtml(getString(R.string.message_auto_unlock).replaceAll("yyy", "<font color='#FF0000'>" + GameRule.gDefinePlayerAutoUnlockScore + "</font>").replaceAll("\n" , "<br>") 
                      + " \"" + getString(R.string.title_change_pepple) + "\"" + getString(R.string.message_auto_unlock2).replaceAll("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>").replaceAll("\n" , "<br>")) )
                            .setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener()
                            {
                               @Override
                               public void onClick(DialogInterface dialog, int which)
                               {
                               }
                               
                            }).create();         
         
                         dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;                            
                        dialog.show();  
                        
                        return ;
                     }   
                     
                      // The clicked view's id is used as the player index, so gFace[1] to gFace[3]
                      // must carry ids equal to their index (1 to 3).
                      ComputerPlayerEditor(v.getId());
                  }
            });
         }

   }
   private void ComputerPlayerEditor(int ComputerPlayerId)
   {         
               // Kept in a field because the dialog callbacks run later and read it.
               gClickPlayerId = ComputerPlayerId ;
               
               LayoutInflater factory = LayoutInflater.from(mainProgram.this);
               final View textEntryView = factory.inflate(
                  R.layout.change_player_info, null);              
                  
               // The flag is cleared on every opening, so OK stores a picture only if the flag is
               // set again while this dialog is open.
               gPlayerCustomImageFlag[gClickPlayerId] = false;
               
               peopleImage = textEntryView.findViewById(R.id.peopleImage);
               peopleImage.setImageDrawable(gFace[gClickPlayerId].getDrawable());
               
               peopleImage.setOnClickListener(new View.OnClickListener()
                 {
                     public void onClick(View v)
                     {
                         FileInfo.OpenChooseImageActivity(mainProgram.this, getString(R.string.label_select_pic) ,  PokerCard.PLAYER_PHOTO_CHOOSE) ;
                     }
                 });   
               
               final EditText peopleName = textEntryView.findViewById(R.id.peopleName);
               peopleName.setText(gPlayerName[gClickPlayerId]);
               
               final Spinner peopleVoice = textEntryView.findViewById(R.id.peopleVoice);
               peopleVoice.setSelection(gPlayerVoiceType[gClickPlayerId]);
               
               ImageView iv = textEntryView.findViewById(R.id.voicePlay);
               iv.setOnClickListener(new View.OnClickListener()
                {
                     public void onClick(View v)
                     {
                        // Previews the voice selected in the spinner without saving it. The
                        // player's voice type changes only on OK.
                        gVoicePlayType = peopleVoice.getSelectedItemPosition(); 
                        PersonVoicePlay(-1);  
                     }
                 }); 
               
               ad = new AlertDialog.Builder(cts)
                    .setTitle(getString(R.string.title_change_pepple))
                    .setView(textEntryView)
                    .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog,
                                int whichButton)
                        {
                           // Name and voice are saved on OK whether or not the picture changed.
                           gPlayerName[gClickPlayerId] = peopleName.getText().toString();
                           gPlayerVoiceType[gClickPlayerId] = peopleVoice.getSelectedItemPosition(); 
                           
                           if ( gPlayerCustomImageFlag[gClickPlayerId] == true )
                           {
                              Bitmap thumb = ((BitmapDrawable)peopleImage.getDrawable()).getBitmap();
                              if ( thumb != null )
                              {                              
                                 // deleted old image data
                                 int ImageNum = -11 ;
                                 // Stored pictures are keyed per player: 1 uses -11, 2 uses -12
                                 // and 3 uses -13. Any other id falls back to -11.
                                 if ( gClickPlayerId == 2 )
                                    ImageNum = -12 ;
                                 if ( gClickPlayerId == 3 )
                                    ImageNum = -13 ;
                                 dbPreferenceAdapter dbAdapter = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
                                 // Deleting before inserting keeps a single stored picture per
                                 // player.
                                 dbAdapter.deleteCutomPic("pic_seq = " + ImageNum);
                                 dbAdapter.insertCutomPic(ImageNum ,  thumb);
                                 dbAdapter.close();
                                 
                                 // Reloaded from the database so the new face gets the rounding
                                 // and shadow that getComputerPlayerCustomImage applies.
                                 gFaceBitmap[gClickPlayerId] = getComputerPlayerCustomImage(gClickPlayerId);                                 
                                 gFace[gClickPlayerId].setImageBitmap(gFaceBitmap[gClickPlayerId]);  
                              }
                           }                              

                        }
                    })
                   .setNeutralButton(getString(R.string.label_player_info_init), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                           // Resets only the name and picture; the voice type is left as it was.
                           // Deleting the stored picture makes later loads fall back to the
                           // built-in face.
                           gPlayerName[gClickPlayerId] = getString(R.string.player)  + " " + gClickPlayerId;                                 
                           if ( gClickPlayerId == 1 )
                              gFaceBitmap[gClickPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player1);
                           else if ( gClickPlayerId == 2 )
                              gFaceBitmap[gClickPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player2);
                           else if ( gClickPlayerId == 3 )
                              gFaceBitmap[gClickPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player3);               
                                 
                           gFace[gClickPlayerId].setImageBitmap(gFaceBitmap[gClickPlayerId]);
                           
                           int ImageNum = -11 ;
                           if ( gClickPlayerId == 2 )
                              ImageNum = -12 ;
                           if ( gClickPlayerId == 3 )
                              ImageNum = -13 ;
                           dbPreferenceAdapter dbAdapter = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
                           dbAdapter.deleteCutomPic("pic_seq = " + ImageNum);
                           dbAdapter.close();
                        }
                    })                    
                    .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog,
                                int whichButton)
                        {
                            
                        }
                    })
                    .create();
                    
           // The window animation is set before show() so it applies to the opening transition.
           ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;     
           
           ad.show();                                                   

         // Called after show(), because an AlertDialog creates its buttons only when it is shown.
         CommonDialog.setDialogButtonImage(cts , ad);            
   }
   
   private void refreshVoteProcess()
   {
      // Status values: 0 restarts at once with no vote, 1 opens the vote dialog, 2 means the
      // dialog is showing, and 3 is set after continuing. Statuses 2 and 3 do nothing here.
      if ( gVoteDialogStatus == 0 )
      {        
         gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
      
         System.gc();
               
         // When sound is on, soundPoolMap must hold key 0. A missing key unboxes null and throws.
         if ( gSoundEnable == 1 )   
            soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
         
         // Starts a restart only when none is flagged as running.
         if ( gGameRefreshing == false )
         {
            gGameRefreshing = true;
         
            new myRestartAsyncTask(mainProgram.this , getString(R.string.label_restart)).execute();
         }
            
         return;
      }    
   
      if ( gVoteDialogStatus == 1 )
      {                   
         // The status moves to 2 before the dialog is built, so a second call while it is open is
         // ignored.
         gVoteDialogStatus = 2;
      
           gVoteDialogView = LayoutInflater.from(mainProgram.this).inflate((gScreenOrientation == 0) ? R.layout.refresh_vote_v : R.layout.refresh_vote_h, null);
                
           ImageView iv = gVoteDialogView.findViewById(R.id.player1_img);
           iv.setImageDrawable(gFace[1].getDrawable());
           iv = gVoteDialogView.findViewById(R.id.player2_img);
           iv.setImageDrawable(gFace[2].getDrawable());
           iv = gVoteDialogView.findViewById(R.id.player3_img);
           iv.setImageDrawable(gFace[3].getDrawable());

           TextView tv = gVoteDialogView.findViewById(R.id.player1_name);
           tv.setText(gPlayerName[1]);
           tv = gVoteDialogView.findViewById(R.id.player2_name);
           tv.setText(gPlayerName[2]);
           tv = gVoteDialogView.findViewById(R.id.player3_name);
           tv.setText(gPlayerName[3]);
           
           ad = new AlertDialog.Builder(cts)
             .setTitle(getString(R.string.label_refresh) + " ?")
             .setView(gVoteDialogView)
             .setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                   gVoteDialogStatus = 1;
                }
             })             
             .show()   ;     
               
             // Posted so the texts and buttons are filled in after show() has attached the view.
             gVoteDialogView.post(new Runnable()
             {
                @Override
                public void run()
                {   
                   int[] OkId = new int[] {R.string.label_refresh_ok1 ,R.string.label_refresh_ok2  , R.string.label_refresh_ok3};
                   int[] NgId = new int[] {R.string.label_refresh_no1 ,R.string.label_refresh_no2  , R.string.label_refresh_no3};                
                        
                   int localOkCount = 0;
                   String localSay ;
                   for (int t = 0; t < gVote.length; t++)
                   {
                      // Each gVote entry is yes with probability one half: a random 0 to 9 that is
                      // 5 or more.
                      gVote[t] = (int)(Math.random() * 10) >= 5 ? true : false;
                      if ( gVote[t] )
                      {
                         localSay = getString(OkId[(int)(Math.random() * 3)]);
                         ((TextView)gVoteDialogView.findViewById(gPlayerSayId[t])).setTextColor(Color.BLACK);
                      }
                      else
                      {
                         localSay = getString(NgId[(int)(Math.random() * 3)]);
                         ((TextView)gVoteDialogView.findViewById(gPlayerSayId[t])).setTextColor(Color.RED);                      
                   }
                      ((TextView)gVoteDialogView.findViewById(gPlayerSayId[t])).setText(localSay);
                      
                      if ( gVote[t] == true ) localOkCount ++ ;
                   }
                   
                   // Two or more yes votes pass, whatever the length of gVote. On a pass, the
                   // cancel button is hidden and the weight sum drops to 1 so continue fills the
                   // row. Otherwise both buttons share a sum of 2.
                   if ( localOkCount >= 2 )
                   {
                      ((LinearLayout)gVoteDialogView.findViewById(R.id.refresh_button_layout)).setWeightSum(1f);
                      ((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).setVisibility(View.GONE);
                      ((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).setText(getString(R.string.label_refresh_pass));
                   }   
                   else
                   {
                      ((LinearLayout)gVoteDialogView.findViewById(R.id.refresh_button_layout)).setWeightSum(2f);
                      ((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).setVisibility(View.VISIBLE);
                      ((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).setText(getString(R.string.label_refresh_continue));
                   }      
                   
                   if ( ((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).hasOnClickListeners() == false )
                      ((TextView)gVoteDialogView.findViewById(R.id.refresh_continue_button)).setOnClickListener(new View.OnClickListener()
                      {
                         @Override
                         public void onClick(View v)
                         {
                            // Only the first tap counts. It moves the status to 0 or 3, so
                            // repeated taps do nothing.
                            if ( gVoteDialogStatus != 2 )
                               return ;

                            // A checked box sets status 0, and later calls then restart straight
                            // away without a vote.
                            if ( ((CheckBox)gVoteDialogView.findViewById(R.id.vote_dialog_hide)).isChecked() )
                            {
                               gVoteDialogStatus = 0 ;
                            }
                            else
                            {
                               gVoteDialogStatus = 3 ;
                            }
                            gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
                            
                            new refreshVoteProcessAsyncTask().execute(0);         
                         }
                      });
               
                   if ( ((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).hasOnClickListeners() == false )
                      ((TextView)gVoteDialogView.findViewById(R.id.refresh_cancel_button)).setOnClickListener(new View.OnClickListener()
                      {
                         @Override
                         public void onClick(View v)
                         {
                            // dismiss() does not fire the OnCancelListener, so the status is reset
                            // to 1 here too, which lets the vote dialog open again.
                            gVoteDialogStatus = 1;
                            ad.dismiss();
                         }
                      });                    
                }
             });
      }
   }
      
   /**
    * Returns the stored picture for players 1 to 3 (seq -11, -12, -13), rounded with radius 20 and
    * shadowed by 10, or the built-in face if none is stored. The result is also kept in
    * gFaceBitmap. An id outside 1 to 3 with no stored picture returns null.
    */
   private Bitmap getComputerPlayerCustomImage(int ComputerPlayerId)
   {
              int CustomImageSeq = -11 ;
                 if ( ComputerPlayerId == 2 )
                    CustomImageSeq = -12 ;
                 if ( ComputerPlayerId == 3 )
                    CustomImageSeq = -13 ;
                    
                    gFaceBitmap[ComputerPlayerId] = PokerCard.convertDbBlobToBitmap(this , gPreferenceDB , gVersion , CustomImageSeq , "pic_image");

                  if ( gFaceBitmap[ComputerPlayerId] != null )
                  {                            
                        gFaceBitmap[ComputerPlayerId] = RoundRadiusImage.generateRoundRadius(gFaceBitmap[ComputerPlayerId] , 20);
                        gFaceBitmap[ComputerPlayerId] = ShadowImage.generateShadow(gFaceBitmap[ComputerPlayerId] , 10);   
                  }                                             
                  else if ( ComputerPlayerId == 1 )
                  {
                     gFaceBitmap[ComputerPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player1);
                  }
                  else if ( ComputerPlayerId == 2 )
                  {
                     gFaceBitmap[ComputerPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player2);
                  }
                  else if ( ComputerPlayerId == 3 )
                  {
                     gFaceBitmap[ComputerPlayerId] = BitmapFactory.decodeResource(getResources(), R.drawable.player3);               
                  }                 
                  
                  return gFaceBitmap[ComputerPlayerId];
   }

	public void showTitle(){
		StringBuilder name=new StringBuilder();
		int white;
		// On SDK 35 and up with a cutout, the scores sit on either side of the cutout instead of
		// in the title. white chooses black and blue text over white and cyan.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.VANILLA_ICE_CREAM&&baseModel.gCutoutHeight>0){
			white=WallpaperProcess.gBackgroundTypeReturnValue==1&&gBackgroundAlphaMarkColor[0]==1||WallpaperProcess.gBackgroundTypeReturnValue>=2?1:0;

			gCutoutTextViewL.setText(Html.fromHtml(name.append(white!=0?"<font color='#000000'>":"<font color='#FFFFFF'>")
							.append(getString(R.string.label_title_score)).append("</font>")
							.append(white!=0?"<font color='#0000FF'>":"<font color='#00FFFF'>").append(gCurrentScore).append("</font>")
							.toString()
					,Html.FROM_HTML_MODE_LEGACY));
			gCutoutTextViewR.setText(Html.fromHtml(new StringBuilder().append(white==0?"<font color='#FFFFFF'>":"<font color='#000000'>")
							.append(getString(R.string.label_title_max_score2)).append("</font>")
							.append(white==0?"<font color='#00FFFF'>":"<font color='#0000FF'>").append(gMaxScore).append("</font>")
							.toString()
					,Html.FROM_HTML_MODE_LEGACY));



		}else {
			setTitle(Html.fromHtml(name
					.append("<font color='#000000'>")
					.append(getString(R.string.label_title_score))
					.append("</font>")
					.append("<font color='#0000FF'>")
					.append(gCurrentScore)
					.append("</font>")
					.append(" ")
					.append("<font color='#000000'> ")
					.append(getString(R.string.label_title_max_score))
					.append("</font>")
					.append("<font color='#0000FF'>")
					.append(gMaxScore)
					.append("</font>").toString()));
		}
	}

	private void pageInitLocation(int direct,int orderNum){
		switch(direct){
			case 1: /*右边*/
				// The right side stacks upward from slot 12, while the left side stacks downward.
				gPage[gPageNum[direct][orderNum]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gComputerCardWidth,gComputerCardHeight,gScreenWidth-gComputerCardWidth,gComputerCardHeight+10+gComputerCardDistV*(12-orderNum)));
				break;
			case 2: /*上边*/
				gPage[gPageNum[direct][orderNum]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gComputerCardWidth,gComputerCardHeight,gFaceLoc[2][0]-(int)(10*px)-gComputerCardWidth-gComputerCardDistH*orderNum,5));
				break;
			case 3: /*左边*/
				gPage[gPageNum[direct][orderNum]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gComputerCardWidth,gComputerCardHeight,5,gComputerCardHeight+10+gComputerCardDistV*orderNum));
				break;				
			case 0:/*底牌*/
				int thisDistH;
				if(gScreenOrientation==0){
										  /*每张牌要均匀分布需要的宽度*/
					if(gPageOrder[0]>0){
						// Spreads the person's cards across the width minus a 2.5*px margin each
						// side. With 1080 width, px 3, card 120 and gPageOrder 12 the step is 78,
						// ending the last card at 1063.5. When gPageOrder is 0 the division is
						// skipped.
						thisDistH=(int)((gScreenWidth-2.5f*px-2.5f*px-gPersonCardWidth)/gPageOrder[0]);
					}else{
						thisDistH=gPersonCardWidth;
					}
					// The step is capped so a short hand never spreads wider than card width plus
					// 3*px.
					if(thisDistH>gPersonCardWidth+3*px){
						thisDistH=(int)(gPersonCardWidth+3*px);
					}
					gPage[gPageNum[direct][orderNum]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth,gPersonCardHeight,(int)(2.5f*px+thisDistH*orderNum),gPersonOriginalY));
				}else{
					gPage[gPageNum[direct][orderNum]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth,gPersonCardHeight,gPersonCardWidth+5+((gScreenWidth-5-gPersonCardWidth-5)/13)*orderNum,gPersonOriginalY));
				}

				break;
		}
	}

	private void personCardPageStandIn(int pageNum,int stand){
		// With stand 1 the card is raised to gPersonStandInY and keeps its current x.
		gPersonPageStandIn[pageNum]=stand;
		if(stand==1){
			gPage[gPageNum[gPlayer][pageNum]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth,gPersonCardHeight,gPage[gPageNum[gPlayer][pageNum]].getLeft(),gPersonStandInY));
		}else{
			gPage[gPageNum[gPlayer][pageNum]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth,gPersonCardHeight,gPage[gPageNum[gPlayer][pageNum]].getLeft(),gPersonOriginalY));
		}

	}

	private void throwPage(int whichCard,int throwFlag){
		int thisStyle,thisCardNum;
		if(throwFlag==1){
			// whichCard is the card index: /13 gives the style and %13 the face to draw.
			thisStyle=whichCard/13;
			thisCardNum=GetCardNum(whichCard);
			// The first card of a trick sets the style to follow. ThrowpageInitial resets it to
			// -1.
			if(gThisTurnThrowStyle==-1){
				gThisTurnThrowStyle=thisStyle;
			}
			gThisTurnThrowPage[gPlayer]=whichCard;
			if(thisStyle==gThisTurnThrowStyle){
				if(thisCardNum>gThisTurnThrowMaxNum){
					gThisTurnThrowMaxNum=thisCardNum;
				}
			}
			if(thisStyle==gBidStyle){
				if(thisCardNum>gThisTurnThrowMaxNumForBidStyle){
					gThisTurnThrowMaxNumForBidStyle=thisCardNum;
				}
			}
			gPlayerStyleCnt[gPlayer][thisStyle]--;
			// Slot 4 counts this player's cards whose GetCardNum is 11, 12 or 13.
			if(thisCardNum==13||thisCardNum==12||thisCardNum==11){
				gPlayerStyleCnt[gPlayer][4]--;
			}

			if(gPlayer!=0){/*不是人自已.分左边3人*/
				setViewPokerCardBitmap(gPage[whichCard],thisStyle,whichCard%13,false);
				gPageDisplay[whichCard]=true;
			}
			gPage[whichCard].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth,gPersonCardHeight,gThrowPageLoc[gPlayer][0],gThrowPageLoc[gPlayer][1]));
		}
		if(throwFlag==1){
			/*动画飞以*/
			AnimationInitial(gThrowSpeed,gPlayer,gThrowPageLoc[gPlayer][0],gThrowPageLoc[gPlayer][1]);
					am.setAnimationListener(new AnimationListener(){
						@Override
						public void onAnimationEnd(Animation animation) {
							if(gPlayerVoiceFlag){
								gPlayerVoiceRunType=1;
								gVoicePlayType=gPlayerVoiceType[gPlayer];
								PersonVoicePlay(2);
							}else{
								gAnimationRunningFlag=false;
								throwPageAfter(gThisTurnThrowPage[gPlayer],1);
							}

						}

						@Override
						public void onAnimationRepeat(Animation animation) {

						}
						@Override
						public void onAnimationStart(Animation animation) {
							// gAnimationRunningFlag stays true until the throw finishes, or until
							// the voice path takes over.
							gAnimationRunningFlag=true;
							if(gSoundEnable==1){
								soundPool.play(soundPoolMap.get(1), 1, 1, 0, 0, 1);
							}
						}


					});
					gPage[whichCard].setAnimation(am);
					am.startNow();
		}
	}

	private void throwPageAfter(int whichPage,int runUser){
		/*底牌去掉打过的牌*/
		int j,cnt;
		// cnt is left at 13 when the card is not found or the lookup throws. The loops below then
		// do no shifting from that slot.
		for(cnt=0;cnt<13;cnt++){
			try {
				if(gPageNum[gPlayer][cnt]==whichPage){
					break;
				}
			}catch (Exception e) {
				cnt=13;
				break;
			}
		}
		// gPageOrder holds the last used index, not the count, so j+1 is still a valid slot.
		for(j=cnt;j<gPageOrder[gPlayer];j++){
			gPageNum[gPlayer][j]=gPageNum[gPlayer][j+1];
		}
		gPageOrder[gPlayer]--;

		// The person's hand is respaced from 0 because its spacing depends on the card count. The
		// others only shift the cards after the gap.
		for(j=gPlayer==0?0:cnt;j<=gPageOrder[gPlayer];j++){/*人要从0开始排列,其他三人从打出的位置开始重排*/
			if(gPageNum[gPlayer][j]!=-1){
				pageInitLocation(gPlayer,j);
			}
		}

		int cntThrow=0;
		for(j=0;j<=3;j++){
			if(gThisTurnThrowPage[j]!=-1){
				cntThrow++;
			}
		}
		gThrowTol++;
		// The trick ends when all four slots are no longer -1. Otherwise the turn passes round 0
		// to 3.
		if(cntThrow==4){
			GetThisTurnBigger(true);
		}else{
			showOrHidePlayer(gPlayer,false);
			gPlayer++;
			if(gPlayer>3){
				gPlayer=0;
			}
			showOrHidePlayer(gPlayer,true);
			if(gPlayer>0){/*左边三个人之一动作*/
				fabRefresh.setEnabled(false);
				fabBidHistory.setEnabled(false);
				ComputerPlayAsyncTask task = new ComputerPlayAsyncTask();
				// runUser 1 comes from the throw animation end, which already took its time, so
				// the next computer plays at once.
				task.execute(runUser==1?0:gThrowSpeed);
			}
			else{
				fabRefresh.setEnabled(true);
				fabBidHistory.setEnabled(true);
			}
		}
	}

	private void GetThisTurnBigger(boolean trickOver){
		int i,thisStyle,thisCardNum,thisBigUser=0;

		// If any card of gBidStyle was played, the highest one wins. Otherwise the highest card of
		// the style played first wins. thisBigUser stays 0 if nothing matches.
		if(gThisTurnThrowMaxNumForBidStyle!=-1){/*先看是否有同花色的大过无花色的?玄法门*/
			for(i=0;i<=3;i++){
				if(gThisTurnThrowPage[i]!=-1){
					thisStyle=gThisTurnThrowPage[i]/13;
					thisCardNum=GetCardNum(gThisTurnThrowPage[i]);
					if(thisStyle==gBidStyle){
						if(thisCardNum==gThisTurnThrowMaxNumForBidStyle){
							thisBigUser=i;
						}
					}
				}
			}
		}else{
			for(i=0;i<=3;i++){
				if(gThisTurnThrowPage[i]!=-1){
					thisStyle=gThisTurnThrowPage[i]/13;
					thisCardNum=GetCardNum(gThisTurnThrowPage[i]);
					if(thisStyle==gThisTurnThrowStyle){
						if(thisCardNum==gThisTurnThrowMaxNum){
							thisBigUser=i;
						}
					}
				}
			}
		}


		gThisTurnBigger=thisBigUser;
		// Only when all four cards are down. The outer loop repeats the pass so a run of top cards
		// is lowered in any seat order. With max 13 and cards 12 and 13 met in that order, pass 1
		// lowers it to 12 and pass 2 to 11.
		if(trickOver){/*cal*/
			for(int j=0;j<4;j++){
				for(i=0;i<=3;i++){
					thisStyle=gThisTurnThrowPage[i]/13;
					thisCardNum=GetCardNum(gThisTurnThrowPage[i]);
					if(thisCardNum==gStylesMaxCardNum[thisStyle]){
						gStylesMaxCardNum[thisStyle]--;
					}
				}
			}
			ThisTurnBiggerWinOne();
		}
	}

	private void ThisTurnBiggerWinOne(){
		gPlayerGetTurnCnt[gThisTurnBigger]++;
		gFaceGroupNum[gThisTurnBigger].setText(gPlayerGetTurnCnt[gThisTurnBigger]+"");
		if(gThisTurnBigger==0||gThisTurnBigger==2){
			gKingInfoGetGroup02Text.setText((gPlayerGetTurnCnt[0]+gPlayerGetTurnCnt[2])+"");
		}else{
			gKingInfoGetGroup13Text.setText((gPlayerGetTurnCnt[1]+gPlayerGetTurnCnt[3])+"");
		}
		/*显示,略过一秒钟,把桌面的牌移到本轮庄家面前,**显示**本轮庄家信息,如吃牌数*/
		int promptImageWidth=(int)(gComputerCardWidth*1.8f);
		// Keeps the image's 121:128 ratio. A 180 width gives 190 height.
		int promptImageHeight=promptImageWidth*128/121;/*java api引擎是用原图基恒*/
		gThisTurnBigPromptImage.setLayoutParams(ViewProcess.setRelativeLayoutParams(promptImageWidth,promptImageHeight,gThrowPageLoc[gThisTurnBigger][0]+gPersonCardWidth-promptImageWidth/2,gThrowPageLoc[gThisTurnBigger][1]-promptImageHeight/3));
		gThisTurnBigPromptImage.setVisibility(View.VISIBLE);
		gThisTurnBigPromptImage.bringToFront();
		if(gSoundEnable==1){
			soundPool.play(soundPoolMap.get(3), 1, 1, 0, 0, 1);
		}
		boolean setTag=true;
		for(int j=0;j<4;j++){
			// The winner's own card stays put, and the others slide onto it.
			if(j!=gThisTurnBigger){
				if(gThisTurnThrowPage[j]!=-1){
					Animation animation = new TranslateAnimation(0,gThrowPageLoc[gThisTurnBigger][0]-gThrowPageLoc[j][0]
							, 0, gThrowPageLoc[gThisTurnBigger][1]-gThrowPageLoc[j][1]);
					// Only the first moving card gets the listener. All share the 750 ms duration,
					// so one callback hides all four.
					if(setTag){/*隐藏以前显示的动画*/
						setTag=false;
						animation.setAnimationListener(new AnimationListener(){
							@Override
							public void onAnimationEnd(Animation animation) {
								for(int j=0;j<4;j++){
									if(gThisTurnThrowPage[j]!=-1){
										gPage[gThisTurnThrowPage[j]].setVisibility(View.INVISIBLE);
									}
								}
							}
							@Override
							public void onAnimationRepeat(Animation animation) {
							}
							@Override
							public void onAnimationStart(Animation animation) {

							}
						});
					}
					animation.setDuration(750);
					animation.setRepeatCount(0);

					gPage[gThisTurnThrowPage[j]].setAnimation(animation);
					animation.startNow();
				}
			}
		}
		/*桌面牌移本面庄面前......*/
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				gThisTurnBigPromptImage.setVisibility(View.INVISIBLE);
				for(int i=0;i<=3;i++){/*桌面牌移出屏幕*/
					// Cards are parked just past the right edge instead of being removed, so their
					// views can be reused.
					gPage[gThisTurnThrowPage[i]].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth, gPersonCardHeight, gScreenWidth+10, 1));
				}
														   /*定约已成或已败*/
				if(((gBidWinPlayer!=0&&gBidWinPlayer!=2)||gPlayerGetTurnCnt[0]+gPlayerGetTurnCnt[2]>=gBidNum+6||gPlayerGetTurnCnt[1]+gPlayerGetTurnCnt[3]>=8-gBidNum)&&
						((gBidWinPlayer!=1&&gBidWinPlayer!=3)||gPlayerGetTurnCnt[1]+gPlayerGetTurnCnt[3]>=gBidNum+6||gPlayerGetTurnCnt[0]+gPlayerGetTurnCnt[2]>=8-gBidNum)){
					gCurrentPlayerArrow.setVisibility(View.INVISIBLE);
					gameOver();
				}else{
					// The trick winner leads the next trick.
					ThrowpageInitial(gThisTurnBigger);
					ThrowpageStart();
				}
			}
		}, 1000);
	}
	private void ThrowpageInitial(int nextPlayer){ /*下盘初始*/
		int i;
		for(i=0;i<=3;i++){
			// -1 marks a seat that has not played yet and a style or maximum not yet set.
			gThisTurnThrowPage[i]=-1;
		}
		gThisTurnThrowStyle=-1;
		gThisTurnThrowMaxNum=-1;
		gThisTurnThrowMaxNumForBidStyle=-1;
		gPlayer=nextPlayer;
	}
	private void ThrowpageStart(){ /*下盘开始*/
		//叭叭...开始提示
		showOrHidePlayer(gPlayer,true);
		switch(gPlayer){
			case 0:
				ShowPromptImage(R.drawable.start_throw0,"scale");
				break;
			case 1:
				ShowPromptImage(R.drawable.start_throw1,"scale");
				break;
			case 2:
				ShowPromptImage(R.drawable.start_throw2,"scale");
				break;
			case 3:
				ShowPromptImage(R.drawable.start_throw3,"scale");
				break;
		}
		handler.postDelayed(new Runnable() {//时间控制器
			@Override
			public void run() {
				// The flag is cleared only after the 1500 ms start prompt, then play resumes.
				gAnimationRunningFlag=false;
				CurrentPlayerProcess();
			}
		}, 1500);
	}

    /**
     * Waits params[0] ms off the UI thread, then plays on the UI thread. An interrupted sleep only
     * shortens the delay.
     */
    private class ComputerPlayAsyncTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... params) {
            try {
                Thread.sleep(params[0]);
            } catch (Exception e) {
            }
            return (null);
        }

        @Override
        protected void onPostExecute(String result) {
            // Checked again after the delay so that nothing is played once the turn is the user's.
            if (gPlayer > 0) computerPlay(gPlayer);
        }
    }

    private class ComputerBidAsyncTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... params) {
            try {
                Thread.sleep(params[0]);
            } catch (Exception e) {
            }
            return (null);
        }

        @Override
        protected void onPostExecute(String result) {
            // Checked again after the delay so that nothing is bid once the turn is the user's.
            if (gPlayer > 0) computerBid(gPlayer);
        }
    }

    private void showOrHidePlayer(int WhichPlayer, boolean ShowOrHide) {
        // Scaled by px so the arrow keeps the same physical size on any screen density.
        int tArrowSize = (int) (px * 32);

        // The user has no face to highlight, so hiding player 0 does nothing and showing only
        // places the down arrow.
        if (WhichPlayer == 0) {
            if (ShowOrHide) {
                gCurrentPlayerArrow.setVisibility(ImageView.VISIBLE);
                gCurrentPlayerArrow.setImageResource(R.drawable.arrow_down);
                gCurrentPlayerArrow.setLayoutParams(ViewProcess.setRelativeLayoutParams(
                        tArrowSize, tArrowSize,
                        (int) ((float) gAvailableWidth / 2 - tArrowSize / 2.0f), gUserPlayerArrowY));
            }
            return;
        }

        if (!ShowOrHide) {
            gFace[WhichPlayer].setLayoutParams(ViewProcess.setRelativeLayoutParams(
                    gFaceSize[WhichPlayer][0], gFaceSize[WhichPlayer][1],
                    gFaceLoc[WhichPlayer][0], gFaceLoc[WhichPlayer][1]));
            gFace[WhichPlayer].setImageBitmap(gFaceBitmap[WhichPlayer]);
        } else {
            // Grows by 24 and shifts by 12 on each side so the highlighted face stays centred on
            // its saved spot.
            gFace[WhichPlayer].setLayoutParams(ViewProcess.setRelativeLayoutParams(
                    gFaceSize[WhichPlayer][0] + 24, gFaceSize[WhichPlayer][1] + 24,
                    gFaceLoc[WhichPlayer][0] - 12, gFaceLoc[WhichPlayer][1] - 12));
            ShadowImage.generateShadow(gFace[WhichPlayer], 20, Color.BLUE);

            gCurrentPlayerArrow.setVisibility(ImageView.VISIBLE);
            if (WhichPlayer == 1) {
                gCurrentPlayerArrow.setImageResource(R.drawable.arrow_right);
                gCurrentPlayerArrow.setLayoutParams(ViewProcess.setRelativeLayoutParams(
                        tArrowSize, tArrowSize,
                        (int) (gAvailableWidth - gComputerCardWidth - px * 5 - tArrowSize),
                        (int) ((float) gAvailableHeight / 2 - tArrowSize / 2.0f)));
            } else if (WhichPlayer == 2) {
                gCurrentPlayerArrow.setImageResource(R.drawable.arrow_up);
                gCurrentPlayerArrow.setLayoutParams(ViewProcess.setRelativeLayoutParams(
                        tArrowSize, tArrowSize,
                        (int) ((float) gAvailableWidth / 2 - tArrowSize / 2.0f), (int) (gComputerCardHeight + px * 5)));
            } else if (WhichPlayer == 3) {
                gCurrentPlayerArrow.setImageResource(R.drawable.arrow_left);
                gCurrentPlayerArrow.setLayoutParams(ViewProcess.setRelativeLayoutParams(
                        tArrowSize, tArrowSize,
                        (int) (gComputerCardWidth + px * 5), (int) ((float) gAvailableHeight / 2 - tArrowSize / 2.0f)));
            }
        }
    }

    /**
     * Maps a card value to 1..13, with multiples of 13 giving 13. For example 27 gives 1 and 26
     * gives 13; both have style 2.
     */
    private int GetCardNum(int PageNum) {
        int tWhichTemp = PageNum % 13;
        if (tWhichTemp == 0) tWhichTemp = 13;
        return (tWhichTemp);
    }

    private void CurrentPlayerProcess() {
        showOrHidePlayer(gPlayer, true);
        // A computer player's move is scheduled 500 ms later. The user's buttons stay disabled
        // until control returns to player 0.
        if (gPlayer > 0) {
            fabRefresh.setEnabled(false);
            fabBidHistory.setEnabled(false);
            gPlayerBidIcon.setVisibility(View.INVISIBLE);
            gPlayerBidFinger.setVisibility(View.INVISIBLE);
            gPlayerBidFinger.clearAnimation();
            if (gStage == 0) // Bidding.
                (new ComputerBidAsyncTask()).execute(500);
            else             // Playing.
                (new ComputerPlayAsyncTask()).execute(500);
        } else {
            fabRefresh.setEnabled(true);
            fabBidHistory.setEnabled(true);
            if (gStage == 0) {    // Bidding.
                gPlayerBidIcon.setVisibility(View.VISIBLE);
                gPlayerBidFinger.setVisibility(View.VISIBLE);
                gPlayerBidFinger.setAnimation(gPlayerBidFingerAnimation);
                gPlayerBidFingerAnimation.startNow();
            }
        }
    }

    private void computerBid(int WhichPlayer) {
        int tMaxStyle = -1;
        int tMaxStyleNum = -1;

        // The longest style; on a tie the later style wins.
        for (int tloop = 0; tloop < (gBidStyleSupportNT ? 5 : 4); tloop++) {
            if (gPlayerStyleCnt[WhichPlayer][tloop] >= tMaxStyleNum) {
                tMaxStyleNum = gPlayerStyleCnt[WhichPlayer][tloop];
                tMaxStyle = tloop;
            }
        }
        int tScore = 0;
        // Counts cards whose number is 13, since value % 13 == 0 is exactly the case GetCardNum
        // turns into 13.
        for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++) {
            if (gPageNum[WhichPlayer][tloop] % 13 == 0) tScore++;
        }

        int tFriend = gFriendPlayer[WhichPlayer];
        int tFriendBidStyle = gPlayerBidStyle[tFriend];
        if (tFriendBidStyle == -1) tFriendBidStyle = tMaxStyle;
        int tMyBidStyle = tMaxStyle;

        // The friend already holds the bid in the style we would choose: pass.
        boolean tbIsBid = !((tFriend == gBidWinPlayer) && (tFriendBidStyle == tMaxStyle));
        if (tbIsBid) {
            // The cast applies before the length is added. With 5 cards: 8 / 2.75 gives 2, and 8 /
            // 3.25 also gives 2, so the bid is 7 either way.
            int tMyBid = (int) ((tMaxStyle == tFriendBidStyle) ? (13 - tMaxStyleNum) / 2.75f : (13 - tMaxStyleNum) / 3.25f)
                    + tMaxStyleNum;
            int tFriendBidStyleNum = gPlayerStyleCnt[WhichPlayer][tFriendBidStyle];
            if (tMyBid > tFriendBidStyleNum + (int) ((13 - tFriendBidStyleNum) / 2.75f)) {
                // Level gBidNum stands for gBidNum + 6 tricks. At an exactly equal count, only a
                // higher style may still bid.
                if (tMyBid + tScore <= gBidNum + 6)
                    tbIsBid = (tMyBid + tScore == gBidNum + 6) && (tMyBidStyle > gBidStyle);
            } else if (tFriend != gBidWinPlayer) {
                tMyBidStyle = tFriendBidStyle;
            } else {
                tbIsBid = false;
            }
        }
        if (tbIsBid && (gBidStyle != -1) && (tMaxStyle != gBidStyle)
                && (gPlayerStyleCnt[WhichPlayer][gBidStyle] >= 12 - (gBidNum + 6)))
            tbIsBid = false;

        // Keep the bid below its limit.
        if (tbIsBid && ((tMyBidStyle <= gBidStyle)
                ? gBidNum + 1 >= (WhichPlayer == 2 ? 4 : 5)
                : gBidNum >= (WhichPlayer == 2 ? 4 : 5)))
            tbIsBid = false;

        if (tbIsBid) {
            // A higher style may bid at the same level; an equal or lower one must go up a level.
            if (tMyBidStyle <= gBidStyle) gBidNum++;
            gBidStyle = tMyBidStyle;
            // With voice on, the bid is passed to PersonVoicePlay instead of running BidProcess
            // and BidResultProcess here.
            if (gPlayerVoiceFlag) {
                gPlayerVoiceRunType = 0;
                gVoicePlayType = gPlayerVoiceType[gPlayer];
                PersonVoicePlay(1);
            } else {
                BidProcess(WhichPlayer);
                BidResultProcess();
            }
        } else {
            if (gPlayerVoiceFlag) {
                gVoicePlayType = gPlayerVoiceType[gPlayer];
                PersonVoicePlay(0);
            } else {
                BidPassProcess(WhichPlayer);
                BidResultProcess();
            }
        }
    }

    private void computerPlay(int WhichPlayer) {
        // 100 is a start value above any card number, so the first card checked always becomes the
        // minimum.
        int tWhichSlot = -1, tWhichMin = 100;
        int tPlayStyle = -1, tMinStyleNum = 100;

        // The shortest non-trump style still in hand:
        for (int tloop = 3; tloop >= 0; tloop--)
            if ((tloop != gBidStyle) &&
                    (gPlayerStyleCnt[WhichPlayer][tloop] > 0) && (gPlayerStyleCnt[WhichPlayer][tloop] <= tMinStyleNum)) {
                tPlayStyle = tloop;
                tMinStyleNum = gPlayerStyleCnt[WhichPlayer][tloop];
            }
        // With only trump left, trump becomes the discard style.
        if (tPlayStyle == -1) tPlayStyle = gBidStyle;

        // A card was already thrown in this turn:
        if (gThisTurnThrowStyle != -1) {
            // If the friend has thrown and is winning the turn, there is no need to beat it.
            // Follow the led style, or discard from tPlayStyle.
            if (gThisTurnThrowPage[gFriendPlayer[WhichPlayer]] != -1) {
                GetThisTurnBigger(false);
                if (gFriendPlayer[WhichPlayer] == gThisTurnBigger) {
                    for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++)
                        if (gPageNum[WhichPlayer][tloop] / 13 == gThisTurnThrowStyle) {
                            tWhichSlot = tloop;
                            break;
                        }
                    if (tWhichSlot == -1)
                        for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++)
                            if (gPageNum[WhichPlayer][tloop] / 13 == tPlayStyle) {
                                tWhichSlot = tloop;
                                break;
                            }
                }
            }
            // If the friend isn't winning, try in this order: the top card of the led style, any
            // card above the current highest, any card of the led style, then trump.
            if (tWhichSlot == -1)
                for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++) {
                    int tWhichPage = gPageNum[WhichPlayer][tloop];
                    int tStyleWhich = tWhichPage / 13;
                    int tWhichTemp = GetCardNum(tWhichPage);
                    if ((tStyleWhich == gThisTurnThrowStyle) && (tWhichTemp == gStylesMaxCardNum[tStyleWhich])) {
                        tWhichSlot = tloop;
                        break;
                    }
                }
            if (tWhichSlot == -1)
                for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++) {
                    int tWhichPage = gPageNum[WhichPlayer][tloop];
                    int tStyleWhich = tWhichPage / 13;
                    int tWhichTemp = GetCardNum(tWhichPage);
                    if ((tStyleWhich == gThisTurnThrowStyle) && (tWhichTemp > gThisTurnThrowMaxNum)) {
                        tWhichSlot = tloop;
                        break;
                    }
                }
            if (tWhichSlot == -1)
                for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++) {
                    if (gPageNum[WhichPlayer][tloop] / 13 == gThisTurnThrowStyle) {
                        tWhichSlot = tloop;
                        break;
                    }
                }
            if (tWhichSlot == -1)
                for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++)
                    if (gPageNum[WhichPlayer][tloop] / 13 == gBidStyle) {
                        tWhichSlot = tloop;
                        break;
                    }
            if (tWhichSlot == -1)
                if (gBidStyle != 4) {
                    for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++)
                        if ((tPlayStyle != gBidStyle) && (gPageNum[WhichPlayer][tloop] / 13 == tPlayStyle)) {
                            tWhichSlot = tloop;
                            break;
                        }
                } else
                    // In case we got nothing, look for the smaller one and throw it.
                    for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++) {
                        int TmpNum = GetCardNum(gPageNum[WhichPlayer][tloop]);
                        if (TmpNum < tWhichMin) {
                            tWhichSlot = tloop;
                            tWhichMin = TmpNum;
                        }
                    }
        } else {
            // Leading a new turn:
            for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++) {
                int tWhichPage = gPageNum[WhichPlayer][tloop];
                int tStyleWhich = tWhichPage / 13;
                int tWhichTemp = GetCardNum(tWhichPage);
                if ((tStyleWhich != gBidStyle) && (tWhichTemp == gStylesMaxCardNum[tStyleWhich])) {
                    tWhichSlot = tloop;
                    break;
                }
            }
            if (tWhichSlot == -1)
                for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++) {
                    int tWhichPage = gPageNum[WhichPlayer][tloop];
                    int tStyleWhich = tWhichPage / 13;
                    int tWhichTemp = GetCardNum(tWhichPage);
                    if (tWhichTemp == gStylesMaxCardNum[tStyleWhich]) {
                        tWhichSlot = tloop;
                        break;
                    }
                }
            if (tWhichSlot == -1)
                if (gBidStyle != 4) {
                    for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++)
                        if (gPageNum[WhichPlayer][tloop] / 13 == tPlayStyle) {
                            tWhichSlot = tloop;
                            break;
                        }
                } else
                    // In case we got nothing, look for the smaller one and throw it.
                    for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++) {
                        int TmpNum = GetCardNum(gPageNum[WhichPlayer][tloop]);
                        if (TmpNum < tWhichMin) {
                            tWhichSlot = tloop;
                            tWhichMin = TmpNum;
                        }
                    }
        }
        // If no rule picked a card, the card at index 0 is thrown.
        if (tWhichSlot == -1) tWhichSlot = 0;
        gFace[0].setImageResource(R.drawable.person_face1);
        throwPage(gPageNum[WhichPlayer][tWhichSlot], 1);
    }
	
	private final static int TIME_ONE = 1;

	/**
	 * Shows the bid dialog with the lowest legal bid preselected. The choice is committed only on
	 * OK.
	 */
	private void personBid() {

		gPlayerBidIcon.setVisibility(View.INVISIBLE);
		gPlayerBidFinger.setVisibility(View.INVISIBLE);
		gPlayerBidFinger.clearAnimation();

		gBidNumTemp = gBidNum;
		gBidStyleTemp = gBidStyle;
		// The opening choice is the lowest bid above the current one. The style steps up, and past
		// the top style it wraps to 0 while the level rises. With gBidNum 2, gBidStyle 3 and no
		// NT, this gives level 3, style 0.
		gBidStyleTemp++;
		// The top style index is 3, or 4 when NT is offered. It must agree with whether
		// gBidStyleButton4 is shown or hidden below.
		int gMostFit = 3;
		if (gBidStyleSupportNT) {
			gMostFit = 4;
		}
		if (gBidStyleTemp > gMostFit) {
			gBidStyleTemp = 0;
			gBidNumTemp++;
		}

		View bidDialogView = LayoutInflater.from(cts).inflate(R.layout.player_bid, null);
		gBidInfoText = bidDialogView.findViewById(R.id.player_bid);
		// A level or style of -1 is shown as level 1 and the first style, so the array is never
		// indexed with -1.
		gBidInfoText.setText((gBidNumTemp == -1 ? 1 : gBidNumTemp) + " " + gBidStyleStrArray[gBidStyleTemp == -1 ? 0 : gBidStyleTemp]);
		gBidCollectGroupWinText = bidDialogView.findViewById(R.id.bid_collect_group_info);
		// The second figure is the level plus 6, so level 3 needs 9 tricks.
		gBidCollectGroupWinText.setText(getString(R.string.label_group_win_desc, gBidNumTemp, gBidNumTemp + 6));
		// 叫牌等级选项
		gBidNumButton1 = bidDialogView.findViewById(R.id.bid_num1);
		gBidNumButton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// This receives the previous level before the field changes. The call near the end
				// passes -1 when there is no previous level.
				SetBidNumButtonFocus(gBidNumTemp, 1);
				gBidNumTemp = 1;
				gBidInfoText.setText((gBidNumTemp == -1 ? 1 : gBidNumTemp) + " " + gBidStyleStrArray[gBidStyleTemp == -1 ? 0 : gBidStyleTemp]);
				gBidCollectGroupWinText.setText(getString(R.string.label_group_win_desc, gBidNumTemp, gBidNumTemp + 6));
				// Which styles are available is refreshed after every level change.
				SetBidStyleStatus(gBidNumTemp);
			}
		});
		// 禁用比当前小的按钮
		if (gBidNumTemp > 1) {
			BidButtonEnabled(gBidNumButton1, false);
		}
		gBidNumButton2 = bidDialogView.findViewById(R.id.bid_num2);
		gBidNumButton2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SetBidNumButtonFocus(gBidNumTemp, 2);
				gBidNumTemp = 2;
				gBidInfoText.setText((gBidNumTemp == -1 ? 1 : gBidNumTemp) + " " + gBidStyleStrArray[gBidStyleTemp == -1 ? 0 : gBidStyleTemp]);
				gBidCollectGroupWinText.setText(getString(R.string.label_group_win_desc, gBidNumTemp, gBidNumTemp + 6));
				SetBidStyleStatus(gBidNumTemp);
			}
		});
		if (gBidNumTemp > 2) {
			BidButtonEnabled(gBidNumButton2, false);
		}
		gBidNumButton3 = bidDialogView.findViewById(R.id.bid_num3);
		gBidNumButton3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SetBidNumButtonFocus(gBidNumTemp, 3);
				gBidNumTemp = 3;
				gBidInfoText.setText((gBidNumTemp == -1 ? 1 : gBidNumTemp) + " " + gBidStyleStrArray[gBidStyleTemp == -1 ? 0 : gBidStyleTemp]);
				gBidCollectGroupWinText.setText(getString(R.string.label_group_win_desc, gBidNumTemp, gBidNumTemp + 6));
				SetBidStyleStatus(gBidNumTemp);
			}
		});
		if (gBidNumTemp > 3) {
			BidButtonEnabled(gBidNumButton3, false);
		}
		gBidNumButton4 = bidDialogView.findViewById(R.id.bid_num4);
		gBidNumButton4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SetBidNumButtonFocus(gBidNumTemp, 4);
				gBidNumTemp = 4;
				gBidInfoText.setText((gBidNumTemp == -1 ? 1 : gBidNumTemp) + " " + gBidStyleStrArray[gBidStyleTemp == -1 ? 0 : gBidStyleTemp]);
				gBidCollectGroupWinText.setText(getString(R.string.label_group_win_desc, gBidNumTemp, gBidNumTemp + 6));
				SetBidStyleStatus(gBidNumTemp);
			}
		});
		if (gBidNumTemp > 4) {
			BidButtonEnabled(gBidNumButton4, false);
		}
		gBidNumButton5 = bidDialogView.findViewById(R.id.bid_num5);
		gBidNumButton5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SetBidNumButtonFocus(gBidNumTemp, 5);
				gBidNumTemp = 5;
				gBidInfoText.setText((gBidNumTemp == -1 ? 1 : gBidNumTemp) + " " + gBidStyleStrArray[gBidStyleTemp == -1 ? 0 : gBidStyleTemp]);
				gBidCollectGroupWinText.setText(getString(R.string.label_group_win_desc, gBidNumTemp, gBidNumTemp + 6));
				SetBidStyleStatus(gBidNumTemp);
			}
		});
		if (gBidNumTemp > 5) {
			BidButtonEnabled(gBidNumButton5, false);
		}
		gBidNumButton6 = bidDialogView.findViewById(R.id.bid_num6);
		gBidNumButton6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SetBidNumButtonFocus(gBidNumTemp, 6);
				gBidNumTemp = 6;
				gBidInfoText.setText((gBidNumTemp == -1 ? 1 : gBidNumTemp) + " " + gBidStyleStrArray[gBidStyleTemp == -1 ? 0 : gBidStyleTemp]);
				gBidCollectGroupWinText.setText(getString(R.string.label_group_win_desc, gBidNumTemp, gBidNumTemp + 6));
				SetBidStyleStatus(gBidNumTemp);
			}
		});
		if (gBidNumTemp > 6) {
			BidButtonEnabled(gBidNumButton6, false);
		}
		gBidNumButton7 = bidDialogView.findViewById(R.id.bid_num7);
		gBidNumButton7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SetBidNumButtonFocus(gBidNumTemp, 7);
				gBidNumTemp = 7;
				gBidInfoText.setText((gBidNumTemp == -1 ? 1 : gBidNumTemp) + " " + gBidStyleStrArray[gBidStyleTemp == -1 ? 0 : gBidStyleTemp]);
				gBidCollectGroupWinText.setText(getString(R.string.label_group_win_desc, gBidNumTemp, gBidNumTemp + 6));
				SetBidStyleStatus(gBidNumTemp);
			}
		});
		gBidStyleButton0 = bidDialogView.findViewById(R.id.bid_style0);
		gBidStyleButton0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SetBidStyleButtonFocus(gBidStyleTemp, 0);
				gBidStyleTemp = 0;
				gBidInfoText.setText((gBidNumTemp == -1 ? 1 : gBidNumTemp) + " " + gBidStyleStrArray[gBidStyleTemp == -1 ? 0 : gBidStyleTemp]);
			}
		});
		gBidStyleButton1 = bidDialogView.findViewById(R.id.bid_style1);
		gBidStyleButton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SetBidStyleButtonFocus(gBidStyleTemp, 1);
				gBidStyleTemp = 1;
				gBidInfoText.setText((gBidNumTemp == -1 ? 1 : gBidNumTemp) + " " + gBidStyleStrArray[gBidStyleTemp == -1 ? 0 : gBidStyleTemp]);
			}
		});
		gBidStyleButton2 = bidDialogView.findViewById(R.id.bid_style2);
		gBidStyleButton2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SetBidStyleButtonFocus(gBidStyleTemp, 2);
				gBidStyleTemp = 2;
				gBidInfoText.setText((gBidNumTemp == -1 ? 1 : gBidNumTemp) + " " + gBidStyleStrArray[gBidStyleTemp == -1 ? 0 : gBidStyleTemp]);
			}
		});
		gBidStyleButton3 = bidDialogView.findViewById(R.id.bid_style3);
		gBidStyleButton3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SetBidStyleButtonFocus(gBidStyleTemp, 3);
				gBidStyleTemp = 3;
				gBidInfoText.setText((gBidNumTemp == -1 ? 1 : gBidNumTemp) + " " + gBidStyleStrArray[gBidStyleTemp == -1 ? 0 : gBidStyleTemp]);
			}
		});
		gBidStyleButton4 = bidDialogView.findViewById(R.id.bid_style4);
		if (gBidStyleSupportNT) {
			gBidStyleButton4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					SetBidStyleButtonFocus(gBidStyleTemp, 4);
					gBidStyleTemp = 4;
					gBidInfoText.setText((gBidNumTemp == -1 ? 1 : gBidNumTemp) + " " + gBidStyleStrArray[gBidStyleTemp == -1 ? 0 : gBidStyleTemp]);
				}
			});
		} else {
			// Without NT the fifth style button is hidden and has no listener, so style 4 cannot
			// be chosen.
			gBidStyleButton4.setVisibility(View.GONE);
		}
		Button gBidHistoryButton = bidDialogView.findViewById(R.id.bid_history);
		gBidHistoryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowBidHistory();
			}
		});

		SetBidNumButtonFocus(-1, gBidNumTemp);
		SetBidStyleButtonFocus(-1, gBidStyleTemp);
		SetBidStyleStatus(gBidNumTemp);

		// 对话框
		AlertDialog.Builder bidDialog = new AlertDialog.Builder(this.cts).setView(bidDialogView)
				.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int which) {
						// The temporary values are copied back only on OK. Cancelling leaves
						// gBidNum and gBidStyle unchanged.
						gBidNum = gBidNumTemp;
						gBidStyle = gBidStyleTemp;

						// With voice on, the voice routine takes over, with 1 for a bid and 0 for
						// a pass below. Otherwise the bid is processed here directly.
						if (gPlayerVoiceFlag) {
							gPlayerVoiceRunType = 0;
							gVoicePlayType = gPlayerVoiceType[gPlayer];
							PersonVoicePlay(1);
						} else {
							BidProcess(0);
							BidResultProcess();
						}
					}
				})
				.setNeutralButton(getString(R.string.label_game_desc), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialogInterface, int which) {

					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						// Cancelling brings back the bid icon and the finger animation, so the
						// person can open the dialog again.
						gPlayerBidIcon.setVisibility(View.VISIBLE);
						gPlayerBidFinger.setVisibility(View.VISIBLE);
						gPlayerBidFinger.setAnimation(gPlayerBidFingerAnimation);
						gPlayerBidFingerAnimation.startNow();
					}
				});
		// 仅有叫牌结果时（不是游戏开局时），才能创建 Pass 按钮选项
		if (gBidStyle != -1) {
			bidDialog.setNegativeButton(getString(R.string.label_player_bid_pass), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialogInterface, int which) {
					if (gPlayerVoiceFlag) {
						gVoicePlayType = gPlayerVoiceType[gPlayer];
						PersonVoicePlay(0);
					} else {
						BidPassProcess(0);
						BidResultProcess();
					}
				}
			});
		}

		ad = bidDialog.create();
		// The window animation is set before show() so that it applies when the dialog opens.
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.getWindow().setDimAmount(0.3f);
		ad.show();
		// The neutral button's listener is replaced after show(), since getButton returns null
		// before then. A listener set this way does not dismiss the dialog, so the rules can be
		// read and the bid still made.
		Button about = ad.getButton(AlertDialog.BUTTON_NEUTRAL);
		about.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowGameRuleMessage();
			}

		});

	}

	/**
	 * Handles a tap on a card. Taps are ignored during animations and during bidding. Otherwise
	 * playing a card takes two taps, and following suit is enforced.
	 */
	private void personPlay(ImageView gClickPage) {
		// 如果有牌在动画中，不可接受用户操作
		if (!gAnimationRunningFlag) {

			// Stage 0 is bidding, and no card can be played then.
			if(gStage == 0) {
				baseModel.showDialog(cts, this.getString(R.string.dialog_title_info), this.getString(R.string.message_bid_stage));
				return ;
			}
			int gID = gClickPage.getId();

			// 用户手中的牌
			boolean gFind = false;
			// gPageOrder holds the last valid index, so the loops include it. This check keeps
			// cards outside the person's hand from being played.
			for (int gFindID = 0; gFindID <= gPageOrder[0]; gFindID++) {
				if (gID == gPageNum[0][gFindID]) {
					gFind = true;
				}
			}
			// The person may act only on player 0's turn.
			if (gFind && gPlayer == 0) {

				// 第一次点击只把牌抬起，再次点击已抬起的牌才出牌
				for (int gFindID = 0; gFindID <= gPageOrder[gPlayer]; gFindID++) {
					if (gPageNum[0][gFindID] == gID) {
						if (gPersonPageStandIn[gFindID] == 0) {
							for (int i = 0; i <= gPageOrder[gPlayer]; i++) {
								if (i == gFindID) {
									personCardPageStandIn(i, 1);
								} else {
									personCardPageStandIn(i, 0);
								}
							}
							// The hint appears only while g_time equals TIME_ONE, and the
							// increment keeps it from repeating.
							if (g_time == TIME_ONE) {
								CommonDialog.Prompt(this, 0, getString(R.string.message_throw_method_desc), null, 2000L);
								g_time++;
							}
							return;
						}
						break;
					}
				}

				boolean canThrow = false;
				// 无己方出牌，或者同花色
				if (gThisTurnThrowStyle == -1 || gID / 13 == gThisTurnThrowStyle){
					canThrow = true;
				}
				
				// 有己方出牌，且不同花色时，检查手牌是否有同花色存在
				if (!canThrow) {
					int checkHandHasSameStyle = 0;
					for (int check = 0; check <= gPageOrder[0]; check++) {
						if (gPageNum[0][check]/13 == gThisTurnThrowStyle){
							checkHandHasSameStyle++;
						}
					}
					if (checkHandHasSameStyle > 0){
						// 有同花色不可出牌
						baseModel.showDialog(cts, getString(R.string.dialog_title_info), 
								getString(R.string.message_hand_has_same_style, gBidStyleStrArray[gThisTurnThrowStyle]));
					}else{
						canThrow = true;
					}
				}

				if (canThrow) {
					// Every card is lowered before the played one leaves the hand.
					for (int i = 0; i <= gPageOrder[gPlayer]; i++) {
						personCardPageStandIn(i, 0);
					}
					gFace[0].setImageResource(R.drawable.person_face5);
					CardClickAnimation gCardClickAnimation = new CardClickAnimation(this, ll, gClickPage,
							gExplosionField, gAvailableWidth, gAvailableHeight, gUserChooseClickAnimationType);
					gCardClickAnimation.execute(new Integer[] { 1000 });
					throwPage(gID, 1);
				}
			}

		}
	}

	private void PersonVoicePlay(int WhichScene) { //人聲撥放機制: pass0 / 玩家叫牌/叫色1 / 玩家出牌2 / 其他為範例
		String mFileFoot = "";
		this.gPlayerVoiceWhichScene = WhichScene;
		if (gMp == null) {
			gMp = new MediaPlayer();
			gMp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					PersonVoicePlayCompleteProcess();
				}
			});
		}
		// The single player is reused, so it must go back to idle before setDataSource will accept
		// a new file.
		gMp.reset(); // 將mediaplayer至於idle狀態
		try{
			if (gPlayerVoiceWhichScene == 1){
				if(gPlayerVoiceRunType == 0){
					mFileFoot = "num_"+gBidNum;
				}else if(gPlayerVoiceRunType == 1){
					mFileFoot = "style_"+gBidStyle;
				}
			}else if(gPlayerVoiceWhichScene == 0){
				mFileFoot = "pass";
			}else if(gPlayerVoiceWhichScene == 2){
				// Cards are coded as suit * 13 + (rank - 1). For example 27 is suit 2, rank 2, and
				// 0 is suit 0, rank 1, which plays "num_1a".
				int mCardTypeNum = gThisTurnThrowPage[gPlayer];
				int mCardType = mCardTypeNum / 13;
				int mCardNum = (mCardTypeNum % 13) + 1;
				if(gPlayerVoiceRunType == 0){
					mFileFoot = "num_"+mCardNum+(mCardNum == 1?"a":"");
				}else if(gPlayerVoiceRunType == 1){
					mFileFoot = "style_"+mCardType;
				}
			}else{
				mFileFoot = "example";
			}
			// The asset name is prefix + "_" + foot + ".mp3", with the prefix chosen by
			// gVoicePlayType.
			AssetFileDescriptor assetsFD = getAssets().openFd(gPlayerVoicePrefix[gVoicePlayType]+"_"+mFileFoot+".mp3");
			gMp.setDataSource(assetsFD.getFileDescriptor(), assetsFD.getStartOffset(),assetsFD.getLength());
			assetsFD.close();
			gMp.prepare();
			gMp.start();
		}catch (Exception e){
			PersonVoicePlayCompleteProcess();
		};
	}

	/**
	 * Runs when a clip ends or fails to load, and drives the game forward. Bid audio goes number
	 * then suit (run type 0 up to 1) before the bid is applied. Card audio counts the run type
	 * down to 0 before the card is thrown. Scenes other than 0 to 2 stop here.
	 */
	private void PersonVoicePlayCompleteProcess(){
		if(gPlayerVoiceWhichScene == 1){
			if((gPlayerVoiceRunType >= 0) && (gPlayerVoiceRunType < 1)){
				gPlayerVoiceRunType++;
				PersonVoicePlay(gPlayerVoiceWhichScene);
			}else{
				BidProcess(gPlayer);
				BidResultProcess();
			}
		}else if(gPlayerVoiceWhichScene == 0){
			BidPassProcess(gPlayer);
			BidResultProcess();
		}else if(gPlayerVoiceWhichScene == 2){
			if(gPlayerVoiceRunType > 0){
				gPlayerVoiceRunType--;
				PersonVoicePlay(gPlayerVoiceWhichScene);
			}else{
				gAnimationRunningFlag = false;
				throwPageAfter(gThisTurnThrowPage[gPlayer],1);
			}
		}
	}

	/**
	 * Numbers outside 1 to 7 are ignored, so -1 can clear one button without pressing another.
	 */
	private void SetBidNumButtonFocus(int FocusLostBtnNum, int FocusOnNum){
		switch(FocusLostBtnNum){
			case 1:	//bid_king_number_1
				gBidNumButton1.setBackgroundResource(R.drawable.button_blue);
				break;
			case 2:	//bid_king_number_2
				gBidNumButton2.setBackgroundResource(R.drawable.button_blue);
				break;
			case 3:	//bid_king_number_3
				gBidNumButton3.setBackgroundResource(R.drawable.button_blue);
				break;
			case 4:	//bid_king_number_4
				gBidNumButton4.setBackgroundResource(R.drawable.button_blue);
				break;
			case 5:	//bid_king_number_5
				gBidNumButton5.setBackgroundResource(R.drawable.button_blue);
				break;
			case 6:	//bid_king_number_6
				gBidNumButton6.setBackgroundResource(R.drawable.button_blue);
				break;
			case 7:	//bid_king_number_7
				gBidNumButton7.setBackgroundResource(R.drawable.button_blue);
				break;
		}

		switch (FocusOnNum){
			case 1:	//bid_king_number_1
				gBidNumButton1.setBackgroundResource(R.drawable.button_blue_press);
				break;
			case 2:	//bid_king_number_2
				gBidNumButton2.setBackgroundResource(R.drawable.button_blue_press);
				break;
			case 3:	//bid_king_number_3
				gBidNumButton3.setBackgroundResource(R.drawable.button_blue_press);
				break;
			case 4:	//bid_king_number_4
				gBidNumButton4.setBackgroundResource(R.drawable.button_blue_press);
				break;
			case 5:	//bid_king_number_5
				gBidNumButton5.setBackgroundResource(R.drawable.button_blue_press);
				break;
			case 6:	//bid_king_number_6
				gBidNumButton6.setBackgroundResource(R.drawable.button_blue_press);
				break;
			case 7:	//bid_king_number_7
				gBidNumButton7.setBackgroundResource(R.drawable.button_blue_press);
				break;
		}
	}

	//重設叫牌花色
	private void SetBidStyleButtonFocus(int FocusLostBtnStyle, int FocusOnStyle){
		switch(FocusLostBtnStyle){
			case 0:	//type0
				gBidStyleButton0.setBackgroundResource(R.drawable.button_blue);
				break;
			case 1:	//type1
				gBidStyleButton1.setBackgroundResource(R.drawable.button_blue);
				break;
			case 2:	//type2
				gBidStyleButton2.setBackgroundResource(R.drawable.button_blue);
				break;
			case 3:	//type3
				gBidStyleButton3.setBackgroundResource(R.drawable.button_blue);
				break;
			case 4:	//type4
				gBidStyleButton4.setBackgroundResource(R.drawable.button_blue);
				break;
		}

		switch (FocusOnStyle){
			case 0:	//type0
				gBidStyleButton0.setBackgroundResource(R.drawable.button_blue_press);
				break;
			case 1:	//type1
				gBidStyleButton1.setBackgroundResource(R.drawable.button_blue_press);
				break;
			case 2:	//type2
				gBidStyleButton2.setBackgroundResource(R.drawable.button_blue_press);
				break;
			case 3:	//type3
				gBidStyleButton3.setBackgroundResource(R.drawable.button_blue_press);
				break;
			case 4:	//type4
				gBidStyleButton4.setBackgroundResource(R.drawable.button_blue_press);
				break;
		}
	}

	private void SetBidStyleStatus(int FocusOnNum){
		int currentNum = FocusOnNum;

		// A higher number allows any suit again. At the same or a lower number, suits at or below
		// the current bid style are disabled. With no bid yet (gBidStyle -1), nothing is disabled.
		if (currentNum > gBidNum){
			BidButtonEnabled(gBidStyleButton0, true);
			BidButtonEnabled(gBidStyleButton1, true);
			BidButtonEnabled(gBidStyleButton2, true);
			BidButtonEnabled(gBidStyleButton3, true);
		}else{
			if(gBidStyle >= 0)	BidButtonEnabled(gBidStyleButton0, false);
			if(gBidStyle >= 1)	BidButtonEnabled(gBidStyleButton1, false);
			if(gBidStyle >= 2)	BidButtonEnabled(gBidStyleButton2, false);
			if((gBidStyle >= 3) && gBidStyleSupportNT)	BidButtonEnabled(gBidStyleButton3, false);

			// Highest suit index is 4 with no-trump and 3 without. The check below also moves
			// gBidStyleTemp to gBidStyle + 1 when it is not above the current bid, and wraps past
			// the top to 0. For example, bid style 3 gives 4 with no-trump and 0 without.
			int nextBidStyle = (gBidStyleSupportNT? 4: 3) ;
			//選取中的花色不高於目前花色時改選下一個花色，超出範圍則回到第一個
			if ((gBidStyleTemp <= gBidStyle) && ((gBidStyleTemp = gBidStyle + 1) > nextBidStyle))
				gBidStyleTemp = 0;

			// Shows 1 while no number is chosen (-1) and suit 0 while no suit is chosen.
			gBidInfoText.setText((currentNum == -1? 1: currentNum) + " " + gBidStyleStrArray[gBidStyleTemp==-1? 0: gBidStyleTemp]);
		}
	}

	private void BidButtonEnabled(Button gBtn, boolean enabled){
		if (enabled){
			gBtn.setEnabled(true);
			gBtn.setAlpha(1F);
		}else{
			gBtn.setEnabled(false);
			gBtn.setAlpha(0.3F);
		}
	}

	private void BidProcess(int player){
		//記錄player & style & num 到Bid History

		gBidWinPlayer = player;
		// Passes are counted only since the latest bid, so three passes in a row end the bidding.
		gBidPass = 0;
		gPlayerBidStyle[player] = gBidStyle;
		gComputerBidInfoText[player].setText(gBidNum + " " +  gBidStyleStrArray[gBidStyle]);
		// The bidding side needs gBidNum + 6 tricks, for example 9 for a bid of 3.
		gBidCollectGroupWinText.setText(getString(R.string.label_group_win_desc, gBidNum, gBidNum + 6));
		// A bid of 7 in style 3 ends bidding at once.
		if((gBidNum == 7) && (gBidStyle == 3)){ //王炸
			gStage = 1;
		}
		Map<String, Integer> map=new HashMap<String, Integer>();
		map.put("player", player);
		map.put("style", gBidStyle);
		map.put("num", gBidNum);
		gBidHistoryList.add(map);
	}

	private void BidPassProcess(int player){
		gBidPass++;
		gComputerBidInfoText[player].setText("Pass");
		if (gBidPass == 3){
			gStage = 1;
		}
		Map<String, Integer> map=new HashMap<String, Integer>();
		map.put("player", player);
		// -1 for both style and num marks a pass, which the history table shows as "Pass".
		map.put("style", -1);
		map.put("num", -1);
		gBidHistoryList.add(map);
	}

	private void BidResultProcess(){ //叫牌中換下一位玩家，叫牌結束則開始出牌
		showOrHidePlayer(gPlayer, false);	// the seat that spoke is no longer the one to move
		if (gStage == 0){
			// Turns go 0 to 3 and back to 0.
			if ( ++gPlayer > 3){
				gPlayer = 0;
			}
			CurrentPlayerProcess();
		}else{
			gComputerBidInfoLayout.setVisibility(View.INVISIBLE);	//關閉四隅電腦叫牌訊息
			// The info panel is inflated once. Later rounds only make it visible again.
			if (gKingInfoLayout == null){
				int LayoutWidth = (int)(175*px), LayoutHeight = (int)(198*px);
				int LayoutLeft = (gScreenWidth - LayoutWidth)/2, LayoutTop = (int)(((gAvailableHeight - LayoutHeight)/2) - (30*px));
				gKingInfoLayout = LayoutInflater.from(this).inflate(R.layout.stage_play_info, null);
				gKingInfoLayout.setLayoutParams(ViewProcess.setRelativeLayoutParams(LayoutWidth, LayoutHeight, LayoutLeft, LayoutTop));
				gKingInfoStyleImage = gKingInfoLayout.findViewById(R.id.bid_king_style);
				gKingInfoPlayer1Image = gKingInfoLayout.findViewById(R.id.king_player_1);
				gKingInfoPlayer2Image = gKingInfoLayout.findViewById(R.id.king_player_2);
				gKingInfoPlayer3Image = gKingInfoLayout.findViewById(R.id.king_player_3);
				gKingInfoWinGroup02Text = gKingInfoLayout.findViewById(R.id.king_win_group_02);
				gKingInfoGetGroup02Text = gKingInfoLayout.findViewById(R.id.king_get_group_02);
				gKingInfoWinGroup13Text = gKingInfoLayout.findViewById(R.id.king_win_group_13);
				gKingInfoGetGroup13Text = gKingInfoLayout.findViewById(R.id.king_get_group_13);
				ll.addView(gKingInfoLayout);
			}else{
				gKingInfoLayout.setVisibility(View.VISIBLE);
			}

			//先把王牌顯示調整正確並顯示叫牌數字與花色
			switch(gBidStyle){
				case 0:
					gKingInfoStyleImage.setImageResource(R.drawable.poker_flower);	//梅花
					break;
				case 1:
					gKingInfoStyleImage.setImageResource(R.drawable.poker_diamond);	//菱形
					break;
				case 2:
					gKingInfoStyleImage.setImageResource(R.drawable.poker_heart);	//愛心
					break;
				case 3:
					gKingInfoStyleImage.setImageResource(R.drawable.poker_spade);	//黑桃
					break;
				case 4:
					gKingInfoStyleImage.setImageResource(R.drawable.poker_nt);	//NT
					break;

			}

			gKingInfoPlayer1Image.setImageBitmap(gFaceBitmap[1]);
			gKingInfoPlayer2Image.setImageBitmap(gFaceBitmap[2]);
			gKingInfoPlayer3Image.setImageBitmap(gFaceBitmap[3]);
			// Players 0 and 2 form one side and players 1 and 3 the other.
			if(gBidWinPlayer == 0||gBidWinPlayer==2){
				gKingInfoWinGroup02Text.setText(gBidNum + 6 + " " +getString(R.string.label_group_str));
				// The defenders need 8 - gBidNum tricks to beat the contract (13 - (n + 6) + 1).
				// For example, a bid of 3 gives 9 against 5.
				gKingInfoWinGroup13Text.setText((8-gBidNum) + " " +getString(R.string.label_group_str));
			}else{
				gKingInfoWinGroup13Text.setText(gBidNum + 6 + " " +getString(R.string.label_group_str));
				gKingInfoWinGroup02Text.setText((8-gBidNum) + " " +getString(R.string.label_group_str));
			}
			gKingInfoGetGroup02Text.setText("0");
			gKingInfoGetGroup13Text.setText("0");
			ThrowpageInitial(gBidWinPlayer);
			ThrowpageStart();
		}
	}

	private void ShowBidHistory(){
		if (gBidHistoryList.size() == 0) {
			baseModel.showDialog(cts, getString(R.string.label_player_bid_history), getString(R.string.message_bid_history_none));
		} else {
			TableLayout myTbl = new TableLayout(cts);
			myTbl.setBackgroundColor(getResources().getColor(R.color.table_border_color));
			myTbl.setStretchAllColumns(true);
			int PADDING = (int)(6 * px);
			int borderPadding = (int)((0.5) * px);

			TableRow myRow = new TableRow(cts);
			// The header starts at the opening bidder and wraps with % 4, so each column lines up
			// with that seat's entries, four to a row.
			for (int x=gBidStartPlayer; x<gBidStartPlayer+4; x++){
				TextView playerText = new TextView(cts);
				playerText.setBackgroundColor(getResources().getColor(R.color.table_title_color));
				playerText.setPadding(0, PADDING, 0, PADDING);
				playerText.setGravity(Gravity.CENTER);
				playerText.setText(gPlayerName[x%4]);
				myRow.addView(playerText);
				LinearLayout.LayoutParams myParams = (LinearLayout.LayoutParams)playerText.getLayoutParams();
				myParams.setMargins(borderPadding, borderPadding, borderPadding, borderPadding);
				playerText.setLayoutParams(myParams);
			}
			myTbl.addView(myRow);

			int listSize = gBidHistoryList.size();
			int itemNum=-1;
			Map<String,Integer> map = null;

			// The entries fill rows of four, and the last row is padded with blank cells. With 5
			// entries this gives 2 rows, the second holding 1 entry and 3 blanks. The do-while
			// builds at least one row, and a row is added only once its fourth cell is placed.
			do{
				for (int x=0; x<4; x++) {
					itemNum++;
					map = null;
					if (itemNum<listSize) {
						if (x==0) myRow = new TableRow(cts);
						map = gBidHistoryList.get(itemNum);
					}
					TextView cb = new TextView(cts);
					cb.setBackgroundColor(getResources().getColor((x%2==1? R.color.table_column1_color: R.color.table_column2_color)));
					cb.setPadding(0, PADDING, 0, PADDING);
					cb.setGravity(Gravity.CENTER);
					if (map != null) {
						cb.setText(((map.get("num")>-1)? map.get("num")+" ": "") + ((map.get("style")>-1)? gBidStyleStrArray[map.get("style")]: "Pass"));
					} else {
						cb.setText("");
					}
					myRow.addView(cb);
					LinearLayout.LayoutParams myParams = (LinearLayout.LayoutParams)cb.getLayoutParams();
					// The small margin lets the table's border color show between cells as grid
					// lines.
					myParams.setMargins(borderPadding, borderPadding, borderPadding, borderPadding);
					cb.setLayoutParams(myParams);
					if (x==3){
						myTbl.addView(myRow);
					}
				}
			} while (itemNum<listSize-1);

			new AlertDialog.Builder(cts)
					.setTitle(getString(R.string.label_player_bid_history))
					.setView(myTbl)
					.setPositiveButton(getString(R.string.button_disable),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {

								}
							}).show();
		}
	}

	private void myShowRefreshDialog(){
		final AlertDialog myDlg = new AlertDialog.Builder(cts).
				setTitle(getString(R.string.label_restart_dialog)).
				setMessage(getString(R.string.message_restart_dialog)).
				setPositiveButton(getString(R.string.label_restart_dialog_yes), new DialogInterface.OnClickListener() {
					// show() does not wait. gVoteDialogStatus changes only when a button is
					// tapped, and stays as it was if the dialog is cancelled.
					public void onClick(DialogInterface dialog, int which) {
						gVoteDialogStatus = 1;
					}
				}).
				setNegativeButton(getString(R.string.label_restart_dialog_no), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						gVoteDialogStatus = 0;
					}
				}).create();
		myDlg.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;	//彈跳視窗動畫
		myDlg.show();
	}

	private void setViewPokerCardBitmap(ImageView view, int pokerCardStyle, int pokerCardNum, boolean fromCustomSetting){
		setViewPokerCardBitmap(view,pokerCardStyle,pokerCardNum,fromCustomSetting,false);
	}

	private void setViewPokerCardBitmap(ImageView view, int pokerCardStyle, int pokerCardNum, boolean fromCustomSetting,boolean directlySetBitmap){
		// Stays true when the bitmap is null or OutOfMemoryError is thrown. Only the first such
		// failure saves settings and offers to return home.
		boolean isOOM = true;	//發生OutOfMemoryError時維持true
		try {
			Bitmap frontView = null;
			if (!fromCustomSetting) {
				frontView = PokerCard.getPokerCardBitmap(PokerCard.gUserCardType, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, pokerCardStyle, pokerCardNum, getBaseContext());
			} else {
				frontView = PokerCard.getPokerCardBitmap(PokerCard.gCustomFileBitmap, null, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, pokerCardStyle, pokerCardNum, getBaseContext());
			}
			boolean noBitmap = (frontView==null);
			if (directlySetBitmap){
				view.setImageBitmap(frontView);
			}else {
				view.setBackground(new BitmapDrawable(getResources(), frontView));
				// The effect table holds one entry per card (style * 13 + number), so pokerCardNum
				// is 0 to 12 here. Effects are applied only when drawing as a background.
				ShowAnimationEffect(view, PokerCard.gUserChooseCardEffect[pokerCardStyle * 13 + pokerCardNum]);
			}
			isOOM = noBitmap;
		}catch (OutOfMemoryError e) { }
		if (isOOM && gFirstOomError){
			gFirstOomError = false;
			savePreference();	//儲存設定值
			CommonDialog.AppWillBeReturnHome(this, gAskCloseFlag,getString(R.string.message_oom_error_for_pokercard));
		}
	}


	private void setViewPokerCardBackground(int cardIndex, Drawable viewDrawable){
		gPage[cardIndex].setBackground(viewDrawable);
		// For cards with an effect, the image is cleared so it does not cover the background
		// drawable.
		if (PokerCard.gUserChooseCardEffect[cardIndex] > 0){
			gPage[cardIndex].setImageBitmap(null);
		}
	}

	/**
	 * 	功 能：選擇卡片解析度
	 * 參 數：無
	 * 返回值：無
	 * 
	 **/ 
 	private void myChooseCardResolution() {

		View view = LayoutInflater.from(this).inflate(R.layout.card_resolution_layout, null);

		// The preview calls below flip the shared resolution flag, so the current value is kept
		// here and put back once both samples are drawn. Otherwise opening the dialog would change
		// the setting.
		boolean currentResolution = PokerCard.gCardHighResolutionFlag;

		// 調整為高解析度顯示
		PokerCard.gCardHighResolutionFlag = true;
		// 高解析度圖片
		ImageView imageView01 = view.findViewById(R.id.resolutionHighImage);
		Bitmap mCardBitmapTemp = PokerCard.getPokerCardResolutionSampleBitmap(
				PokerCard.gUserCardType,
				PokerCard.gUserCardStyle,
				PokerCard.gUserCardNum,
				PokerCard.gUserFrontCanvas,
				getBaseContext());
		imageView01.setImageBitmap(mCardBitmapTemp);
		
		// 調整為低解析度顯示
		PokerCard.gCardHighResolutionFlag = false;
		ImageView imageView02 = view.findViewById(R.id.resolutionLowImage);
		// The same sample is drawn again after the flag is cleared, so the two previews differ
		// only in resolution.
		mCardBitmapTemp = PokerCard.getPokerCardResolutionSampleBitmap(
				PokerCard.gUserCardType,
				PokerCard.gUserCardStyle,
				PokerCard.gUserCardNum,
				PokerCard.gUserFrontCanvas,
				getBaseContext());
		imageView02.setImageBitmap(mCardBitmapTemp);
		
		// Restore
		PokerCard.gCardHighResolutionFlag = currentResolution;

		view.findViewById(R.id.resolutionHigh).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The flag is set before changeCardPicture so the redraw uses the chosen
				// resolution. ad is assigned before show, so it is set by the time a click
				// arrives.
				PokerCard.gCardHighResolutionFlag = true;
				changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
				ad.dismiss();
			}
		});

		view.findViewById(R.id.resolutionLow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				PokerCard.gCardHighResolutionFlag = false;
				changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
				ad.dismiss();
			}
		});

		AlertDialog.Builder builder = new AlertDialog.Builder(cts);
		ad = builder
				.setTitle(getString(R.string.menu_card_resolution))
				.setView(view)
				.setNegativeButton(getString(R.string.button_cancel),
						new DialogInterface.OnClickListener() {
							// Cancel and back do nothing, because the flag was already restored.
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						}).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                }).create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
	}

	/**
	 * Shows one entry per card type, 0 to 25, in index order. The list is built fresh on each
	 * call, so the flags and the current choice are read at open time. Entries 0 to 4 can never be
	 * locked; entries 5 to 24 are locked while their flag is 0; entry 25 is locked unless
	 * gAppPayment is set or its flag is nonzero.
	 */
	private void myChooseCardType()
	{
		Drawable drawable;
		int h;

		// The click listener below captures this list and reads it by position, so it must not be
		// reassigned after the dialog is built.
		ArrayList <PrizeIconItem> items = new ArrayList<PrizeIconItem>();

		// icon state: 1 = selected, 0 = selectable, -1 = locked
		drawable=null;
		// h stays 1 for entries 0 to 4, so each of them shows selected only when it matches
		// gUserChooseCardType, and otherwise 0.
		h=1;
		// Entry 0 has no sample picture. Each later entry uses the sample one index below its
		// type; for example, type 5 is drawn from sample 4.
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[0]),drawable,1,PokerCard.gUserChooseCardType==0?h:0));

		drawable = PokerCard.getPokerCardSampleDrawable(0, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[1]), drawable, 1, PokerCard.gUserChooseCardType==1?h:0));

		drawable = PokerCard.getPokerCardSampleDrawable(1, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[2]), drawable, 1, PokerCard.gUserChooseCardType==2?h:0));

		drawable = PokerCard.getPokerCardSampleDrawable(2, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[3]), drawable, 1, PokerCard.gUserChooseCardType==3?h:0));

		drawable = PokerCard.getPokerCardSampleDrawable(3, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[4]), drawable, 1, PokerCard.gUserChooseCardType==4?h:0));

		drawable = PokerCard.getPokerCardSampleDrawable(4, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		// From here on, a zero flag gives -1 and overrides the selection test. A locked type shows
		// locked even when it is the current choice.
		h=(PokerCard.gCardTypeNewYearFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==5?1:0);
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[5]), drawable, 1, h));

		drawable = PokerCard.getPokerCardSampleDrawable(5, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		h=(PokerCard.gCardTypeSeaFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==6?1:0);
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[6]), drawable, 1, h));

		drawable = PokerCard.getPokerCardSampleDrawable(6, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		h=(PokerCard.gCardTypeSnowFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==7?1:0);
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[7]), drawable, 1, h));

		drawable = PokerCard.getPokerCardSampleDrawable(7, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		h=(PokerCard.gCardTypeEarthFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==8?1:0);
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[8]), drawable, 1, h));

		drawable = PokerCard.getPokerCardSampleDrawable(8, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		h=(PokerCard.gCardTypeGalaxyFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==9?1:0);
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[9]), drawable, 1, h));

		drawable = PokerCard.getPokerCardSampleDrawable(9, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		h=(PokerCard.gCardTypeFlowerFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==10?1:0);
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[10]), drawable, 1, h));

		drawable = PokerCard.getPokerCardSampleDrawable(10, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		h=(PokerCard.gCardTypeSunflowerFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==11?1:0);
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[11]), drawable, 1, h));

		drawable = PokerCard.getPokerCardSampleDrawable(11, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		h=(PokerCard.gCardTypeDandelionFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==12?1:0);
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[12]), drawable, 1, h));

		drawable = PokerCard.getPokerCardSampleDrawable(12, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		h=(PokerCard.gCardTypeWaterdropletFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==13?1:0);
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[13]), drawable, 1, h));

		drawable = PokerCard.getPokerCardSampleDrawable(13, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		h=(PokerCard.gCardTypeNightFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==14?1:0);
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[14]), drawable, 1, h));

		drawable = PokerCard.getPokerCardSampleDrawable(14, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		h=(PokerCard.gCardTypeLight1Flag[0]==0)?-1:(PokerCard.gUserChooseCardType==15?1:0);
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[15]), drawable, 1, h));

		drawable = PokerCard.getPokerCardSampleDrawable(15, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		h=(PokerCard.gCardTypeLight2Flag[0]==0)?-1:(PokerCard.gUserChooseCardType==16?1:0);
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[16]), drawable, 1, h));

		drawable = PokerCard.getPokerCardSampleDrawable(16, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		h=(PokerCard.gCardTypeTaipei101Flag[0]==0)?-1:(PokerCard.gUserChooseCardType==17?1:0);
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[17]), drawable, 1, h));

		drawable = PokerCard.getPokerCardSampleDrawable(17, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		h=(PokerCard.gCardTypeTowerFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==18?1:0);
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[18]), drawable, 1, h));

		drawable = PokerCard.getPokerCardSampleDrawable(18, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		h=(PokerCard.gCardTypeBalloonFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==19?1:0);
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[19]), drawable, 1, h));

		drawable = PokerCard.getPokerCardSampleDrawable(19, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		h=(PokerCard.gCardTypeHotBalloonFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==20?1:0);
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[20]), drawable, 1, h));

		drawable = PokerCard.getPokerCardSampleDrawable(20, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		h=(PokerCard.gCardTypeBeachWaveFlag[0]==0)?-1:(PokerCard.gUserChooseCardType==21?1:0);
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[21]), drawable, 1, h));

		drawable = PokerCard.getPokerCardSampleDrawable(21, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		h=(PokerCard.gCardTypeDubai01Flag[0]==0)?-1:(PokerCard.gUserChooseCardType==22?1:0);
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[22]), drawable, 1, h));

		drawable = PokerCard.getPokerCardSampleDrawable(22, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		h=(PokerCard.gCardTypeDubai02Flag[0]==0)?-1:(PokerCard.gUserChooseCardType==23?1:0);
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[23]), drawable, 1, h));

		drawable = PokerCard.getPokerCardSampleDrawable(23, PokerCard.gUserCardStyle, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas, 1, this.getBaseContext());
		h=(PokerCard.gCardTypeDubai03Flag[0]==0)?-1:(PokerCard.gUserChooseCardType==24?1:0);
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[24]), drawable, 1, h));

		// custom card type is available with payment or once unlocked
		h=(gAppPayment || PokerCard.gCardTypeCustomFlag[0]!=0)?(PokerCard.gUserChooseCardType==25?1:0):-1;
		// The custom entry has no sample picture. Unlike the others, it can also be unlocked
		// through gAppPayment, without its flag.
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardTypeStr[25]), null, 1, h));

		ad = new AlertDialog.Builder(cts)
				.setTitle(getString(R.string.menu_card_type))
				.setAdapter(new PrizeIconListDialogAdapter(this,android.R.layout.select_dialog_item,items, 0), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Dispatch matches on the item's text, not on its position. Each
						// gUserChooseCardTypeStr entry must resolve to the same string as the
						// resource compared below. A text that matches none of them makes the
						// click do nothing.
						String lName=items.get(which).text;
						if(lName.equals(getString(R.string.menu_card_type_rand)))
						{
							// Types 0 to 4 pass no flag and a score of 0, since they are always
							// available.
							prizeCardTypeSingleProcess(null,0,0,true);
						}else if(lName.equals(getString(R.string.menu_card_type_yellow)))
						{
							prizeCardTypeSingleProcess(null,1,0,true);
						}else if(lName.equals(getString(R.string.menu_card_type_blue)))
						{
							prizeCardTypeSingleProcess(null,2,0,true);
						}else if(lName.equals(getString(R.string.menu_card_type_pink)))
						{
							prizeCardTypeSingleProcess(null,3,0,true);
						}else if(lName.equals(getString(R.string.menu_card_type_original)))
						{
							prizeCardTypeSingleProcess(null,4,0,true);
						}else if(lName.equals(getString(R.string.menu_card_type_chinese_new_year)))
						{
							// Flags are passed as the whole array, not as element 0, so the callee
							// works on the shared array itself. Only index 0 is read when the list
							// is built.
							prizeCardTypeSingleProcess(PokerCard.gCardTypeNewYearFlag,5, GameRule.gGeneralUnlockScore,true);
						}else if(lName.equals(getString(R.string.menu_card_type_sea)))
						{
							prizeCardTypeSingleProcess(PokerCard.gCardTypeSeaFlag,6, GameRule.gGeneralUnlockScore,true);
						}else if(lName.equals(getString(R.string.menu_card_type_snow)))
						{
							prizeCardTypeSingleProcess(PokerCard.gCardTypeSnowFlag,7, GameRule.gGeneralUnlockScore,true);
						}else if(lName.equals(getString(R.string.menu_card_type_earth)))
						{
							prizeCardTypeSingleProcess(PokerCard.gCardTypeEarthFlag,8, GameRule.gGeneralUnlockScore,true);
						}else if(lName.equals(getString(R.string.menu_card_type_galaxy)))
						{
							prizeCardTypeSingleProcess(PokerCard.gCardTypeGalaxyFlag,9, GameRule.gGeneralUnlockScore,true);
						}else if(lName.equals(getString(R.string.menu_card_type_flower)))
						{
							prizeCardTypeSingleProcess(PokerCard.gCardTypeFlowerFlag,10, GameRule.gGeneralUnlockScore,true);
						}else if(lName.equals(getString(R.string.menu_card_type_sunflower)))
						{
							prizeCardTypeSingleProcess(PokerCard.gCardTypeSunflowerFlag,11, GameRule.gGeneralUnlockScore,true);
						}else if(lName.equals(getString(R.string.menu_card_type_dandelion)))
						{
							prizeCardTypeSingleProcess(PokerCard.gCardTypeDandelionFlag,12, GameRule.gGeneralUnlockScore,true);
						}else if(lName.equals(getString(R.string.menu_card_type_waterdroplet)))
						{
							prizeCardTypeSingleProcess(PokerCard.gCardTypeWaterdropletFlag,13, GameRule.gGeneralUnlockScore,true);
						}else if(lName.equals(getString(R.string.menu_card_type_night)))
						{
							prizeCardTypeSingleProcess(PokerCard.gCardTypeNightFlag,14, GameRule.gGeneralUnlockScore,true);
						}else if(lName.equals(getString(R.string.menu_card_type_light1)))
						{
							prizeCardTypeSingleProcess(PokerCard.gCardTypeLight1Flag,15, GameRule.gGeneralUnlockScore,true);
						}else if(lName.equals(getString(R.string.menu_card_type_light2)))
						{
							prizeCardTypeSingleProcess(PokerCard.gCardTypeLight2Flag,16, GameRule.gGeneralUnlockScore,true);
						}else if(lName.equals(getString(R.string.menu_card_type_taipei101)))
						{
							prizeCardTypeSingleProcess(PokerCard.gCardTypeTaipei101Flag,17, GameRule.gGeneralUnlockScore,true);
						}else if(lName.equals(getString(R.string.menu_card_type_tower)))
						{
							prizeCardTypeSingleProcess(PokerCard.gCardTypeTowerFlag,18, GameRule.gGeneralUnlockScore,true);
						}else if(lName.equals(getString(R.string.menu_card_type_balloon)))
						{
							prizeCardTypeSingleProcess(PokerCard.gCardTypeBalloonFlag,19, GameRule.gGeneralUnlockScore,true);
						}else if(lName.equals(getString(R.string.menu_card_type_hot_balloon)))
						{
							prizeCardTypeSingleProcess(PokerCard.gCardTypeHotBalloonFlag,20, GameRule.gGeneralUnlockScore,true);
						}else if(lName.equals(getString(R.string.menu_card_type_beach_wave)))
						{
							prizeCardTypeSingleProcess(PokerCard.gCardTypeBeachWaveFlag,21, GameRule.gGeneralUnlockScore,true);
						}else if(lName.equals(getString(R.string.menu_card_type_dubai01)))
						{
							prizeCardTypeSingleProcess(PokerCard.gCardTypeDubai01Flag,22, GameRule.gGeneralUnlockScore,true);
						}else if(lName.equals(getString(R.string.menu_card_type_dubai02)))
						{
							prizeCardTypeSingleProcess(PokerCard.gCardTypeDubai02Flag,23, GameRule.gGeneralUnlockScore,true);
						}else if(lName.equals(getString(R.string.menu_card_type_dubai03)))
						{
							prizeCardTypeSingleProcess(PokerCard.gCardTypeDubai03Flag,24, GameRule.gGeneralUnlockScore,true);
						}else if(lName.equals(getString(R.string.menu_card_type_custom)))
						{
							// The custom type uses its own unlock score; every other lockable type
							// uses gGeneralUnlockScore.
							prizeCardTypeSingleProcess(PokerCard.gCardTypeCustomFlag,25, GameRule.gDefinePictureUnlockScore,true);
						}
					}})
				.create();

		// default animation style
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		// The animation style is set on the created window before show(), so the first appearance
		// already uses it.
		ad.show();
	}

	// Builds and shows the card style selection dialog and routes the chosen style
	// to the card style handler.
	// Each style entry shows the sample drawable of the preceding style index.
	private void myChooseCardStyle() {
		// This list is read inside the click listener, so it must stay effectively final and must
		// not be reassigned after the dialog is built.
		ArrayList<PrizeIconItem> cardTypeArray = new ArrayList<PrizeIconItem>();
		boolean cardSelectFlag;
		// Takes the values 1 for the current style, 0 for other available styles and -1 for a
		// locked style.
		int     unlockFlag;

		// Default Random Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 0);
		// List position equals the style number kept in gUserChooseCardStyle, 0 to 19. Adding,
		// removing or reordering an entry shifts the mapping between the two. The random entry has
		// no sample drawable.
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[0]),
				null, 1, cardSelectFlag ? 1 : 0));

		// Flat Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 1);
		// A sample drawable is built for every entry each time the dialog opens, so opening cost
		// grows with the number of styles.
		Drawable tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				0, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[1]),
				tmpSampleCardDrawable, 1, cardSelectFlag ? 1 : 0));

		// Stereoscopic Style(3D Card)
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 2);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				1, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[2]),
				tmpSampleCardDrawable, 1, cardSelectFlag ? 1 : 0));

		// Fire Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 3);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				2, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		// The locked state (-1) is applied after the selected state, so a style that is current
		// but locked still shows as locked rather than selected.
		unlockFlag = cardSelectFlag ? 1 : 0;
		// Only element 0 of each style flag array is read here; a value of 0 there marks the style
		// as unavailable.
		if (PokerCard.gCardStyleFireFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[3]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Snow Flower Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 4);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				3, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleSnowFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[4]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Marble Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 5);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				4, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleMarbleFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[5]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Paper Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 6);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				5, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStylePaperFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[6]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Metal Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 7);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				6, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleMetalFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[7]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// BigFlat Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 8);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				7, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleBigFlatFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[8]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Light Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 9);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				8, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleLightFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[9]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// BigLight Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 10);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				9, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleBigLightFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[10]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Bubble Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 11);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				10, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleBubbleFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[11]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Inlay Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 12);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				11, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleInlayFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[12]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Beauty1 Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 13);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				12, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleBeauty1Flag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[13]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Beauty2 Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 14);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				13, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleBeauty2Flag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[14]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// BeautyBig1 Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 15);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				14, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleBeautyBig1Flag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[15]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// BeautyBig2 Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 16);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				15, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleBeautyBig2Flag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[16]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Small Inlay Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 17);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				16, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleSmallInlayFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;

		// With high resolution on, this entry takes the menu_card_style_small_inlay_h label
		// instead of the table string. The click handler accepts both labels for that reason, so
		// any new alternate label has to be added in both places.
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gCardHighResolutionFlag ?
				R.string.menu_card_style_small_inlay_h : PokerCard.gUserChooseCardStyleStr[17]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Small Light Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 18);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				17, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleSmallLightFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;

		// With high resolution on, the Small Light entry is labelled with
		// menu_card_style_stereoscopic_h. The handler maps that label to style 18, not to
		// Stereoscopic, so the two lists must stay in step.
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gCardHighResolutionFlag ?
				R.string.menu_card_style_stereoscopic_h : PokerCard.gUserChooseCardStyleStr[18]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Original Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 19);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				18, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleOriginalFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[19]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Create Dialog
		ad = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.menu_card_style))
		.setAdapter(new PrizeIconListDialogAdapter(this,
				android.R.layout.select_dialog_item, cardTypeArray, 0),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The choice is routed by the entry's label, not by the position `which`,
						// so every label must be distinct. gUserChooseCardStyleStr[n] must resolve
						// to the same text as the R.string compared below, or the tap matches no
						// branch and nothing happens.
						String tmpStr = cardTypeArray.get(which).text;
						int tmpUnlockFlagNum;
						// Branches are tried in order and the first label match wins. If two
						// labels resolved to the same text, the later style could never be chosen.
						if (tmpStr.equals(getString(R.string.menu_card_type_rand))) // Random Style
							prizeCardStyleSingleProcess(null, 0, 0, true);
						else if (tmpStr.equals(getString(R.string.menu_card_style_flat))) // Flat
							prizeCardStyleSingleProcess(null, 1, 0, true);
						else if (tmpStr.equals(getString(R.string.menu_card_style_stereoscopic))) // Stereoscopic
							prizeCardStyleSingleProcess(null, 2, 0, true);
						else if (tmpStr.equals(getString(R.string.menu_card_style_fire))) { // Fire
							// Every gated style uses the same cost, GameRule.gGeneralUnlockScore.
							// It is handed to prizeCardStyleSingleProcess together with that
							// style's flag array and style number.
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleFireFlag, 3, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_snow))) { // Snow
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleSnowFlag, 4, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_marble))) { // Marble
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleMarbleFlag, 5, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_paper))) { // Paper
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStylePaperFlag, 6, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_metal))) { // Metal
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleMetalFlag, 7, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_big_flat))) { // BigFlat
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleBigFlatFlag, 8, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_light))) { // Light
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleLightFlag, 9, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_big_light))) { // BigLight
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleBigLightFlag, 10, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_bubble))) { // Bubble
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleBubbleFlag, 11, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_inlay))) { // Inlay
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleInlayFlag, 12, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_beauty1))) { // Beauty1
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleBeauty1Flag, 13, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_beauty2))) { // Beauty2
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleBeauty2Flag, 14, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_beauty_big1))) { // BeautyBig1
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleBeautyBig1Flag, 15, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_beauty_big2))) { // BeautyBig2
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleBeautyBig2Flag, 16, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_small_inlay)) || // Small Inlay
								 tmpStr.equals(getString(R.string.menu_card_style_small_inlay_h))) { // Small Inlay
							// Small Inlay is reached by either its normal label or its
							// high-resolution label.
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleSmallInlayFlag, 17, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_small_light)) || // Small Light
								 tmpStr.equals(getString(R.string.menu_card_style_stereoscopic_h))) { // Small Light
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleSmallLightFlag, 18, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_original))) { // Original
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleOriginalFlag, 19, tmpUnlockFlagNum, true);
						}
					}
				}).create();
		// The window animation is set after create() but before show(), so it applies when the
		// dialog first appears.
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
	}

    /**
     * Builds and shows the card-number chooser. Row i carries label gUserChooseCardNumStr[i] and
     * card number i, and row 0 is the random choice. Sample drawables use style index i - 1, so
     * row 2 shows sample 1. A row's state is -1 while its flag's first element is zero, 1 when it
     * is unlocked and equals gUserChooseCardNum, and 0 otherwise.
     */
    private void myChooseCardNum() {
    	final ArrayList<PrizeIconItem> items = new ArrayList<PrizeIconItem>();
		// Random card number, always available
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[0]), null, 1,
				(PokerCard.gUserChooseCardNum == 0) ? 1 : 0));

		// Each entry: sample drawable, then -1 when locked, 1 when selected, 0 otherwise

		// Black red
		Drawable drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 0, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		// Card number 1 uses sample index 0. When adding or reordering rows, keep the label index,
		// the sample index and the compared number in step.
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[1]), drawable, 1,
				(PokerCard.gCardNumBlackRedFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 1) ? 1 : 0) : -1));
		
		// Black red light
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 1, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[2]), drawable, 1,
				(PokerCard.gCardNumBlackRedLightFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 2) ? 1 : 0) : -1));

		// Blue pink light
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 2, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[3]), drawable, 1,
			(PokerCard.gCardNumBluePinkLightFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 3) ? 1 : 0) : -1));

		// Blue red light
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 3, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[4]), drawable, 1,
			(PokerCard.gCardNumBlueRedLightFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 4) ? 1 : 0) : -1));

		// Blue pink roman
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 4, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[5]), drawable, 1,
				(PokerCard.gCardNumBluePinkRomanFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 5) ? 1 : 0) : -1));

		// Blue pink candy
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 5, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[6]), drawable, 1,
			(PokerCard.gCardNumBluePinkCandyFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 6) ? 1 : 0) : -1));

		// Blue pink sugar
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 6, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[7]), drawable, 1,
				(PokerCard.gCardNumBluePinkSugarFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 7) ? 1 : 0) : -1));

		// Blue pink bitmap
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 7, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[8]), drawable, 1,
				(PokerCard.gCardNumBluePinkBitmapFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 8) ? 1 : 0) : -1));

		// White
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 8, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[9]), drawable, 1,
				(PokerCard.gCardNumWhiteFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 9) ? 1 : 0) : -1));

		// Black
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 9, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[10]), drawable, 1,
				(PokerCard.gCardNumBlackFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 10) ? 1 : 0) : -1));

		// Blue light
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 10, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[11]), drawable, 1,
				(PokerCard.gCardNumBlueLightFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 11) ? 1 : 0) : -1));

		// Pink light
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 11, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[12]), drawable, 1,
				(PokerCard.gCardNumPinkLightFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 12) ? 1 : 0) : -1));

		// Red light
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 12, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[13]), drawable, 1,
				(PokerCard.gCardNumRedLightFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 13) ? 1 : 0) : -1));

		// Green light
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 13, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[14]), drawable, 1,
				(PokerCard.gCardNumGreenLightFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 14) ? 1 : 0) : -1));

		// Black yellow light
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 14, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(
				PokerCard.gUserChooseCardNumStr[15]), drawable, 1,
				(PokerCard.gCardNumBlackYellowLightFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 15) ? 1 : 0) : -1));

		// Black cyan light
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 15, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(
				PokerCard.gUserChooseCardNumStr[16]), drawable, 1,
				(PokerCard.gCardNumBlackCyanLightFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 16) ? 1 : 0) : -1));

		// Black green light
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 16, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(
				PokerCard.gUserChooseCardNumStr[17]), drawable, 1,
				(PokerCard.gCardNumBlackGreenLightFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 17) ? 1 : 0) : -1));

		// Blue light roman
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 17, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(
				PokerCard.gUserChooseCardNumStr[18]), drawable, 1,
				(PokerCard.gCardNumBlueLightRomanFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 18) ? 1 : 0) : -1));

		// Pink light roman
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 18, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(
				PokerCard.gUserChooseCardNumStr[19]), drawable, 1,
				(PokerCard.gCardNumPinkLightRomanFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 19) ? 1 : 0) : -1));

		// Blue light candy
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 19, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(
				PokerCard.gUserChooseCardNumStr[20]), drawable, 1,
				(PokerCard.gCardNumBlueLightCandyFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 20) ? 1 : 0) : -1));

		// Pink light candy
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 20, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(
				PokerCard.gUserChooseCardNumStr[21]), drawable, 1,
				(PokerCard.gCardNumPinkLightCandyFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 21) ? 1 : 0) : -1));

		// Blue light bitmap
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 21, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(
				PokerCard.gUserChooseCardNumStr[22]), drawable, 1,
				(PokerCard.gCardNumBlueLightBitmapFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 22) ? 1 : 0) : -1));

		// Pink light bitmap
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 22, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(
				PokerCard.gUserChooseCardNumStr[23]), drawable, 1,
				(PokerCard.gCardNumPinkLightBitmapFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 23) ? 1 : 0) : -1));

		// Blue light sugar
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 23, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(
				PokerCard.gUserChooseCardNumStr[24]), drawable, 1,
				(PokerCard.gCardNumBlueLightSugarFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 24) ? 1 : 0) : -1));

		// Pink light sugar
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 24, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		// Last row, number 25. gUserChooseCardNumStr needs at least 26 entries or this lookup
		// throws ArrayIndexOutOfBoundsException.
		items.add(new PrizeIconItem(getString(
				PokerCard.gUserChooseCardNumStr[25]), drawable, 1,
				(PokerCard.gCardNumPinkLightSugarFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 25) ? 1 : 0) : -1));

        // Set dialog
		ad = new AlertDialog.Builder(cts).setTitle(getString(R.string.menu_card_num))
				.setAdapter(new PrizeIconListDialogAdapter(this, android.R.layout.select_dialog_item, items, 0),
				new DialogInterface.OnClickListener() {
			// Dispatches on the tapped row's label, not its position. Every label must be distinct
			// and equal to one of the string resources tested below. A row whose text matches none
			// of them does nothing.
			@Override
			public void onClick(DialogInterface dialog, int item) {
				// item is the tapped row's index into items, which the listener can read because
				// the local is final.
				String text = items.get(item).text;

				if (text.equals(getString(R.string.menu_card_type_rand))) {
					// Random passes no flag array and a zero unlock score, and is chosen as number
					// 0.
					prizeCardNumSingleProcess(null, 0, 0, true);

				} else if (text.equals(getString(R.string.menu_card_num_black_red))) {
					// Each unlockable style passes its own flag array, the card number equal to
					// its row position and the shared unlock score. The final true is the same for
					// every row.
					prizeCardNumSingleProcess(PokerCard.gCardNumBlackRedFlag, 1,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_black_red_light))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBlackRedLightFlag, 2,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_blue_pink_light))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkLightFlag, 3,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_blue_red_light))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBlueRedLightFlag, 4,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_blue_pink_roman))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkRomanFlag, 5,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_blue_pink_canday))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkCandyFlag, 6,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_blue_pink_sugar))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkSugarFlag, 7,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_blue_pink_bitmap))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkBitmapFlag, 8,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_white))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumWhiteFlag, 9,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_black))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBlackFlag, 10,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_blue_light))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightFlag, 11,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_pink_light))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightFlag, 12,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_red_light))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumRedLightFlag, 13,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_green_light))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumGreenLightFlag, 14,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_black_yellow_light))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBlackYellowLightFlag, 15,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_black_cyan_light))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBlackCyanLightFlag, 16,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_black_green_light))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBlackGreenLightFlag, 17,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_blue_light_roman))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightRomanFlag, 18,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_pink_light_roman))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightRomanFlag, 19,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_blue_light_candy))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightCandyFlag, 20,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_pink_light_candy))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightCandyFlag, 21,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_blue_light_bitmap))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightBitmapFlag, 22,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_pink_light_bitmap))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightBitmapFlag, 23,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_blue_light_sugar))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightSugarFlag, 24,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_pink_light_sugar))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightSugarFlag, 25,
							GameRule.gGeneralUnlockScore, true);

				}
			}
		}).create();

		// Set ANIMATION STYLE
		WindowManager.LayoutParams layoutParams = ad.getWindow().getAttributes();
		// The window exists once create() has returned. The animation style is set before show()
		// so the opening transition already uses it.
		layoutParams.windowAnimations = R.style.DialogAnimations_Default;

        // Show
		ad.show();
	}

	/**
	 * 卡片动画特效
	 * 
	 **/
	private void myChooseCardEffect()
	{
		View layout = LayoutInflater.from(this).inflate(R.layout.card_effect_layout, null);
		final ImageView[] vShowImageAll = {
				layout.findViewById(R.id.card_style_flower),
				layout.findViewById(R.id.card_style_diamond),
				layout.findViewById(R.id.card_style_heart),
				layout.findViewById(R.id.card_style_spade)
		};
		vShowImageAll[0].setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectStyleSample(v, vShowImageAll, 0);
			}
		});
		vShowImageAll[1].setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectStyleSample(v, vShowImageAll, 1);
			}
		});
		vShowImageAll[2].setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectStyleSample(v, vShowImageAll, 2);
			}
		});
		vShowImageAll[3].setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectStyleSample(v, vShowImageAll, 3);
			}
		});
		layout.findViewById(R.id.card_num_a).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 0);
			}
		});
		layout.findViewById(R.id.card_num_2).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 1);
			}
		});
		layout.findViewById(R.id.card_num_3).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 2);
			}
		});
		layout.findViewById(R.id.card_num_4).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 3);
			}
		});
		layout.findViewById(R.id.card_num_5).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 4);
			}
		});
		layout.findViewById(R.id.card_num_6).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 5);
			}
		});
		layout.findViewById(R.id.card_num_7).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 6);
			}
		});
		layout.findViewById(R.id.card_num_8).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 7);
			}
		});
		layout.findViewById(R.id.card_num_9).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 8);
			}
		});
		layout.findViewById(R.id.card_num_10).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 9);
			}
		});
		layout.findViewById(R.id.card_num_j).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 10);
			}
		});
		layout.findViewById(R.id.card_num_q).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 11);
			}
		});
		layout.findViewById(R.id.card_num_k).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 12);
			}
		});

		final AlertDialog.Builder builder = new AlertDialog.Builder(cts);
		// Created lazily because ShowEffectNumSample below reads and writes both arrays.
		if (gCardEffectIndex == null) gCardEffectIndex = new int[4];
		if (gCardEffectOldIndex == null) gCardEffectOldIndex = new int[4];
		// Opens on rank A with the first suit enlarged. This also loads the stored effects into
		// both arrays.
		ShowEffectNumSample(vShowImageAll, 0);
		ShowEffectStyleSample(vShowImageAll[0], vShowImageAll, 0);

		GridView gridView = layout.findViewById(R.id.card_effect_grid);
		gridView.setAdapter(new CardEffectSampleAdapter(vShowImageAll));

		// Not cancelable, so the dialog closes only through its buttons. Spaces are removed from
		// the menu title.
		ad = builder.setTitle(getString(R.string.menu_card_effect).replace(" ", ""))
				.setView(layout)
				.setCancelable(false)
				.setPositiveButton(getString(R.string.label_card_effect_apply), null)
				.setNegativeButton(getString(R.string.button_disable), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						for (int i = 0; i < 4; i++)
						{
							gCardEffectIndex[i] = gCardEffectOldIndex[i];
						}
					}
				}).create();
		// Set before show() so the window animation applies when the dialog opens.
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
		CommonDialog.setDialogButtonImage(cts, ad);
		// getButton returns a button only after show(). The listener is attached here instead of
		// through the builder, so pressing apply does not close the dialog.
		Button applyButton = ad.getButton(DialogInterface.BUTTON_POSITIVE);
		applyButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ApplyCardEffect(null, -1);
			}
		});
	}
	/**
	 * Switching rank while changes are pending first goes through ApplyCardEffect, which calls
	 * back here with the same rank. That call only gets past this check once the pending changes
	 * are applied or reverted, because both make the two arrays equal again.
	 */
	private void ShowEffectNumSample(ImageView[] pShowImageAll, int pChangeToNum)
	{
		if (GetApplyCardEffectCount() > 0)
		{
			ApplyCardEffect(pShowImageAll, pChangeToNum);
			return;
		}

		this.gCardEffectNum = pChangeToNum;

		for (int i = 0; i < 4; i++)
		{
			setViewPokerCardBitmap(pShowImageAll[i], i, this.gCardEffectNum, false);
		}

		for (int i = 0; i < 4; i++)
		{
			// The effect table is indexed as 13 * suit + rank, with suit 0..3 and rank 0..12. For
			// example, suit 2 with rank 10 gives 36.
			if (PokerCard.gUserChooseCardEffect[13 * i + gCardEffectNum] > 0)
			{
				gCardEffectIndex[i] = PokerCard.gUserChooseCardEffect[gCardEffectNum + 13 * i];
				gCardEffectOldIndex[i] = PokerCard.gUserChooseCardEffect[gCardEffectNum + 13 * i];
			}
			else
			{
				gCardEffectIndex[i] = 0;
				gCardEffectOldIndex[i] = 0;
			}
		}
	}
	private void ShowEffectStyleSample(View pClickView, ImageView[] pShowImageAll, int pCardStyleIndex)
	{
		this.gCardEffectStyle = pCardStyleIndex;

		for (int i = 0; i < 4; i++)
		{
			LinearLayout.LayoutParams imgParm = (LinearLayout.LayoutParams)pShowImageAll[i].getLayoutParams();
			// Only the clicked suit is enlarged, by 1.2 times (a width of 100 becomes 120). Every
			// other suit is set back to the base size.
			imgParm.width = (int)((pClickView == pShowImageAll[i]) ? (this.gPersonCardWidth * 1.2F) : this.gPersonCardWidth);
			imgParm.height = (int)((pClickView == pShowImageAll[i]) ? (this.gPersonCardHeight * 1.2F)	: this.gPersonCardHeight);
			pShowImageAll[i].setLayoutParams(imgParm);
		}
	}
	private int GetApplyCardEffectCount()
	{
		int effectCount = 0;

		for (int i = 0; i < 4; i++)
		{
			if (gCardEffectIndex[i] != gCardEffectOldIndex[i])
				effectCount++;
		}

		return effectCount;
	}
	/**
	 * Counts the pending changes that remove an effect (new value 0). These are the changes that
	 * are never charged.
	 */
	private int GetApplyCardZeroEffectCount()
	{
		int effectCount = 0;

		for (int i = 0; i < 4; i++)
		{
			if (gCardEffectIndex[i] != gCardEffectOldIndex[i] && gCardEffectIndex[i] == 0)
				effectCount++;
		}

		return effectCount;
	}
	/**
	 * Applies the pending per-suit effects for the current rank. Removing an effect costs nothing.
	 * Only added or changed effects are charged, at GameRule.gCardEffectApplyScore each. For
	 * example, three changes with one removal cost 2 times that rate. When called from a rank
	 * switch, the new rank is shown once the user confirms or cancels. When called from the apply
	 * button, it ends with a prompt.
	 */
	private void ApplyCardEffect(final ImageView[] pShowImageAll, final int pChangeToNum)
	{
		final int effectCount = GetApplyCardEffectCount();
		final int zeroEffectCount = GetApplyCardZeroEffectCount();

		if (gAppPayment || (effectCount > 0 && effectCount == zeroEffectCount))
		{
			// 已付費或只移除效果時，直接套用不扣分
			dbPreferenceAdapter dbHelper = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
			for (int idx = 0; idx < 4; idx++)
			{
				if (gCardEffectIndex[idx] != gCardEffectOldIndex[idx])
				{
					PokerCard.gUserChooseCardEffect[13 * idx + gCardEffectNum] = gCardEffectIndex[idx];
					dbHelper.writePokerEffectSetup(
							13 * idx + gCardEffectNum,
							gCardEffectIndex[idx],
							PokerCard.gCardEffectAlign[gCardEffectIndex[idx]]);
					
					// Only pages marked as displayed get their animation refreshed. Hidden pages
					// just keep the stored value.
					if (gPageDisplay[13 * idx + gCardEffectNum])
						ShowAnimationEffect(gPage[13 * idx + gCardEffectNum], gCardEffectIndex[idx]);
					gCardEffectOldIndex[idx] = gCardEffectIndex[idx];
				}
			}
			dbHelper.close();

			// Called from a rank switch, it moves on to the requested rank without a prompt.
			// Called from the apply button, with null and -1, it shows the confirmation.
			if (pShowImageAll != null && pChangeToNum != -1)
				ShowEffectNumSample(pShowImageAll, pChangeToNum);
			else
				CommonDialog.Prompt(cts, 0, getString(R.string.dialog_title_info), getString(R.string.message_card_effect_apply_ok), 0L);
		}
		else
		{
			if (effectCount > 0)
			{
				if (this.gCurrentScore >= GameRule.gCardEffectApplyScore * (effectCount - zeroEffectCount))
				{
					AlertDialog dialog = new AlertDialog.Builder(cts)
							.setTitle(getString(R.string.title_card_effect_apply))
							.setMessage(Html.fromHtml(getString(R.string.message_card_effect_apply,
									effectCount - zeroEffectCount,
									GameRule.gCardEffectApplyScore,
									this.gCurrentScore,
									GameRule.gCardEffectApplyScore * (effectCount - zeroEffectCount))))
							.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									// Counts are taken again at click time, so the charge matches
									// the arrays when the user confirms.
									mainProgram.this.gCurrentScore -= (GameRule.gCardEffectApplyScore *
											(GetApplyCardEffectCount() - GetApplyCardZeroEffectCount()));
									dbPreferenceAdapter dbHelper = new dbPreferenceAdapter(getBaseContext(),
											gPreferenceDB, null, gVersion);
									for (int idx = 0; idx < 4; idx++) {
										// This branch writes every suit except -1, including
										// unchanged ones. The free branch writes only the slots
										// that changed.
										if (gCardEffectIndex[idx] == -1) continue;
										PokerCard.gUserChooseCardEffect[
												13 * idx + gCardEffectNum] =
												gCardEffectIndex[idx];
										dbHelper.writePokerEffectSetup(
												13 * idx + gCardEffectNum,
												gCardEffectIndex[idx], PokerCard.gCardEffectAlign[gCardEffectIndex[idx]]);
										if (gPageDisplay[13 * idx + gCardEffectNum]) {
											ShowAnimationEffect(gPage[13 * idx + gCardEffectNum], gCardEffectIndex[idx]);
										}
										gCardEffectOldIndex[idx] = gCardEffectIndex[idx];
									}
									// Runs after the score deduction and before the database
									// helper is closed.
									savePreference(dbHelper, false);
									dbHelper.close();
									showTitle();

									if (pShowImageAll != null && pChangeToNum != -1)
										ShowEffectNumSample(pShowImageAll, pChangeToNum);
									else
										CommonDialog.Prompt(cts, 0, getString(R.string.dialog_title_info), getString(R.string.message_card_effect_apply_ok), 0L);
								}
							}).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// A cancel during a rank switch reverts the pending changes before
							// switching. A cancel from the apply button leaves them pending.
							if (pShowImageAll != null && pChangeToNum != -1) {
								for (int i = 0; i < 4; i++) {
									gCardEffectIndex[i] = gCardEffectOldIndex[i];
								}
								ShowEffectNumSample(pShowImageAll, pChangeToNum);
							}
						}
					}).create();
					dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
					dialog.show();
					CommonDialog.setDialogButtonImage(cts, dialog);
				}
				else
				{
					AlertDialog dialog = new AlertDialog.Builder(cts)
							.setTitle(getString(R.string.title_card_effect_apply))
							.setMessage(Html.fromHtml(getString(R.string.message_card_effect_apply_not_enough,
									effectCount - zeroEffectCount,
									GameRule.gCardEffectApplyScore,
									this.gCurrentScore,
									GameRule.gCardEffectApplyScore * (effectCount - zeroEffectCount))))
							.setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									if (pShowImageAll != null && pChangeToNum != -1)
									{
										for (int i = 0; i < 4; i++)
										{
											gCardEffectIndex[i] = gCardEffectOldIndex[i];
										}
										ShowEffectNumSample(pShowImageAll, pChangeToNum);
									}
								}
							}).create();
					dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
					dialog.show();
				}
			}
			else
			{
				// A rank switch never arrives here with no changes pending, because
				// ShowEffectNumSample only calls in when there is at least one. The prompt is for
				// the apply button.
				if (pShowImageAll != null && pChangeToNum != -1) { return; }
				CommonDialog.Prompt(cts, 0, getString(R.string.dialog_title_info), getString(R.string.message_card_effect_apply_none), 0L);
			}
		}
	}
	private void ShowAnimationEffect(ImageView imgView, int animIndex)
	{
		// An index beyond the alignment table falls back to alignment 2 (FIT_CENTER).
		if (animIndex < PokerCard.gCardEffectAlign.length)
			ShowAnimationEffect(imgView, animIndex, PokerCard.gCardEffectAlign[animIndex]);
		else
			ShowAnimationEffect(imgView, animIndex, 2);
	}
	private void ShowAnimationEffect(ImageView imgView, int animIndex, int displayAlign)
	{

		if (imgView == null)
			return;
		else if (animIndex > 0)
		{
			// An alignment outside 0..3 leaves the view's current scale type unchanged.
			switch (displayAlign)
			{
				case 0:
					imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					break;
				case 1:
					imgView.setScaleType(ImageView.ScaleType.FIT_START);
					break;
				case 2:
					imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
					break;
				case 3:
					imgView.setScaleType(ImageView.ScaleType.FIT_END);
					break;
			}

			// The effect name picks a GIF in the app assets, which Glide loads into the view.
			Uri uri = Uri.parse("file:///android_asset/" + PokerCard.gCardEffect[animIndex] + ".gif");
			Glide.with(cts)
					.load(uri)
					.into(imgView);
		}
		else
		{
			// Index 0 or below means no effect, so any image already shown is cleared.
			imgView.setImageBitmap(null);
		}
	}
	/**
	 * 卡片顯示型態
	 * 
	 **/
	private void myChooseCardStyleFrontCanvas()
	{
		ArrayList<PrizeIconItem> pItem = new ArrayList<>();

		// The random entry has no preview. Entries 1 and 2 preview canvas 0 and 1, one index below
		// their position in the list.
		pItem.add(new PrizeIconItem(getString(PokerCard.gUserChooseFrontCanvasStr[0]),
				null, 1, (PokerCard.gUserChooseFrontCanvas == 0) ? 1 : 0));
		Drawable frontCanvas0 =
				PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 7, PokerCard.gUserCardNum, 0, 3, getBaseContext());
		pItem.add(new PrizeIconItem(getString(PokerCard.gUserChooseFrontCanvasStr[1]),
				frontCanvas0, 1, (PokerCard.gUserChooseFrontCanvas == 1) ? 1 : 0));
		Drawable frontCanvas1 =
				PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 7, PokerCard.gUserCardNum, 1, 3, getBaseContext());
		pItem.add(new PrizeIconItem(getString(PokerCard.gUserChooseFrontCanvasStr[2]),
				frontCanvas1, 1, (PokerCard.gUserChooseFrontCanvas == 2) ? 1 : 0));

		AlertDialog.Builder pAlertDialog = new AlertDialog.Builder(cts);
		ad = pAlertDialog.setTitle(getString(R.string.menu_card_front))
				.setAdapter(
						new PrizeIconListDialogAdapter(mainProgram.this, android.R.layout.select_dialog_item, pItem, 0),
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int chooseItem)
							{
								PokerCard.gUserChooseFrontCanvas = chooseItem;

								if (PokerCard.gUserChooseFrontCanvas == 0)
								{
									// Choice 0 picks canvas 0 or 1 at random, since the cast
									// truncates the value in [0, 2). Other choices map to canvas
									// choice - 1, so choice 2 gives canvas 1.
									PokerCard.gUserFrontCanvas = (int)(Math.random() * 2);
								}
								else
								{
									PokerCard.gUserFrontCanvas = PokerCard.gUserChooseFrontCanvas - 1;
								}
								changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);

								ad.dismiss();
							}
						}).create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
	}
	/**
	 * 
	 * 打牌點擊後的動畫
	 * 
	 **/
	private void myChooseClickAnimation()
	{
		ArrayList<PrizeIconItem> pItem = new ArrayList<>();

		pItem.add(new PrizeIconItem(getString(gUserChooseClickAnimationTypeStr[0]),
				null, 1, (gUserChooseClickAnimationType == 0) ? 1 : 0));
		pItem.add(new PrizeIconItem(getString(gUserChooseClickAnimationTypeStr[1]),
				Integer.valueOf(R.drawable.gifa_005), getResources(), 1, (gUserChooseClickAnimationType == 1) ? 1 : 0));
		pItem.add(new PrizeIconItem(getString(gUserChooseClickAnimationTypeStr[2]),
				Integer.valueOf(R.drawable.click_anim_firework), getResources(), 1, (gUserChooseClickAnimationType == 2) ? 1 : 0));

		AlertDialog.Builder pAlertDialog = new AlertDialog.Builder(cts);
		ad = pAlertDialog.setTitle(getString(R.string.menu_click_anim))
				.setAdapter(
						new PrizeIconListDialogAdapter(mainProgram.this, android.R.layout.select_dialog_item, pItem, 0),
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int chooseItem)
							{
								// Only the field is updated here. The dialog does not persist the
								// choice.
								gUserChooseClickAnimationType = chooseItem;
							}
						}).create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
	}
	
	private void myChooseCardAnimation() {
		final ArrayList<PrizeIconItem> items = new ArrayList<PrizeIconItem>();		
		
		// The alpha effect has no lock, so it shows its own 0/1 value.
		items.add(new PrizeIconItem(getString(R.string.menu_card_anim_alpha), R.drawable.anim_alpha, getResources(), 2, gAnimAlphaFlag));
		// Status -1 marks a locked effect. Otherwise the row shows the on/off value held in index
		// 1.
		items.add(new PrizeIconItem(getString(R.string.menu_card_anim_rotate), R.drawable.anim_rotate, getResources(), 2, (gAnimRotateFlag[0] == 0) ? -1 : gAnimRotateFlag[1]));
		items.add(new PrizeIconItem(getString(R.string.menu_card_anim_move), R.drawable.anim_move, getResources(), 2, (gAnimMoveFlag[0] == 0) ? -1 : gAnimMoveFlag[1]));
		items.add(new PrizeIconItem(getString(R.string.menu_card_anim_scale), R.drawable.anim_scale, getResources(), 2, (gAnimScaleFlag[0] == 0) ? -1 : gAnimScaleFlag[1]));
		items.add(new PrizeIconItem(getString(R.string.menu_card_anim_bounce), R.drawable.anim_bounce, getResources(), 2, (gAnimBounceFlag[0] == 0) ? -1 : gAnimBounceFlag[1]));		
		
        final ListView vChooseCardAnimationListView = new ListView(cts);
        vChooseCardAnimationListView.setAdapter(new PrizeIconListDialogAdapter(mainProgram.this, android.R.layout.select_dialog_item, items, 0));      
		
		vChooseCardAnimationListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {   
			int vStatus;
			
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int which, long id)
            {
            	// Matches the row by its display text, so each label string must stay unique.
            	String vItem = items.get(which).text;
            	
				PrizeIconListDialogAdapter adapter = (PrizeIconListDialogAdapter) vChooseCardAnimationListView.getAdapter();            	

				if (vItem.equals(getString(R.string.menu_card_anim_move))){					
					prizeMultiProcess(gAnimMoveFlag, GameRule.gGeneralUnlockScore);
					
					// Status is read after prizeMultiProcess so the row shows the array as it left
					// it.
					vStatus = (gAnimMoveFlag[0] == 0) ? -1 : gAnimMoveFlag[1];
					adapter.setStatus(which, vStatus);					
				}

				if (vItem.equals(getString(R.string.menu_card_anim_alpha))){
					// Toggles between 0 and 1 with no score check.
					gAnimAlphaFlag = (gAnimAlphaFlag == 0) ? 1 :0;
					
					vStatus = gAnimAlphaFlag;
					
					adapter.setStatus(which, vStatus);					
				}				

				if (vItem.equals(getString(R.string.menu_card_anim_rotate))){
					prizeMultiProcess(gAnimRotateFlag, GameRule.gGeneralUnlockScore);
					
					vStatus = (gAnimRotateFlag[0] == 0) ? -1 : gAnimRotateFlag[1];
					adapter.setStatus(which, vStatus);					
				}	
				
				if (vItem.equals(getString(R.string.menu_card_anim_scale))){
					prizeMultiProcess(gAnimScaleFlag, GameRule.gGeneralUnlockScore);
					
					vStatus = (gAnimScaleFlag[0] == 0) ? -1 : gAnimScaleFlag[1];
					adapter.setStatus(which, vStatus);					
				}					

				if (vItem.equals(getString(R.string.menu_card_anim_bounce))){
					prizeMultiProcess(gAnimBounceFlag, GameRule.gGeneralUnlockScore);
					
					vStatus = (gAnimBounceFlag[0] == 0) ? -1 : gAnimBounceFlag[1];
					adapter.setStatus(which, vStatus);					
				}					
				
				// One refresh after whichever branch ran.
				adapter.notifyDataSetChanged();            	
            }
        });
	    	    	  

        AlertDialog vAlertDialog = new AlertDialog.Builder(cts)
			.setTitle(getString(R.string.menu_card_anim))
        	.setView(vChooseCardAnimationListView)
        	.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
        		@Override
        		public void onClick(DialogInterface dialog, int whichButton) {

        			ad.dismiss();					       								
        		}
			})		
        	.create();
        // Stored before show() so the OK button handler can dismiss this dialog through ad.
        ad = vAlertDialog;
        // The window animation must be set before show() to take effect on opening.
        vAlertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();	
			
	}	
	
	/**
	 * Refills the list with custom picture sequences above 0, in ascending order. With no matching
	 * rows, it is left empty.
	 */
	private void getCustomPictureSequenceList(List<Integer> pPageCustomSeqList) {		    
		int vSeq = -1;
		
		// Cleared first so repeated calls do not add duplicates.
		pPageCustomSeqList.clear();
		
		dbPreferenceAdapter dbPreference = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
		String selectSQL = "select pic_seq " +
				" from preferenceSetupCustomPic " +
				"where pic_seq > 0 " +
				"order by pic_seq";
		Cursor vCursor = dbPreference.select(selectSQL);

		//儲存資料
		if (vCursor.getCount() > 0){		
			// Only stepped through when rows exist, since moveToFirst on an empty cursor has no
			// row to read.
			vCursor.moveToFirst();
			
			do {				
				vSeq = vCursor.getInt(vCursor.getColumnIndexOrThrow("pic_seq"));				
				pPageCustomSeqList.add(vSeq);				
			} while (vCursor.moveToNext());
		}

		vCursor.close();
		dbPreference.close();
		
	}	
	
	private void prizeCardTypeSingleProcess(final int[] pValue, final int pSelectedItem, final int pPrizeNum, boolean pAlertFlag) {				
		boolean vLuckyNum;
		int vTime;
		
		// A type is gated only while pValue[0] is 0. Item 25 skips the gate when gAppPayment is
		// set. In the gated case, a dialog is shown and the method returns without changing the
		// card type.
		if ((!gAppPayment || pSelectedItem != 25) && pValue != null && pValue[0] == 0) {
				
			if (gCurrentScore >= pPrizeNum){
				// Keeps the score from the moment the dialog opened, for the message text.
				final int vCurrentScore = gCurrentScore;
				
				AlertDialog vAlertDialog = new AlertDialog.Builder(cts)
				.setTitle(getString(R.string.label_title_prize_exchange))
				.setMessage(
						Html.fromHtml(getString(R.string.message_prize_unlock)
						.replace("xxx", "<font color='#0000FF'>" + vCurrentScore + "</font>")
						.replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>")
						.replaceAll("\n", "<br>")
			            ))
				.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Spends the points and marks the type unlocked only when OK is pressed.
						// Cancel leaves both untouched.
						gCurrentScore -= pPrizeNum;

						pValue[0] = 1;

						// Item 25 unlocks without changing the chosen card type.
						if (pSelectedItem != 25) {
							PokerCard.gUserChooseCardType = pSelectedItem;
							PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
						}

						changeCardPicture(pSelectedItem, -1);							
						showTitle();
					}
				})
				.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				})		
				.create();
				vAlertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
				vAlertDialog.show();
				
	        	CommonDialog.setDialogButtonImage(cts, vAlertDialog);					
			} else {
				AlertDialog vAlertDialog = new AlertDialog.Builder(cts)
				.setTitle(getString(R.string.label_title_prize_exchange))
				.setMessage(
						Html.fromHtml(getString(R.string.message_prize_can_not_unlock)
						.replace("xxx", "<font color='#0000FF'>" + gCurrentScore + "</font>")
						.replace("yyy", "<font color='#FF0000'>" + pPrizeNum + "</font>")
						.replaceAll("\n", "<br>")
			            ))
				.setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				})		
				.create();
				
				vAlertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
				vAlertDialog.show();
			}
			return;
		}

		// 決定要做什麼花色
		if (pSelectedItem != 25) {
			PokerCard.gUserChooseCardType = pSelectedItem;

			// Keeps drawing until the drawn type is allowed (vLuckyNum).
			if (PokerCard.gUserChooseCardType == 0) {	// 電腦隨機指定
				int vLoop = 0;
				do {
					vLoop++;
					
					// For the first seven tries the draw covers every built-in type plus the
					// custom pictures. From the eighth try it is limited to types 0 to 3, 5 and 6,
					// so the loop is bound to finish even when few types are unlocked.
					if (vLoop < 8)
						PokerCard.gUserCardType = (int) (Math.random() * (PokerCard.gCard.length + gPageCustomSeqList.size()));
					else {
						// Draws 0 to 5 and shifts 4 to 5 and 5 to 6, so type 4 is never picked in
						// the fallback.
						PokerCard.gUserCardType = (int) (Math.random() * 6);

						if (PokerCard.gUserCardType == 5)
							PokerCard.gUserCardType = 6;
						else if (PokerCard.gUserCardType == 4)
							PokerCard.gUserCardType = 5;
					}
					
					vLuckyNum = false;

					if (PokerCard.gUserCardType <= 3){	// 前面的為花色0~2, 卡通，0~3
						vTime = 2;

						if (PokerCard.gUserCardType == 3){
							// Type 3 is only accepted when g_time is above 2. Types 0 to 2 are
							// always accepted.
							if(g_time <= vTime){
								vLuckyNum = false;
							} else {
								vLuckyNum = true;
							}
						} else {
							vLuckyNum = true;
						}

						if (vLuckyNum)
							CardTypeTraditionStyleNumSetup();
						
					} else if (PokerCard.gUserCardType >= 24){
						// Types from 24 up select a custom picture by its position in
						// gPageCustomSeqList. For example, type 26 uses the entry at index 2.
						int vIndex = PokerCard.gUserCardType - 24;
						
						PokerCard.gCustomFileSeq = gPageCustomSeqList.get(vIndex);
						PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
						PokerCard.gCustomFileDrawable = new BitmapDrawable(getResources(), PokerCard.gCustomFileBitmap);			
						
						PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(getBaseContext(), gPreferenceDB, gVersion, PokerCard.gCustomFileSeq);
						PokerCard.gCardBackgroundDrawable = new BitmapDrawable(getResources(), PokerCard.gCardBackgroundBitmap);					
						
						vLuckyNum = true;
					} else {
						switch (PokerCard.gUserCardType) {
						case 4:
							vTime = 2;
							// Type 4 needs its flag and g_time above 2, and then it is only
							// accepted on half of the draws.
							vLuckyNum = PokerCard.gCardTypeNewYearFlag[0] == 1 && g_time > vTime;
							
							if (vLuckyNum) {
								vLuckyNum = (int) (Math.random() * 2) == 1 ? true : false;
							}	
							
							break;
						case 5:     // 航海時代
							vLuckyNum = PokerCard.gCardTypeSeaFlag[0] == 1;
							break;
						case 6:     // 冬季限定
							vLuckyNum = PokerCard.gCardTypeSnowFlag[0] == 1;
							break;
						case 7:
							vLuckyNum = PokerCard.gCardTypeEarthFlag[0] == 1;
							
							if (vLuckyNum) {
								// Even when unlocked, type 7 is only accepted on half of the
								// draws.
								vLuckyNum = (int) (Math.random() * 2) == 1 ? true : false;
							}
							
							break;
						case 8:     // 銀河生物
							vLuckyNum = PokerCard.gCardTypeGalaxyFlag[0] == 1;
							break;
						case 9:     // 幸運花園
							// Also rejected while gUserCardNum is 0.
							vLuckyNum = PokerCard.gCardTypeFlowerFlag[0] == 1 && PokerCard.gUserCardNum != 0;
							break;
						case 10:    // 向日葵
							vLuckyNum = PokerCard.gCardTypeSunflowerFlag[0] == 1;
							break;
						case 11:    // 蒲公英
							vLuckyNum = PokerCard.gCardTypeDandelionFlag[0] == 1;	
							break;
						case 12:    // Water droplets
							vLuckyNum = PokerCard.gCardTypeWaterdropletFlag[0] == 1;
							break;
						case 13:    // 魔幻夜晚
							vLuckyNum = PokerCard.gCardTypeNightFlag[0] == 1;
							break;
						case 14:    // 超能量1.0
							vLuckyNum = PokerCard.gCardTypeLight1Flag[0] == 1;
							break;
						case 15:    // 超能量2.0
							vLuckyNum = PokerCard.gCardTypeLight2Flag[0] == 1;
							break;
						case 16:    // 台北101
							vLuckyNum = PokerCard.gCardTypeTaipei101Flag[0] == 1;						
							break;
						case 17:    // 環保塔
							vLuckyNum = PokerCard.gCardTypeTowerFlag[0] == 1;		
							break;
						case 18:    // 氫氣球
							vLuckyNum = PokerCard.gCardTypeBalloonFlag[0] == 1;
							break;
						case 19:    // 熱氣球
							vLuckyNum = PokerCard.gCardTypeHotBalloonFlag[0] == 1;
							break;
						case 20:    // 創意圖20
	                    	vLuckyNum = PokerCard.gCardTypeBeachWaveFlag[0] == 1;
							break;
						case 21:    // 創意圖21
	                    	vLuckyNum = PokerCard.gCardTypeDubai01Flag[0] == 1;
							break;
						case 22:    // 創意圖22
	                    	vLuckyNum = PokerCard.gCardTypeDubai02Flag[0] == 1;
							break;
						case 23:    // 創意圖23
	                    	vLuckyNum = PokerCard.gCardTypeDubai03Flag[0] == 1;
							break;
						}
					}

					if(vLuckyNum)
						break;
				} while (true);							
			} else {
				// A non-zero choice is one above the type index. For example, choice 4 gives type
				// 3.
				PokerCard.gUserCardType = PokerCard.gUserChooseCardType - 1;
				CardTypeTraditionStyleNumSetup();	// 決定花色牌數及傳統花色樣式
			}						
		}
		
		// Repaints the cards and closes the picker dialog held in ad, if one is open.
		if (pAlertFlag) {
			changeCardPicture(pSelectedItem, -1);	
			
			if (ad != null)
    			ad.dismiss();			
		}		
	}
	
	private void CardTypeTraditionStyleNumSetup() {    	
		
		// Applies only to type 3. A style choice of 0 maps to style 18.
		if (PokerCard.gUserCardType == 3){    //傳統花色
			if (PokerCard.gUserChooseCardStyle == 0)
				PokerCard.gUserCardStyle = PokerCard.gCardStyleTraditionIndex;
			
			if (PokerCard.gUserChooseCardNum == 0)
				PokerCard.gUserCardNum = PokerCard.gCardNumTraditionIndex;  //全排          		
			
		}
		
	}

    /**
     * prizeType 25 means a custom picture. For that type, prizeSeq -1 asks the user to choose one,
     * and any other value loads the stored picture with that pic_seq.
     */
    private void changeCardPicture(int prizeType,int prizeSeq){
        ImageView cardImage;
        
        if (prizeType!=PokerCard.gCardTypeCustomIndex){
            // Built-in card types are below 24. For those, only the back bitmap is rebuilt here,
            // while face-up cards get their own image.
            if (PokerCard.gUserCardType<24){
                PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCardBackgroundBitmap(mainProgram.this, PokerCard.gUserCardType);
                PokerCard.gCardBackgroundDrawable = new BitmapDrawable(getResources(), PokerCard.gCardBackgroundBitmap);

                // The 52 cards are indexed suit-major: i / 13 is the suit and i % 13 the rank. For
                // example, index 27 is suit 2, rank 1.
                for (int i=0;i<52;i++){
                    if (gPageDisplay[i]){
                        cardImage = gPage[i];
                        if (cardImage!=null){
                            setViewPokerCardBitmap(cardImage,i/13,i%13,false);
                        }
                    }else{
                        if (gPage[i]!=null){
                            setViewPokerCardBackground(i,PokerCard.gCardBackgroundDrawable);
                        }
                    }
                }

            }else{
                changeCardPictureWithCustom();
            }
        }else{
            if (prizeSeq==-1){
                int rowCount;
                dbPreferenceAdapter pPreferenceAdapter = new dbPreferenceAdapter(mainProgram.this,gPreferenceDB,null,gVersion);
                Cursor preferenceCursor = pPreferenceAdapter.select("select count(*) cnt from preferenceSetupCustomPic");
                preferenceCursor.moveToFirst();
                rowCount = preferenceCursor.getInt(preferenceCursor.getColumnIndexOrThrow("cnt"));
                preferenceCursor.close();
                pPreferenceAdapter.close();
                
                // With no stored pictures the chooser opens straight away. Type 0 makes
                // customImagePhotoCut assign a new sequence number.
                if (rowCount==0){
                    gPageCustomType=0;
                    FileInfo.OpenChooseImageActivity(mainProgram.this,getString(R.string.label_select_pic),PokerCard.CUSTOM_IMAGE_PHOTO_CHOOSE);
                }else{
                    Bitmap tmpBitmap;
                    final List<IconItemWithDelete> list = new ArrayList<IconItemWithDelete>();
                    final IconListDialogWithDeleteAdapter adapter = new IconListDialogWithDeleteAdapter(
                            getBaseContext(),
                            android.R.layout.select_dialog_item,
                            list,0);

                    // The first entry is the "new picture" item. The click handler tells it apart
                    // by its label, and every other entry's text is its pic_seq, which is parsed
                    // back with Integer.parseInt.
                    list.add(new IconItemWithDelete(getString(R.string.label_select_pic_new), null,null));
                    pPreferenceAdapter = new dbPreferenceAdapter(mainProgram.this,gPreferenceDB,null,gVersion);
                    preferenceCursor = pPreferenceAdapter.select("select pic_seq, pic_image, pic_image2  from preferenceSetupCustomPic where pic_seq >= 0 order by pic_seq asc");
                    if (preferenceCursor.getCount()>0){
                        int colPicSeq=preferenceCursor.getColumnIndex("pic_seq");
                        int colPicImage=preferenceCursor.getColumnIndex("pic_image");
                        int colPicImage2=preferenceCursor.getColumnIndex("pic_image2");

                        preferenceCursor.moveToFirst();
                        if (preferenceCursor!=null){
                            byte[] pic_image,pic_image2;
                            do {
                                tmpBitmap=null;
                                pic_image2=null;
                                try{
                                    pic_image = preferenceCursor.getBlob(colPicImage);
                                    pic_image2 = preferenceCursor.getBlob(colPicImage2);
                                    tmpBitmap = PokerCard.getPokerCustomPicBitmap(pic_image,pic_image2);
                                }
                                catch(IllegalStateException ex){;}

                                if (tmpBitmap!=null){
                                    // A picture with a separate back is shown as two icons side by
                                    // side plus a 23 px gap. For example, with px 1.5 the width is
                                    // 96 for one image and 215 for two, and the height stays 96.
                                    tmpBitmap = ImageChooseStyle.Adjust(tmpBitmap,1,(int)((pic_image2==null)?(64*px):(64*px*2+23)),(int)(64*px));
                                    list.add(new IconItemWithDelete(String.valueOf(preferenceCursor.getInt(colPicSeq)), new BitmapDrawable(getResources(),tmpBitmap), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Map<String, Object> item = (Map<String, Object>) v.getTag();
                                            dbPreferenceAdapter pPreferenceAdapter2 = new dbPreferenceAdapter(getBaseContext(),gPreferenceDB,null,gVersion);
                                            pPreferenceAdapter2.deleteCutomPic("pic_seq = "+item.get("id"));
                                            pPreferenceAdapter2.close();
                                            // The cached sequence list is refreshed after the
                                            // delete so it stays in line with the table.
                                            getCustomPictureSequenceList(gPageCustomSeqList);
                                            // The row is removed from the list by the position
                                            // stored in the view tag, so positions must match list
                                            // indexes, with the "new picture" item at 0.
                                            list.remove(Integer.parseInt(""+item.get("position")));
                                            adapter.notifyDataSetChanged();
                                        }
                                    }));
                                }
                            }while (preferenceCursor.moveToNext());
                        }
                    }
                    preferenceCursor.close();
                    pPreferenceAdapter.close();
                    
                    AlertDialog mPokerCardDefineDialog = new AlertDialog.Builder(cts)
                        .setTitle(getString(R.string.menu_card_type_custom))
                        .setAdapter(adapter, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {
                                String str = list.get(item).text;
                                if (str.equals(getString(R.string.label_select_pic_new))){
                                    // rowCount was counted when the dialog opened, so deleting
                                    // pictures inside the dialog does not lift the free limit of
                                    // 100 until it is opened again.
                                    if (gAppPayment || (!gAppPayment && rowCount<100)){
                                        gPageCustomType=0;
                                        FileInfo.OpenChooseImageActivity(mainProgram.this,getString(R.string.label_select_pic),PokerCard.CUSTOM_IMAGE_PHOTO_CHOOSE);
                                    }
                                    else{
                                        baseModel.showDialog(mainProgram.this, null, getString(R.string.message_free_custom_limit));
                                    }
                                }
                                else{
                                    try{
                                        PokerCard.gUserChooseCardType = PokerCard.gCardTypeCustomIndex;
                                        // Custom is stored as gUserChooseCardType 25 and
                                        // gUserCardType 24. Because 24 is not below 24, later
                                        // calls take the custom branch of changeCardPicture.
                                        PokerCard.gUserCardType = PokerCard.gUserChooseCardType -1;
                                        PokerCard.gCustomFileSeq =  Integer.parseInt(str);
                                        PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(getBaseContext(),gPreferenceDB,gVersion,PokerCard.gCustomFileSeq);
                                        PokerCard.gCustomFileDrawable = new BitmapDrawable(getResources(),PokerCard.gCustomFileBitmap);

                                        PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(getBaseContext(),gPreferenceDB,gVersion,PokerCard.gCustomFileSeq);
                                        PokerCard.gCardBackgroundDrawable = new BitmapDrawable(getResources(),PokerCard.gCardBackgroundBitmap);
                                        
                                        // Clearing the list and adapter after a choice or cancel
                                        // drops the bitmaps built for this dialog.
                                        list.clear();
                                        adapter.clear();
                                        changeCardPictureWithCustom();
                                    }
                                    catch (Exception ex){
                                    }
                                }
                            }
                         })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                list.clear();
                                adapter.clear();
                            }
                        })
                        .create();
                    // The window animation has to be set before show() so that it applies to the
                    // opening.
                    mPokerCardDefineDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                    mPokerCardDefineDialog.show();
                }
            }
            else{
                // If loading fails, the exception is dropped and the cards keep their current
                // images.
                try{
                    PokerCard.gCustomFileBitmap = PokerCard.getPokerCustomPicBitmap(mainProgram.this,gPreferenceDB,gVersion,prizeSeq);
                    PokerCard.gCustomFileDrawable = new BitmapDrawable(getResources(),PokerCard.gCustomFileBitmap);

                    PokerCard.gCardBackgroundBitmap = PokerCard.getPokerCustomPicBackBitmap(mainProgram.this,gPreferenceDB,gVersion,prizeSeq);
                    PokerCard.gCardBackgroundDrawable = new BitmapDrawable(getResources(),PokerCard.gCardBackgroundBitmap);

                    changeCardPictureWithCustom();
                }
                catch (Exception ex){
                }
            }
        }
    }

    /**
     * Face-up cards are redrawn in custom mode. Face-down cards use the back picture, fall back to
     * the front picture when there is no back, and stay unchanged when both are null.
     */
    private void changeCardPictureWithCustom(){
        ImageView cardImage;
        for (int i=0;i<52;i++){
            if (gPageDisplay[i]){
                cardImage = gPage[i];
                if (cardImage!=null){
                    setViewPokerCardBitmap(cardImage,i/13,i%13,true);
                }
            }else{
                if (gPage[i]!=null){
                    if (PokerCard.gCardBackgroundBitmap!=null)
                        setViewPokerCardBackground(i,PokerCard.gCardBackgroundDrawable);
                    else{
                        if (PokerCard.gCustomFileBitmap!=null){
                            setViewPokerCardBackground(i,PokerCard.gCustomFileDrawable);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A crop that ends in UCrop.RESULT_ERROR is also let through. The branches below then find
        // no file at the crop destination (it is deleted before each crop) and say so.
        if ((resultCode==RESULT_OK) || (requestCode==UCrop.REQUEST_CROP && resultCode==UCrop.RESULT_ERROR)){
            Uri uri;
            // Request 1 picks a card picture and request 3 a player photo. Both only start a crop
            // here, and the image is used when the crop returns.
            if (requestCode==PokerCard.CUSTOM_IMAGE_PHOTO_CHOOSE){//調用系統相冊　
                uri = data.getData();
                if (uri != null){
                    customImagePhotoCut(uri);
                }
            }else if (requestCode==PokerCard.PLAYER_PHOTO_CHOOSE){//調用系統相冊　
                uri = data.getData();
                if (uri != null){
                    playerPhotoCut(uri,gClickPlayerId);
                }
            } else if (requestCode==PokerCard.PHOTO_TAKE_A_PICTURE
                      || requestCode==PokerCard.CUSTOM_IMAGE_RETURN_CUT_RESULT || (requestCode==UCrop.REQUEST_CROP && uCropType==PokerCard.CUSTOM_IMAGE_RETURN_CUT_RESULT)){
                Bundle extras;
                try{
                    if (data != null){
                        // gPageCustomType 0 or 1 means a new card picture was cropped, and 2 means
                        // a separate back was picked for the picture numbered
                        // PokerCard.gCustomFileSeq.
                        if (gPageCustomType<=1){ 
                            PokerCard.gUserChooseCardType = PokerCard.gCardTypeCustomIndex;
                            PokerCard.gUserCardType = PokerCard.gUserChooseCardType -1;
                            PokerCard.gCustomFileBitmap = null;
                            File dirPath = FileInfo.getExternalAccessDir(mainProgram.this);
                            // Without an external directory, the bitmap is taken from the "data"
                            // extra of the result instead of the crop file.
                            if (dirPath==null){
                                extras = data.getExtras(); 
                                if (extras != null) {
                                    PokerCard.gCustomFileBitmap = extras.getParcelable("data");
                                    PokerCard.gCustomFileDrawable = new BitmapDrawable(getResources(),PokerCard.gCustomFileBitmap);
                                }
                            }
                            else{
                                PokerCard.gCustomFileBitmap = DecodeImage.decodeFile(dirPath.getAbsolutePath() + "/.pokerSevenImg.jpg",0,0) ;
                                PokerCard.gCustomFileDrawable = new BitmapDrawable(getResources(),PokerCard.gCustomFileBitmap);
                            }

                            // With no image, the choice falls back to type 0 and the method
                            // returns before anything is stored.
                            if (PokerCard.gCustomFileBitmap==null){
                                PokerCard.gUserChooseCardType = 0;
                                prizeCardTypeSingleProcess(null, 0, 0,false);
                                baseModel.showDialog(mainProgram.this, null, getString(R.string.message_custom_not_found));
                                return;
                            }
                            // Until a separate back is chosen, the face-down cards show the same
                            // picture as the front.
                            PokerCard.gCardBackgroundBitmap = PokerCard.gCustomFileBitmap;
                            PokerCard.gCardBackgroundDrawable = new BitmapDrawable(getResources(),PokerCard.gCardBackgroundBitmap);

                            dbPreferenceAdapter pPreferenceAdapter = new dbPreferenceAdapter(mainProgram.this,gPreferenceDB,null,gVersion);
                            // The picture is stored before the rounding and shadow steps, so the
                            // database keeps the plain crop. The rounded copy exists only in
                            // memory.
                            pPreferenceAdapter.insertCutomPic(PokerCard.gCustomFileSeq,PokerCard.gCustomFileBitmap);
                            pPreferenceAdapter.close();
                            getCustomPictureSequenceList(gPageCustomSeqList);

                            LayoutInflater inflater = LayoutInflater.from(cts);
                            final View layout = inflater.inflate(R.layout.poker_pic_define, null);
                            ImageView images=layout.findViewById(R.id.poker_pic_foreground);
                            images.setImageBitmap(PokerCard.gCustomFileBitmap);
                            images = layout.findViewById(R.id.poker_pic_background);
                            images.setImageBitmap(PokerCard.gCustomFileBitmap);
                            // Tapping the back preview dismisses the dialog and starts a new pick
                            // with type 2. That result updates the existing row instead of
                            // inserting a new one.
                            images.setOnClickListener(new View.OnClickListener() {
                                public void onClick(View v) {
                                    gPageCustomType=2;
                                    FileInfo.OpenChooseImageActivity(mainProgram.this,getString(R.string.label_select_pic),PokerCard.CUSTOM_IMAGE_PHOTO_CHOOSE);
                                    ad.dismiss();
                                }
                            });

                            ad = new AlertDialog.Builder(cts).setTitle(getString(R.string.title_poker_define))
                                             .setView(layout).setCancelable(false)
                                             .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int whichButton) {
                                                    // Rounding with radius 10 and shadow 3 runs only
                                                    // when OK is pressed. If the back preview was tapped
                                                    // instead, the type 2 branch applies them later.
                                                    PokerCard.gCustomFileBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCustomFileBitmap,10);
                                                    PokerCard.gCustomFileBitmap = ShadowImage.generateShadow(PokerCard.gCustomFileBitmap,3);
                                                    PokerCard.gCustomFileDrawable = new BitmapDrawable(getResources(),PokerCard.gCustomFileBitmap);
        
                                                    PokerCard.gCardBackgroundBitmap = PokerCard.gCustomFileBitmap;
                                                    PokerCard.gCardBackgroundDrawable = new BitmapDrawable(getResources(),PokerCard.gCardBackgroundBitmap);
            
                                                    changeCardPictureWithCustom();
                                                }
                                            })
                                             .create();
                            ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                            ad.show();
                        }
                        else{
                            File dirPath = FileInfo.getExternalAccessDir(mainProgram.this);
                            if (dirPath==null){
                                extras = data.getExtras();
                                if (extras != null) {
                                    PokerCard.gCardBackgroundBitmap = extras.getParcelable("data");
                                    PokerCard.gCardBackgroundDrawable = new BitmapDrawable(getResources(),PokerCard.gCardBackgroundBitmap);
                                }
                            }
                            else{
                                PokerCard.gCardBackgroundBitmap = DecodeImage.decodeFile(dirPath.getAbsolutePath() + "/.pokerSevenImg.jpg",0,0) ;
                                PokerCard.gCardBackgroundDrawable = new BitmapDrawable(getResources(),PokerCard.gCardBackgroundBitmap);
                            }
                            dbPreferenceAdapter pPreferenceAdapter = new dbPreferenceAdapter(mainProgram.this,gPreferenceDB,null,gVersion);
                            // Only the back is updated, and it is saved before its own rounding,
                            // matching what the insert stores for the front.
                            pPreferenceAdapter.updateCutomPic("pic_seq = "+PokerCard.gCustomFileSeq,null, PokerCard.gCardBackgroundBitmap);
                            pPreferenceAdapter.close();
                            // The OK button of the first dialog never ran on this path, so the
                            // front picture is rounded and shadowed here, along with the new back.
                            PokerCard.gCustomFileBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCustomFileBitmap,10);
                            PokerCard.gCustomFileBitmap = ShadowImage.generateShadow(PokerCard.gCustomFileBitmap,3);
                            PokerCard.gCustomFileDrawable = new BitmapDrawable(getResources(),PokerCard.gCustomFileBitmap);

                            PokerCard.gCardBackgroundBitmap = RoundRadiusImage.generateRoundRadius(PokerCard.gCardBackgroundBitmap,10);
                            PokerCard.gCardBackgroundBitmap = ShadowImage.generateShadow(PokerCard.gCardBackgroundBitmap,3);
                            PokerCard.gCardBackgroundDrawable = new BitmapDrawable(getResources(),PokerCard.gCardBackgroundBitmap);

                            changeCardPictureWithCustom();
                        }
                    }
                }
                catch(Exception ex){
                }
            }else if (requestCode==PokerCard.PLAYER_RETURN_CUT_RESULT || (requestCode==UCrop.REQUEST_CROP && uCropType==PokerCard.PLAYER_RETURN_CUT_RESULT)){
                if (data != null){
                    Bitmap mBitmap=null;
                    try{
                        File dirPath = FileInfo.getExternalAccessDir(mainProgram.this);
                        if (dirPath==null){
                            Bundle extras = data.getExtras();     
                            if (extras != null)
                                mBitmap = extras.getParcelable("data");
                        }
                        else{
                            mBitmap = DecodeImage.decodeFile(dirPath.getAbsolutePath() + "/.pokerSevenPlayer.jpg",0,0) ;
                        }
                        if (mBitmap!=null){
                            peopleImage.setImageBitmap(mBitmap);
                            // gClickPlayerId indexes gPlayerCustomImageFlag, so it must be within
                            // that array's bounds.
                            gPlayerCustomImageFlag[gClickPlayerId] = true;
                        }
                        else    if (gClickPlayerId==1){
                                    peopleImage.setImageResource(R.drawable.player1);
                                }else
                                    if (gClickPlayerId==2){
                                        peopleImage.setImageResource(R.drawable.player2);
                                    } else
                                        if (gClickPlayerId==3){
                                            peopleImage.setImageResource(R.drawable.player3);
                                        }
                    }
                    catch(Exception ex){
                    }
                }
            }
            else if (requestCode==1002) {
                // Request 1002 is handed to MyGameServices.
                MyGameServices.processOnActivityResult(cts,data);
            }
        }
    }

    /**
     * A new picture (type 0) gets a number one above the highest non-negative pic_seq, for example
     * 4 when 0 to 3 exist. For types 1 and 2 the current number is kept.
     */
    private void customImagePhotoCut(Uri uri){
        if (gPageCustomType==0){
            dbPreferenceAdapter pPreferenceAdapter = new dbPreferenceAdapter(mainProgram.this,gPreferenceDB,null,gVersion);
            Cursor tmpCursor = pPreferenceAdapter.select("select max(pic_seq) max_pic_seq from preferenceSetupCustomPic where pic_seq >= 0");
            PokerCard.gCustomFileSeq = 0;
            if (tmpCursor.getCount()>0){
                tmpCursor.moveToFirst();
                if (tmpCursor!=null){
                    do {
                        PokerCard.gCustomFileSeq = tmpCursor.getInt(tmpCursor.getColumnIndexOrThrow("max_pic_seq"));
                    }while(tmpCursor.moveToNext());
                }
            }
            tmpCursor.close();
            pPreferenceAdapter.close();

            PokerCard.gCustomFileSeq = PokerCard.gCustomFileSeq + 1;
        }
        File dirPath = FileInfo.getExternalAccessDir(mainProgram.this);
        // Without an external directory nothing is cropped, and no result arrives for this pick.
        if (dirPath==null) return;
        // This must be set before starting the crop, because onActivityResult uses it to pick the
        // branch for UCrop.REQUEST_CROP.
        uCropType=PokerCard.CUSTOM_IMAGE_RETURN_CUT_RESULT;

        Uri destinationUri = Uri.fromFile(new File(dirPath, ".pokerSevenImg.jpg"));
        // A failed crop must not leave an earlier picture to be read back.
        new File(dirPath, ".pokerSevenImg.jpg").delete();
        // The crop keeps a 15:22 card shape, capped at 150 x 220 pixels, and is written to the
        // file that the type 2 branch decodes.
        UCrop.of(uri, destinationUri)
            .withAspectRatio(15 * 5f, 22 * 5f)
            .withMaxResultSize(30 * 5, 44 * 5)
            .start(this);
    }
  
    private void playerPhotoCut(Uri uri,int clickPlayerId){
        File dirPath = FileInfo.getExternalAccessDir(mainProgram.this);
        if (dirPath==null) return;
        uCropType=PokerCard.PLAYER_RETURN_CUT_RESULT;
        Uri destinationUri = Uri.fromFile(new File(dirPath, ".pokerSevenPlayer.jpg"));
        new File(dirPath, ".pokerSevenPlayer.jpg").delete();
        // Player photos are cropped square, up to 240 x 240, into the file that the type 4 branch
        // decodes.
        UCrop.of(uri, destinationUri)
            .withAspectRatio(1, 1)
            .withMaxResultSize(240, 240)
            .start(this);
    }

    /**
     * Asks for confirmation, then toggles the orientation and rebuilds the game screen. Cancel
     * changes nothing.
     */
    private void myScreenOrientation() {
        AlertDialog dialog = new AlertDialog.Builder(cts).setTitle(getString(R.string.menu_screen_orientation)).setMessage(getString(R.string.info_screen_orientation))
                .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        getDefault();
                        {
                            // Any value other than 0 becomes 0, so the flag always ends as 0 or 1.
                            // It is flipped before setupOrientation and the rebuild calls, so
                            // those calls read the new value.
                            gScreenOrientation = (gScreenOrientation == 0) ? 1 : 0;
                            setupOrientation();
                            initial();
                            // Plays the sound stored under key 0. soundPoolMap must hold that key,
                            // or unboxing the null result throws.
                            if(gSoundEnable == 1) {soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);}
                            pokerRestart();
                            changeBackgroundType(gBackgroundType, false);
                            addAdMobLayout();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int whichButton) {}}).create();
        // The animation style is set on the window attributes before show(), so it applies to the
        // opening animation too.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        dialog.show();
        // Runs after show(), because AlertDialog creates its button views only when it is shown.
        CommonDialog.setDialogButtonImage(cts, dialog);
    }

    // Set on / off prompted to automatically upgrade
    private void myAILevelUpAndDiffUp() {
        // Has no cancel button. Backing out of the dialog leaves gAILevelUpAndDiffUp unchanged.
        AlertDialog dialog = new AlertDialog.Builder(cts).setTitle(getString(R.string.menu_gr_level_up_diff_up))
                .setPositiveButton(getString(R.string.button_enable), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        gAILevelUpAndDiffUp = 1;
                    }
                })
                .setNegativeButton(getString(R.string.button_disable), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        gAILevelUpAndDiffUp = 0;
                    }
                }).create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        dialog.show();
        CommonDialog.setDialogButtonImage(cts, dialog);
    }

    private void myWinnerTransparentCard() {
        AlertDialog dialog = new AlertDialog.Builder(cts).setTitle(getString(R.string.winner_transparent_card))
                .setPositiveButton(getString(R.string.button_enable), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        gWinnerTransparentCard = 1;
                    }
                })
                .setNegativeButton(getString(R.string.button_disable), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {gWinnerTransparentCard = 0;}
                }).create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        dialog.show();
        CommonDialog.setDialogButtonImage(cts, dialog);
    }

    /**
     * Unlocks or selects a card back style. idx is the chooser position and score is the unlock
     * cost in points.
     */
    private void prizeCardStyleSingleProcess(final int[] array, final int idx, final int score, boolean isRandom) {
        // Element 0 of array is the unlock flag, and 0 means still locked. A null array, or one
        // already unlocked, goes straight to selection.
        if(array != null && array[0] == 0) {
            if(gCurrentScore >= score) {
                AlertDialog dialog = new AlertDialog.Builder(cts).setTitle(getString(R.string.label_title_prize_exchange))
                        .setMessage(Html.fromHtml(getString(R.string.message_prize_unlock).replace("xxx", "<font color='#0000FF'>"+gCurrentScore+"</font>").replace("yyy", "<font color='#FF0000'>"+score+"</font>").replaceAll("\n", "<br>")))
                        .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Points are deducted only when the user confirms. With 120 points
                                // and a cost of 100, the balance drops to 20 and the style stays
                                // unlocked.
                                gCurrentScore -= score;		// Subtract cumulative points
                                array[0] = 1;				// Card in the array 0 is a special index element To check unlock
                                PokerCard.gUserChooseCardStyle = idx;
                                // idx comes from an unlockable entry, so the style is set straight
                                // to idx - 1 and no random draw happens.
                                PokerCard.gUserCardStyle = PokerCard.gUserChooseCardStyle - 1;
                                changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
                                showTitle();
                                // This closes the chooser dialog held in ad, not the confirmation
                                // dialog.
                                ad.dismiss();
                            }
                        })
                        .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int whichButton) {}}).create();
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                dialog.show();
                CommonDialog.setDialogButtonImage(cts, dialog);
            } else {
                // When there are too few points, only a notice is shown. No points are spent and
                // the flag stays 0.
                AlertDialog dialog = new AlertDialog.Builder(cts).setTitle(getString(R.string.label_title_prize_exchange))
                        .setMessage(Html.fromHtml(getString(R.string.message_prize_can_not_unlock).replace("xxx", "<font color='#0000FF'>"+gCurrentScore+"</font>").replace("yyy", "<font color='#FF0000'>"+score+"</font>").replaceAll("\n", "<br>")))
                        .setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int whichButton) {}})
                        .create();
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                dialog.show();
            }
        } else {
            PokerCard.gUserChooseCardStyle = idx;
            // Choice 0 means pick a style at random. Any other choice is one higher than the style
            // index, so choice 3 selects style 2.
            if(PokerCard.gUserChooseCardStyle == 0) {
                int randomCount =0;
                boolean isSingleLoop = true;
                do {
                    // The first seven draws pick from every style. From the eighth draw on, only a
                    // small pool is drawn: 0, 1, 4, 7 and 9, plus 18 when gCardHighResolutionFlag
                    // is set. Indices 2 to 5 are remapped to these styles. For example, a draw of
                    // 3 becomes style 7.
                    if (++randomCount < 8) {
                        PokerCard.gUserCardStyle = (int) (Math.random() * PokerCard.gCardStyle.length);
                    } else {
                        PokerCard.gUserCardStyle = (int) (Math.random() * (PokerCard.gCardHighResolutionFlag ? 6 : 5));

                        if (PokerCard.gUserCardStyle == 4) PokerCard.gUserCardStyle = 9;
                        else if (PokerCard.gUserCardStyle == 3) PokerCard.gUserCardStyle = 7;
                        else if (PokerCard.gUserCardStyle == 2) PokerCard.gUserCardStyle = 4;
                        else if (PokerCard.gUserCardStyle == 5) PokerCard.gUserCardStyle = 18;
                    }

                    // A drawn style is accepted only if its flag array has element 0 equal to 1.
                    // Styles 0 and 1 need only g_time > 1, and style 4 needs both its flag and
                    // g_time > 1. The loop repeats until some draw is accepted.
                    if (PokerCard.gUserCardStyle <= 1) {if(g_time > 1) isSingleLoop = false;}
                    else {
                        switch (PokerCard.gUserCardStyle) {
                            case 2: if(PokerCard.gCardStyleFireFlag[0] == 1) isSingleLoop = false; break;
                            case 3: if(PokerCard.gCardStyleSnowFlag[0] == 1) isSingleLoop = false; break;
                            case 4: if(PokerCard.gCardStyleMarbleFlag[0] == 1 && g_time > 1) isSingleLoop = false; break;
                            case 5: if(PokerCard.gCardStylePaperFlag[0] == 1) isSingleLoop = false; break;
                            case 6: if(PokerCard.gCardStyleMetalFlag[0] == 1) isSingleLoop = false; break;
                            case 7: if(PokerCard.gCardStyleBigFlatFlag[0] == 1) isSingleLoop = false; break;
                            case 8: if(PokerCard.gCardStyleLightFlag[0] == 1) isSingleLoop = false; break;
                            case 9: if(PokerCard.gCardStyleBigLightFlag[0] == 1) isSingleLoop = false; break;
                            case 10: if(PokerCard.gCardStyleBubbleFlag[0] == 1) isSingleLoop = false; break;
                            case 11: if(PokerCard.gCardStyleInlayFlag[0] == 1) isSingleLoop = false; break;
                            case 12: if(PokerCard.gCardStyleBeauty1Flag[0] == 1) isSingleLoop = false; break;
                            case 13: if(PokerCard.gCardStyleBeauty2Flag[0] == 1) isSingleLoop = false; break;
                            case 14: if(PokerCard.gCardStyleBeautyBig1Flag[0] == 1) isSingleLoop = false; break;
                            case 15: if(PokerCard.gCardStyleBeautyBig2Flag[0] == 1) isSingleLoop = false; break;
                            case 16: if(PokerCard.gCardStyleSmallInlayFlag[0] == 1) isSingleLoop = false; break;
                            case 17: if(PokerCard.gCardStyleSmallLightFlag[0] == 1) isSingleLoop = false; break;
                            case 18: if(PokerCard.gCardStyleOriginalFlag[0] == 1 && (PokerCard.gCardHighResolutionFlag || PokerCard.gUserChooseCardStyle != 0)) isSingleLoop = false; break;
                            default: break;
                        }
                    }
                } while(isSingleLoop);
            } else PokerCard.gUserCardStyle = PokerCard.gUserChooseCardStyle - 1;

            // Change cards
            if(isRandom) {
                changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
                ad.dismiss();
            }
        }
    }

    /**
     * The same flow as prizeCardStyleSingleProcess, but for card number styles.
     */
    private void prizeCardNumSingleProcess(final int[] array, final int idx, final int score, boolean isRandom) {
        // Element 0 of array is the unlock flag. A null or unlocked array skips the points
        // exchange and selects at once.
        if(array != null && array[0] == 0) {
            if(gCurrentScore >= score) {
                AlertDialog dialog = new AlertDialog.Builder(cts).setTitle(getString(R.string.label_title_prize_exchange))
                        .setMessage(Html.fromHtml(getString(R.string.message_prize_unlock).replace("xxx", "<font color='#0000FF'>"+gCurrentScore+"</font>").replace("yyy", "<font color='#FF0000'>"+score+"</font>").replaceAll("\n", "<br>")))
                        .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                gCurrentScore -= score;		// Subtract cumulative points
                                array[0] = 1;				// The first card in the array index is a special element to check the unlock
                                PokerCard.gUserChooseCardNum = idx;
                                PokerCard.gUserCardNum = PokerCard.gUserChooseCardNum - 1;
                                changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
                                showTitle();
                                ad.dismiss();
                            }
                        })
                        .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int whichButton) {}}).create();
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                dialog.show();
                CommonDialog.setDialogButtonImage(cts, dialog);
            } else {
                AlertDialog dialog = new AlertDialog.Builder(cts).setTitle(getString(R.string.label_title_prize_exchange))
                        .setMessage(Html.fromHtml(getString(R.string.message_prize_can_not_unlock).replace("xxx", "<font color='#0000FF'>"+gCurrentScore+"</font>").replace("yyy", "<font color='#FF0000'>"+score+"</font>").replaceAll("\n", "<br>")))
                        .setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int whichButton) {}})
                        .create();
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                dialog.show();
            }
        } else {
            PokerCard.gUserChooseCardNum = idx;
            // Choice 0 means pick a number style at random. Any other choice maps to index choice
            // - 1.
            if (PokerCard.gUserChooseCardNum == 0) {
                int randomCount =0;
                boolean isSingleLoop = true;
                do {
                    // The first seven draws cover the whole gCardNum range. Later draws use only
                    // 0, 1 and 2, remapped to number styles 0, 2 and 8.
                    if (++randomCount < 8) {
                        PokerCard.gUserCardNum = (int) (Math.random() * PokerCard.gCardNum.length);
                    } else{
                        PokerCard.gUserCardNum = (int) (Math.random() * 3);
                        if (PokerCard.gUserCardNum == 2) PokerCard.gUserCardNum = 8;
                        else if (PokerCard.gUserCardNum == 1) PokerCard.gUserCardNum = 2;
                    }

                    // A draw is accepted only when that style's flag array has element 0 equal to
                    // 1; otherwise the loop draws again.
                    if(PokerCard.gUserCardNum > -1){
                        switch(PokerCard.gUserCardNum){
                            case 0: if(PokerCard.gCardNumBlackRedFlag[0] == 1) isSingleLoop = false; break;
                            case 1: if(PokerCard.gCardNumBlackRedLightFlag[0] == 1) isSingleLoop = false; break;
                            case 2: if(PokerCard.gCardNumBluePinkLightFlag[0] == 1) isSingleLoop = false; break;
                            case 3: if(PokerCard.gCardNumBlueRedLightFlag[0] == 1) isSingleLoop = false; break;
                            case 4: if(PokerCard.gCardNumBluePinkRomanFlag[0] == 1) isSingleLoop = false; break;
                            case 5: if(PokerCard.gCardNumBluePinkCandyFlag[0] == 1) isSingleLoop = false; break;
                            case 6: if(PokerCard.gCardNumBluePinkSugarFlag[0] == 1) isSingleLoop = false; break;
                            case 7: if(PokerCard.gCardNumBluePinkBitmapFlag[0] == 1) isSingleLoop = false; break;
                            case 8: if(PokerCard.gCardNumWhiteFlag[0] == 1) isSingleLoop = false; break;
                            case 9: if(PokerCard.gCardNumBlackFlag[0] == 1) isSingleLoop = false; break;
                            case 10: if(PokerCard.gCardNumBlueLightFlag[0] == 1) isSingleLoop = false; break;
                            case 11: if(PokerCard.gCardNumPinkLightFlag[0] == 1) isSingleLoop = false; break;
                            case 12: if(PokerCard.gCardNumRedLightFlag[0] == 1) isSingleLoop = false; break;
                            case 13: if(PokerCard.gCardNumGreenLightFlag[0] == 1) isSingleLoop = false; break;
                            case 14: if(PokerCard.gCardNumBlackYellowLightFlag[0] == 1) isSingleLoop = false; break;
                            case 15: if(PokerCard.gCardNumBlackCyanLightFlag[0] == 1) isSingleLoop = false; break;
                            case 16: if(PokerCard.gCardNumBlackGreenLightFlag[0] == 1) isSingleLoop = false; break;
                            case 17: if(PokerCard.gCardNumBlueLightRomanFlag[0] == 1) isSingleLoop = false; break;
                            case 18: if(PokerCard.gCardNumPinkLightRomanFlag[0] == 1) isSingleLoop = false; break;
                            case 19: if(PokerCard.gCardNumBlueLightCandyFlag[0] == 1) isSingleLoop = false; break;
                            case 20: if(PokerCard.gCardNumPinkLightCandyFlag[0] == 1) isSingleLoop = false; break;
                            case 21: if(PokerCard.gCardNumBlueLightBitmapFlag[0] == 1) isSingleLoop = false; break;
                            case 22: if(PokerCard.gCardNumPinkLightBitmapFlag[0] == 1) isSingleLoop = false; break;
                            case 23: if(PokerCard.gCardNumBlueLightSugarFlag[0] == 1) isSingleLoop = false; break;
                            case 24: if(PokerCard.gCardNumPinkLightSugarFlag[0] == 1) isSingleLoop = false; break;
                            default: break;
                        }
                    }
                } while(isSingleLoop);
            } else PokerCard.gUserCardNum = PokerCard.gUserChooseCardNum - 1;

            // Change cards
            if(isRandom) {
                changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
                ad.dismiss();
            }
        }
    }

    /**
     * Unlocks an on/off prize for score points, or toggles it once it is unlocked.
     */
    private void prizeMultiProcess(final int[] array, final int score) {
        // array must hold at least two elements. Element 0 is the unlock flag and element 1 is the
        // on/off state. Unlike the single-item variants, a null array is not allowed here.
        if(array[0] == 0) {
            if(gCurrentScore >= score) {
                AlertDialog dialog = new AlertDialog.Builder(cts).setTitle(getString(R.string.label_title_prize_exchange))
                        .setMessage(Html.fromHtml(getString(R.string.message_prize_unlock).replace("xxx", "<font color='#0000FF'>"+gCurrentScore+"</font>").replace("yyy", "<font color='#FF0000'>"+score+"</font>").replaceAll("\n", "<br>")))
                        .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                gCurrentScore -= score;		// Subtract cumulative points
                                // Unlocking also switches the item on, so the first purchase takes
                                // effect without a second tap.
                                array[0] = 1;
                                array[1] = 1;
                                showTitle();
                                ad.dismiss();
                                myChooseCardAnimation();
                            }
                        })
                        .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int whichButton) {}}).create();
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                dialog.show();
                CommonDialog.setDialogButtonImage(cts, dialog);
            } else {
                AlertDialog dialog = new AlertDialog.Builder(cts).setTitle(getString(R.string.label_title_prize_exchange))
                        .setMessage(Html.fromHtml(getString(R.string.message_prize_can_not_unlock).replace("xxx", "<font color='#0000FF'>"+gCurrentScore+"</font>").replace("yyy", "<font color='#FF0000'>"+score+"</font>").replaceAll("\n", "<br>")))
                        .setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int whichButton) {}})
                        .create();
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                dialog.show();
            }
        } else {
            // Once unlocked, each further call flips the on/off state and costs no points.
            array[1] = (array[1] == 0) ? 1 : 0;
        }
    }
	
	private void myThrowMethod() {
		
        final ArrayList<IconItem> mList = new ArrayList<IconItem>();
        String mLabel;
        
        // 方法一
        mLabel = getString(R.string.lable_throw_method_desc);
        // The last argument is 1 only for the method now in use. Rows are added in method order,
        // so row index equals method number.
        mList.add(new IconItem(mLabel, null, 1, (GameRule.gThrowMethod == 0)? 1:0));      
        // 方法二
        mLabel = getString(R.string.lable_throw_method_desc2);
        mList.add(new IconItem(mLabel, null, 1, (GameRule.gThrowMethod == 1)? 1:0));
         
        IconListDialogAdapter throw_method_dlg_adapter = new IconListDialogAdapter(mainProgram.this, android.R.layout.select_dialog_item, mList, 0);

		ad = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.menu_throw_method))
		.setAdapter(throw_method_dlg_adapter, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int item) {  
		    	// The tapped row index becomes the method: 0 is tap to throw, 1 is slide to throw.
		    	GameRule.gThrowMethod = item;
		    	g_time = 1;
		    	
				// 方法一
				if( GameRule.gThrowMethod == 0 ) {
					// 還原
					for( int i = 0; i < 52; i++ ) {
						// Only cards that have a click listener become clickable again. Others
						// stay off after method 1 disabled them.
						if( gPage[i].hasOnClickListeners()) {
							gPage[i].setClickable(true);
						}
					}
					
				} else if (GameRule.gThrowMethod == 1) {    	// 方法二,滑動丟牌
					
					// 取消所有事件
					for( int i = 0; i < 52; i++ ) {
						// All 52 cards stop taking taps while sliding is the throw method.
						gPage[i].setClickable(false);
					}
					
					ImageView finger_image = new ImageView(mainProgram.this);
					finger_image.setImageResource(R.drawable.slide_finger);
					
					ImageView text_image = new ImageView(mainProgram.this);
					
					if (Locale.getDefault().getLanguage().equals("zh"))
						text_image.setImageResource(R.drawable.slide_finger_text_zh);
					else
						text_image.setImageResource(R.drawable.slide_finger_text_en);
					
                    // The hint starts 150*px pixels lower and slides up to its place. With px = 2
                    // it starts 300 pixels down.
                    TranslateAnimation moveAnimation = new TranslateAnimation(0f, 0f, 150f * px , 0);
					
					LinearLayout linear = new LinearLayout(mainProgram.this);
                    linear.setOrientation(LinearLayout.VERTICAL);
                    linear.setGravity(Gravity.BOTTOM|Gravity.CENTER);
                    linear.addView(finger_image);					
                    linear.addView(text_image);

					CommonDialog.Toast(mainProgram.this, linear, 2500, moveAnimation, 1000, null, 0);
				}
		    	
		        ad.dismiss();                
		    } 
		})
		.create();
		
        // The window animation is set between create() and show() so the opening uses it.
        ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        ad.show();
        
	}
	
	private void mySortMethod() {
		
		View alertDialogLayout = LayoutInflater.from(cts).inflate(R.layout.sort_method_layout, null);
		final ListView sort_method_style = alertDialogLayout.findViewById(R.id.sort_method_style);
		String[] strOrderArray = { 
				getString(R.string.label_sort_method_style_1), 
		 		getString(R.string.label_sort_method_style_2), 
		 		getString(R.string.label_sort_method_style_3),
		 		getString(R.string.label_sort_method_style_4)};
		 
		 ArrayAdapter<String> adapter = 
		  new ArrayAdapter<String>(cts, android.R.layout.simple_list_item_single_choice, strOrderArray);
			
		 sort_method_style.setChoiceMode(ListView.CHOICE_MODE_SINGLE);				
		 sort_method_style.setAdapter(adapter);
		 // Sort styles run 1..4 and list rows 0..3, so style 3 checks row 2.
		 sort_method_style.setItemChecked((gSortMethodStyle - 1), true);
		 
		 // show dialog
		 this.ad = new AlertDialog.Builder(cts)
		 .setTitle(getString(R.string.menu_sort_method))
		 .setView(alertDialogLayout)
		 .setPositiveButton(getString(R.string.button_ok),
		  new DialogInterface.OnClickListener() {
		   // Takes the checked row only when OK is pressed; cancel keeps the old style.
		   public void onClick(DialogInterface dialog, int id) {	 
				   	final int iOrigSortMethod = gSortMethodStyle; 
				   	int currPos = sort_method_style.getCheckedItemPosition();
					// With no row checked the position matches no case, so the style and card
					// layout stay as they were.
					switch (currPos) {
						case 0: {
							gSortMethodStyle = 1;
							break;
						}
						case 1: {
							gSortMethodStyle = 2;
							break;
						}
						case 2: {
							gSortMethodStyle = 3;
							break;
						}
						case 3: {
							gSortMethodStyle = 4;
							break;
						}
					}
		   		 
		   		 	// Cards are re-sorted only when the style really changed. Each of the four
		   		 	// players is sorted first and laid out after, since the layout uses the new
		   		 	// order.
		   		 	if( gSortMethodStyle != iOrigSortMethod ) {
		   		 		
		   		 		// 重整 Player gPageOrder
		   		 		for( int i = 0; i < 4; i++ ) {
		   		 			SortUserPokerCards(i);
		   		 			// The bound is inclusive, so entry gPageOrder[i] itself is laid out
		   		 			// too.
		   		 			for( int j = 0; j <= gPageOrder[i]; j++ ) {
		    	 		 		pageInitLocation(i, j);
		   		 			}
		   		 		}
		   		 	}		   
		   }
		  })
		 .setNegativeButton(getString(R.string.button_cancel),
				 new DialogInterface.OnClickListener() {
					   public void onClick(DialogInterface dialog, int id) {
					   }
		})
		.create();	
		 
	 this.ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
	 this.ad.show();
	 
     CommonDialog.setDialogButtonImage(cts, ad);
 }
	
	private void gameRuleSetup() {
				
		// 不是自己所有時後, 就不執行
		if( gPlayer != 0 ) {
			baseModel.showDialog(cts, 
			          		 	 getString(R.string.dialog_title_info), 
					    	 getString(R.string.message_game_rule_can_not_open, getString(R.string.func_game_ruler)));
								
			return;
		}
		
		View alertDialogLayout = LayoutInflater.from(cts).inflate(R.layout.game_rule, null);	
	
		final Switch vSupportNT = alertDialogLayout.findViewById(R.id.switch_support_nt);
		vSupportNT.setChecked(gBidStyleSupportNT);
		
		// show dialog
		this.ad = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.menu_game_rule_desc))
		.setView(alertDialogLayout)
		.setPositiveButton(getString(R.string.button_ok),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {	 
				
				// Only a real change of the NT setting restarts the hand. Confirming the same
				// value leaves the game alone.
				if( vSupportNT.isChecked() != gBidStyleSupportNT ) {
					gBidStyleSupportNT = vSupportNT.isChecked();

					// 牌局重新來過
					pokerRestart();
					
		    		// Added after the restart.
		    		addAdMobLayout();
				}
			}
		})
		.setNegativeButton(getString(R.string.button_cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
		})
		.setNeutralButton(getString(R.string.label_game_desc),  new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		})
		.setOnCancelListener(new DialogInterface.OnCancelListener() { 

			@Override 
			public void onCancel(DialogInterface dialog) { 
			}
		})
		.create();
		
        this.ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        
		// 實現Neutral Button動作
        this.ad.show();
        // getButton returns the neutral button only after show(). Replacing its click listener
        // here keeps the dialog open while the rule text is shown, unlike the empty builder
        // listener, whose click closes it.
        final Button neutralButton = this.ad.getButton(AlertDialog.BUTTON_NEUTRAL);
        neutralButton.setOnClickListener(new View.OnClickListener() {     
            @Override
            public void onClick(View view) {
                // 顯示牌例說明
            	ShowGameRuleMessage();
            }
        });
        
        CommonDialog.setDialogButtonImage(cts, ad);
	}
	
	private void myDefinePlayer() {
		
		View alertDialogLayout = LayoutInflater.from(cts).inflate(R.layout.change_player_all, null);	
		
		// Cleared on every open, so OK stores a picture only if its flag is set again after this
		// point.
		gPlayerCustomImageFlag[0] = false;
		gPlayerCustomImageFlag[1] = false;
		gPlayerCustomImageFlag[2] = false;
		gPlayerCustomImageFlag[3] = false;
		
		final ImageView peopleImage0 = alertDialogLayout.findViewById(R.id.peopleImage0);
		peopleImage0.setImageDrawable(gFace[0].getDrawable());
		// Player 0's picture can be tapped but only shows a message; the name is fixed and
		// disabled.
		peopleImage0.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		// Player 0 cannot be edited, so the tap only explains that.
		peopleImage0.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				 baseModel.showDialog(cts, getString(R.string.dialog_title_info), getString(R.string.me_not_edit));			 
			}	
		});
		
		final EditText vPeopleName0 = alertDialogLayout.findViewById(R.id.peopleName0);
		vPeopleName0.setText(getString(R.string.me));
		vPeopleName0.setEnabled(false);
		
		final Spinner sp0 = alertDialogLayout.findViewById(R.id.peopleVoice0);
		sp0.setSelection(gPlayerVoiceType[0]);
	
		sp0.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		
		ImageView voicePlay0 = alertDialogLayout.findViewById(R.id.voicePlay0);
		voicePlay0.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		voicePlay0.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Preview plays the spinner's current choice, not the saved voice type, so it
				// works before OK.
				gVoicePlayType = sp0.getSelectedItemPosition();
            	PersonVoicePlay(-1);  
			}	
		});

		final ImageView peopleImage1 = alertDialogLayout.findViewById(R.id.peopleImage1);
		peopleImage1.setImageDrawable(gFace[1].getDrawable());
		peopleImage1.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		peopleImage1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Remembers which row and image view the chosen picture belongs to before the
				// chooser opens with request code 3.
				gClickPlayerId = 1;
				peopleImage = peopleImage1;
				
				// The chosen picture is applied elsewhere, using gClickPlayerId and peopleImage.
				FileInfo.OpenChooseImageActivity(mainProgram.this,
						 getString(R.string.label_select_pic),
						 PokerCard.PLAYER_PHOTO_CHOOSE); 
			}	
		});
		final EditText vPeopleName1 = alertDialogLayout.findViewById(R.id.peopleName1);
		vPeopleName1.setText(gPlayerName[1]);
		vPeopleName1.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);

		final Spinner sp1 = alertDialogLayout.findViewById(R.id.peopleVoice1);
		sp1.setSelection(gPlayerVoiceType[1]);
		sp1.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		
		ImageView voicePlay1 = alertDialogLayout.findViewById(R.id.voicePlay1);
		voicePlay1.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		voicePlay1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gVoicePlayType = sp1.getSelectedItemPosition();
            	PersonVoicePlay(-1);   
			}	
		});
		
		
		final ImageView peopleImage2 = alertDialogLayout.findViewById(R.id.peopleImage2);
		peopleImage2.setImageDrawable(gFace[2].getDrawable());
		peopleImage2.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		peopleImage2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gClickPlayerId = 2;
				peopleImage = peopleImage2;
				
				FileInfo.OpenChooseImageActivity(mainProgram.this,
						 getString(R.string.label_select_pic),
						 PokerCard.PLAYER_PHOTO_CHOOSE); 
			}	
		});
		final EditText vPeopleName2 = alertDialogLayout.findViewById(R.id.peopleName2);
		vPeopleName2.setText(gPlayerName[2]);
		vPeopleName2.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);

		final Spinner sp2 = alertDialogLayout.findViewById(R.id.peopleVoice2);
		sp2.setSelection(gPlayerVoiceType[2]);
		sp2.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		
		ImageView voicePlay2 = alertDialogLayout.findViewById(R.id.voicePlay2);
		voicePlay2.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		voicePlay2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gVoicePlayType = sp2.getSelectedItemPosition();
            	PersonVoicePlay(-1);   
			}	
		});
		
		
		final ImageView peopleImage3 = alertDialogLayout.findViewById(R.id.peopleImage3);
		peopleImage3.setImageDrawable(gFace[3].getDrawable());
		peopleImage3.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		peopleImage3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gClickPlayerId = 3;
				peopleImage = peopleImage3;
				
				FileInfo.OpenChooseImageActivity(mainProgram.this,
						 getString(R.string.label_select_pic),
						 PokerCard.PLAYER_PHOTO_CHOOSE); 
			}	
		});
		final EditText vPeopleName3 = alertDialogLayout.findViewById(R.id.peopleName3);
		vPeopleName3.setText(gPlayerName[3]);
		vPeopleName3.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);

		final Spinner sp3 = alertDialogLayout.findViewById(R.id.peopleVoice3);
		sp3.setSelection(gPlayerVoiceType[3]);
		sp3.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		
		ImageView voicePlay3 = alertDialogLayout.findViewById(R.id.voicePlay3);
		voicePlay3.setEnabled((GameRule.gDefinePlayerUnlocked == 1) ? true : gAppPayment);
		voicePlay3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				gVoicePlayType = sp3.getSelectedItemPosition();
            	PersonVoicePlay(-1);   
			}	
		});
		
		if ((GameRule.gDefinePlayerUnlocked != 1) && !gAppPayment) {
			final TextView mDescTextView = alertDialogLayout.findViewById(R.id.descTextView);
			// yyy becomes the unlock score and xxx the current score, both in red. Newlines become
			// <br> because Html.fromHtml drops plain line breaks. A score of 120 gives <font
			// color='#FF0000'>120</font>.
			String message = getString(R.string.message_auto_unlock).replaceAll("yyy", "<font color='#FF0000'>"+GameRule.gDefinePlayerAutoUnlockScore+"</font>").replaceAll("\n", "<br>");
			message += getString(R.string.message_auto_unlock3).replaceAll("xxx", "<font color='#FF0000'>"+gCurrentScore+"</font>").replaceAll("\n", "<br>");		
			mDescTextView.setText(Html.fromHtml(message));
		} else {
			final TextView mDescTextView = alertDialogLayout.findViewById(R.id.descTextView);
			mDescTextView.setText(getString(R.string.label_click_image_to_edit_player));
			
			final View mLockPeopleEditImage = alertDialogLayout.findViewById(R.id.lockPeopleEditImage);
			mLockPeopleEditImage.setVisibility(View.GONE);
		}
		
		final CheckBox peopleVoiceCheck = alertDialogLayout.findViewById(R.id.peopleVoiceCheck);
		peopleVoiceCheck.setChecked(gPlayerVoiceFlag);
		
		// show dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.title_change_pepple)).setView(alertDialogLayout);
		
		// OK exists only when unlocked or paid. In the locked state only the negative button is
		// offered.
		if ((GameRule.gDefinePlayerUnlocked == 1) || gAppPayment) {
			builder.setPositiveButton(getString(R.string.button_ok),
		            new DialogInterface.OnClickListener() {
		              public void onClick(DialogInterface dialog, int id) {
		            	// Player 0 keeps its name; only rows 1..3 are read back.
		            	gPlayerName[1] = vPeopleName1.getText().toString();
		            	gPlayerName[2] = vPeopleName2.getText().toString();
		            	gPlayerName[3] = vPeopleName3.getText().toString();
		            		
		            	gPlayerVoiceFlag = peopleVoiceCheck.isChecked();
		            	
		            	gPlayerVoiceType[0] = sp0.getSelectedItemPosition();
		            	gPlayerVoiceType[1] = sp1.getSelectedItemPosition();
		            	gPlayerVoiceType[2] = sp2.getSelectedItemPosition();
		            	gPlayerVoiceType[3] = sp3.getSelectedItemPosition();
		            		
		            	// One adapter serves all three pictures and is closed after the last one.
		            	dbPreferenceAdapter db = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
	
		            	if( gPlayerCustomImageFlag[1] ) {
	
		            		// The row's drawable must be a BitmapDrawable here for the cast to
		            		// hold.
		            		Bitmap bitmapOrg = ((BitmapDrawable) peopleImage1.getDrawable()).getBitmap();
							if (bitmapOrg != null) {
								// Delete before insert keeps a single stored picture per slot.
								// Slots are -11, -12 and -13 for players 1, 2 and 3.
								db.deleteCutomPic("pic_seq = -11");
								db.insertCutomPic(-11, bitmapOrg);
								// The face is reloaded from the store, so it shows what was saved,
								// not the chooser's view.
								gFaceBitmap[1] = getComputerPlayerCustomImage(1);
								gFace[1].setImageBitmap(gFaceBitmap[1]);
							}
						}
			
						if( gPlayerCustomImageFlag[2] ) {
							Bitmap bitmapOrg = ((BitmapDrawable) peopleImage2.getDrawable()).getBitmap();
							if (bitmapOrg != null) {
								db.deleteCutomPic("pic_seq = -12");
								db.insertCutomPic(-12, bitmapOrg);
								gFaceBitmap[2] = getComputerPlayerCustomImage(2);
								gFace[2].setImageBitmap(gFaceBitmap[2]);
							}
						}
	
						if( gPlayerCustomImageFlag[3] ) {
							Bitmap bitmapOrg = ((BitmapDrawable) peopleImage3.getDrawable()).getBitmap();
							if (bitmapOrg != null) {
								db.deleteCutomPic("pic_seq = -13");
								db.insertCutomPic(-13, bitmapOrg);
								gFaceBitmap[3] = getComputerPlayerCustomImage(3);
								gFace[3].setImageBitmap(gFaceBitmap[3]);
							}
						}
	
						db.close();
					}
				});
			}
		
			// In the locked state this button reads as an acknowledgment, not a cancel.
			builder.setNegativeButton(((GameRule.gDefinePlayerUnlocked != 1) && !gAppPayment) ? getString(R.string.button_understand) : getString(R.string.button_cancel),
		     new DialogInterface.OnClickListener() {
		       public void onClick(DialogInterface dialog, int id) {
		    	   ad.dismiss();
		       }
		     });
		 	
			this.ad = builder.create();
		 	this.ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		 	this.ad.show();
		 	
		 	// Locked dialogs return before the button images are applied.
		 	if ((GameRule.gDefinePlayerUnlocked != 1) && !gAppPayment) {
		 		return;
		 	}
		 		
		 	CommonDialog.setDialogButtonImage(cts, ad);
	}

	/**
	 * The table here, the one in onProgressChanged and the one in the OK handler must map the same
	 * seven delays (100 to 2000 ms) to slider steps 0 to 6.
	 */
	private void myThrowSpeed() {
		int speedProg;
		switch(gThrowSpeed) {
			case 100:
				speedProg = 0; break;
			case 300:
				speedProg = 1; break;
			case 500:
				speedProg = 2; break;
			case 750:
				speedProg = 3; break;
			case 1000:
				speedProg = 4; break;
			case 1500:
				speedProg = 5; break;
			case 2000:
				speedProg = 6; break;
			default:
				// An unknown delay puts the slider on step 2 (500 ms), but the label below still
				// shows the stored value until the slider moves.
				speedProg = 2;
		}
			
		// get the speed layout
		final View textEntryView = LayoutInflater.from(this).inflate(R.layout.choose_speed, null);
		final TextView speedNum = textEntryView.findViewById(R.id.speedNum);
		// The delay is shown in seconds, so 750 reads "0.75 sec".
		speedNum.setText((gThrowSpeed/1000f) + " sec");

		final SeekBar sb = textEntryView.findViewById(R.id.seekBar1);
		sb.setProgress(speedProg);
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				int value;
				switch(progress) {
				case 0:
					value=100; break;
				case 1:
					value=300; break;
				case 2:
					value=500; break;
				case 3:
					value=750; break;
				case 4:
					value=1000; break;
				case 5:
					value=1500; break;
				case 6:
					value=2000; break;
				default:
					value=500;
				}
				
				speedNum.setText((value/1000f) + " sec");
			}
		});


		AlertDialog gameSpeedDialog = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.menu_speed))
		.setView(textEntryView)
		.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			
	    	// Only OK stores the choice. Cancel and dismissing the dialog leave gThrowSpeed as it
	    	// was.
	    	switch( sb.getProgress()) {
	    	case 0:
	    		gThrowSpeed = 100;
	    		break;
	    	case 1:
	    		gThrowSpeed = 300;
	    		break;
	    	case 2:
	    		gThrowSpeed = 500;
	    		break;
	    	case 3:
	    		gThrowSpeed = 750;
	    		break;
	    	case 4:
	    		gThrowSpeed = 1000;
	    		break;
	    	case 5:
	    		gThrowSpeed = 1500;
	    		break;
	    	case 6:
	    		gThrowSpeed = 2000;
	    		break;
	    	}
		}
		})
		.setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
		}
		})
		.create();  
		
		// The animation style has to be set before show() for it to apply.
		gameSpeedDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		
		gameSpeedDialog.show();
		
		// This runs after show(), because an AlertDialog's buttons exist only once it is shown.
		CommonDialog.setDialogButtonImage(cts, gameSpeedDialog);        
    }
	
	private void ShowGameRuleMessage() {
		
		String strMessage = "<b>規則說明，如下：</b><br><br>" +

		"<b> <font color='#FF0000'>發牌：</font></b><br><br>" +
		
		"<b>1)</b> 每人發 13 張牌。<br><br>" +

		"<b> <font color='#FF0000'>叫牌（喊牌）：</font></b><br><br>" +
		
		"<b>2)</b> 【第一局】由【玩家】開始先喊牌，【下一局】由【下一位玩家】開始喊牌，依序輪流。<br><br>" +

		"<b>3)</b> 開始玩家喊牌，從【<font color='#0000FF'>1 + 想當王牌的花色</font>】開始喊。<br><br>" +

		"<b>4)</b> 下一位玩家可以喊【<font color='#0000FF'>Pass</font>】，或喊【<font color='#0000FF'>1 + 比前一位玩家大的花色</font>】，" +
		"或喊【<font color='#0000FF'>2 + 想當王牌的花色</font>】，以此類推。<br><br>" +

		"<b>5)</b> 花色大小順序為 ♣ < ♦ < ♥ < ♠ < <font color='#0000FF'>NT</font>，其中 <font color='#0000FF'>NT</font> " +
		"全名為 <font color='#0000FF'>No Trump</font>，也就是<font color='#0000FF'>無王牌花色</font>的意思。<br><br>" +

		"<b>6)</b> 如果其他玩家都 Pass，則以最後喊牌的玩家，他喊的花色為【<font color='#0000FF'>王牌花色</font>】，且須與【<font color='#0000FF'>對面" +
		"玩家為一組</font>】，一起努力收集到【<font color='#0000FF'>叫牌數 + 6</font>】磴，就成為贏家。<br><br>" +

		"<b> <font color='#FF0000'>打牌（丟牌）：</font></b><br><br>" +

		"<b>7)</b> 從【<font color='#0000FF'>最後喊牌的玩家</font>】或【<font color='#0000FF'>上一輪贏磴玩家</font>】開始丟牌，" +
		"【<font color='#0000FF'>下一位玩家</font>】若有該花色的牌，就必須丟該花色的牌，若沒有，才可丟其他花色的牌。<br><br>" +

		"<b>8)</b> 四位玩家都丟一張牌後，先比【<font color='#0000FF'>王牌花色</font>】的數字大小，若【無王牌花色】，則比【<font color='#0000FF'>這一輪開始玩家丟牌花色</font>】的數字大小 (A > K > Q > J > 10 > ... > 3 > 2)。<br><br>" +

		"<b>9)</b> 這一輪【<font color='#0000FF'>最大牌的玩家</font>】，將四張牌拿走，稱為【<font color='#0000FF'>贏磴</font>】，也就是【<font color='#0000FF'>收集 1 磴</font>】了。<br><br>" +
		
		"<b>10)</b> 由【<font color='#0000FF'>這一輪贏磴的玩家</font>】繼續下一輪丟牌。<br><br>";

	    new AlertDialog.Builder(cts)
	    .setTitle(getString(R.string.label_game_desc))
		.setMessage(Html.fromHtml(strMessage))
		.setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int whichButton) {
			return;
		}
		})
		.show();
        
	}
	
	private void gameOver() {
		
		int i = 0;
    	
		// gPage must hold at least 52 card views, one for each card in the deck.
		for ( i=0; i<52; i++ ) {
    		gPage[i].setVisibility(View.GONE);
    	}

		LinearLayout myGameResult = new LinearLayout(this); 
		myGameResult.setBackgroundColor(0xEAFFFFFF);
		
		// LinearLayout orientation 1 is vertical and 0 is horizontal. Orientation 0 stacks the
		// result rows, and any other value lays them side by side.
		if (gScreenOrientation==0) 
			myGameResult.setOrientation(LinearLayout.VERTICAL);
		else 
			myGameResult.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout win = new LinearLayout(this);
		win.setPadding((int)(20*px), (int)(20*px), (int)(20*px), (int)(20*px));
		
		win.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout lose = new LinearLayout(this);
		lose.setPadding((int)(20*px), (int)(20*px), (int)(20*px), (int)(20*px));
		
		lose.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout scroeInfo = new LinearLayout(this);
		scroeInfo.setOrientation(LinearLayout.VERTICAL);
		
		// All text sizes are in pixels and derive from the face size. For example, a width of 200
		// gives 50, then 100 for the labels and 180 for the reset button.
		int playerWidthView = (int)(gPersonCardWidth / 4.0f);
		int vsWidth = (int)(playerWidthView * 2.0f);
		int startWidth = (int)(playerWidthView * 3.6f);
		
		i=0;

		ImageView [] gHead = new ImageView[4];			

		// 2: my side (players 0 and 2) wins, 1: players 1 and 3 win
		int winPlayer = 2;
		
		// Declarers 0 and 2 are one side and 1 and 3 the other. Only the declarer's side is
		// checked, and the defenders win whenever that check fails.
		if ( gBidWinPlayer == 0 || gBidWinPlayer == 2 ) {
			// The declarer's side wins only if the two partners together take at least the bid
			// plus six tricks, as rule 6 of the help text says. For example, a bid of 3 needs 9
			// tricks between them.
			if ( gPlayerGetTurnCnt[0] + gPlayerGetTurnCnt[2] >= gBidNum + 6 ) {
				winPlayer = 2;
			} else {
				winPlayer = 1;
			}
		} else {
			if ( gPlayerGetTurnCnt[1] + gPlayerGetTurnCnt[3] >= gBidNum + 6 ) {
				winPlayer = 1;
			} else {
				winPlayer = 2;
			}
		}				

		TextView tv = new TextView(this);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, vsWidth);
		tv.setTextColor(0xFF0000FF);
		
		if ( winPlayer == 2 ) {
			// Player 0 is always shown as "me" with a fixed face image, while seats 1 to 3 use
			// gFaceBitmap and gPlayerName.
			tv.setText("\n " + getString(R.string.winner) + ": " + getString(R.string.me) + " 與 " + gPlayerName[2]);
		} else {
			tv.setText("\n " + getString(R.string.winner) + ": " + gPlayerName[1] + " 與 " + gPlayerName[3]);
		}
		
		myGameResult.addView(tv);
		
		if ( winPlayer == 2 ) {
			i=0;
			gHead[i] = new ImageView(this);			
			gHead[i].setImageResource(R.drawable.person_face6);
			win.addView(gHead[i++], gPersonCardWidth, gPersonCardWidth);
			
			gHead[i] = new ImageView(this);			
			gHead[i].setImageBitmap(gFaceBitmap[2]);
			gHead[i].setPadding((int)(20*px), 0, 0, 0);
			// The extra 20*px of width absorbs the left padding, so the second face stays as large
			// as the first.
			win.addView(gHead[i++], gPersonCardWidth + (int)(20.0f*px), gPersonCardWidth);
		} else { 
			i=1;
			gHead[i] = new ImageView(this);			
			gHead[i].setImageBitmap(gFaceBitmap[1]);
			win.addView(gHead[i], gPersonCardWidth, gPersonCardWidth);
			
			i=3;
			gHead[i] = new ImageView(this);			
			gHead[i].setImageBitmap(gFaceBitmap[3]);
			gHead[i].setPadding((int)(20*px), 0, 0, 0);
			win.addView(gHead[i], gPersonCardWidth + (int)(20.0f*px), gPersonCardWidth);
		}
		
		myGameResult.addView(win);
		
		tv = new TextView(this);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, vsWidth);
		tv.setTextColor(0xFF000000);
		
		if ( winPlayer == 2 ) {
			tv.setText("\n " + getString(R.string.loser) + ": " + gPlayerName[1] + " 與 " + gPlayerName[3]);
		} else {
			tv.setText("\n " + getString(R.string.loser) + ": " + getString(R.string.me) + " 與 " + gPlayerName[2]);
		}
		myGameResult.addView(tv);

		
		if ( winPlayer == 2 ) {
			i=1;
			gHead[i] = new ImageView(this);			
			gHead[i].setImageBitmap(gFaceBitmap[1]);
			lose.addView(gHead[i], gPersonCardWidth, gPersonCardWidth);
			
			i=3;
			gHead[i] = new ImageView(this);			
			gHead[i].setImageBitmap(gFaceBitmap[3]);
			gHead[i].setPadding((int)(20*px), 0, 0, 0);
			lose.addView(gHead[i], gPersonCardWidth + (int)(20.0f*px), gPersonCardWidth);
		} else { 
			i=0;
			gHead[i] = new ImageView(this);			
			gHead[i].setImageResource(R.drawable.person_face3);
			lose.addView(gHead[i], gPersonCardWidth, gPersonCardWidth);
			
			i=2;
			gHead[i] = new ImageView(this);			
			gHead[i].setImageBitmap(gFaceBitmap[2]);
			gHead[i].setPadding((int)(20*px), 0, 0, 0);
			lose.addView(gHead[i], gPersonCardWidth + (int)(20.0f*px), gPersonCardWidth);
		}
		
		myGameResult.addView(lose);
		    	
    	gAddScore = 0;
        
        if ( winPlayer == 2 ) {
        	// Each game is worth a fixed 100 points either way.
        	gAddScore = 100; 
        } else {
        	gAddScore = 0-100;
        } 

        // This uses the same sum that becomes the new score, so the maximum counts the change
        // before the start-score floor below is applied.
        if ( gCurrentScore + gAddScore > gMaxScore ) {
        	gMaxScore = gCurrentScore + gAddScore;
        }
        
		LinearLayout scroeInfoLine = new LinearLayout(this);
		scroeInfoLine.setOrientation(LinearLayout.HORIZONTAL);
		
		tv = new TextView(this);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, vsWidth);
		tv.setTextColor(0xFF000000);
		tv.setText("積分：");
	
		scroeInfoLine.addView(tv);
		
		tv = new TextView(this);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, vsWidth);
		
		if ( winPlayer == 2 ) {
			tv.setTextColor(0xFF5555FF);
		} else {
			tv.setTextColor(0xFFFF5555);
		}
		tv.setText(" " + gCurrentScore);
	
		scroeInfoLine.addView(tv);
		
		tv = new TextView(this);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, vsWidth);
		// The sign is printed separately, so the amount is shown as its absolute value.
		tv.setText((gAddScore>=0?" + ":" - "));
	
		scroeInfoLine.addView(tv);
		
		gTvAddScore = new TextView(this);
		gTvAddScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, vsWidth);
		
		if ( winPlayer == 2 ) {
			gTvAddScore.setTextColor(0xFF5555FF);
		} else {
			gTvAddScore.setTextColor(0xFFFF5555);
		}
		gTvAddScore.setText("" + Math.abs(gAddScore));
		
		scroeInfoLine.addView(gTvAddScore);
		
		tv = new TextView(this);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, vsWidth);
		tv.setText(" = ");
		scroeInfoLine.addView(tv);
		
		// Keep this after the old score is shown in the line above, so the row reads old ± 100 =
		// new.
		gCurrentScore += gAddScore;
			
		gTvNewScore = new TextView(this);
		gTvNewScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, vsWidth);
		
		if ( winPlayer == 2 ) {
			gTvNewScore.setTextColor(0xFF5555FF);
		} else {
			gTvNewScore.setTextColor(0xFFFF5555);
		}
        gTvNewScore.setText("" + gCurrentScore);
		scroeInfoLine.addView(gTvNewScore);
		
	    
	    scroeInfo.addView(scroeInfoLine);
		
	    myGameResult.addView(scroeInfo);
	    
	    boolean b = true;
	    
	    // the score never drops below the start score
	    if ( gCurrentScore < gStartScore ) {
    		b = false;

    		LinearLayout loseLayout = new LinearLayout(this); 
			loseLayout.setOrientation(LinearLayout.HORIZONTAL);
    		
			tv = new TextView(this);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, vsWidth);
			tv.setTextColor(0xFFFF5555);
			tv.setText(" " + gCurrentScore);
			loseLayout.addView(tv);

			tv = new TextView(this);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, vsWidth);
			tv.setText(" + ");
			loseLayout.addView(tv);
			
			tv = new TextView(this);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, vsWidth);
			tv.setTextColor(0xFFFF5555);
			tv.setText("" + (gStartScore - gCurrentScore));
			loseLayout.addView(tv);
			
			tv = new TextView(this);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, vsWidth);
			tv.setText(" = ");
			loseLayout.addView(tv);

			// This clamps the score. For example, with 850 after a loss and a start score of 1000,
			// the row reads 850 + 150 = 1000.
			gCurrentScore = gStartScore;
			
			tv = new TextView(this);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, vsWidth);
			tv.setTextColor(0xFFFF5555);
			tv.setText(gCurrentScore + " (" + getString(R.string.label_least_min_score) + ")");
			loseLayout.addView(tv);

			myGameResult.addView(loseLayout);
	    } 
		
		// This runs after the clamp, so the unlock test sees the final score. The flag is cleared
		// again when the score falls below the threshold.
		if ( gCurrentScore >= GameRule.gDefinePlayerAutoUnlockScore ) {
			GameRule.gDefinePlayerUnlocked = 1;
		} else {
			GameRule.gDefinePlayerUnlocked = 0;
		}
		
		LinearLayout layoutInstead = new LinearLayout(this); 
		
		layoutInstead.setBackgroundColor(0x33FFFFFF);
		layoutInstead.setPadding(0, 0, (int)(8f*px), 0);
		layoutInstead.setGravity(Gravity.RIGHT|Gravity.BOTTOM);
		
		layoutInstead.setOrientation(LinearLayout.VERTICAL);
		
		if ( b == true ) {
		
			gRewardImage = new ImageView(this);
			
			gRewardImage.setBackgroundResource(R.drawable.reward_button);
			
			if ( gAddScore >= 0 ) {
				gRewardImage.setImageResource(R.drawable.reward_x2);
			} else {
		    	gRewardImage.setImageResource(R.drawable.reward_0);
			}
			
			gRewardImage.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					OpenAskShowRewardDialog();
				}
			} );

			layoutInstead.addView(gRewardImage, (int)(90f*px + 20f*px), (int)(50f*px));
		}
		
		Button resetGame = new Button(this);
		resetGame.setBackgroundColor(0x33FFFFFF);
		resetGame.setTextColor(0x55000000);
		resetGame.setText(getString(R.string.button_reset));
		resetGame.setTextSize(TypedValue.COMPLEX_UNIT_PX, startWidth);
		resetGame.setGravity(Gravity.RIGHT|Gravity.BOTTOM);
		
		resetGame.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				restartFromGameOver();
			}
		});		
		
		layoutInstead.addView(resetGame);
		
		// Tapping anywhere on the overlay restarts, not just the reset button.
		layoutInstead.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				restartFromGameOver();
				return;
			}
		});
		
		// 不設 MATCH_PARENT, 才可近寬正好 
		addContentView(myGameResult, new LinearLayout.LayoutParams(gScreenWidth, gAvailableHeight + baseModel.gCutoutHeight));

		// Both overlays cover the full width and the available height plus the cutout, so the
		// second one sits on top of the first.
		addContentView(layoutInstead, new LinearLayout.LayoutParams(gScreenWidth, gAvailableHeight + baseModel.gCutoutHeight));
	
		// This is called last, once the score, the maximum and the unlock flag all hold their
		// final values.
		savePreference();
	}

	private void restartFromGameOver() {
		g_time++;
		
		// The bid starter moves on one seat per game over the four seats 0..3. For example, 3
		// wraps to 0.
		if (++gBidStartPlayer > 3) {
			gBidStartPlayer = 0;
		}
		
		System.gc();
		
		// Sound key 0 plays at full volume on both channels, with priority 0, no loop and normal
		// rate.
		if (gSoundEnable == 1) {    		
    		soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);
		}
		
		/*
		 * Making Poker Game Restart Action
		 */
		if (!gGameRefreshing) {
			gGameRefreshing = true;
			new myRestartAsyncTask(this, getString(R.string.label_restart)).execute();
		}
	}
	
	private void getDefault() {
		// Each extra falls back to the default shown when it is absent; getStringExtra yields null
		// for a missing keyword.
		gAdMobKeyword = getIntent().getStringExtra("admobKeyword");
		gAppTestMode = getIntent().getBooleanExtra("appTestMode", false);
		gAppPayment = getIntent().getBooleanExtra("appPayment", false);
		// A stored ads_not_show_score in readPreference replaces this value.
		gAdMobNotShowScore = getIntent().getIntExtra("admobNotShowScore", -1);
		// px is the number of pixels per dp. At density 1.5, gTitleHeight = (int) (25 * 1.5) = 37,
		// because the cast truncates 37.5.
		px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
		gTitleHeight = (int) (25 * px);
		/*
		 * App name is the second-to-last segment of the package name
		 */
		String packagePrefix = getPackageName().substring(0, getPackageName().lastIndexOf("."));
		// For the package studio.norvavel.iPokerBridge.free, packagePrefix is studio.norvavel.iPokerBridge
		// and gAppName is iPokerBridge. That makes gPreferenceDB appowner_iPokerBridge.
		gAppName = packagePrefix.substring(packagePrefix.lastIndexOf(".") + 1);
		/*
		 * Setup global variable gVersion
		 */
		try {
			// If the lookup fails, gVersion keeps its default of 1. This value is the version
			// passed to dbPreferenceAdapter in readPreference, so it changes with each
			// versionCode.
			gVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (Exception e) {}
		/*
		 * Setup global gPreferenceDB
		 */
		gPreferenceDB = new String("appowner_" + gAppName);
        /*
         * Get Background Music Type
         */
        gMusicType = getIntent().getIntExtra("musicType", 2);
        /*
         * Get Sound Enable
         */
        gSoundEnable = getIntent().getIntExtra("soundEnable", 0);
        /*
         * Get Voice Enable
         */
        gPlayerVoiceFlag = getIntent().getIntExtra("voiceEnable", 0) == 1;
        /*
         * Get Snow Enable
         */
        gSnowEnable = getIntent().getIntExtra("snowEnable", 0);
        /*
         * Get Snow Start Year
         */
        gSnowAutoStartYear = getIntent().getIntExtra("snowStartYear", 2012);
        /*
         * Get ChineseNewYear Start Year
         */
        gChineseNewYearAutoStartYear = getIntent().getIntExtra("chNewYearStartYear", 2012);
        /*
         * Get Switch Animator
         */
        gSwitchAnimator = getIntent().getIntExtra("switchAnimator", 0);
        /*
         * Get Cover Ads Type
         */
        gAdsCoverType = getIntent().getIntExtra("coverAdsType", 0);
        /*
		 * Get Background Type
		 */
		gBackgroundType = getIntent().getIntExtra("backgroundType", 1);
		/*
		 * Get Background Alpha
		 */
		gBackgroundAlpha[0] = getIntent().getIntExtra("backgroundAlpha", 180);
		/*
		 * Get Background Alpha Mark Color
		 */
		gBackgroundAlphaMarkColor[0] = getIntent().getIntExtra("backgroundAlphaMarkColor", 1);
	}

	/**
	 * Needs getDefault to have run first, since gPreferenceDB and gVersion pick the database.
	 * gPlayerName and gPlayerVoiceType must already hold at least four entries. Every row is read,
	 * so with several rows the last one wins. An empty table keeps the current values, and a
	 * missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
	 */
	private void readPreference() {
		Cursor curPreference;
		final dbPreferenceAdapter dbPreference = new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion);
		
		/*
		 * Get Poker Main Preference
		 */
		curPreference = dbPreference.select("select * from preferenceSetup");
		if (curPreference.getCount() > 0) {
			curPreference.moveToFirst();
			if (curPreference != null)
			{
				do {
					g_time = curPreference.getInt(curPreference.getColumnIndexOrThrow("time"));
					gAdMobKeywordDate = curPreference.getString(curPreference.getColumnIndexOrThrow("get_admob_date"));
					// These PokerCard and GameRule fields are static, so the loaded values apply
					// to every user of those classes in the process.
					PokerCard.gUserChooseCardType = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_type"));
					gScreenOrientation = curPreference.getInt(curPreference.getColumnIndexOrThrow("screen_orientation"));
					// This replaces the backgroundAlpha extra read in getDefault whenever a row
					// exists.
					gBackgroundAlpha[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("background_alpha"));
					PokerCard.gUserChooseCardStyle = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_style"));
					PokerCard.gUserChooseFrontCanvas = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_front_canvas"));
				    PokerCard.gUserChooseCardNum = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num"));
				    gIsScore = curPreference.getInt(curPreference.getColumnIndexOrThrow("is_score"));
				    gMaxScore = curPreference.getInt(curPreference.getColumnIndexOrThrow("max_score"));
				    gCurrentScore = curPreference.getInt(curPreference.getColumnIndexOrThrow("current_score"));
				    gAnimAlphaFlag = curPreference.getInt(curPreference.getColumnIndexOrThrow("anim_alpha"));
				    // In each gAnim*Flag pair, element 0 holds the unlock state and element 1
				    // holds the chosen setting.
				    gAnimMoveFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("anim_move_unlock"));
				    gAnimMoveFlag[1] = curPreference.getInt(curPreference.getColumnIndexOrThrow("anim_move"));
				    gAnimRotateFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("anim_rotate_unlock"));
				    gAnimRotateFlag[1] = curPreference.getInt(curPreference.getColumnIndexOrThrow("anim_rotate"));
				    gAnimScaleFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("anim_scale_unlock"));
				    gAnimScaleFlag[1] = curPreference.getInt(curPreference.getColumnIndexOrThrow("anim_scale"));
				    gAnimBounceFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("anim_bounce_unlock"));
				    gAnimBounceFlag[1] = curPreference.getInt(curPreference.getColumnIndexOrThrow("anim_bounce"));
				    PokerCard.gCardHighResolutionFlag = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_resolution")) == 1;
				    // Element 0 of each card type, style and number flag holds its unlock state.
				    PokerCard.gCardTypeNewYearFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_type_newyear_unlock"));
				    PokerCard.gCardTypeSeaFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_type_sea_unlock"));
				    PokerCard.gCardTypeSnowFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_type_snow_unlock"));
				    PokerCard.gCardTypeEarthFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_type_earth_unlock"));
				    PokerCard.gCardTypeGalaxyFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_type_galaxy_unlock"));
				    PokerCard.gCardTypeFlowerFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_type_flower_unlock"));
				    PokerCard.gCardTypeSunflowerFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_type_sunflower_unlock"));
				    PokerCard.gCardTypeDandelionFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_type_dandelion_unlock"));
				    PokerCard.gCardTypeWaterdropletFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_type_waterdroplet_unlock"));
				    PokerCard.gCardTypeNightFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_type_night_unlock"));
				    PokerCard.gCardTypeLight1Flag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_type_light1_unlock"));
				    PokerCard.gCardTypeLight2Flag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_type_light2_unlock"));
				    PokerCard.gCardTypeTaipei101Flag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_type_taipei101_unlock"));
				    PokerCard.gCardTypeTowerFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_type_tower_unlock"));
				    PokerCard.gCardTypeBalloonFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_type_balloon_unlock"));
				    PokerCard.gCardTypeHotBalloonFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_type_hot_balloon_unlock"));
				    PokerCard.gCardTypeBeachWaveFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_type_beach_wave_unlock"));
				    PokerCard.gCardTypeDubai01Flag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_type_dubai1_unlock"));
				    PokerCard.gCardTypeDubai02Flag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_type_dubai2_unlock"));
				    PokerCard.gCardTypeDubai03Flag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_type_dubai3_unlock"));
				    PokerCard.gCardTypeCustomFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_type_custom_unlock"));
				    PokerCard.gCustomFileSeq = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_type_custom_pic_seq"));
				    PokerCard.gCardStyleFireFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_style_fire_unlock"));
				    PokerCard.gCardStyleSnowFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_style_snow_unlock"));
				    PokerCard.gCardStyleMarbleFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_style_marble_unlock"));
				    PokerCard.gCardStylePaperFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_style_paper_unlock"));
				    PokerCard.gCardStyleMetalFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_style_metal_unlock"));
				    PokerCard.gCardStyleBigFlatFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_style_big_flat_unlock"));
				    PokerCard.gCardStyleLightFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_style_light_unlock"));
				    PokerCard.gCardStyleBigLightFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_style_big_light_unlock"));
				    PokerCard.gCardStyleBubbleFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_style_bubble_unlock"));
				    PokerCard.gCardStyleInlayFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_style_inlay_unlock"));
				    PokerCard.gCardStyleSmallInlayFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_style_small_inlay_unlock"));
				    PokerCard.gCardStyleSmallLightFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_style_small_light_unlock"));
				    PokerCard.gCardStyleBeauty1Flag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_style_beauty1_unlock"));
				    PokerCard.gCardStyleBeauty2Flag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_style_beauty2_unlock"));
				    PokerCard.gCardStyleBeautyBig1Flag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_style_beauty_big1_unlock"));
				    PokerCard.gCardStyleBeautyBig2Flag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_style_beauty_big2_unlock"));
				    PokerCard.gCardNumBlueLightRomanFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_blue_light_roman_unlock"));
				    PokerCard.gCardNumPinkLightRomanFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_pink_light_roman_unlock"));
				    PokerCard.gCardNumBlueLightBitmapFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_blue_light_bitmap_unlock"));
				    PokerCard.gCardNumPinkLightBitmapFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_pink_light_bitmap_unlock"));
				    PokerCard.gCardNumBlueLightCandyFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_blue_light_candy_unlock"));
				    PokerCard.gCardNumPinkLightCandyFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_pink_light_candy_unlock"));
				    PokerCard.gCardNumBlueLightSugarFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_blue_light_sugar_unlock"));
				    PokerCard.gCardNumPinkLightSugarFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_pink_light_sugar_unlock"));
				    PokerCard.gCardNumBlackFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_black_unlock"));
				    PokerCard.gCardNumBlueLightFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_blue_light_unlock"));
				    PokerCard.gCardNumPinkLightFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_pink_light_unlock"));
				    PokerCard.gCardNumRedLightFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_red_light_unlock"));
				    PokerCard.gCardNumGreenLightFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_green_light_unlock"));
				    PokerCard.gCardNumBlackYellowLightFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_blank_yellow_light_unlock"));
				    PokerCard.gCardNumBlackCyanLightFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_black_cyan_light_unlock"));
				    PokerCard.gCardNumBlackGreenLightFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_blank_green_light_unlock"));
				    PokerCard.gCardNumBluePinkLightFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_blue_pink_light_unlock"));
				    PokerCard.gCardNumBlueRedLightFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_blue_red_light_unlock"));
				    PokerCard.gCardNumBluePinkRomanFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_blue_pink_roman_unlock"));
				    PokerCard.gCardNumBluePinkCandyFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_blue_pink_candy_unlock"));
				    PokerCard.gCardNumBluePinkSugarFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_blue_pink_sugar_unlock"));
				    PokerCard.gCardNumBluePinkBitmapFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_blue_pink_bitmap_unlock"));
				    PokerCard.gCardNumBlackRedLightFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_black_red_light_unlock"));
				    PokerCard.gCardNumWhiteFlag[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("card_num_white_unlock"));
				    // Only seats 1 to 3 get stored names here; seat 0 keeps whatever it already
				    // holds.
				    gPlayerName[1] = curPreference.getString(curPreference.getColumnIndexOrThrow("player1_name"));
				    gPlayerName[2] = curPreference.getString(curPreference.getColumnIndexOrThrow("player2_name"));
				    gPlayerName[3] = curPreference.getString(curPreference.getColumnIndexOrThrow("player3_name"));
				    gPlayerVoiceType[0] = curPreference.getInt(curPreference.getColumnIndexOrThrow("player0_voice"));
				    gPlayerVoiceType[1] = curPreference.getInt(curPreference.getColumnIndexOrThrow("player1_voice"));
				    gPlayerVoiceType[2] = curPreference.getInt(curPreference.getColumnIndexOrThrow("player2_voice"));
				    gPlayerVoiceType[3] = curPreference.getInt(curPreference.getColumnIndexOrThrow("player3_voice"));
				    GameRule.gThrowMethod = curPreference.getInt(curPreference.getColumnIndexOrThrow("throw_method"));
				    gSortMethodStyle = curPreference.getInt(curPreference.getColumnIndexOrThrow("sort_method_style"));
				    gWinnerTransparentCard = curPreference.getInt(curPreference.getColumnIndexOrThrow("winner_transparent_card"));
				    gUserChooseClickAnimationType = curPreference.getInt(curPreference.getColumnIndexOrThrow("click_anim_type"));
				    gThrowSpeed = curPreference.getInt(curPreference.getColumnIndexOrThrow("throw_speed"));
				    gAILevelUpAndDiffUp = curPreference.getInt(curPreference.getColumnIndexOrThrow("level_up_diff_up"));
				    gVoteDialogStatus = curPreference.getInt(curPreference.getColumnIndexOrThrow("vote_dialog_status"));
				    // This replaces the admobNotShowScore extra read in getDefault whenever a row
				    // exists.
				    gAdMobNotShowScore = curPreference.getInt(curPreference.getColumnIndexOrThrow("ads_not_show_score"));
				    gAdMobInterstitialShowFlag = curPreference.getInt(curPreference.getColumnIndexOrThrow("ads_interstitial_show"));
				    gOldFilesToBlobAndSaveToDb = curPreference.getInt(curPreference.getColumnIndexOrThrow("old_files_to_blob_save"));
				    GameRule.gGeneralUnlockScore = curPreference.getInt(curPreference.getColumnIndexOrThrow("unlock_general_score"));
				    GameRule.gDefinePictureUnlockScore = curPreference.getInt(curPreference.getColumnIndexOrThrow("unlock_define_pic_score"));
				    GameRule.gDefinePlayerAutoUnlockScore = curPreference.getInt(curPreference.getColumnIndexOrThrow("unlock_define_user_score"));
				    gBidStyleSupportNT = curPreference.getInt(curPreference.getColumnIndexOrThrow("bid_style_support_nt")) == 1;
				} while (curPreference.moveToNext());
			}
		}
		// The first cursor is closed before the second query reuses the variable.
		curPreference.close();

		/*
		 * Get Poker Effect Number Setup
		 */
		curPreference = dbPreference.select("select * from pokerEffectSetup");
		if (curPreference != null && curPreference.getCount() > 0) {
			curPreference.moveToFirst();
			do {
				// poker_card_num is used as an index into PokerCard.gUserChooseCardEffect, so it
				// must lie within that array. Two rows with the same card number leave the later
				// row's effect.
				int vPokerCardNum = curPreference.getInt(curPreference.getColumnIndexOrThrow("poker_card_num"));
				int vPokerEffect = curPreference.getInt(curPreference.getColumnIndexOrThrow("poker_effect"));
				curPreference.getInt(curPreference.getColumnIndexOrThrow("poker_effect_scale"));
				PokerCard.gUserChooseCardEffect[vPokerCardNum] = vPokerEffect;
			} while (curPreference.moveToNext());
		}
		curPreference.close();
		// g_time is also raised by each restart in restartFromGameOver. Together the two count
		// loads and restarts, and the result is kept in the time column.
		g_time++;
		/*
		 * 若沒有廣告領取日期時 (只接受第一次鍵值，不允許後續修改)
		 */
		if (gAdMobKeywordDate == null || gAdMobKeywordDate.equals("")) {
			gAdMobKeywordDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
		}
		
		// After loading, the score is never below gStartScore.
		if (gCurrentScore < gStartScore) {
			gCurrentScore = gStartScore;
		}

		// This is recomputed on every load, so a score that falls below the threshold locks it
		// again. With a threshold of 500, a score of 500 gives 1 and 499 gives 0.
		if (gCurrentScore >= GameRule.gDefinePlayerAutoUnlockScore) {
			GameRule.gDefinePlayerUnlocked = 1;
		}
		else {
			GameRule.gDefinePlayerUnlocked = 0;
		}
		/*
		 * 只有縱向與橫向兩種
		 */
		if (gScreenOrientation != 1) {
			gScreenOrientation = 0;
		}
		
		// Values are capped at 2 from above only; values below 2 pass unchanged.
		if (gUserChooseClickAnimationType > 2) {
			gUserChooseClickAnimationType = 2;
		}
		
		// The adapter is closed only after both cursors are done.
		dbPreference.close();
	}

    /**
     * Saves every setting using a temporary adapter that is opened and closed inside this call.
     */
    private void savePreference() {

        // A null adapter makes the two-argument form open its own, and true makes it close that
        // adapter afterwards.
        this.savePreference(null,true);

    }

    /*----------------------------------------------------------------------------------------------------+
     * 作用:儲存到 preference DB (無資料時新增, 否則更新)
     * 參數:p_dbAdapter --> dbPreferenceAdapter 物件 (null 時自行建立) ; p_closeAdapter 完成後是否關閉 adapter
     * ----------------------------------------------------------------------------------------------------*/
    private void savePreference(dbPreferenceAdapter p_dbAdapter, boolean p_closeAdapter) {
        // When no adapter is passed in, this method opens its own with gPreferenceDB and gVersion.
        // Closing it then depends only on p_closeAdapter.
        dbPreferenceAdapter v_dbAdapter = (p_dbAdapter == null) ? new dbPreferenceAdapter(this, gPreferenceDB, null, gVersion) : p_dbAdapter;

        // The cursor is read only for its row count, which chooses between insert and update.
        Cursor mCursor = v_dbAdapter.select("select * from preferenceSetup");

        // Refreshed from WallpaperProcess right before writing, so the stored background type is
        // the one last chosen there rather than whatever this field held. The value is written
        // twice in each row.
        gBackgroundType = WallpaperProcess.gBackgroundTypeReturnValue; // 取回背景的型式

        // An empty table means first save, so a row is created. Otherwise the existing row is
        // overwritten.
        if (mCursor.getCount() == 0) {

            // Arguments are positional and must follow dbPreferenceAdapter's column order. The
            // update call below lists the same values in the same order, so a new setting has to
            // go into both calls at the same position.
            v_dbAdapter.insert(
                    g_time,
                    gAdMobKeywordDate, // 上回廣告顯示日期
                    gAdMobKeyword, // 廣告顯示關鍵字
                    PokerCard.gUserChooseCardType, // 使用者選取之卡片類型
                    gBackgroundType, // 背景圖片類別
                    gScreenOrientation, // 螢幕旋轉設定
                    gBackgroundType, // 背景圖片類別
                    gBackgroundAlpha[0], // 背景圖片透明度
                    gBackgroundAlphaMarkColor[0], // 背景圖片遮罩顏色
                    PokerCard.gUserChooseCardStyle, // 使用者選取之卡片風格
                    PokerCard.gUserChooseFrontCanvas, // 使用者選取之正面底圖
                    PokerCard.gUserChooseCardNum, // 使用者選取之數字字型
                    gMusicType, // 音樂類別
                    gSoundEnable, // 音訊旗標
                    gSwitchAnimator, // 切換(撲克牌張動畫)特效
                    gAdsCoverType, // 蓋廣告時圖型
                    gIsScore, // 界面積分版的顯示
                    gMaxScore, // 最高積分
                    gCurrentScore, // 當前積分
                    gAnimAlphaFlag, // 不透明度動畫旗標
                    gAnimMoveFlag[0], // 移動動畫 index0
                    gAnimMoveFlag[1], // 移動動畫 index1
                    gAnimRotateFlag[0], // 旋轉動畫 index0
                    gAnimRotateFlag[1], // 旋轉動畫 index1
                    gAnimScaleFlag[0], // 縮放動畫 index0
                    gAnimScaleFlag[1], // 縮放動畫 index1
                    gAnimBounceFlag[0], // 浮凸動畫 index0
                    gAnimBounceFlag[1], // 浮凸動畫 index1
                    PokerCard.gCardHighResolutionFlag ? 1 : 0, // 卡牌是否高解析度
                    PokerCard.gCardTypeNewYearFlag[0], // 新年旗標
                    PokerCard.gCardTypeSeaFlag[0], // 海洋旗標
                    PokerCard.gCardTypeSnowFlag[0], // 雪景旗標
                    PokerCard.gCardTypeEarthFlag[0], // 地球旗標
                    PokerCard.gCardTypeGalaxyFlag[0], // 星系旗標
                    PokerCard.gCardTypeFlowerFlag[0], // 花朵旗標
                    PokerCard.gCardTypeSunflowerFlag[0], // 向日葵旗標
                    PokerCard.gCardTypeDandelionFlag[0], // 蒲公英旗標
                    PokerCard.gCardTypeWaterdropletFlag[0], // 水滴旗標
                    PokerCard.gCardTypeNightFlag[0], // 夜晚旗標
                    PokerCard.gCardTypeLight1Flag[0], // 光影旗標1
                    PokerCard.gCardTypeLight2Flag[0], // 光影旗標2
                    PokerCard.gCardTypeTaipei101Flag[0], // 台北101旗標
                    PokerCard.gCardTypeTowerFlag[0], // 塔旗標
                    PokerCard.gCardTypeBalloonFlag[0], // 氣球旗標
                    PokerCard.gCardTypeHotBalloonFlag[0], // 熱氣球旗標
                    PokerCard.gCardTypeBeachWaveFlag[0], // 海浪旗標
                    PokerCard.gCardTypeDubai01Flag[0], // 杜拜旗標1
                    PokerCard.gCardTypeDubai02Flag[0], // 杜拜旗標2
                    PokerCard.gCardTypeDubai03Flag[0], // 杜拜旗標3
                    PokerCard.gCardTypeCustomFlag[0], // 自訂卡背照片
                    PokerCard.gCustomFileSeq, // 自訂卡背照片序號
                    PokerCard.gCardStyleFireFlag[0], // 紅火旗標
                    PokerCard.gCardStyleSnowFlag[0], // 冰雪旗標
                    PokerCard.gCardStyleMarbleFlag[0], // 大理石旗標
                    PokerCard.gCardStylePaperFlag[0], // 書報旗標
                    PokerCard.gCardStyleMetalFlag[0], // 合金旗標
                    PokerCard.gCardStyleBigFlatFlag[0], // 大平面旗標
                    PokerCard.gCardStyleLightFlag[0], // 光影旗標
                    PokerCard.gCardStyleBigLightFlag[0], // 大光影旗標
                    PokerCard.gCardStyleBubbleFlag[0], // 泡泡旗標
                    PokerCard.gCardStyleInlayFlag[0], // 鑲嵌旗標
                    PokerCard.gCardStyleSmallInlayFlag[0], // 小鑲嵌旗標
                    PokerCard.gCardStyleSmallLightFlag[0], // 小光影旗標
                    PokerCard.gCardStyleBeauty1Flag[0], // 美化1
                    PokerCard.gCardStyleBeauty2Flag[0], // 美化2
                    PokerCard.gCardStyleBeautyBig1Flag[0], // 美化大1
                    PokerCard.gCardStyleBeautyBig2Flag[0], // 美化大2
                    PokerCard.gCardNumBlueLightRomanFlag[0], // 字母藍光類羅馬字型
                    PokerCard.gCardNumPinkLightRomanFlag[0], // 字母粉紅類羅馬字型
                    PokerCard.gCardNumBlueLightBitmapFlag[0], // 字母藍光類點陣字型
                    PokerCard.gCardNumPinkLightBitmapFlag[0], // 字母粉紅類點陣字型
                    PokerCard.gCardNumBlueLightCandyFlag[0], // 字母藍光類糖果字型
                    PokerCard.gCardNumPinkLightCandyFlag[0], // 字母粉紅類糖果字型
                    PokerCard.gCardNumBlueLightSugarFlag[0], // 字母藍光類圓滑字型
                    PokerCard.gCardNumPinkLightSugarFlag[0], // 字母粉紅類圓滑字型
                    PokerCard.gCardNumBlackFlag[0], // 字母黑體
                    PokerCard.gCardNumBlueLightFlag[0], // 字母藍光類
                    PokerCard.gCardNumPinkLightFlag[0], // 字母粉紅類
                    PokerCard.gCardNumRedLightFlag[0], // 字母紅光類
                    PokerCard.gCardNumGreenLightFlag[0], // 字母綠光類
                    PokerCard.gCardNumBlackYellowLightFlag[0], // 字母黑黃光類
                    PokerCard.gCardNumBlackCyanLightFlag[0], // 字母黑水光類
                    PokerCard.gCardNumBlackGreenLightFlag[0], // 字母黑綠光類
                    PokerCard.gCardNumBluePinkLightFlag[0], // 字母藍粉光類
                    PokerCard.gCardNumBlueRedLightFlag[0], // 字母藍紅光類
                    PokerCard.gCardNumBluePinkRomanFlag[0], // 字母藍粉光類（羅馬字型)
                    PokerCard.gCardNumBluePinkCandyFlag[0], // 字母藍粉光類（糖果字型)
                    PokerCard.gCardNumBluePinkSugarFlag[0], // 字母藍粉光類（圓滑字型)
                    PokerCard.gCardNumBluePinkBitmapFlag[0], // 字母藍粉光類（點陣字型)
                    PokerCard.gCardNumBlackRedLightFlag[0], // 字母黑紅光類
                    PokerCard.gCardNumWhiteFlag[0], // 字母白色類
                    gPlayerName[1], // 玩家1的名字
                    gPlayerName[2], // 玩家2的名字
                    gPlayerName[3], // 玩家3的名字
                    gPlayerVoiceType[0], // 本家語音類別
                    gPlayerVoiceType[1], // 玩家1語音類別
                    gPlayerVoiceType[2], // 玩家2語音類別
                    gPlayerVoiceType[3], // 玩家3語音類別
                    gPlayerVoiceFlag ? 1 : 0, // 各家語音外加的旗標(true:啟動 ; false 不啟動)
                    gWinnerTransparentCard, // 勝者透明牌設定
                    GameRule.gThrowMethod, // 出牌方式
                    gSortMethodStyle, // 排序方式
                    gUserChooseClickAnimationType, // 點選動畫方式
                    gThrowSpeed, // 出牌速度
                    gAILevelUpAndDiffUp, // AI 等級設定
                    gSnowEnable, // 下雪設定
                    gSnowAutoStartYear, // 自動開始下雪的年
                    gChineseNewYearAutoStartYear, // 自動開始恭賀新年的年(農曆年有跨年度關係)
                    gVoteDialogStatus == 0 ? 0 : 1, // 投票視窗狀態
                    gAdMobNotShowScore, // 分數到多少分後不再顯示廣告
                    gAdMobInterstitialShowFlag, // 顯示插頁廣告旗標 ( 0 -> 未顯示 、 1 -> 已顯示 )
                    gOldFilesToBlobAndSaveToDb, // 舊檔轉換方式
                    GameRule.gGeneralUnlockScore,    //  普適解鎖分數
                    GameRule.gDefinePictureUnlockScore,    //  自訂圖片解鎖分數
                    GameRule.gDefinePlayerAutoUnlockScore,// 自訂的各家解鎖分數
                    gBidStyleSupportNT ? 1 : 0); //   0:試叫不支援 NT ; 1:試叫要支援 NT

        } else {
            // Same argument list and order as the insert above. Whenever the table already holds
            // any row, the settings are written with update, never with a second insert.
            v_dbAdapter.update("",
                    g_time,
                    gAdMobKeywordDate, // 上回廣告顯示日期
                    gAdMobKeyword, // 廣告顯示關鍵字
                    PokerCard.gUserChooseCardType, // 使用者選取之卡片類型
                    gBackgroundType, // 背景圖片類別
                    gScreenOrientation, // 螢幕旋轉設定
                    gBackgroundType, // 背景圖片類別
                    gBackgroundAlpha[0], // 背景圖片透明度
                    gBackgroundAlphaMarkColor[0], // 背景圖片遮罩顏色
                    PokerCard.gUserChooseCardStyle, // 使用者選取之卡片風格
                    PokerCard.gUserChooseFrontCanvas, // 使用者選取之正面底圖
                    PokerCard.gUserChooseCardNum, // 使用者選取之數字字型
                    gMusicType, // 音樂類別
                    gSoundEnable, // 音訊旗標
                    gSwitchAnimator, // 切換(撲克牌張動畫)特效
                    gAdsCoverType, // 蓋廣告時圖型
                    gIsScore, // 界面積分版的顯示
                    gMaxScore, // 最高積分
                    gCurrentScore, // 當前積分
                    gAnimAlphaFlag, // 不透明度動畫旗標
                    gAnimMoveFlag[0], // 移動動畫 index0
                    gAnimMoveFlag[1], // 移動動畫 index1
                    gAnimRotateFlag[0], // 旋轉動畫 index0
                    gAnimRotateFlag[1], // 旋轉動畫 index1
                    gAnimScaleFlag[0], // 縮放動畫 index0
                    gAnimScaleFlag[1], // 縮放動畫 index1
                    gAnimBounceFlag[0], // 浮凸動畫 index0
                    gAnimBounceFlag[1], // 浮凸動畫 index1
                    PokerCard.gCardHighResolutionFlag ? 1 : 0, // 卡牌是否高解析度
                    PokerCard.gCardTypeNewYearFlag[0], // 新年旗標
                    PokerCard.gCardTypeSeaFlag[0], // 海洋旗標
                    PokerCard.gCardTypeSnowFlag[0], // 雪景旗標
                    PokerCard.gCardTypeEarthFlag[0], // 地球旗標
                    PokerCard.gCardTypeGalaxyFlag[0], // 星系旗標
                    PokerCard.gCardTypeFlowerFlag[0], // 花朵旗標
                    PokerCard.gCardTypeSunflowerFlag[0], // 向日葵旗標
                    PokerCard.gCardTypeDandelionFlag[0], // 蒲公英旗標
                    PokerCard.gCardTypeWaterdropletFlag[0], // 水滴旗標
                    PokerCard.gCardTypeNightFlag[0], // 夜晚旗標
                    PokerCard.gCardTypeLight1Flag[0], // 光影旗標1
                    PokerCard.gCardTypeLight2Flag[0], // 光影旗標2
                    PokerCard.gCardTypeTaipei101Flag[0], // 台北101旗標
                    PokerCard.gCardTypeTowerFlag[0], // 塔旗標
                    PokerCard.gCardTypeBalloonFlag[0], // 氣球旗標
                    PokerCard.gCardTypeHotBalloonFlag[0], // 熱氣球旗標
                    PokerCard.gCardTypeBeachWaveFlag[0], // 海浪旗標
                    PokerCard.gCardTypeDubai01Flag[0], // 杜拜旗標1
                    PokerCard.gCardTypeDubai02Flag[0], // 杜拜旗標2
                    PokerCard.gCardTypeDubai03Flag[0], // 杜拜旗標3
                    PokerCard.gCardTypeCustomFlag[0], // 自訂卡背照片
                    PokerCard.gCustomFileSeq, // 自訂卡背照片序號
                    PokerCard.gCardStyleFireFlag[0], // 紅火旗標
                    PokerCard.gCardStyleSnowFlag[0], // 冰雪旗標
                    PokerCard.gCardStyleMarbleFlag[0], // 大理石旗標
                    PokerCard.gCardStylePaperFlag[0], // 書報旗標
                    PokerCard.gCardStyleMetalFlag[0], // 合金旗標
                    PokerCard.gCardStyleBigFlatFlag[0], // 大平面旗標
                    PokerCard.gCardStyleLightFlag[0], // 光影旗標
                    PokerCard.gCardStyleBigLightFlag[0], // 大光影旗標
                    PokerCard.gCardStyleBubbleFlag[0], // 泡泡旗標
                    PokerCard.gCardStyleInlayFlag[0], // 鑲嵌旗標
                    PokerCard.gCardStyleSmallInlayFlag[0], // 小鑲嵌旗標
                    PokerCard.gCardStyleSmallLightFlag[0], // 小光影旗標
                    PokerCard.gCardStyleBeauty1Flag[0], // 美化1
                    PokerCard.gCardStyleBeauty2Flag[0], // 美化2
                    PokerCard.gCardStyleBeautyBig1Flag[0], // 美化大1
                    PokerCard.gCardStyleBeautyBig2Flag[0], // 美化大2
                    PokerCard.gCardNumBlueLightRomanFlag[0], // 字母藍光類羅馬字型
                    PokerCard.gCardNumPinkLightRomanFlag[0], // 字母粉紅類羅馬字型
                    PokerCard.gCardNumBlueLightBitmapFlag[0], // 字母藍光類點陣字型
                    PokerCard.gCardNumPinkLightBitmapFlag[0], // 字母粉紅類點陣字型
                    PokerCard.gCardNumBlueLightCandyFlag[0], // 字母藍光類糖果字型
                    PokerCard.gCardNumPinkLightCandyFlag[0], // 字母粉紅類糖果字型
                    PokerCard.gCardNumBlueLightSugarFlag[0], // 字母藍光類圓滑字型
                    PokerCard.gCardNumPinkLightSugarFlag[0], // 字母粉紅類圓滑字型
                    PokerCard.gCardNumBlackFlag[0], // 字母黑體
                    PokerCard.gCardNumBlueLightFlag[0], // 字母藍光類
                    PokerCard.gCardNumPinkLightFlag[0], // 字母粉紅類
                    PokerCard.gCardNumRedLightFlag[0], // 字母紅光類
                    PokerCard.gCardNumGreenLightFlag[0], // 字母綠光類
                    PokerCard.gCardNumBlackYellowLightFlag[0], // 字母黑黃光類
                    PokerCard.gCardNumBlackCyanLightFlag[0], // 字母黑水光類
                    PokerCard.gCardNumBlackGreenLightFlag[0], // 字母黑綠光類
                    PokerCard.gCardNumBluePinkLightFlag[0], // 字母藍粉光類
                    PokerCard.gCardNumBlueRedLightFlag[0], // 字母藍紅光類
                    PokerCard.gCardNumBluePinkRomanFlag[0], // 字母藍粉光類（羅馬字型)
                    PokerCard.gCardNumBluePinkCandyFlag[0], // 字母藍粉光類（糖果字型)
                    PokerCard.gCardNumBluePinkSugarFlag[0], // 字母藍粉光類（圓滑字型)
                    PokerCard.gCardNumBluePinkBitmapFlag[0], // 字母藍粉光類（點陣字型)
                    PokerCard.gCardNumBlackRedLightFlag[0], // 字母黑紅光類
                    PokerCard.gCardNumWhiteFlag[0], // 字母白色類
                    gPlayerName[1], // 玩家1的名字
                    gPlayerName[2], // 玩家2的名字
                    gPlayerName[3], // 玩家3的名字
                    gPlayerVoiceType[0], // 本家語音類別
                    gPlayerVoiceType[1], // 玩家1語音類別
                    gPlayerVoiceType[2], // 玩家2語音類別
                    gPlayerVoiceType[3], // 玩家3語音類別
                    gPlayerVoiceFlag ? 1 : 0, // 各家語音外加的旗標(true:啟動 ; false 不啟動)
                    gWinnerTransparentCard, // 勝者透明牌設定
                    GameRule.gThrowMethod, // 出牌方式
                    gSortMethodStyle, // 排序方式
                    gUserChooseClickAnimationType, // 點選動畫方式
                    gThrowSpeed, // 出牌速度
                    gAILevelUpAndDiffUp, // AI 等級設定
                    gSnowEnable, // 下雪設定
                    gSnowAutoStartYear, // 自動開始下雪的年
                    gChineseNewYearAutoStartYear, // 自動開始恭賀新年的年(農曆年有跨年度關係)
                    gVoteDialogStatus == 0 ? 0 : 1, // 投票視窗狀態
                    gAdMobNotShowScore, // 分數到多少分後不再顯示廣告
                    gAdMobInterstitialShowFlag, // 顯示插頁廣告旗標 ( 0 -> 未顯示 、 1 -> 已顯示 )
                    gOldFilesToBlobAndSaveToDb, // 舊檔轉換方式
                    GameRule.gGeneralUnlockScore,    //  普適解鎖分數
                    GameRule.gDefinePictureUnlockScore,    //  自訂圖片解鎖分數
                    GameRule.gDefinePlayerAutoUnlockScore,// 自訂的各家解鎖分數
                    gBidStyleSupportNT ? 1 : 0); //   0:試叫不支援 NT ; 1:試叫要支援 NT

        }
        // Closed on both paths and before the optional adapter close, since the cursor is no
        // longer needed once the write is done.
        mCursor.close();
        // Closing depends only on the flag, even when the caller supplied the adapter. With false
        // the adapter stays open, so the caller must close it or keep using it.
        if (p_closeAdapter) v_dbAdapter.close();
    }
	/**
	 * fabLayout, ll and the size fields must already be set. gPlayerBidIcon is created here and
	 * addToolbarEvent attaches its listener, so this has to run first.
	 */
	private void addToolbarLayout() {	// add toolbar layout
        int it_width;
	    int availWidth_gap = 5;
	    if (gScreenOrientation == 0) {
	        it_width = gAvailableWidth;
	        availWidth_gap = 10;
        } else {
            it_width = gAvailableWidth - gComputerCardWidth;
        }
        // Orientation 0 uses the full width less 10*px; otherwise the computer card column and
        // 5*px are taken off. Example: width 1080, card 150, px 2 gives 1080 - 150 - 10 = 920.
        it_width = it_width - (int) (px * availWidth_gap);
	    int it_height = gPersonStandInY;
		fabMenu = findViewById(R.id.fabMenu);
        ViewGroup.LayoutParams params = fabLayout.getLayoutParams();
        params.width = it_width;
        // From API 35 with a display cutout, the toolbar grows by the cutout height so its content
        // keeps its place below the inset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && baseModel.gCutoutHeight > 0)
            it_height += baseModel.gCutoutHeight;
        params.height = it_height;

		// bid button
		gPlayerBidIcon = new ImageView(this);
		gPlayerBidIcon.setImageResource(R.drawable.bid_cards);
		int img_width = (int) (gPersonCardWidth * 1.3f);
		int img_height = (int) (gPersonCardWidth * 1.3f);
		// Places the icon's right edge 26*px left of the centre line. Example: width 1080, px 2,
		// card 100 gives 540 - 32 - 20 - 130 = 358, so the right edge is at 488.
		int userPlayerArrowX = (int) (gAvailableWidth / 2.0f - 16 * px - px * 10 - gPersonCardWidth * 1.3f);
		ll.addView(gPlayerBidIcon, ViewProcess.setRelativeLayoutParams(img_width, img_height, userPlayerArrowX,
				gUserPlayerArrowY - gPersonCardWidth));
		// finger pointing at the bid button
		gPlayerBidFinger = new ImageView(this);
        gPlayerBidFinger.setImageResource(R.drawable.finger);
		int img_finger_width = (int) (gPersonCardWidth * 0.72f);
		int img_finger_height = (int) (gPersonCardWidth * 0.72f);
		// The finger sits 60% across the icon and, below, 70% down its height, so it overlaps the
		// icon's lower right.
		int orgCenterX = userPlayerArrowX+(int) (img_width * 0.6f);
        int orgCenterY = gUserPlayerArrowY - gPersonCardWidth;
		ll.addView(gPlayerBidFinger, ViewProcess.setRelativeLayoutParams(img_finger_width, img_finger_height,
				orgCenterX, orgCenterY+(int) (img_height * 0.7f)));
		// Pulses from 1.25x down to normal size every second without end; it is only built here,
		// not started.
		gPlayerBidFingerAnimation = new ScaleAnimation(1.25f,1f,1.25f,1f);
		gPlayerBidFingerAnimation.setDuration(1000);
		gPlayerBidFingerAnimation.setRepeatCount(Animation.INFINITE);
		gPlayerBidFingerAnimation.setInterpolator(new DecelerateInterpolator());

    }
	private void addToolbarEvent() {
	    fabMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                if (opened) {
                    // Opening the menu brings its layout to the front so the items draw above
                    // cards added later.
                    fabMenu.getMenuIconView().setImageResource(R.drawable.fab_add);
                    fabLayout.bringToFront();
                } else {
                    fabMenu.getMenuIconView().setImageResource(R.drawable.fab_menu);
                }
            }
        });
        fabSetup = findViewById(R.id.fabSetup);
	    fabSetup.setOnClickListener(this);
        fabMusic = findViewById(R.id.fabMusic);
        fabMusic.setOnClickListener(this);
        fabBidHistory = findViewById(R.id.fabBidHistory);
        fabBidHistory.setOnClickListener(this);
        fabRefresh = findViewById(R.id.fabRefresh);
        fabRefresh.setOnClickListener(this);
		gPlayerBidIcon.setOnClickListener(this);
	}

    /**
     * Builds the bottom layer: the toolbar hook, the ad placeholder, then an async ad load.
     */
    private void addAdMobLayout() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
        // Padding keeps the bottom layer above the navigation bar.
        layout.setPadding(0, 0, 0, baseModel.gBottomNavigatorHeight);
        addToolbarLayoutOnAdMob(layout);
        // The placeholder image that reserves gAdMobHeight at the bottom is added only for the
        // unpaid app.
        if (!gAppPayment) {
            ImageView img = new ImageView(this);
            StartAppProcess.setAdMobBackground(img);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    gAdMobHeight);
            img.setLayoutParams(params);
            layout.addView(img);
        }
        addContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Ads are requested only when the app is unpaid, not in test mode, and the network is up.
        if (!gAppPayment && !gAppTestMode) {
            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Network.checkNetworkStatus(connMgr)) {
                new getAdMobAsyncTask().executeOnExecutor(TASK_EXECUTOR, 0);
            }
        }
    }

    @Override
	public void onClick(View v) {
        // Menu actions close the menu first; the bid history and bid icon clicks leave it as it
        // is.
        if (v == fabSetup) {
            fabMenu.close(true);
            if (slideMenuLayout.isDrawerOpen(slideMenuList))
                slideMenuLayout.closeDrawer(slideMenuList);
            else {
                setSidebarAdapter();
                slideMenuLayout.openDrawer(slideMenuList);
            }
            return;
        }
        if (v == fabMusic) {
            fabMenu.close(true);
            changeMusicAndBackgroundDialog();
            return;
        }
        if (v == fabRefresh) {
            fabMenu.close(true);
            refreshVoteProcess();
            return;
        }
        if (v == fabBidHistory) {
			ShowBidHistory();
			return;
		}
        if (v == gPlayerBidIcon) {
        	personBid();
			return;
		}
        // Any view not matched above is taken as a card, so only ImageViews may use this listener
        // besides the named buttons.
        personPlay((ImageView) v);
	}
    // Animation callback function
	@Override
	public void onAnimationStart(Animation animation) {
		// gAnimationOnMethod must be set before any animation using this listener starts, or
		// equals() throws.
		if (gAnimationOnMethod.equals("throwPage")) {
		}
	}
	@Override
	public void onAnimationRepeat(Animation animation) {	
	}

    private void changeMusicAndBackgroundDialog() {
        LayoutInflater inflater = LayoutInflater.from(mainProgram.this);
        View view = inflater.inflate(R.layout.music_background_setup, null);
        LinearLayout music_layout = view.findViewById(R.id.music_main_setup);
        music_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the next one is built, because that dialog
                // replaces the shared ad field.
                ad.dismiss();
                changeMusicDialog();
            }
        });
        LinearLayout background_layout = view.findViewById(R.id.background_main_setup);
        background_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                changeBackgroundDialog();
            }
        });

        ad = new AlertDialog.Builder(cts).setTitle(getString(R.string.func_music_backgroud))
                .setView(view)
                .setPositiveButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        // The window animation is set after create() so the dialog's window exists, and before
        // show() so the opening uses it.
        ad.getWindow().getAttributes().windowAnimations=R.style.DialogAnimations_Default;
        ad.show();
    }

  private void changeMusicDialog() {
        int musicTypeIndex;
        final int musicTypeCount = MyMusic.gMusicTypeStr.length;
        CharSequence[] items_music_type = new CharSequence[musicTypeCount];
        for (musicTypeIndex = 0; musicTypeIndex < musicTypeCount; musicTypeIndex ++)
        	items_music_type[musicTypeIndex] = getString(MyMusic.gMusicTypeStr[musicTypeIndex]);
        ad = new AlertDialog.Builder(cts)
        		.setTitle(getString(R.string.title_change_music))
                .setSingleChoiceItems(items_music_type, gMusicType, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    	playMusic(which);
                        // ad already refers to this dialog here, since the field is assigned
                        // before show().
                        ad.dismiss();
                    }
            })
            .create();
        ad.getWindow().getAttributes().windowAnimations=R.style.DialogAnimations_Default;
        ad.show();
    }

    private void playMusic(int music_type) {
        // An existing player keeps playing when the same type is picked again; type 1 is the
        // exception and always restarts through MyMusic.playMusic.
        if (MyMusic.mp != null && (music_type != 1 && music_type == gMusicType))
            return;
        gMusicType = music_type;
        MyMusic.playMusic(getBaseContext(), gMusicType);
    }

    private void changeBackgroundDialog() {
        WallpaperProcess.openBackgroundDialog(this, cts,
                WallpaperProcess.gBackgroundTypeReturnValue, gBackgroundAlphaMarkColor,
                gBackgroundAlpha, ll, gSoundEnable, soundPool, soundPoolMap,
                "showTitle", null);
    }

    private void changeBackgroundType(int background_type, boolean check_solid_flag) {
        gBackgroundType = background_type;
        WallpaperProcess.changeBackgroundType(this, ll, gBackgroundType, gBackgroundAlpha,
                gBackgroundAlphaMarkColor, check_solid_flag, false);
    }

	private void PlayerOnClickEvent() {
	}
	private void myBackupGameInfo() {
	}

	private void addToolbarLayoutOnAdMob(ViewGroup group) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (gAnimationOnMethod.equals("throwPage")) {
		}
		
		else if (gAnimationOnMethod.equals("ShowPromptImage_scale")) {
	    	// Keeps the prompt on screen one more second before hiding it.
	    	handler.postDelayed(new Runnable() {
	    		public void run() { gPromptImage.setVisibility(ImageView.GONE); }
	    	}, 1000);
		}
		else if (gAnimationOnMethod.equals("ShowPromptImage_move")) {
	    	handler.postDelayed(new Runnable() {
	    		public void run() { gPromptImage.setVisibility(ImageView.GONE); }
	    	}, 1000);
		}
	}

    /**
     * Fills a random complaint for each player who has not voted, waits 250 ms, then closes the
     * dialog and plays sound 0 if sound is on.
     */
    private class refreshVoteProcessAsyncTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... param) {
            try {
                Thread.sleep(250);
            } catch (InterruptedException e) {   
            }
            return null;
        }
        @Override
        protected void onPostExecute(String result) {
            // Dismisses whatever dialog the shared ad field holds 250 ms after the refresh began.
            ad.dismiss();
            if (gSoundEnable == 1)
                soundPool.play(soundPoolMap.get(0),1,1,0,0,1);
        }
        @Override
        protected void onPreExecute() {
        	String[] vote_text = {
        			getString(R.string.label_refresh_angry1),
                    getString(R.string.label_refresh_angry2),
                    getString(R.string.label_refresh_angry3),
                    getString(R.string.label_refresh_angry4),
                    getString(R.string.label_refresh_angry5),
                    getString(R.string.label_refresh_angry6),
                    getString(R.string.label_refresh_angry7),
                    getString(R.string.label_refresh_angry8),
                    getString(R.string.label_refresh_angry9),
                    getString(R.string.label_refresh_angry10),
                    getString(R.string.label_refresh_angry11),
                    getString(R.string.label_refresh_angry12)};
        	for (int i=0;i<gVote.length;i++) {
        		if (gVote[i] == false) {
        			// Math.random() is below 1, so the index is always 0..11, matching the twelve
        			// messages; gPlayerSayId must be at least as long as gVote.
        			int rd_index=(int)(Math.random()*12);
                    String angry_message = vote_text[rd_index];
                    TextView tv_message = gVoteDialogView.findViewById(gPlayerSayId[i]);
                    tv_message.setText(angry_message);
        		}
        	}
            System.gc();


            // Only the first refresh starts a restart while gGameRefreshing is true; repeated taps
            // just refill the messages.
            if (!gGameRefreshing) {	        	
            	gGameRefreshing = true;

		    	String system_message = getString(R.string.label_restart);
	            new myRestartAsyncTask(mainProgram.this,
	    				system_message).execute();
			}
        }
    }

    private void addAdMobRewardedVideoAd() {
        // The keyword string is read once and then reused.
        if (gAdMobRewardKeyword == null)
            gAdMobRewardKeyword = getString(R.string.ads_reward_keyword);
    }

	private void OpenAskShowRewardDialog() {
        // Test mode skips the reward offer entirely, with no message.
        if (gAppTestMode)
            return;
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (!Network.checkNetworkStatus(connMgr)) {
    		// The offline message depends on whether the pending score is a gain or a loss.
    		String message = getString(gAddScore >=0?R.string.message_network_offline_reward
                    :R.string.message_network_offline_reward_0);
            baseModel.showDialog(cts, getString(R.string.dialog_title_info), message);
            return;
        }
        loadRewardedVideoAd();
	}

	private void loadRewardedVideoAd() {
	    // Reset before loading so that closing the ad without a reward event leaves 0, and the
	    // dismiss callback shows the not-finished message instead of paying out.
	    gAdMobRewardNum = 0;
        gAdsLoadingProgressDialog = ProgressDialog.show(cts,
                getString(R.string.label_reawrd_progress_title), getString(R.string.label_reawrd_progress_loading), true,
                false);
        Bundle extras = new Bundle();
        // Limits served ads to the AdMob "T" content rating.
        extras.putString("max_ad_content_rating", "T");

        AdRequest adRequest =
                new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
        RewardedAd.load(this, gAdMobRewardKeyword,
                adRequest, new RewardedAdLoadCallback(){
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error.
                        mRewardedAd = null;
                        gAdsLoadingProgressDialog.dismiss();
                        String message = getString(R.string.message_reawrd_load_failure);
                        baseModel.showDialog(cts, getString(R.string.dialog_title_info), message);
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                        mRewardedAd = rewardedAd;
                        gAdsLoadingProgressDialog.dismiss();
                        // rewardedAd is non-null by contract; the check guards show() and callback
                        // setup all the same.
                        if (mRewardedAd != null) {
                            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                @Override
                                public void onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    if (MyMusic.mp != null && MyMusic.mp.isPlaying()) {
                                        MyMusic.mp.pause();
                                    }
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // Called when fullscreen content failed to show.
                                    mRewardedAd = null;
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    mRewardedAd = null;
                                    if (MyMusic.mp != null)
                                        MyMusic.mp.start();
                                    // onUserEarnedReward sets this count before the ad is
                                    // dismissed; any positive amount counts as one viewed reward.
                                    if (gAdMobRewardNum > 0)
                                        afterRewardViewedProcess();
                                    else {
                                        String message = getString(R.string.message_reawrd_no_finish);
                                        baseModel.showDialog(cts, getString(R.string.dialog_title_info),
                                                message);
                                    }
                                }

                                @Override
                                public void onAdClicked() {
                                }

                                @Override
                                public void onAdImpression() {
                                }
                            });
                            mRewardedAd.show(mainProgram.this, new OnUserEarnedRewardListener() {
                                @Override
                                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                    gAdMobRewardNum = rewardItem.getAmount();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Adds gAddScore once more, while the label shows twice that amount; e.g. score 130 and
     * gAddScore 30 give 160 and "60". A negative gAddScore is subtracted instead, giving the
     * points back: 80 and -20 give 100 and "0". Only the positive branch can raise gMaxScore.
     */
    private void afterRewardViewedProcess() {
        gAdMobRewardTotalCnt++;
        if (gSoundEnable == 1)
            soundPool.play(soundPoolMap.get(2),1,1,0,0,1);
	    // A gAddScore of 0 takes this branch, adds nothing and shows "0".
	    if (gAddScore >=0) {
            gCurrentScore = gCurrentScore + gAddScore;
            if (gCurrentScore>gMaxScore)
                gMaxScore = gCurrentScore;

            gTvAddScore.setText("" + gAddScore*2);
            gTvNewScore.setText("" + gCurrentScore);
        } else {
	        gCurrentScore = gCurrentScore - gAddScore;
	        gTvAddScore.setText("0");
            gTvNewScore.setText("" + gCurrentScore);
        }
	    if (gRewardImage != null)
            gRewardImage.setVisibility(ImageView.GONE);

        savePreference();
    }

    /**
     * With show_flag false the ad is only loaded and kept in mInterstitialAd. The flag is read
     * again when loading ends, so a later call can change whether this load is shown.
     */
    private void loadInterstitialAd(boolean show_flag) {
        gShowAdsAfterLoadedFlag = show_flag;
        if (show_flag) {
            gAdsLoadingProgressDialog = ProgressDialog.show(cts,
                    getString(R.string.label_interstitial_progress_title),
                    Html.fromHtml(getString(R.string.label_interstitial_progress_loading)),
                    true, false);
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.ads_interstitial_keyword), adRequest,
                new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                mInterstitialAd = null;
                                if (MyMusic.mp != null)
                                    MyMusic.mp.start();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                mInterstitialAd = null;
                                // A failed show, like a failed load that was to be shown, still
                                // ends the game, so the player is never left waiting on an ad.
                                GameOverProcessAfterShowAds();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                if (MyMusic.mp != null && MyMusic.mp.isPlaying()) {
                                    MyMusic.mp.pause();
                                }
                                MyMusic.gAllowCheckMusicFlag = false;
                                // The game ends as soon as the interstitial appears; the activity
                                // finishes behind it.
                                GameOverProcessAfterShowAds();
                            }

                            @Override
                            public void onAdClicked() {
                            }

                            @Override
                            public void onAdImpression() {
                            }
                        });
                        if (gShowAdsAfterLoadedFlag) {
                            if (gAdsLoadingProgressDialog != null)
                                gAdsLoadingProgressDialog.dismiss();
                            mInterstitialAd.show(mainProgram.this);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error; a load that was only a preload ends nothing.
                        mInterstitialAd = null;
                        if (gAdsLoadingProgressDialog != null)
                            gAdsLoadingProgressDialog.dismiss();
                        if (gShowAdsAfterLoadedFlag)
                            GameOverProcessAfterShowAds();
                    }
                });
    }

    /**
     * Ends the activity after the interstitial step, whatever its result.
     */
    private void GameOverProcessAfterShowAds() {
        // Cleared before finish() so closing is not asked for again.
        gAskCloseFlag[0] = false;
        finish();
    }

    private void ShowLeaderboard() {
    }



    private class getAdMobAsyncTask extends AsyncTask<Integer, Integer, String> {

        String vAdMobKeyword = "";

        protected String doInBackground(Integer... position) {
            if (gAdMobKeyword != null && !gAdMobKeyword.equals("")) {

                vAdMobKeyword = gAdMobKeyword;

            } else {
                if (!gAdMobKeywordUrl.equals("")) {
                    // This relaxes the thread policy only for the worker thread running this read.
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);
                    vAdMobKeyword = Network.getContentFromHtml(gAdMobKeywordUrl, true).toString();
                }
            }
            // The caller's integer is passed through unchanged; onPostExecute reads it to choose
            // the ad request type.
            return String.valueOf(position[0]);

        }

        protected void onPostExecute(String positionString) {

            // Any fetched text containing "Error" anywhere is treated as a failed lookup, and no
            // banner is added.
            if (vAdMobKeyword.indexOf("Error") <= -1) {
                if (vAdMobKeyword != null && !vAdMobKeyword.equals("")) {

                    // Caching the fetched unit id here means later runs of this task skip the
                    // network read.
                    gAdMobKeyword = vAdMobKeyword;

                    LinearLayout.LayoutParams vlinearParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    LinearLayout llpayout = new LinearLayout(mainProgram.this);
                    llpayout.setOrientation(LinearLayout.VERTICAL);
                    llpayout.setGravity(Gravity.BOTTOM);
                    // The bottom padding keeps the banner clear of the bottom navigator.
                    llpayout.setPadding(0, 0, 0, baseModel.gBottomNavigatorHeight);

                    // A non-zero argument requests non-personalized ads
                    AdRequest vBannerAdRequest = null;
                    if (positionString != null && !positionString.equals("0")) {
                        Bundle extras = new Bundle();
                        extras.putString("npa", "1");
                        // Both branches cap ad content at the "T" rating; only the "npa" flag
                        // differs.
                        extras.putString("max_ad_content_rating", "T");
                        vBannerAdRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                    } else {
                        Bundle extras = new Bundle();
                        extras.putString("max_ad_content_rating", "T");
                        vBannerAdRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                    }

                    AdView vBannerView = new AdView(mainProgram.this);
                    vBannerView.setAdUnitId(gAdMobKeyword);

                    // The width is computed once, in dp. For example, a 1080 px screen at density
                    // 3.0 gives 360 dp.
                    if (gAdMobWidth == 0) {
                        DisplayMetrics outMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                        gAdMobWidth = (int) (gScreenWidth / outMetrics.density);
                    }

                    // The banner is a custom size: the full screen width by 60 dp tall.
                    vBannerView.setAdSize(new AdSize(gAdMobWidth, 60));
                    vBannerView.loadAd(vBannerAdRequest);
                    llpayout.addView(vBannerView);


                    // addContentView overlays the banner on the existing content instead of
                    // replacing it.
                    addContentView(llpayout, vlinearParams);
                }
            }
        }
    }

    private class backupGameInfoReadWaitingAsyncTask extends AsyncTask<Integer, Integer, String> {


        /**
         * Polls once per second with no upper bound, so the toast appears only after both backup
         * reads report finished.
         */
        protected String doInBackground(Integer... position) {
            boolean vLooper = true;
            while (vLooper) {
                if (MyGameServices.gBackupReadArchieveFinished && MyGameServices.gBackupReadLeaderboardFinished) {
                    vLooper = false;
                } else {
                    try {
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    }
                }
            }
            return null;
        }

        protected void onPostExecute(String result) {
            Toast.makeText(mainProgram.this, getString(R.string.message_play_services_readed), Toast.LENGTH_LONG).show();
        }
    }


    private class CardEffectSampleAdapter extends BaseAdapter {
        private int gGridSize;
        private ImageView[] gShowImageAll;

        public CardEffectSampleAdapter(ImageView[] vShowImageAll) {
            gShowImageAll = vShowImageAll;
            gGridSize = gAvailableWidth;
            if (gAvailableHeight < gAvailableWidth) {
                gGridSize = gAvailableHeight;
            }
            // The cell size is the smaller screen side, scaled to 85%, minus 50 * px, then divided
            // by 4. For example, 1000 px at px = 2 gives (850 - 100) / 4 = 187.
            gGridSize = (int) ((gGridSize * 0.85f - px * 50) / 4);
        }

        public int getCount() {
            return PokerCard.gCardEffect.length;
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            // A new view is built on every call; convertView is not reused.
            ImageView imageView = new ImageView(cts);
            // The view id equals the effect position, and the click handler reads it back as the
            // chosen effect.
            imageView.setId(position);
            imageView.setLayoutParams(new AbsListView.LayoutParams(gGridSize, gGridSize));

            imageView.setBackgroundResource(R.drawable.purge_rectangle);


            ShowAnimationEffect(imageView, position);

            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Stores the picked effect for the current style and replays it on that
                    // style's preview image.
                    gCardEffectIndex[gCardEffectStyle] = v.getId();
                    ShowAnimationEffect(gShowImageAll[gCardEffectStyle], gCardEffectIndex[gCardEffectStyle]);
                }
            });

            return imageView;
        }
    }

}
