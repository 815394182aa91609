package studio.norvavel.iPokerBridge.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.animation.Animation;
import java.util.ArrayList;
import studio.norvavel.iPokerBridge.free.poker.GameRule;
import studio.norvavel.iPokerBridge.free.poker.PokerCard;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.library.item.PrizeIconItem;

/**
 * Main activity; this part builds and shows the card-back chooser dialog, which lists every card
 * type with its selected or locked state.
 */
public class mainProgram extends Activity implements
		View.OnClickListener,
		Animation.AnimationListener
{
	private AlertDialog ad;
	private boolean gAppPayment=false;
	private ContextThemeWrapper cts;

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

}
