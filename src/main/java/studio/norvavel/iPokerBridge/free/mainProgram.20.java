package studio.norvavel.iPokerBridge.free;

import android.app.Activity;
import android.database.Cursor;
import android.media.SoundPool;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import studio.norvavel.iPokerBridge.free.poker.GameRule;
import studio.norvavel.iPokerBridge.free.poker.PokerCard;
import studio.norvavel.library.dialog.WaitingDialog;

/**
 * Bridge Game
 * 
 */
public class mainProgram	extends Activity 
							implements View.OnClickListener, Animation.AnimationListener {
	private int g_time = 0;
	private int gAdMobNotShowScore;
	private String gAppName = null;
	/**
	 * Used when the package version lookup fails.
	 */
	private int gVersion = 1;
	private String gPreferenceDB = null;
	private String gAdMobKeyword = null;
	private String gAdMobKeywordDate = null;
	private int gAdMobInterstitialShowFlag = 0;
	private boolean gAppTestMode = false;
	private boolean gAppPayment = false;
	private int gBackgroundType;
	/**
	 * Stored in a one-element array; code writes element 0 and never replaces the array.
	 */
	private final int[] gBackgroundAlpha = new int[1];
	private final int[] gBackgroundAlphaMarkColor = new int[1];
	private int gMusicType;
	private int gSoundEnable;
	private int gSnowEnable;
	private int gSnowAutoStartYear;
	private int gChineseNewYearAutoStartYear;
	private int gSwitchAnimator;
	private int gAdsCoverType;
	private int gOldFilesToBlobAndSaveToDb;
	private int gIsScore;
	private int gStartScore;
	private int gMaxScore;
	private int gCurrentScore;
	private int gWinnerTransparentCard;
	private int gScreenOrientation;
	/**
	 * Seat index of the player who opens the bidding, kept in 0..3.
	 */
	private int gBidStartPlayer;
	private boolean gBidStyleSupportNT;
	private int gAILevelUpAndDiffUp;
	private int gSortMethodStyle;
	private String[] gPlayerName;
	private boolean gPlayerVoiceFlag;
	private int[] gPlayerVoiceType;
	private int gVoteDialogStatus;
	private int gUserChooseClickAnimationType;
	private int gThrowSpeed;
	private int gAnimAlphaFlag;
	private final int[] gAnimRotateFlag = new int[2];
	private final int[] gAnimMoveFlag = new int[2];
	private final int[] gAnimScaleFlag = new int[2];
	private final int[] gAnimBounceFlag = new int[2]; 
	private HashMap<Integer, Integer> soundPoolMap = null;
	private SoundPool soundPool = null;
	private boolean gGameRefreshing;
	private int gTitleHeight;
	/**
	 * Pixels per dp, which stays 1.0 until getDefault sets it.
	 */
	private float px = 1.0f;
	
	/**
	 * Class process restart function by Asynchronous  
	 */
	private class myRestartAsyncTask  extends WaitingDialog {
		public myRestartAsyncTask(Activity act, String title) {
			super(act, title);
		}
		
		/**
		 * doInBackground does no work of its own; it only calls publishProgress. The layout reset,
		 * pokerRestart and the ad layout then run in onProgressUpdate, where view changes are
		 * allowed.
		 */
		@Override
		protected String doInBackground(String... arg0) {
			publishProgress();
			return null;
		}
		
		@Override
		protected void onProgressUpdate(String... values) {
			System.gc();
			// The main layout is set as the content view before pokerRestart and addAdMobLayout
			// run.
			setContentView(mainLayout);
			pokerRestart();
			addAdMobLayout();
		}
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
				int gUserChooseCardNum = curPreference.getInt(curPreference.getColumnIndexOrThrow("poker_card_num"));
				int gUserChooseCardEffect = curPreference.getInt(curPreference.getColumnIndexOrThrow("poker_effect"));
				curPreference.getInt(curPreference.getColumnIndexOrThrow("poker_effect_scale"));
				PokerCard.gUserChooseCardEffect[gUserChooseCardNum] = gUserChooseCardEffect;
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
}
