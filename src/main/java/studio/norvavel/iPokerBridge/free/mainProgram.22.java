package studio.norvavel.iPokerBridge.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import studio.norvavel.library.data.StartAppProcess;
import studio.norvavel.library.dialog.WaitingDialog;
import studio.norvavel.library.music.MyMusic;
import studio.norvavel.library.network.Network;
import studio.norvavel.library.view.ViewProcess;
import studio.norvavel.libraryDialog.WallpaperProcess;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener, Animation.AnimationListener {

	private float px = 1;		// pixel scale factor for sizes and margins
	private RelativeLayout mainLayout;
	private RelativeLayout ll;
	
	final private boolean[] gAskCloseFlag = {true};
	final private int[] gBackgroundAlpha;
	private int gMusicType;
	private int gBackgroundType;
	final private int[] gBackgroundAlphaMarkColor;
	private ContextThemeWrapper cts;
	private AlertDialog ad;
	private int gMaxScore, gCurrentScore, gAddScore;
	private int gAdMobRewardNum, gAdMobRewardTotalCnt;

	private TextView gTvAddScore, gTvNewScore;

	private int[] gPlayerSayId;
    private int gScreenOrientation;
    private boolean gGameRefreshing;
    private int gSoundEnable;
	private boolean[] gVote;

	private ProgressDialog gAdsLoadingProgressDialog;

	private FloatingActionButton fabBidHistory;
	private RelativeLayout fabLayout;
	private FloatingActionMenu fabMenu;
	private FloatingActionButton fabMusic;
	private FloatingActionButton fabRefresh;
	private FloatingActionButton fabSetup;
	private int gAdMobHeight;
	private int gAvailableWidth;
	private int gComputerCardWidth;
	private int gPersonCardWidth;
	private int gPersonStandInY;
	private DrawerLayout slideMenuLayout;
	private ListView slideMenuList;
	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;

	private ExecutorService TASK_EXECUTOR;

	//google mobile - Rewarded ads
	private RewardedAd mRewardedAd;

	private String gAdMobRewardKeyword;
	private boolean gShowAdsAfterLoadedFlag;

	//google mobile - Interstitial ads
	private InterstitialAd mInterstitialAd;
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
        if (Build.VERSION.SDK_INT >= 35 && baseModel.gCutoutHeight > 0)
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
                    fabMenu.setMenuButtonIcon(R.drawable.fab_add);
                    fabLayout.bringToFront();
                } else {
                    fabMenu.setMenuButtonIcon(R.drawable.fab_menu);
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
	private boolean gAppPayment;
    private boolean gAppTestMode;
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
	private String gAnimationOnMethod;
	private ImageView gPromptImage;
	private View gVoteDialogView;
	private ImageView gRewardImage;

    private void changeMusicAndBackgroundDialog() {
        LayoutInflater inflater = LayoutInflater.from(mainProgram.this);
        View view = inflater.inflate(R.layout.music_background_setup, null);
        LinearLayout music_layout = (LinearLayout) view.findViewById(R.id.music_main_setup);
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
	    	try {
	            Thread.sleep(1000);
	    	}
	    	catch(Exception e) {
	    	}
	    	gPromptImage.setVisibility(ImageView.GONE);
		}
		else if (gAnimationOnMethod.equals("ShowPromptImage_move")) {
	    	try {
	            Thread.sleep(1000);
	    	}
	    	catch(Exception e) {
	    	}
	    	gPromptImage.setVisibility(ImageView.GONE);
		}
	}

	private ImageView gPlayerBidIcon;
    private Animation gPlayerBidFingerAnimation;
    private ImageView gPlayerBidFinger;
   private int gUserPlayerArrowY;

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
                    TextView tv_message = (TextView) gVoteDialogView.findViewById(gPlayerSayId[i]);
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
    /**
     * doInBackground only publishes progress, so the whole rebuild runs in onProgressUpdate on the
     * UI thread.
     */
    private class myRestartAsyncTask extends WaitingDialog {
    	public myRestartAsyncTask(Activity activity, String system_message) {
    		super(activity, system_message);
    	}
        @Override
        protected String doInBackground(String... param) {
	          publishProgress();
	          return null;
	    }
	  	@Override
	  	protected void onProgressUpdate(String ... progress) {
	    	System.gc();
            // The content must be replaced first: addAdMobLayout uses addContentView, which stacks
            // its layer on top of whatever content is current.
            setContentView(mainLayout);
	        pokerRestart();
	        addAdMobLayout();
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
                                // Both a failed show and a failed load still end the game, so the
                                // player is never left waiting on an ad.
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
                        // Handle the error
                        mInterstitialAd = null;
                        if (gAdsLoadingProgressDialog != null)
                            gAdsLoadingProgressDialog.dismiss();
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

}
