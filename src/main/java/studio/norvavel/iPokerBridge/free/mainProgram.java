package studio.norvavel.iPokerBridge.free;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import studio.norvavel.iPokerBridge.free.poker.GameRule;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.effect.FireworkLayout;
import studio.norvavel.library.effect.SnowEffect;
import studio.norvavel.library.effect.explosion.ExplosionField;
import studio.norvavel.library.effect.flower.SakuraEffect;
import studio.norvavel.library.home.MyGameServices;
import studio.norvavel.library.music.MyMusic;
import studio.norvavel.library.network.Network;
import studio.norvavel.model.anim.ImagesPlayAnimation;
import studio.norvavel.model.baseModel;

/**
 * Main game screen. Player 0 is the user, players 1 to 3 are the computer, and partners sit
 * opposite each other.
 */
public class mainProgram extends Activity implements View.OnClickListener, Animation.AnimationListener {

    private String gAppName = null, gPreferenceDB = null;
    private int gVersion = 1;

    private String gAdMobKeyword = null, gAdMobKeywordDate = null;
    private String gAdMobKeywordUrl = "";
    private int gAdMobInterstitialShowFlag = 0;
    private int gAdMobWidth = 0;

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

    private int g_time    = 0;

    /**
     * Kept in an array so CommonDialog.AppWillBeReturnHome, which receives it, can change it.
     * While it is true, back shows the leave dialog. Once it is false, back finishes at once.
     */
    private final boolean[] gAskCloseFlag = {true};

    public FireworkLayout fl = null;
    private ImagesPlayAnimation newAni = null;
    public ImageView aniImageView = null;

    private InterstitialAd mInterstitialAd;
    private RewardedAd mRewardedAd;

    private ProgressDialog gAdsLoadingProgressDialog = null;

    private int[][] gFaceLoc;
    private int[][] gFaceSize;
    private Bitmap[] gFaceBitmap;

    /**
     * At most two background tasks run at the same time; further ones wait in the queue.
     */
    private ExecutorService TASK_EXECUTOR = Executors.newFixedThreadPool(2);

    private boolean gPlayerVoiceFlag;

    private SoundPool soundPool;
    private static final int SOUND_COUNT = 4;

    private HashMap<Integer, Integer> soundPoolMap;

    private MediaPlayer gMp = null;

    private int gClickPlayerId;

    private ContextThemeWrapper cts = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light);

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

    private TextView gBidCollectGroupWinText;
    private TextView gBidInfoText;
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

    private ImageView[] gPage;
    private boolean[] gPageDisplay;
    private boolean[] gPageOnDesktop;
    private int gPersonCardHeight;
    private int gPersonCardWidth;
    private int gPersonStandInY;
    private int gPlayer;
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
    private int gBackgroundType = 1;
    private final int[] gBackgroundAlpha = new int[]{180};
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

    /**
     * Card indices of each player's hand, 4 seats by 13 slots.
     */
    private final int[][] gPageNum = new int[4][13];
    private final int[] gPageOrder = new int[4];
    /**
     * Per slot of the user's hand: 1 means raised, 0 means lowered.
     */
    private final int[] gPersonPageStandIn = new int[13];
    private int gWinnerTransparentCard = 0;
    private boolean gOpaque = true;
    private int gScreenOrientation = 0;
    private final float gComputerHeightScale = 0.8F;
    private int gStage = 0;
    private final int[] gPlayerGetTurnCnt = new int[4];
    private final int[] gStylesMaxCardNum = new int[4];

    private int gBidStartPlayer = 0;
    private int gBidWinPlayer = 0;
    private int gBidPass = 0;
    private boolean gBidStyleSupportNT = true;
    /**
     * Bid styles by index: 0 clubs, 1 diamonds, 2 hearts, 3 spades, 4 no trump. gPlayerStyleCnt
     * has 5 columns to match.
     */
    private String[] gBidStyleStrArray = new String[]{"\u2663", "\u2666", "\u2665", "\u2660", "NT"};
    private List<Map<String, Integer>> gBidHistoryList = new ArrayList<>();
    private View gComputerBidInfoLayout = null;
    private int[] gPlayerBidStyle = new int[4];
    private int[][] gPlayerStyleCnt = new int[4][5];
    /**
     * Partner of seat i is gFriendPlayer[i], the seat opposite: (i + 2) % 4.
     */
    private int[] gFriendPlayer = new int[]{2, 3, 0, 1};
    private View gKingInfoLayout = null;

    /**
     * Card thrown by each seat this trick; -1 means that seat has not thrown yet.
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
    private int gSortMethodStyle = 1;
    /**
     * Four suit orders for sorting the hand; each row is a permutation of 0 to 3.
     */
    private int[][] gSortMethodStyleIndex = new int[][]{{0, 1, 2, 3}, {1, 0, 2, 3}, {0, 1, 3, 2}, {1, 0, 3, 2}};
    private String[] gPlayerName = new String[]{"", "", "", ""};
    private boolean[] gPlayerCustomImageFlag = new boolean[]{false, false, false, false};

    private int gCardEffectStyle = -1;
    private int gCardEffectNum = -1;
    private int[] gCardEffectIndex = null;
    private int[] gCardEffectOldIndex = null;

    /**
     * Each entry indexes gPlayerVoicePrefix, so it must stay below 7.
     */
    private int[] gPlayerVoiceType = new int[]{0, 5, 1, 4};
    private String[] gPlayerVoicePrefix = new String[]{"m1508", "m1204", "m1011", "m345", "w1513", "w204", "w1501"};
    private int gPlayerVoiceWhichScene = 0;
    private int gPlayerVoiceRunType = 0;

    private View gVoteDialogView = null;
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
    private final int[] gAnimRotateFlag = new int[]{1, 1};
    private final int[] gAnimMoveFlag = new int[]{1, 1};
    private final int[] gAnimScaleFlag = new int[]{1, 0};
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
        if (Build.VERSION.SDK_INT >= 28) {      // let the layout extend into the display cutout area
            window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        }

        if (Build.VERSION.SDK_INT >= 35 && baseModel.gCutoutHeight > 0) {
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

            DialogInterface.OnClickListener process_method_method = new DialogInterface.OnClickListener() {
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
            CommonDialog.AppWillBeReturnHome(this, gAskCloseFlag, null, process_method_method);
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
        }

        MyGameServices.disconnect();

        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 10, 20 and 990 must match the cases in onOptionsItemSelected.
        menu.addSubMenu(0, 10, 0, getString(R.string.menu_throw_method)).setIcon(R.drawable.menu_throw_method_icon);
        menu.addSubMenu(0, 20, 0, getString(R.string.menu_screen_orientation)).setIcon(R.drawable.menu_screen_orientation_icon);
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
                        int i = j;
                        // A card is played only when lifting off a card that is already raised.
                        // The loop stops at the first card hit, so lifting on a lowered card plays
                        // nothing, even if a raised card lies beneath it.
                        if (gPersonPageStandIn[i] == 1) {
                            personPlay(gPage[gPageNum[0][i]]);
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
                            int i = j;
                            if (gPersonPageStandIn[i] == 0) {
                                personCardPageStandIn(i, 1);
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

}
