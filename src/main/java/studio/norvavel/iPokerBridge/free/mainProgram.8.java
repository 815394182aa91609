package studio.norvavel.iPokerBridge.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import studio.norvavel.iPokerBridge.free.animation.CardClickAnimation;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.effect.explosion.ExplosionField;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener, Animation.AnimationListener {

	private RelativeLayout ll;
	private int gAvailableWidth, gAvailableHeight;
	private int[] gPlayerVoiceType;
	private int gVoicePlayType;
	private int gPlayerVoiceRunType;
	private boolean gPlayerVoiceFlag;
	private int gUserChooseClickAnimationType;
	private boolean gAnimationRunningFlag;
	private int gStage;
	private int gPlayer;
	private ExplosionField gExplosionField;

	private ContextThemeWrapper cts;
	private AlertDialog ad;
	// person's bid
	private Animation gPlayerBidFingerAnimation;
	private ImageView gPlayerBidIcon, gPlayerBidFinger;
	private TextView gBidInfoText, gBidCollectGroupWinText;
	private int gBidNum, gBidStyle, gBidNumTemp, gBidStyleTemp;
	private String[] gBidStyleStrArray;
	private Button gBidNumButton1, gBidNumButton2, gBidNumButton3, gBidNumButton4, gBidNumButton5, gBidNumButton6, gBidNumButton7;
	private Button gBidStyleButton0, gBidStyleButton1, gBidStyleButton2, gBidStyleButton3, gBidStyleButton4;
	private boolean gBidStyleSupportNT;

	// cards in hand
	private final int[][] gPageNum;
	private final int[] gPageOrder;
	/**
	 * 1 marks a raised card at that hand position, 0 a lowered one.
	 */
	private final int[] gPersonPageStandIn;
	private int gThisTurnThrowStyle;
	
	private final static int TIME_ONE = 1;
	private int g_time = 0;

	private ImageView[] gFace;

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
		gBidInfoText = (TextView) bidDialogView.findViewById(R.id.player_bid);
		// A level or style of -1 is shown as level 1 and the first style, so the array is never
		// indexed with -1.
		gBidInfoText.setText((gBidNumTemp == -1 ? 1 : gBidNumTemp) + " " + gBidStyleStrArray[gBidStyleTemp == -1 ? 0 : gBidStyleTemp]);
		gBidCollectGroupWinText = (TextView) bidDialogView.findViewById(R.id.bid_collect_group_info);
		// The second figure is the level plus 6, so level 3 needs 9 tricks.
		gBidCollectGroupWinText.setText(getString(R.string.label_group_win_desc, gBidNumTemp, gBidNumTemp + 6));
		// 叫牌等级选项
		gBidNumButton1 = (Button) bidDialogView.findViewById(R.id.bid_num1);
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
		gBidNumButton2 = (Button) bidDialogView.findViewById(R.id.bid_num2);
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
		gBidNumButton3 = (Button) bidDialogView.findViewById(R.id.bid_num3);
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
		gBidNumButton4 = (Button) bidDialogView.findViewById(R.id.bid_num4);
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
		gBidNumButton5 = (Button) bidDialogView.findViewById(R.id.bid_num5);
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
		gBidNumButton6 = (Button) bidDialogView.findViewById(R.id.bid_num6);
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
		gBidNumButton7 = (Button) bidDialogView.findViewById(R.id.bid_num7);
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
		gBidStyleButton0 = (Button) bidDialogView.findViewById(R.id.bid_style0);
		gBidStyleButton0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SetBidStyleButtonFocus(gBidStyleTemp, 0);
				gBidStyleTemp = 0;
				gBidInfoText.setText((gBidNumTemp == -1 ? 1 : gBidNumTemp) + " " + gBidStyleStrArray[gBidStyleTemp == -1 ? 0 : gBidStyleTemp]);
			}
		});
		gBidStyleButton1 = (Button) bidDialogView.findViewById(R.id.bid_style1);
		gBidStyleButton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SetBidStyleButtonFocus(gBidStyleTemp, 1);
				gBidStyleTemp = 1;
				gBidInfoText.setText((gBidNumTemp == -1 ? 1 : gBidNumTemp) + " " + gBidStyleStrArray[gBidStyleTemp == -1 ? 0 : gBidStyleTemp]);
			}
		});
		gBidStyleButton2 = (Button) bidDialogView.findViewById(R.id.bid_style2);
		gBidStyleButton2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SetBidStyleButtonFocus(gBidStyleTemp, 2);
				gBidStyleTemp = 2;
				gBidInfoText.setText((gBidNumTemp == -1 ? 1 : gBidNumTemp) + " " + gBidStyleStrArray[gBidStyleTemp == -1 ? 0 : gBidStyleTemp]);
			}
		});
		gBidStyleButton3 = (Button) bidDialogView.findViewById(R.id.bid_style3);
		gBidStyleButton3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SetBidStyleButtonFocus(gBidStyleTemp, 3);
				gBidStyleTemp = 3;
				gBidInfoText.setText((gBidNumTemp == -1 ? 1 : gBidNumTemp) + " " + gBidStyleStrArray[gBidStyleTemp == -1 ? 0 : gBidStyleTemp]);
			}
		});
		gBidStyleButton4 = (Button) bidDialogView.findViewById(R.id.bid_style4);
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
		Button gBidHistoryButton = (Button) bidDialogView.findViewById(R.id.bid_history);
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
					public void onClick(DialogInterface dialogInterface, int paramInt) {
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
					public void onClick(DialogInterface dialogInterface, int paramInt) {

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
				public void onClick(DialogInterface dialogInterface, int paramInt) {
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


}
