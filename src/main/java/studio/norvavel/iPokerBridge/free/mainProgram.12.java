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
 * Shown here is only the card style chooser; choices are saved through
 * prizeCardStyleSingleProcess.
 */
public class mainProgram extends Activity
		implements View.OnClickListener, Animation.AnimationListener {

	// AlertDialog Module
	private ContextThemeWrapper	cts;
	/**
	 * Replaced each time the dialog is opened; it only refers to the most recently built dialog.
	 */
	private AlertDialog			ad;

	// Builds and shows the card style selection dialog and routes the chosen style
	// to the card style handler.
	// Each style entry shows the sample drawable of the preceding style index.
	private void myChooseCardStyle() {
		// This list is read inside the click listener, so it must stay effectively final and must
		// not be reassigned after the dialog is built.
		ArrayList<PrizeIconItem> cardTypeArray = new ArrayList<PrizeIconItem>();
		boolean cardSelectFlag;
		// Takes the values 1 for the current style, 0 for other available styles and -1 for a
		// locked style.
		int     unlockFlag;

		// Default Random Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 0);
		// List position equals the style number kept in gUserChooseCardStyle, 0 to 19. Adding,
		// removing or reordering an entry shifts the mapping between the two. The random entry has
		// no sample drawable.
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[0]),
				null, 1, cardSelectFlag ? 1 : 0));

		// Flat Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 1);
		// A sample drawable is built for every entry each time the dialog opens, so opening cost
		// grows with the number of styles.
		Drawable tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				0, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[1]),
				tmpSampleCardDrawable, 1, cardSelectFlag ? 1 : 0));

		// Stereoscopic Style(3D Card)
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 2);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				1, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[2]),
				tmpSampleCardDrawable, 1, cardSelectFlag ? 1 : 0));

		// Fire Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 3);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				2, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		// The locked state (-1) is applied after the selected state, so a style that is current
		// but locked still shows as locked rather than selected.
		unlockFlag = cardSelectFlag ? 1 : 0;
		// Only element 0 of each style flag array is read here; a value of 0 there marks the style
		// as unavailable.
		if (PokerCard.gCardStyleFireFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[3]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Snow Flower Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 4);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				3, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleSnowFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[4]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Marble Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 5);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				4, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleMarbleFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[5]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Paper Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 6);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				5, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStylePaperFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[6]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Metal Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 7);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				6, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleMetalFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[7]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// BigFlat Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 8);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				7, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleBigFlatFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[8]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Light Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 9);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				8, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleLightFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[9]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// BigLight Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 10);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				9, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleBigLightFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[10]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Bubble Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 11);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				10, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleBubbleFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[11]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Inlay Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 12);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				11, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleInlayFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[12]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Beauty1 Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 13);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				12, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleBeauty1Flag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[13]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Beauty2 Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 14);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				13, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleBeauty2Flag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[14]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// BeautyBig1 Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 15);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				14, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleBeautyBig1Flag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[15]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// BeautyBig2 Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 16);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				15, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleBeautyBig2Flag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[16]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Small Inlay Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 17);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				16, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleSmallInlayFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;

		// With high resolution on, this entry takes the menu_card_style_small_inlay_h label
		// instead of the table string. The click handler accepts both labels for that reason, so
		// any new alternate label has to be added in both places.
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gCardHighResolutionFlag ?
				R.string.menu_card_style_small_inlay_h : PokerCard.gUserChooseCardStyleStr[17]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Small Light Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 18);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				17, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleSmallLightFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;

		// With high resolution on, the Small Light entry is labelled with
		// menu_card_style_stereoscopic_h. The handler maps that label to style 18, not to
		// Stereoscopic, so the two lists must stay in step.
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gCardHighResolutionFlag ?
				R.string.menu_card_style_stereoscopic_h : PokerCard.gUserChooseCardStyleStr[18]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Original Style
		cardSelectFlag = (PokerCard.gUserChooseCardStyle == 19);
		tmpSampleCardDrawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
				18, PokerCard.gUserCardNum, PokerCard.gUserFrontCanvas,
				2, getBaseContext());
		unlockFlag = cardSelectFlag ? 1 : 0;
		if (PokerCard.gCardStyleOriginalFlag[0] == 0) // Check Enable / Disable
			unlockFlag = -1;
		cardTypeArray.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardStyleStr[19]),
				tmpSampleCardDrawable, 1, unlockFlag));

		// Create Dialog
		ad = new AlertDialog.Builder(cts)
		.setTitle(getString(R.string.menu_card_style))
		.setAdapter(new PrizeIconListDialogAdapter(this,
				android.R.layout.select_dialog_item, cardTypeArray, 0),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The choice is routed by the entry's label, not by the position `which`,
						// so every label must be distinct. gUserChooseCardStyleStr[n] must resolve
						// to the same text as the R.string compared below, or the tap matches no
						// branch and nothing happens.
						String tmpStr = cardTypeArray.get(which).text;
						int tmpUnlockFlagNum;
						// Branches are tried in order and the first label match wins. If two
						// labels resolved to the same text, the later style could never be chosen.
						if (tmpStr.equals(getString(R.string.menu_card_type_rand))) // Random Style
							prizeCardStyleSingleProcess(null, 0, 0, true);
						else if (tmpStr.equals(getString(R.string.menu_card_style_flat))) // Flat
							prizeCardStyleSingleProcess(null, 1, 0, true);
						else if (tmpStr.equals(getString(R.string.menu_card_style_stereoscopic))) // Stereoscopic
							prizeCardStyleSingleProcess(null, 2, 0, true);
						else if (tmpStr.equals(getString(R.string.menu_card_style_fire))) { // Fire
							// Every gated style uses the same cost, GameRule.gGeneralUnlockScore.
							// It is handed to prizeCardStyleSingleProcess together with that
							// style's flag array and style number.
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleFireFlag, 3, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_snow))) { // Snow
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleSnowFlag, 4, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_marble))) { // Marble
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleMarbleFlag, 5, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_paper))) { // Paper
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStylePaperFlag, 6, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_metal))) { // Metal
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleMetalFlag, 7, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_big_flat))) { // BigFlat
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleBigFlatFlag, 8, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_light))) { // Light
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleLightFlag, 9, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_big_light))) { // BigLight
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleBigLightFlag, 10, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_bubble))) { // Bubble
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleBubbleFlag, 11, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_inlay))) { // Inlay
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleInlayFlag, 12, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_beauty1))) { // Beauty1
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleBeauty1Flag, 13, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_beauty2))) { // Beauty2
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleBeauty2Flag, 14, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_beauty_big1))) { // BeautyBig1
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleBeautyBig1Flag, 15, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_beauty_big2))) { // BeautyBig2
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleBeautyBig2Flag, 16, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_small_inlay)) || // Small Inlay
								 tmpStr.equals(getString(R.string.menu_card_style_small_inlay_h))) { // Small Inlay
							// Small Inlay is reached by either its normal label or its
							// high-resolution label.
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleSmallInlayFlag, 17, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_small_light)) || // Small Light
								 tmpStr.equals(getString(R.string.menu_card_style_stereoscopic_h))) { // Small Light
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleSmallLightFlag, 18, tmpUnlockFlagNum, true);
						}
						else if (tmpStr.equals(getString(R.string.menu_card_style_original))) { // Original
							tmpUnlockFlagNum = GameRule.gGeneralUnlockScore;
							prizeCardStyleSingleProcess(PokerCard.gCardStyleOriginalFlag, 19, tmpUnlockFlagNum, true);
						}
					}
				}).create();
		// The window animation is set after create() but before show(), so it applies when the
		// dialog first appears.
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
	}

}
