package studio.norvavel.iPokerBridge.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import studio.norvavel.iPokerBridge.free.poker.PokerCard;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.view.ViewProcess;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements View.OnClickListener, Animation.AnimationListener {
	private ContextThemeWrapper cts;
	private float px = 1;               //系統密度
	private RelativeLayout ll;
	private int gScreenWidth,			//螢幕實際寬度
		gAvailableHeight,		//螢幕可用高度
		gVoicePlayType,         //人聲撥放模式
		gStage;					//當前階段
	private String[] gPlayerName,   //玩家名稱
		gPlayerVoicePrefix, //玩家人聲檔案檔名開頭
		gBidStyleStrArray;  //王牌選項文字描述
	/**
	 * A one-element array, so the flag can be passed to the dialog helper by reference.
	 */
	private final boolean[] gAskCloseFlag = {true};

	private Bitmap[] gFaceBitmap;	//玩家頭像
	private Button gBidStyleButton0, gBidStyleButton1, gBidStyleButton2, gBidStyleButton3,gBidStyleButton4,
		gBidNumButton1, gBidNumButton2, gBidNumButton3, gBidNumButton4, gBidNumButton5, gBidNumButton6, gBidNumButton7;   //王牌選項按鈕,
	private boolean gFirstOomError; //判斷第一次發生OutOfMemory錯誤，則儲存設定值
	private boolean gBidStyleSupportNT; //叫牌花色是否包含無王

	//Bid Object
	private TextView gBidInfoText, gBidCollectGroupWinText, gKingInfoWinGroup13Text,gKingInfoWinGroup02Text, gKingInfoGetGroup13Text, gKingInfoGetGroup02Text;
	/**
	 * Indexed by player 0 to 3, holding the card code each one played this trick.
	 */
	private int gThisTurnThrowPage[]; //本回合出牌
	private ImageView gKingInfoStyleImage, gKingInfoPlayer1Image, gKingInfoPlayer2Image, gKingInfoPlayer3Image;
	private View gComputerBidInfoLayout,	//Computer bid info visual object
		gKingInfoLayout;	//王牌選訂資訊 visual object
	private TextView[] gComputerBidInfoText;	//存放迷你叫牌資訊
	private ImageView[] gPage;					//桌牌

	private int[] gPlayerBidStyle;
	private int gPlayer,                       //當前行動玩家，0 ： 自己 1 ~ 3 為電腦
		gPlayerVoiceWhichScene,		//人聲撥放種類，0: Pass, 1: 叫牌/叫色, 2: 出牌
		gPlayerVoiceRunType,		//人聲撥放類型，0: 數字, 1: 花色
		gBidNum,		//叫牌數字 1 ~ 7
		gBidStyleTemp,//叫牌花色 0:梅花 1:方塊 2:紅心 3:黑桃 4:無王
		gBidStyle,                    //定案王牌花色 0:梅花 1:方塊 2:紅心 3:黑桃 4:無王
		gBidPass,						//連續pass幾次
		gBidWinPlayer, gBidStartPlayer;		//定庄者 ; 本盤起始叫牌玩家

	private MediaPlayer gMp;
	private int gVoteDialogStatus; //刷新遊戲詢問Dialog回傳結果
	private boolean gAnimationRunningFlag; //目前動畫執行中, false: 非執行中，true:執行中
	private List<Map<String, Integer>> gBidHistoryList;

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
				gKingInfoStyleImage = (ImageView)gKingInfoLayout.findViewById(R.id.bid_king_style);
				gKingInfoPlayer1Image = (ImageView)gKingInfoLayout.findViewById(R.id.king_player_1);
				gKingInfoPlayer2Image = (ImageView)gKingInfoLayout.findViewById(R.id.king_player_2);
				gKingInfoPlayer3Image = (ImageView)gKingInfoLayout.findViewById(R.id.king_player_3);
				gKingInfoWinGroup02Text = (TextView)gKingInfoLayout.findViewById(R.id.king_win_group_02);
				gKingInfoGetGroup02Text = (TextView)gKingInfoLayout.findViewById(R.id.king_get_group_02);
				gKingInfoWinGroup13Text = (TextView)gKingInfoLayout.findViewById(R.id.king_win_group_13);
				gKingInfoGetGroup13Text = (TextView)gKingInfoLayout.findViewById(R.id.king_get_group_13);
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


	private void setViewPokerCardBackground(int pokerCardType, Drawable viewDrawable){
		gPage[pokerCardType].setBackground(viewDrawable);
		// For cards with an effect, the image is cleared so it does not cover the background
		// drawable.
		if (PokerCard.gUserChooseCardEffect[pokerCardType] > 0){
			gPage[pokerCardType].setImageBitmap(null);
		}
	}
}
