package studio.norvavel.iPokerBridge.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.Html;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import studio.norvavel.iPokerBridge.free.poker.GameRule;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.model.baseModel;

@SuppressWarnings("deprecation")
public class mainProgram extends Activity implements View.OnClickListener, Animation.AnimationListener {

    private int gAvailableHeight;
    
	private ContextThemeWrapper cts;
	    
    private int gScreenWidth;
    
	private int gScreenOrientation;

	private float px = 1;

	/**
	 * Tricks taken by each seat, indexed 0 to 3. Partners are 0 with 2 and 1 with 3.
	 */
	private final int [] gPlayerGetTurnCnt;

	private int gCurrentScore;
	private int gStartScore;
	
	/**
	 * gBidNum is the winning bid level, and gBidWinPlayer is the seat (0 to 3) that made it.
	 */
	private int gBidNum, gBidWinPlayer;

	private int gMaxScore;

	private int gAddScore;
	private TextView gTvAddScore;
	private TextView gTvNewScore;
	private ImageView gRewardImage;
	
	// scaled face images
	private Bitmap [] gFaceBitmap;
	private int gPersonCardWidth;
	
	private String [] gPlayerName;

	private int gThrowSpeed;

	private ImageView [] gPage;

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
			public void onStopTrackingTouch(SeekBar arg0) {
			}
		
			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}
			@Override
			public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
				int value;
				switch(arg1) {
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
			myGameResult.setOrientation(1);
		else 
			myGameResult.setOrientation(0);

		LinearLayout win = new LinearLayout(this);
		win.setPadding((int)(20*px), (int)(20*px), (int)(20*px), (int)(20*px));
		
		win.setOrientation(0);
		
		LinearLayout lose = new LinearLayout(this);
		lose.setPadding((int)(20*px), (int)(20*px), (int)(20*px), (int)(20*px));
		
		lose.setOrientation(0);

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
		scroeInfoLine.setOrientation(0);
		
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
			loseLayout.setOrientation(0);
    		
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
		
		layoutInstead.setOrientation(1);
		
		// The reward button appears only after a loss that did not hit the start-score floor.
		if ( gAddScore >= 0 ) {
			b = false;
		}
		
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
	
}
