package studio.norvavel.iPokerBridge.free;

import android.app.Activity;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import com.github.clans.fab.FloatingActionButton;
import java.util.HashMap;
import studio.norvavel.library.view.ViewProcess;
import studio.norvavel.libraryDialog.WallpaperProcess;
import studio.norvavel.model.baseModel;

public class mainProgram extends Activity implements OnClickListener,AnimationListener {
	private int gThrowTol;
	private float px=1;
	private final int[] gPlayerGetTurnCnt;
	private final int[] gStylesMaxCardNum;
	private int[][] gPlayerStyleCnt;
	private int gBidWinPlayer,gBidStyle,gBidNum;
	private int gMaxScore,gCurrentScore;
	private boolean gAnimationRunningFlag;
	private int gThisTurnThrowStyle,gThisTurnThrowMaxNum,gThisTurnThrowMaxNumForBidStyle;
	private int gPlayer,gThisTurnBigger;
	private final int[] gPageOrder;
	private int[] gThisTurnThrowPage;
	private final int[] gPersonPageStandIn;
	private int[][] gFaceLoc;
	private int[][] gThrowPageLoc;
	private ImageView[] gPage;
	private final int[][] gPageNum;
	private boolean[] gPageDisplay;
	private ImageView gCurrentPlayerArrow;
	private TextView[] gFaceGroupNum;
	private TextView gKingInfoGetGroup02Text;
	private TextView gKingInfoGetGroup13Text;
	private ImageView gThisTurnBigPromptImage;
	private int gScreenWidth;
	private SoundPool  soundPool;
	private HashMap<Integer, Integer> soundPoolMap;
	private int gComputerCardWidth,gComputerCardHeight;
	private int gPersonOriginalY,gPersonStandInY;
	private int gPersonCardWidth,gPersonCardHeight;
	private int gComputerCardDistH,gComputerCardDistV;
	private int gScreenOrientation;
	private  AnimationSet am;
	private boolean gPlayerVoiceFlag; 
	private int[] gPlayerVoiceType;
	private int gPlayerVoiceRunType;
	private int gVoicePlayType;
	private int gThrowSpeed;
	private int gSoundEnable;
	private TextView gCutoutTextViewL,gCutoutTextViewR;
	private FloatingActionButton fabRefresh;
	private FloatingActionButton fabBidHistory;
	private final int[] gBackgroundAlphaMarkColor;
	Handler handler;

	public void showTitle(){
		StringBuilder name=new StringBuilder();
		int white;
		// On SDK 35 and up with a cutout, the scores sit on either side of the cutout instead of
		// in the title. white chooses black and blue text over white and cyan.
		if(Build.VERSION.SDK_INT>=35&&baseModel.gCutoutHeight>0){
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

	private void throwPage(int whichPlayer,int whichPage){
		int thisStyle,thisCardNum;
		if(whichPage==1){
			// whichPlayer is used as the card index here. /13 gives the style and %13 the face to
			// draw.
			thisStyle=whichPlayer/13;
			thisCardNum=GetCardNum(whichPlayer);
			// The first card of a trick sets the style to follow. ThrowpageInitial resets it to
			// -1.
			if(gThisTurnThrowStyle==-1){
				gThisTurnThrowStyle=thisStyle;
			}
			gThisTurnThrowPage[gPlayer]=whichPlayer;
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
				setViewPokerCardBitmap(gPage[whichPlayer],thisStyle,whichPlayer%13,false);
				gPageDisplay[whichPlayer]=true;
			}
			gPage[whichPlayer].setLayoutParams(ViewProcess.setRelativeLayoutParams(gPersonCardWidth,gPersonCardHeight,gThrowPageLoc[gPlayer][0],gThrowPageLoc[gPlayer][1]));
		}
		if(whichPage==1){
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
					gPage[whichPlayer].setAnimation(am);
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

	private void GetThisTurnBigger(boolean the){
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
		if(the){/*cal*/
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
							public void onAnimationEnd(Animation arg0) {
								for(int j=0;j<4;j++){
									if(gThisTurnThrowPage[j]!=-1){
										gPage[gThisTurnThrowPage[j]].setVisibility(View.INVISIBLE);
									}
								}
							}
							@Override
							public void onAnimationRepeat(Animation arg0) {
							}
							@Override
							public void onAnimationStart(Animation arg0) {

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
	private class ComputerPlayAsyncTask extends AsyncTask<Integer, Integer, String> {

		@Override
		protected String doInBackground(Integer... params) {
			try{
				Thread.sleep(params[0]);
			}catch(Exception e){

			}
			return null;
		}

		@Override
		protected void onPostExecute(String result){
			// gPlayer is checked again after the delay, so computerPlay runs only if a computer
			// still holds the turn.
			if(gPlayer>0){ /*如果不是人的回合开始时*/
				computerPlay(gPlayer);
			}
		}
	}




}
