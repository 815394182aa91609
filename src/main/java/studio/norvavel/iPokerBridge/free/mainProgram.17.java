package studio.norvavel.iPokerBridge.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.SoundPool;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.animation.Animation;
import java.util.HashMap;
import studio.norvavel.iPokerBridge.free.poker.PokerCard;
import studio.norvavel.library.dialog.CommonDialog;

// Main Activity
public class mainProgram extends Activity implements View.OnClickListener, Animation.AnimationListener {
    private ContextThemeWrapper cts;

    private int gScreenOrientation; // Screen orientation

    private int g_time = 0;
    private int
            gBackgroundType, // Background picture type
            gSoundEnable;
    private int
            gWinnerTransparentCard,
            gCurrentScore, // Total bonus points
            gAILevelUpAndDiffUp; // The level of artificial intelligence automatically upgrades with the category upgrade flag

    // Soundpool
    private SoundPool soundPool;
    /**
     * Maps a sound key to the id returned by SoundPool. Key 0 is played when the screen
     * orientation is switched.
     */
    private HashMap<Integer, Integer> soundPoolMap;

    /**
     * The item chooser dialog. Confirming an unlock or a random pick dismisses it.
     */
    private AlertDialog ad;

    /**
     * Asks for confirmation, then toggles the orientation and rebuilds the game screen. Cancel
     * changes nothing.
     */
    private void myScreenOrientation() {
        AlertDialog dialog = new AlertDialog.Builder(cts).setTitle(getString(R.string.menu_screen_orientation)).setMessage(getString(R.string.info_screen_orientation))
                .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        getDefault();
                        {
                            // Any value other than 0 becomes 0, so the flag always ends as 0 or 1.
                            // It is flipped before setupOrientation and the rebuild calls, so
                            // those calls read the new value.
                            gScreenOrientation = (gScreenOrientation == 0) ? 1 : 0;
                            setupOrientation();
                            initial();
                            // Plays the sound stored under key 0. soundPoolMap must hold that key,
                            // or unboxing the null result throws.
                            if(gSoundEnable == 1) {soundPool.play(soundPoolMap.get(0), 1, 1, 0, 0, 1);}
                            pokerRestart();
                            changeBackgroundType(gBackgroundType, false);
                            addAdMobLayout();
                        }
                    }
                })
                .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int whichButton) {}}).create();
        // The animation style is set on the window attributes before show(), so it applies to the
        // opening animation too.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        dialog.show();
        // Runs after show(), because AlertDialog creates its button views only when it is shown.
        CommonDialog.setDialogButtonImage(cts, dialog);
    }

    // Set on / off prompted to automatically upgrade
    private void myAILevelUpAndDiffUp() {
        // Has no cancel button. Backing out of the dialog leaves gAILevelUpAndDiffUp unchanged.
        AlertDialog dialog = new AlertDialog.Builder(cts).setTitle(getString(R.string.menu_gr_level_up_diff_up))
                .setPositiveButton(getString(R.string.button_enable), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        gAILevelUpAndDiffUp = 1;
                    }
                })
                .setNegativeButton(getString(R.string.button_disable), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        gAILevelUpAndDiffUp = 0;
                    }
                }).create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        dialog.show();
        CommonDialog.setDialogButtonImage(cts, dialog);
    }

    private void myWinnerTransparentCard() {
        AlertDialog dialog = new AlertDialog.Builder(cts).setTitle(getString(R.string.winner_transparent_card))
                .setPositiveButton(getString(R.string.button_enable), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        gWinnerTransparentCard = 1;
                    }
                })
                .setNegativeButton(getString(R.string.button_disable), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {gWinnerTransparentCard = 0;}
                }).create();
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
        dialog.show();
        CommonDialog.setDialogButtonImage(cts, dialog);
    }

    /**
     * Unlocks or selects a card back style. idx is the chooser position and score is the unlock
     * cost in points.
     */
    private void prizeCardStyleSingleProcess(final int[] array, final int idx, final int score, boolean isRandom) {
        // Element 0 of array is the unlock flag, and 0 means still locked. A null array, or one
        // already unlocked, goes straight to selection.
        if(array != null && array[0] == 0) {
            if(gCurrentScore >= score) {
                AlertDialog dialog = new AlertDialog.Builder(cts).setTitle(getString(R.string.label_title_prize_exchange))
                        .setMessage(Html.fromHtml(getString(R.string.message_prize_unlock).replace("xxx", "<font color='#0000FF'>"+gCurrentScore+"</font>").replace("yyy", "<font color='#FF0000'>"+score+"</font>").replaceAll("\n", "<br>")))
                        .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Points are deducted only when the user confirms. With 120 points
                                // and a cost of 100, the balance drops to 20 and the style stays
                                // unlocked.
                                gCurrentScore -= score;		// Subtract cumulative points
                                array[0] = 1;				// Card in the array 0 is a special index element To check unlock
                                PokerCard.gUserChooseCardStyle = idx;
                                // idx comes from an unlockable entry, so the style is set straight
                                // to idx - 1 and no random draw happens.
                                PokerCard.gUserCardStyle = PokerCard.gUserChooseCardStyle - 1;
                                changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
                                showTitle();
                                // This closes the chooser dialog held in ad, not the confirmation
                                // dialog.
                                ad.dismiss();
                            }
                        })
                        .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int whichButton) {}}).create();
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                dialog.show();
                CommonDialog.setDialogButtonImage(cts, dialog);
            } else {
                // When there are too few points, only a notice is shown. No points are spent and
                // the flag stays 0.
                AlertDialog dialog = new AlertDialog.Builder(cts).setTitle(getString(R.string.label_title_prize_exchange))
                        .setMessage(Html.fromHtml(getString(R.string.message_prize_can_not_unlock).replace("xxx", "<font color='#0000FF'>"+gCurrentScore+"</font>").replace("yyy", "<font color='#FF0000'>"+score+"</font>").replaceAll("\n", "<br>")))
                        .setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int whichButton) {}})
                        .create();
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                dialog.show();
            }
        } else {
            PokerCard.gUserChooseCardStyle = idx;
            // Choice 0 means pick a style at random. Any other choice is one higher than the style
            // index, so choice 3 selects style 2.
            if(PokerCard.gUserChooseCardStyle == 0) {
                int randomCount =0;
                boolean isSingleLoop = true;
                do {
                    // The first seven draws pick from every style. From the eighth draw on, only a
                    // small pool is drawn: 0, 1, 4, 7 and 9, plus 18 when gCardHighResolutionFlag
                    // is set. Indices 2 to 5 are remapped to these styles. For example, a draw of
                    // 3 becomes style 7.
                    if (++randomCount < 8) {
                        PokerCard.gUserCardStyle = (int) (Math.random() * PokerCard.gCardStyle.length);
                    } else {
                        PokerCard.gUserCardStyle = (int) (Math.random() * (PokerCard.gCardHighResolutionFlag ? 6 : 5));

                        if (PokerCard.gUserCardStyle == 4) PokerCard.gUserCardStyle = 9;
                        else if (PokerCard.gUserCardStyle == 3) PokerCard.gUserCardStyle = 7;
                        else if (PokerCard.gUserCardStyle == 2) PokerCard.gUserCardStyle = 4;
                        else if (PokerCard.gUserCardStyle == 5) PokerCard.gUserCardStyle = 18;
                    }

                    // A drawn style is accepted only if its flag array has element 0 equal to 1.
                    // Styles 0 and 1 need only g_time > 1, and style 4 needs both its flag and
                    // g_time > 1. The loop repeats until some draw is accepted.
                    if (PokerCard.gUserCardStyle <= 1) {if(g_time > 1) isSingleLoop = false;}
                    else {
                        switch (PokerCard.gUserCardStyle) {
                            case 2: if(PokerCard.gCardStyleFireFlag[0] == 1) isSingleLoop = false; break;
                            case 3: if(PokerCard.gCardStyleSnowFlag[0] == 1) isSingleLoop = false; break;
                            case 4: if(PokerCard.gCardStyleMarbleFlag[0] == 1 && g_time > 1) isSingleLoop = false; break;
                            case 5: if(PokerCard.gCardStylePaperFlag[0] == 1) isSingleLoop = false; break;
                            case 6: if(PokerCard.gCardStyleMetalFlag[0] == 1) isSingleLoop = false; break;
                            case 7: if(PokerCard.gCardStyleBigFlatFlag[0] == 1) isSingleLoop = false; break;
                            case 8: if(PokerCard.gCardStyleLightFlag[0] == 1) isSingleLoop = false; break;
                            case 9: if(PokerCard.gCardStyleBigLightFlag[0] == 1) isSingleLoop = false; break;
                            case 10: if(PokerCard.gCardStyleBubbleFlag[0] == 1) isSingleLoop = false; break;
                            case 11: if(PokerCard.gCardStyleInlayFlag[0] == 1) isSingleLoop = false; break;
                            case 12: if(PokerCard.gCardStyleBeauty1Flag[0] == 1) isSingleLoop = false; break;
                            case 13: if(PokerCard.gCardStyleBeauty2Flag[0] == 1) isSingleLoop = false; break;
                            case 14: if(PokerCard.gCardStyleBeautyBig1Flag[0] == 1) isSingleLoop = false; break;
                            case 15: if(PokerCard.gCardStyleBeautyBig2Flag[0] == 1) isSingleLoop = false; break;
                            case 16: if(PokerCard.gCardStyleSmallInlayFlag[0] == 1) isSingleLoop = false; break;
                            case 17: if(PokerCard.gCardStyleSmallLightFlag[0] == 1) isSingleLoop = false; break;
                            case 18: if(PokerCard.gCardStyleOriginalFlag[0] == 1 && (PokerCard.gCardHighResolutionFlag || PokerCard.gUserChooseCardStyle != 0)) isSingleLoop = false; break;
                            default: break;
                        }
                    }
                } while(isSingleLoop);
            } else PokerCard.gUserCardStyle = PokerCard.gUserChooseCardStyle - 1;

            // Change cards
            if(isRandom) {
                changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
                ad.dismiss();
            }
        }
    }

    /**
     * The same flow as prizeCardStyleSingleProcess, but for card number styles.
     */
    private void prizeCardNumSingleProcess(final int[] array, final int idx, final int score, boolean isRandom) {
        // Element 0 of array is the unlock flag. A null or unlocked array skips the points
        // exchange and selects at once.
        if(array != null && array[0] == 0) {
            if(gCurrentScore >= score) {
                AlertDialog dialog = new AlertDialog.Builder(cts).setTitle(getString(R.string.label_title_prize_exchange))
                        .setMessage(Html.fromHtml(getString(R.string.message_prize_unlock).replace("xxx", "<font color='#0000FF'>"+gCurrentScore+"</font>").replace("yyy", "<font color='#FF0000'>"+score+"</font>").replaceAll("\n", "<br>")))
                        .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                gCurrentScore -= score;		// Subtract cumulative points
                                array[0] = 1;				// The first card in the array index is a special element to check the unlock
                                PokerCard.gUserChooseCardNum = idx;
                                PokerCard.gUserCardNum = PokerCard.gUserChooseCardNum - 1;
                                changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
                                showTitle();
                                ad.dismiss();
                            }
                        })
                        .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int whichButton) {}}).create();
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                dialog.show();
                CommonDialog.setDialogButtonImage(cts, dialog);
            } else {
                AlertDialog dialog = new AlertDialog.Builder(cts).setTitle(getString(R.string.label_title_prize_exchange))
                        .setMessage(Html.fromHtml(getString(R.string.message_prize_can_not_unlock).replace("xxx", "<font color='#0000FF'>"+gCurrentScore+"</font>").replace("yyy", "<font color='#FF0000'>"+score+"</font>").replaceAll("\n", "<br>")))
                        .setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int whichButton) {}})
                        .create();
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                dialog.show();
            }
        } else {
            PokerCard.gUserChooseCardNum = idx;
            // Choice 0 means pick a number style at random. Any other choice maps to index choice
            // - 1.
            if (PokerCard.gUserChooseCardNum == 0) {
                int randomCount =0;
                boolean isSingleLoop = true;
                do {
                    // The first seven draws cover the whole gCardNum range. Later draws use only
                    // 0, 1 and 2, remapped to number styles 0, 2 and 8.
                    if (++randomCount < 8) {
                        PokerCard.gUserCardNum = (int) (Math.random() * PokerCard.gCardNum.length);
                    } else{
                        PokerCard.gUserCardNum = (int) (Math.random() * 3);
                        if (PokerCard.gUserCardNum == 2) PokerCard.gUserCardNum = 8;
                        else if (PokerCard.gUserCardNum == 1) PokerCard.gUserCardNum = 2;
                    }

                    // A draw is accepted only when that style's flag array has element 0 equal to
                    // 1; otherwise the loop draws again.
                    if(PokerCard.gUserCardNum > -1){
                        switch(PokerCard.gUserCardNum){
                            case 0: if(PokerCard.gCardNumBlackRedFlag[0] == 1) isSingleLoop = false; break;
                            case 1: if(PokerCard.gCardNumBlackRedLightFlag[0] == 1) isSingleLoop = false; break;
                            case 2: if(PokerCard.gCardNumBluePinkLightFlag[0] == 1) isSingleLoop = false; break;
                            case 3: if(PokerCard.gCardNumBlueRedLightFlag[0] == 1) isSingleLoop = false; break;
                            case 4: if(PokerCard.gCardNumBluePinkRomanFlag[0] == 1) isSingleLoop = false; break;
                            case 5: if(PokerCard.gCardNumBluePinkCandyFlag[0] == 1) isSingleLoop = false; break;
                            case 6: if(PokerCard.gCardNumBluePinkSugarFlag[0] == 1) isSingleLoop = false; break;
                            case 7: if(PokerCard.gCardNumBluePinkBitmapFlag[0] == 1) isSingleLoop = false; break;
                            case 8: if(PokerCard.gCardNumWhiteFlag[0] == 1) isSingleLoop = false; break;
                            case 9: if(PokerCard.gCardNumBlackFlag[0] == 1) isSingleLoop = false; break;
                            case 10: if(PokerCard.gCardNumBlueLightFlag[0] == 1) isSingleLoop = false; break;
                            case 11: if(PokerCard.gCardNumPinkLightFlag[0] == 1) isSingleLoop = false; break;
                            case 12: if(PokerCard.gCardNumRedLightFlag[0] == 1) isSingleLoop = false; break;
                            case 13: if(PokerCard.gCardNumGreenLightFlag[0] == 1) isSingleLoop = false; break;
                            case 14: if(PokerCard.gCardNumBlackYellowLightFlag[0] == 1) isSingleLoop = false; break;
                            case 15: if(PokerCard.gCardNumBlackCyanLightFlag[0] == 1) isSingleLoop = false; break;
                            case 16: if(PokerCard.gCardNumBlackGreenLightFlag[0] == 1) isSingleLoop = false; break;
                            case 17: if(PokerCard.gCardNumBlueLightRomanFlag[0] == 1) isSingleLoop = false; break;
                            case 18: if(PokerCard.gCardNumPinkLightRomanFlag[0] == 1) isSingleLoop = false; break;
                            case 19: if(PokerCard.gCardNumBlueLightCandyFlag[0] == 1) isSingleLoop = false; break;
                            case 20: if(PokerCard.gCardNumPinkLightCandyFlag[0] == 1) isSingleLoop = false; break;
                            case 21: if(PokerCard.gCardNumBlueLightBitmapFlag[0] == 1) isSingleLoop = false; break;
                            case 22: if(PokerCard.gCardNumPinkLightBitmapFlag[0] == 1) isSingleLoop = false; break;
                            case 23: if(PokerCard.gCardNumBlueLightSugarFlag[0] == 1) isSingleLoop = false; break;
                            case 24: if(PokerCard.gCardNumPinkLightSugarFlag[0] == 1) isSingleLoop = false; break;
                            default: break;
                        }
                    }
                } while(isSingleLoop);
            } else PokerCard.gUserCardNum = PokerCard.gUserChooseCardNum - 1;

            // Change cards
            if(isRandom) {
                changeCardPicture(PokerCard.gUserChooseCardType, PokerCard.gCustomFileSeq);
                ad.dismiss();
            }
        }
    }

    /**
     * Unlocks an on/off prize for score points, or toggles it once it is unlocked.
     */
    private void prizeMultiProcess(final int[] array, final int score) {
        // array must hold at least two elements. Element 0 is the unlock flag and element 1 is the
        // on/off state. Unlike the single-item variants, a null array is not allowed here.
        if(array[0] == 0) {
            if(gCurrentScore >= score) {
                AlertDialog dialog = new AlertDialog.Builder(cts).setTitle(getString(R.string.label_title_prize_exchange))
                        .setMessage(Html.fromHtml(getString(R.string.message_prize_unlock).replace("xxx", "<font color='#0000FF'>"+gCurrentScore+"</font>").replace("yyy", "<font color='#FF0000'>"+score+"</font>").replaceAll("\n", "<br>")))
                        .setPositiveButton(getString(R.string.button_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                gCurrentScore -= score;		// Subtract cumulative points
                                // Unlocking also switches the item on, so the first purchase takes
                                // effect without a second tap.
                                array[0] = 1;
                                array[1] = 1;
                                showTitle();
                                ad.dismiss();
                                myChooseCardAnimation();
                            }
                        })
                        .setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int whichButton) {}}).create();
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                dialog.show();
                CommonDialog.setDialogButtonImage(cts, dialog);
            } else {
                AlertDialog dialog = new AlertDialog.Builder(cts).setTitle(getString(R.string.label_title_prize_exchange))
                        .setMessage(Html.fromHtml(getString(R.string.message_prize_can_not_unlock).replace("xxx", "<font color='#0000FF'>"+gCurrentScore+"</font>").replace("yyy", "<font color='#FF0000'>"+score+"</font>").replaceAll("\n", "<br>")))
                        .setPositiveButton(getString(R.string.button_understand), new DialogInterface.OnClickListener() {public void onClick(DialogInterface dialog, int whichButton) {}})
                        .create();
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimations_Default;
                dialog.show();
            }
        } else {
            // Once unlocked, each further call flips the on/off state and costs no points.
            array[1] = (array[1] == 0) ? 1 : 0;
        }
    }
}
