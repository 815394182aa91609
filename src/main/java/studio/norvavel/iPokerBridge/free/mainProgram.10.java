package studio.norvavel.iPokerBridge.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import studio.norvavel.iPokerBridge.free.poker.PokerCard;

public class mainProgram extends Activity implements View.OnClickListener, Animation.AnimationListener {

	private ContextThemeWrapper cts;
	private AlertDialog ad;

	/**
	 * 	功 能：選擇卡片解析度
	 * 參 數：無
	 * 返回值：無
	 * 
	 **/ 
 	private void myChooseCardResolution() {

		View view = LayoutInflater.from(this).inflate(R.layout.card_resolution_layout, null);

		// The preview calls below flip the shared resolution flag, so the current value is kept
		// here and put back once both samples are drawn. Otherwise opening the dialog would change
		// the setting.
		boolean currentResolution = PokerCard.gCardHighResolutionFlag;

		// 調整為高解析度顯示
		PokerCard.gCardHighResolutionFlag = true;
		// 高解析度圖片
		ImageView imageView01 = (ImageView) view.findViewById(R.id.resolutionHighImage);
		Bitmap mCardBitmapTemp = PokerCard.getPokerCardResolutionSampleDrawable(
				PokerCard.gUserCardType,
				PokerCard.gUserCardStyle,
				PokerCard.gUserCardNum,
				PokerCard.gUserFrontCanvas,
				getBaseContext());
		imageView01.setImageBitmap(mCardBitmapTemp);
		
		// 調整為低解析度顯示
		PokerCard.gCardHighResolutionFlag = false;
		ImageView imageView02 = (ImageView) view.findViewById(R.id.resolutionLowImage);
		// The same sample is drawn again after the flag is cleared, so the two previews differ
		// only in resolution.
		mCardBitmapTemp = PokerCard.getPokerCardResolutionSampleDrawable(
				PokerCard.gUserCardType,
				PokerCard.gUserCardStyle,
				PokerCard.gUserCardNum,
				PokerCard.gUserFrontCanvas,
				getBaseContext());
		imageView02.setImageBitmap(mCardBitmapTemp);
		
		// Restore
		PokerCard.gCardHighResolutionFlag = currentResolution;

		view.findViewById(R.id.resolutionHigh).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The flag is set before changeCardPicture so the redraw uses the chosen
				// resolution. ad is assigned before show, so it is set by the time a click
				// arrives.
				PokerCard.gCardHighResolutionFlag = true;
				changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
				ad.dismiss();
			}
		});

		view.findViewById(R.id.resolutionLow).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				PokerCard.gCardHighResolutionFlag = false;
				changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
				ad.dismiss();
			}
		});

		AlertDialog.Builder builder = new AlertDialog.Builder(cts);
		ad = builder
				.setTitle(getString(R.string.menu_card_resolution))
				.setView(view)
				.setNegativeButton(getString(R.string.button_cancel),
						new DialogInterface.OnClickListener() {
							// Cancel and back do nothing, because the flag was already restored.
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						}).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                }).create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
	}


}
