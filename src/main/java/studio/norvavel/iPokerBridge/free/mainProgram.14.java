package studio.norvavel.iPokerBridge.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import java.util.ArrayList;
import studio.norvavel.iPokerBridge.free.poker.GameRule;
import studio.norvavel.iPokerBridge.free.poker.PokerCard;
import studio.norvavel.library.dialog.CommonDialog;
import studio.norvavel.library.iconListDialog.PrizeIconListDialogAdapter;
import studio.norvavel.library.item.PrizeIconItem;

public class mainProgram extends Activity
		implements View.OnClickListener, Animation.AnimationListener
{
	private boolean gAppPayment;
	private ImageView[] gPage;
	private boolean[] gPageDisplay;
	private int gPersonCardHeight;
	private int gPersonCardWidth;
	private int gVersion = 1;
	private String gPreferenceDB = null;
	private ContextThemeWrapper cts;
	private int gCurrentScore;

	// 特殊效果
	private int gCardEffectStyle;
	private int gCardEffectNum;
	/**
	 * Effect chosen per suit for the current rank. A slot that differs from gCardEffectOldIndex is
	 * a pending change, and 0 means no effect.
	 */
	private int[] gCardEffectIndex;
	/**
	 * Effect currently stored per suit for the current rank. It is the baseline that pending
	 * changes are counted against.
	 */
	private int[] gCardEffectOldIndex;
	private int gUserChooseClickAnimationType;
	public final int[] gUserChooseClickAnimationTypeStr;
	private AlertDialog ad;

	/**
	 * 卡片动画特效
	 * 
	 **/
	private void myChooseCardEffect()
	{
		View layout = LayoutInflater.from(this).inflate(R.layout.card_effect_layout, null);
		final ImageView[] vShowImageAll = {
				(ImageView)layout.findViewById(R.id.card_style_flower),
				(ImageView)layout.findViewById(R.id.card_style_diamond),
				(ImageView)layout.findViewById(R.id.card_style_heart),
				(ImageView)layout.findViewById(R.id.card_style_spade)
		};
		vShowImageAll[0].setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectStyleSample(v, vShowImageAll, 0);
			}
		});
		vShowImageAll[1].setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectStyleSample(v, vShowImageAll, 1);
			}
		});
		vShowImageAll[2].setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectStyleSample(v, vShowImageAll, 2);
			}
		});
		vShowImageAll[3].setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectStyleSample(v, vShowImageAll, 3);
			}
		});
		layout.findViewById(R.id.card_num_a).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 0);
			}
		});
		layout.findViewById(R.id.card_num_2).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 1);
			}
		});
		layout.findViewById(R.id.card_num_3).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 2);
			}
		});
		layout.findViewById(R.id.card_num_4).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 3);
			}
		});
		layout.findViewById(R.id.card_num_5).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 4);
			}
		});
		layout.findViewById(R.id.card_num_6).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 5);
			}
		});
		layout.findViewById(R.id.card_num_7).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 6);
			}
		});
		layout.findViewById(R.id.card_num_8).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 7);
			}
		});
		layout.findViewById(R.id.card_num_9).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 8);
			}
		});
		layout.findViewById(R.id.card_num_10).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 9);
			}
		});
		layout.findViewById(R.id.card_num_j).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 10);
			}
		});
		layout.findViewById(R.id.card_num_q).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 11);
			}
		});
		layout.findViewById(R.id.card_num_k).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ShowEffectNumSample(vShowImageAll, 12);
			}
		});

		final AlertDialog.Builder builder = new AlertDialog.Builder(cts);
		// Created lazily because ShowEffectNumSample below reads and writes both arrays.
		if (gCardEffectIndex == null) gCardEffectIndex = new int[4];
		if (gCardEffectOldIndex == null) gCardEffectOldIndex = new int[4];
		// Opens on rank A with the first suit enlarged. This also loads the stored effects into
		// both arrays.
		ShowEffectNumSample(vShowImageAll, 0);
		ShowEffectStyleSample(vShowImageAll[0], vShowImageAll, 0);

		GridView gridView = (GridView)layout.findViewById(R.id.card_effect_grid);
		gridView.setAdapter(new CardEffectSampleAdapter(vShowImageAll));

		// Not cancelable, so the dialog closes only through its buttons. Spaces are removed from
		// the menu title.
		ad = builder.setTitle(getString(R.string.menu_card_effect).replace(" ", ""))
				.setView(layout)
				.setCancelable(false)
				.setPositiveButton(getString(R.string.label_card_effect_apply), null)
				.setNegativeButton(getString(R.string.button_disable), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						for (int i = 0; i < 4; i++)
						{
							gCardEffectIndex[i] = gCardEffectOldIndex[i];
						}
					}
				}).create();
		// Set before show() so the window animation applies when the dialog opens.
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
		CommonDialog.setDialogButtonImage(cts, ad);
		// getButton returns a button only after show(). The listener is attached here instead of
		// through the builder, so pressing apply does not close the dialog.
		Button applyButton = ad.getButton(DialogInterface.BUTTON_POSITIVE);
		applyButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ApplyCardEffect(null, -1);
			}
		});
	}
	/**
	 * Switching rank while changes are pending first goes through ApplyCardEffect, which calls
	 * back here with the same rank. That call only gets past this check once the pending changes
	 * are applied or reverted, because both make the two arrays equal again.
	 */
	private void ShowEffectNumSample(ImageView[] pShowImageAll, int pChangeToNum)
	{
		if (GetApplyCardEffectCount() > 0)
		{
			ApplyCardEffect(pShowImageAll, pChangeToNum);
			return;
		}

		this.gCardEffectNum = pChangeToNum;

		for (int i = 0; i < 4; i++)
		{
			setViewPokerCardBitmap(pShowImageAll[i], i, this.gCardEffectNum, false);
		}

		for (int i = 0; i < 4; i++)
		{
			// The effect table is indexed as 13 * suit + rank, with suit 0..3 and rank 0..12. For
			// example, suit 2 with rank 10 gives 36.
			if (PokerCard.gUserChooseCardEffect[13 * i + gCardEffectNum] > 0)
			{
				gCardEffectIndex[i] = PokerCard.gUserChooseCardEffect[gCardEffectNum + 13 * i];
				gCardEffectOldIndex[i] = PokerCard.gUserChooseCardEffect[gCardEffectNum + 13 * i];
			}
			else
			{
				gCardEffectIndex[i] = 0;
				gCardEffectOldIndex[i] = 0;
			}
		}
	}
	private void ShowEffectStyleSample(View clickViewId, ImageView[] pShowImageAll, int pCardStyleIndex)
	{
		this.gCardEffectStyle = pCardStyleIndex;

		for (int i = 0; i < 4; i++)
		{
			LinearLayout.LayoutParams imgParm = (LinearLayout.LayoutParams)pShowImageAll[i].getLayoutParams();
			// Only the clicked suit is enlarged, by 1.2 times (a width of 100 becomes 120). Every
			// other suit is set back to the base size.
			imgParm.width = (int)((clickViewId == pShowImageAll[i]) ? (this.gPersonCardWidth * 1.2F) : this.gPersonCardWidth);
			imgParm.height = (int)((clickViewId == pShowImageAll[i]) ? (this.gPersonCardHeight * 1.2F)	: this.gPersonCardHeight);
			pShowImageAll[i].setLayoutParams(imgParm);
		}
	}
	private int GetApplyCardEffectCount()
	{
		int effectCount = 0;

		for (int i = 0; i < 4; i++)
		{
			if (gCardEffectIndex[i] != gCardEffectOldIndex[i])
				effectCount++;
		}

		return effectCount;
	}
	/**
	 * Counts the pending changes that remove an effect (new value 0). These are the changes that
	 * are never charged.
	 */
	private int GetApplyCardZeroEffectCount()
	{
		int effectCount = 0;

		for (int i = 0; i < 4; i++)
		{
			if (gCardEffectIndex[i] != gCardEffectOldIndex[i] && gCardEffectIndex[i] == 0)
				effectCount++;
		}

		return effectCount;
	}
	/**
	 * Applies the pending per-suit effects for the current rank. Removing an effect costs nothing.
	 * Only added or changed effects are charged, at GameRule.gCardEffectApplyScore each. For
	 * example, three changes with one removal cost 2 times that rate. When called from a rank
	 * switch, the new rank is shown once the user confirms or cancels. When called from the apply
	 * button, it ends with a prompt.
	 */
	private void ApplyCardEffect(final ImageView[] pShowImageAll, final int pChangeToNum)
	{
		final int effectCount = GetApplyCardEffectCount();
		final int zeroEffectCount = GetApplyCardZeroEffectCount();

		if (gAppPayment || (effectCount > 0 && effectCount == zeroEffectCount))
		{
			// 已付費或只移除效果時，直接套用不扣分
			dbPreferenceAdapter dbHelper = new dbPreferenceAdapter(getBaseContext(), gPreferenceDB, null, gVersion);
			for (int idx = 0; idx < 4; idx++)
			{
				if (gCardEffectIndex[idx] != gCardEffectOldIndex[idx])
				{
					PokerCard.gUserChooseCardEffect[13 * idx + gCardEffectNum] = gCardEffectIndex[idx];
					dbHelper.writePokerEffectSetup(
							13 * idx + gCardEffectNum,
							gCardEffectIndex[idx],
							PokerCard.gCardEffectAlign[gCardEffectIndex[idx]]);
					
					// Only pages marked as displayed get their animation refreshed. Hidden pages
					// just keep the stored value.
					if (gPageDisplay[13 * idx + gCardEffectNum])
						ShowAnimationEffect(gPage[13 * idx + gCardEffectNum], gCardEffectIndex[idx]);
					gCardEffectOldIndex[idx] = gCardEffectIndex[idx];
				}
			}
			dbHelper.close();

			// Called from a rank switch, it moves on to the requested rank without a prompt.
			// Called from the apply button, with null and -1, it shows the confirmation.
			if (pShowImageAll != null && pChangeToNum != -1)
				ShowEffectNumSample(pShowImageAll, pChangeToNum);
			else
				CommonDialog.Prompt(cts, 0, getString(R.string.dialog_title_info), getString(R.string.message_card_effect_apply_ok), 0L);
		}
		else
		{
			if (effectCount > 0)
			{
				if (this.gCurrentScore >= GameRule.gCardEffectApplyScore * (effectCount - zeroEffectCount))
				{
					AlertDialog dialog = new AlertDialog.Builder(cts)
							.setTitle(getString(R.string.title_card_effect_apply))
							.setMessage(Html.fromHtml(getString(R.string.message_card_effect_apply,
									effectCount - zeroEffectCount,
									GameRule.gCardEffectApplyScore,
									this.gCurrentScore,
									GameRule.gCardEffectApplyScore * (effectCount - zeroEffectCount))))
							.setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									// Counts are taken again at click time, so the charge matches
									// the arrays when the user confirms.
									mainProgram.this.gCurrentScore -= (GameRule.gCardEffectApplyScore *
											(GetApplyCardEffectCount() - GetApplyCardZeroEffectCount()));
									dbPreferenceAdapter dbHelper = new dbPreferenceAdapter(getBaseContext(),
											gPreferenceDB, null, gVersion);
									for (int idx = 0; idx < 4; idx++) {
										// This branch writes every suit except -1, including
										// unchanged ones. The free branch writes only the slots
										// that changed.
										if (gCardEffectIndex[idx] == -1) continue;
										PokerCard.gUserChooseCardEffect[
												13 * idx + gCardEffectNum] =
												gCardEffectIndex[idx];
										dbHelper.writePokerEffectSetup(
												13 * idx + gCardEffectNum,
												gCardEffectIndex[idx], PokerCard.gCardEffectAlign[gCardEffectIndex[idx]]);
										if (gPageDisplay[13 * idx + gCardEffectNum]) {
											ShowAnimationEffect(gPage[13 * idx + gCardEffectNum], gCardEffectIndex[idx]);
										}
										gCardEffectOldIndex[idx] = gCardEffectIndex[idx];
									}
									// Runs after the score deduction and before the database
									// helper is closed.
									savePreference(dbHelper, false);
									dbHelper.close();
									showTitle();

									if (pShowImageAll != null && pChangeToNum != -1)
										ShowEffectNumSample(pShowImageAll, pChangeToNum);
									else
										CommonDialog.Prompt(cts, 0, getString(R.string.dialog_title_info), getString(R.string.message_card_effect_apply_ok), 0L);
								}
							}).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// A cancel during a rank switch reverts the pending changes before
							// switching. A cancel from the apply button leaves them pending.
							if (pShowImageAll != null && pChangeToNum != -1) {
								for (int i = 0; i < 4; i++) {
									gCardEffectIndex[i] = gCardEffectOldIndex[i];
								}
								ShowEffectNumSample(pShowImageAll, pChangeToNum);
							}
						}
					}).create();
					dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
					dialog.show();
					CommonDialog.setDialogButtonImage(cts, dialog);
				}
				else
				{
					AlertDialog dialog = new AlertDialog.Builder(cts)
							.setTitle(getString(R.string.title_card_effect_apply))
							.setMessage(Html.fromHtml(getString(R.string.message_card_effect_apply_not_enough,
									effectCount - zeroEffectCount,
									GameRule.gCardEffectApplyScore,
									this.gCurrentScore,
									GameRule.gCardEffectApplyScore * (effectCount - zeroEffectCount))))
							.setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									if (pShowImageAll != null && pChangeToNum != -1)
									{
										for (int i = 0; i < 4; i++)
										{
											gCardEffectIndex[i] = gCardEffectOldIndex[i];
										}
										ShowEffectNumSample(pShowImageAll, pChangeToNum);
									}
								}
							}).create();
					dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
					dialog.show();
				}
			}
			else
			{
				// A rank switch never arrives here with no changes pending, because
				// ShowEffectNumSample only calls in when there is at least one. The prompt is for
				// the apply button.
				if (pShowImageAll != null && pChangeToNum != -1) { return; }
				CommonDialog.Prompt(cts, 0, getString(R.string.dialog_title_info), getString(R.string.message_card_effect_apply_none), 0L);
			}
		}
	}
	private void ShowAnimationEffect(ImageView imgView, int animIndex)
	{
		// An index beyond the alignment table falls back to alignment 2 (FIT_CENTER).
		if (animIndex < PokerCard.gCardEffectAlign.length)
			ShowAnimationEffect(imgView, animIndex, PokerCard.gCardEffectAlign[animIndex]);
		else
			ShowAnimationEffect(imgView, animIndex, 2);
	}
	private void ShowAnimationEffect(ImageView imgView, int animIndex, int displayAlign)
	{

		if (imgView == null)
			return;
		else if (animIndex > 0)
		{
			// An alignment outside 0..3 leaves the view's current scale type unchanged.
			switch (displayAlign)
			{
				case 0:
					imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					break;
				case 1:
					imgView.setScaleType(ImageView.ScaleType.FIT_START);
					break;
				case 2:
					imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
					break;
				case 3:
					imgView.setScaleType(ImageView.ScaleType.FIT_END);
					break;
			}

			// The effect name picks a GIF in the app assets, which Glide loads into the view.
			Uri uri = Uri.parse("file:///android_asset/" + PokerCard.gCardEffect[animIndex] + ".gif");
			Glide.with(cts)
					.load(uri)
					.into(imgView);
		}
		else
		{
			// Index 0 or below means no effect, so any image already shown is cleared.
			imgView.setImageBitmap(null);
		}
	}
	/**
	 * 卡片顯示型態
	 * 
	 **/
	private void myChooseCardStyleFrontCanvas()
	{
		ArrayList<PrizeIconItem> pItem = new ArrayList<>();

		// The random entry has no preview. Entries 1 and 2 preview canvas 0 and 1, one index below
		// their position in the list.
		pItem.add(new PrizeIconItem(getString(PokerCard.gUserChooseFrontCanvasStr[0]),
				null, 1, (PokerCard.gUserChooseFrontCanvas == 0) ? 1 : 0));
		Drawable frontCanvas0 =
				PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 7, PokerCard.gUserCardNum, 0, 3, getBaseContext());
		pItem.add(new PrizeIconItem(getString(PokerCard.gUserChooseFrontCanvasStr[1]),
				frontCanvas0, 1, (PokerCard.gUserChooseFrontCanvas == 1) ? 1 : 0));
		Drawable frontCanvas1 =
				PokerCard.getPokerCardSampleDrawable(PokerCard.gUserCardType, 7, PokerCard.gUserCardNum, 1, 3, getBaseContext());
		pItem.add(new PrizeIconItem(getString(PokerCard.gUserChooseFrontCanvasStr[2]),
				frontCanvas1, 1, (PokerCard.gUserChooseFrontCanvas == 2) ? 1 : 0));

		AlertDialog.Builder pAlertDialog = new AlertDialog.Builder(cts);
		ad = pAlertDialog.setTitle(getString(R.string.menu_card_front))
				.setAdapter(
						new PrizeIconListDialogAdapter(mainProgram.this, android.R.layout.select_dialog_item, pItem, 0),
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int chooseItem)
							{
								PokerCard.gUserChooseFrontCanvas = chooseItem;

								if (PokerCard.gUserChooseFrontCanvas == 0)
								{
									// Choice 0 picks canvas 0 or 1 at random, since the cast
									// truncates the value in [0, 2). Other choices map to canvas
									// choice - 1, so choice 2 gives canvas 1.
									PokerCard.gUserFrontCanvas = (int)(Math.random() * 2);
								}
								else
								{
									PokerCard.gUserFrontCanvas = PokerCard.gUserChooseFrontCanvas - 1;
								}
								changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);

								ad.dismiss();
							}
						}).create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
	}
	/**
	 * 
	 * 打牌點擊後的動畫
	 * 
	 **/
	private void myChooseClickAnimation()
	{
		ArrayList<PrizeIconItem> pItem = new ArrayList<>();

		pItem.add(new PrizeIconItem(getString(gUserChooseClickAnimationTypeStr[0]),
				null, 1, (gUserChooseClickAnimationType == 0) ? 1 : 0));
		pItem.add(new PrizeIconItem(getString(gUserChooseClickAnimationTypeStr[1]),
				Integer.valueOf(R.drawable.gifa_005), getResources(), 1, (gUserChooseClickAnimationType == 1) ? 1 : 0));
		pItem.add(new PrizeIconItem(getString(gUserChooseClickAnimationTypeStr[2]),
				Integer.valueOf(R.drawable.click_anim_firework), getResources(), 1, (gUserChooseClickAnimationType == 2) ? 1 : 0));

		AlertDialog.Builder pAlertDialog = new AlertDialog.Builder(cts);
		ad = pAlertDialog.setTitle(getString(R.string.menu_click_anim))
				.setAdapter(
						new PrizeIconListDialogAdapter(mainProgram.this, android.R.layout.select_dialog_item, pItem, 0),
						new DialogInterface.OnClickListener()
						{
							public void onClick(DialogInterface dialog, int chooseItem)
							{
								// Only the field is updated here. The dialog does not persist the
								// choice.
								gUserChooseClickAnimationType = chooseItem;
							}
						}).create();
		ad.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
		ad.show();
	}
}
