package studio.norvavel.iPokerBridge.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ListView;
import java.util.ArrayList;
import java.util.List;
import studio.norvavel.iPokerBridge.free.poker.GameRule;
import studio.norvavel.iPokerBridge.free.poker.PokerCard;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.library.item.PrizeIconItem;

public class mainProgram extends Activity implements View.OnClickListener, Animation.AnimationListener {

	private int gVersion = 1;
	private String gPreferenceDB = null;	
	
	private int g_time = 0;

	private ContextThemeWrapper cts;
	
	private int gCurrentScore = 0;	
	private boolean gAppPayment;
		
	private List<Integer> gPageCustomSeqList;
	
	private int gAnimAlphaFlag = 0;
	private final  int[] gAnimRotateFlag;
	private final  int[] gAnimMoveFlag;
	private final  int[] gAnimScaleFlag;
	private final  int[] gAnimBounceFlag;	
	
    private AlertDialog ad;
	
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
				PokerCard.gUserCardStyle = 18;
			
			if (PokerCard.gUserChooseCardNum == 0)
				PokerCard.gUserCardNum = 0;  //全排          		
			
		}
		
	}	
}
