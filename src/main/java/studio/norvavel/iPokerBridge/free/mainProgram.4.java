package studio.norvavel.iPokerBridge.free;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import com.github.clans.fab.FloatingActionButton;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import studio.norvavel.iPokerBridge.free.poker.GameRule;
import studio.norvavel.iPokerBridge.free.poker.PokerCard;
import studio.norvavel.library.effect.SnowEffect;
import studio.norvavel.library.effect.explosion.ExplosionField;
import studio.norvavel.library.effect.flower.SakuraEffect;
import studio.norvavel.library.sidebar.SidebarListAdapter;
import studio.norvavel.libraryDialog.WallpaperProcess;
import studio.norvavel.model.baseModel;

/**
 * Main game screen: deals a 52-card deck to four players, runs the bidding start and hosts the
 * settings sidebar.
 */
public class mainProgram extends Activity implements View.OnClickListener, Animation.AnimationListener {

	private DrawerLayout slideMenuLayout;
	private ListView slideMenuList;
	private RelativeLayout fabLayout;
	private FloatingActionButton fabRefresh;
	private FloatingActionButton fabBidHistory;
	private boolean gAppPayment;

	private ImageView[] gFace;
	private ImageView gPlayerBidIcon;
	private ImageView gPlayerBidFinger;

	private final int[] gPersonPageStandIn;

	private final int[] gPageOrder;
	/**
	 * Indexed [player][slot], with 13 slots per player; each holds a card index 0..51, where suit
	 * = index / 13 and number = index % 13. -1 marks an empty slot only while dealing.
	 */
	private final int[][] gPageNum;
	private boolean[] gPageDisplay;
	private boolean[] gPageOnDesktop;

	private final int[] gPlayerGetTurnCnt;
	private TextView[] gFaceGroupNum;
	private ImageView[] gPage;

	private int gPlayer;
	private int gThrowTol;
	private int gStage;
	private final int[] gStylesMaxCardNum;
	private int gBidStyle;
	private int gBidNum;
	private int gBidStartPlayer;
	private int gBidWinPlayer;
	private int gBidPass;
	private boolean gBidStyleSupportNT;
	private List<Map<String, Integer>> gBidHistoryList;
	private TextView[] gComputerBidInfoText;
	private View gComputerBidInfoLayout;
	private int[] gPlayerBidStyle;
	/**
	 * Per player, entries 0..3 count cards of each suit; entry 4 counts A/Q/K cards, and only when
	 * no-trump bidding is supported.
	 */
	private int[][] gPlayerStyleCnt;
	private View gKingInfoLayout;
	private boolean gOpaque;
	private boolean gFirstOomError;

	private final int[] gAnimRotateFlag;
	private final int[] gAnimMoveFlag;
	private final int[] gAnimScaleFlag;
	private final int[] gAnimBounceFlag;
	private int gAnimAlphaFlag;
	private int gThrowSpeed;
	private int gUserChooseClickAnimationType;
	public final int[] gUserChooseClickAnimationTypeStr;
	private boolean gAnimationRunningFlag;
	private boolean gGameRefreshing;
	private int gAILevel;
	private int gAILevelShow;
	private int gAILevelUpAndDiffUp;
	private int gCurrentScore;
	private int gVoteDialogStatus;

	private final int[] gBackgroundAlphaMarkColor;
	private int gMusicType;
	private int gWinnerTransparentCard;
	private int gScreenWidth;
	private ExplosionField gExplosionField;

	private int gVersion = 1;
	private String gPreferenceDB = null;
	private int g_time = 0;
	private SnowEffect se;
	private SakuraEffect sakuraView;

	Handler handler;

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
		this.gAILevelShow = this.gAILevel = (this.gCurrentScore / 1000) + 1;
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
		this.slideMenuLayout = (DrawerLayout) this.findViewById(R.id.slideMenuLayout);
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

		this.slideMenuList = (ListView) this.findViewById(R.id.slideMenuList);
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
		desc2.add(((float) this.gThrowSpeed / 1000f) + " "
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

		if (!this.gAppPayment) {
			desc1.add("");
			desc2.add("");
			icon.add(0);
			favorite.add(0);
		}// 不付款才顯示

		this.slideMenuList.setAdapter(new SidebarListAdapter(this, desc1, desc2, icon, favorite));
	}
}
