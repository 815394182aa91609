package studio.norvavel.iPokerBridge.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import java.util.ArrayList;
import studio.norvavel.iPokerBridge.free.poker.GameRule;
import studio.norvavel.iPokerBridge.free.poker.PokerCard;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.library.item.PrizeIconItem;

/**
 * Activity that is also its own view click listener and animation listener.
 */
public class mainProgram extends Activity
implements View.OnClickListener, Animation.AnimationListener {
    /**
     * Themed context handed to the dialog builder, so the chooser dialog takes this theme rather
     * than the activity's own.
     */
    private ContextThemeWrapper cts;
    /**
     * Holds the dialog built last; each call to myChooseCardNum replaces it with a new one.
     */
    private AlertDialog ad;

    /**
     * Builds and shows the card-number chooser. Row i carries label gUserChooseCardNumStr[i] and
     * card number i, and row 0 is the random choice. Sample drawables use style index i - 1, so
     * row 2 shows sample 1. A row's state is -1 while its flag's first element is zero, 1 when it
     * is unlocked and equals gUserChooseCardNum, and 0 otherwise.
     */
    private void myChooseCardNum() {
    	final ArrayList<PrizeIconItem> items = new ArrayList<PrizeIconItem>();
		// Random card number, always available
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[0]), null, 1,
				(PokerCard.gUserChooseCardNum == 0) ? 1 : 0));

		// Each entry: sample drawable, then -1 when locked, 1 when selected, 0 otherwise

		// Black red
		Drawable drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 0, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		// Card number 1 uses sample index 0. When adding or reordering rows, keep the label index,
		// the sample index and the compared number in step.
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[1]), drawable, 1,
				(PokerCard.gCardNumBlackRedFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 1) ? 1 : 0) : -1));
		
		// Black red light
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 1, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[2]), drawable, 1,
				(PokerCard.gCardNumBlackRedLightFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 2) ? 1 : 0) : -1));

		// Blue pink light
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 2, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[3]), drawable, 1,
			(PokerCard.gCardNumBluePinkLightFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 3) ? 1 : 0) : -1));

		// Blue red light
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 3, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[4]), drawable, 1,
			(PokerCard.gCardNumBlueRedLightFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 4) ? 1 : 0) : -1));

		// Blue pink roman
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 4, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[5]), drawable, 1,
				(PokerCard.gCardNumBluePinkRomanFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 5) ? 1 : 0) : -1));

		// Blue pink candy
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 5, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[6]), drawable, 1,
			(PokerCard.gCardNumBluePinkCandyFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 6) ? 1 : 0) : -1));

		// Blue pink sugar
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 6, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[7]), drawable, 1,
				(PokerCard.gCardNumBluePinkSugarFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 7) ? 1 : 0) : -1));

		// Blue pink bitmap
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 7, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[8]), drawable, 1,
				(PokerCard.gCardNumBluePinkBitmapFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 8) ? 1 : 0) : -1));

		// White
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 8, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[9]), drawable, 1,
				(PokerCard.gCardNumWhiteFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 9) ? 1 : 0) : -1));

		// Black
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 9, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[10]), drawable, 1,
				(PokerCard.gCardNumBlackFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 10) ? 1 : 0) : -1));

		// Blue light
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 10, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[11]), drawable, 1,
				(PokerCard.gCardNumBlueLightFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 11) ? 1 : 0) : -1));

		// Pink light
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 11, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[12]), drawable, 1,
				(PokerCard.gCardNumPinkLightFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 12) ? 1 : 0) : -1));

		// Red light
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 12, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[13]), drawable, 1,
				(PokerCard.gCardNumRedLightFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 13) ? 1 : 0) : -1));

		// Green light
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 13, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(PokerCard.gUserChooseCardNumStr[14]), drawable, 1,
				(PokerCard.gCardNumGreenLightFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 14) ? 1 : 0) : -1));

		// Black yellow light
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 14, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(
				PokerCard.gUserChooseCardNumStr[15]), drawable, 1,
				(PokerCard.gCardNumBlackYellowLightFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 15) ? 1 : 0) : -1));

		// Black cyan light
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 15, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(
				PokerCard.gUserChooseCardNumStr[16]), drawable, 1,
				(PokerCard.gCardNumBlackCyanLightFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 16) ? 1 : 0) : -1));

		// Black green light
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 16, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(
				PokerCard.gUserChooseCardNumStr[17]), drawable, 1,
				(PokerCard.gCardNumBlackGreenLightFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 17) ? 1 : 0) : -1));

		// Blue light roman
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 17, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(
				PokerCard.gUserChooseCardNumStr[18]), drawable, 1,
				(PokerCard.gCardNumBlueLightRomanFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 18) ? 1 : 0) : -1));

		// Pink light roman
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 18, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(
				PokerCard.gUserChooseCardNumStr[19]), drawable, 1,
				(PokerCard.gCardNumPinkLightRomanFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 19) ? 1 : 0) : -1));

		// Blue light candy
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 19, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(
				PokerCard.gUserChooseCardNumStr[20]), drawable, 1,
				(PokerCard.gCardNumBlueLightCandyFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 20) ? 1 : 0) : -1));

		// Pink light candy
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 20, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(
				PokerCard.gUserChooseCardNumStr[21]), drawable, 1,
				(PokerCard.gCardNumPinkLightCandyFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 21) ? 1 : 0) : -1));

		// Blue light bitmap
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 21, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(
				PokerCard.gUserChooseCardNumStr[22]), drawable, 1,
				(PokerCard.gCardNumBlueLightBitmapFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 22) ? 1 : 0) : -1));

		// Pink light bitmap
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 22, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(
				PokerCard.gUserChooseCardNumStr[23]), drawable, 1,
				(PokerCard.gCardNumPinkLightBitmapFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 23) ? 1 : 0) : -1));

		// Blue light sugar
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 23, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		items.add(new PrizeIconItem(getString(
				PokerCard.gUserChooseCardNumStr[24]), drawable, 1,
				(PokerCard.gCardNumBlueLightSugarFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 24) ? 1 : 0) : -1));

		// Pink light sugar
		drawable = PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType,
			PokerCard.gUserCardStyle, 24, PokerCard.gUserFrontCanvas,
			4, getBaseContext());
		// Last row, number 25. gUserChooseCardNumStr needs at least 26 entries or this lookup
		// throws ArrayIndexOutOfBoundsException.
		items.add(new PrizeIconItem(getString(
				PokerCard.gUserChooseCardNumStr[25]), drawable, 1,
				(PokerCard.gCardNumPinkLightSugarFlag[0] != 0) ? ((PokerCard.gUserChooseCardNum == 25) ? 1 : 0) : -1));

        // Set dialog
		ad = new AlertDialog.Builder(cts).setTitle(getString(R.string.menu_card_num))
				.setAdapter(new PrizeIconListDialogAdapter(this, android.R.layout.select_dialog_item, items, 0),
				new DialogInterface.OnClickListener() {
			// Dispatches on the tapped row's label, not its position. Every label must be distinct
			// and equal to one of the string resources tested below. A row whose text matches none
			// of them does nothing.
			@Override
			public void onClick(DialogInterface dialog, int item) {
				// item is the tapped row's index into items, which the listener can read because
				// the local is final.
				String text = items.get(item).text;

				if (text.equals(getString(R.string.menu_card_type_rand))) {
					// Random passes no flag array and a zero unlock score, and is chosen as number
					// 0.
					prizeCardNumSingleProcess(null, 0, 0, true);

				} else if (text.equals(getString(R.string.menu_card_num_black_red))) {
					// Each unlockable style passes its own flag array, the card number equal to
					// its row position and the shared unlock score. The final true is the same for
					// every row.
					prizeCardNumSingleProcess(PokerCard.gCardNumBlackRedFlag, 1,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_black_red_light))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBlackRedLightFlag, 2,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_blue_pink_light))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkLightFlag, 3,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_blue_red_light))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBlueRedLightFlag, 4,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_blue_pink_roman))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkRomanFlag, 5,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_blue_pink_canday))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkCandyFlag, 6,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_blue_pink_sugar))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkSugarFlag, 7,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_blue_pink_bitmap))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBluePinkBitmapFlag, 8,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_white))) {
					// White is passed the same way as random, with no flag array and a zero score.
					prizeCardNumSingleProcess(null, 9, 0, true);

				} else if (text.equals(getString(R.string.menu_card_num_black))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBlackFlag, 10,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_blue_light))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightFlag, 11,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_pink_light))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightFlag, 12,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_red_light))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumRedLightFlag, 13,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_green_light))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumGreenLightFlag, 14,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_black_yellow_light))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBlackYellowLightFlag, 15,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_black_cyan_light))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBlackCyanLightFlag, 16,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_black_green_light))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBlackGreenLightFlag, 17,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_blue_light_roman))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightRomanFlag, 18,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_pink_light_roman))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightRomanFlag, 19,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_blue_light_candy))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightCandyFlag, 20,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_pink_light_candy))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightCandyFlag, 21,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_blue_light_bitmap))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightBitmapFlag, 22,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_pink_light_bitmap))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightBitmapFlag, 23,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_blue_light_sugar))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumBlueLightSugarFlag, 24,
							GameRule.gGeneralUnlockScore, true);

				} else if (text.equals(getString(R.string.menu_card_num_pink_light_sugar))) {
					prizeCardNumSingleProcess(PokerCard.gCardNumPinkLightSugarFlag, 25,
							GameRule.gGeneralUnlockScore, true);

				}
			}
		}).create();

		// Set ANIMATION STYLE
		WindowManager.LayoutParams layoutParams = ad.getWindow().getAttributes();
		// The window exists once create() has returned. The animation style is set before show()
		// so the opening transition already uses it.
		layoutParams.windowAnimations = R.style.DialogAnimations_Default;

        // Show
		ad.show();
	}
}
