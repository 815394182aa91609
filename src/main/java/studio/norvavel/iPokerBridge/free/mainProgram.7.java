package studio.norvavel.iPokerBridge.free;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import com.github.clans.fab.FloatingActionButton;
import studio.norvavel.library.view.ViewProcess;
import studio.norvavel.model.Bitmap.ShadowImage;

/**
 * Table activity: player 0 is the user and players 1 to 3 are computer players, whose turns run
 * through delayed tasks.
 */
public class mainProgram extends Activity implements View.OnClickListener, Animation.AnimationListener {
    private FloatingActionButton fabBidHistory;
    private FloatingActionButton fabRefresh;
    private int gAvailableHeight;
    private int gAvailableWidth;
    private int gBidNum;
    private int gBidStyle;
    private int gComputerCardHeight;
    private int gComputerCardWidth;
    private ImageView gCurrentPlayerArrow;
    private ImageView[] gFace;
    private Bitmap[] gFaceBitmap;
    private int[][] gFaceLoc;
    private int[][] gFaceSize;
    private int gPlayer;
    private ImageView gPlayerBidFinger;
    private Animation gPlayerBidFingerAnimation;
    private ImageView gPlayerBidIcon;
    private boolean gPlayerVoiceFlag;
    private int gThisTurnBigger;
    private int gUserPlayerArrowY;
    private int gVoicePlayType;
    private float px = 1.0F;
    /**
     * gPageNum[p] holds player p's cards at indices 0 through gPageOrder[p] inclusive. A card's
     * style is value / 13 and its number is GetCardNum(value).
     */
    private final int[][] gPageNum;
    private final int[] gPageOrder;
    private int gStage;
    private final int[] gStylesMaxCardNum;
    private int gBidWinPlayer;
    private boolean gBidStyleSupportNT;
    private int[] gPlayerBidStyle;
    private int[][] gPlayerStyleCnt;
    private int[] gFriendPlayer;
    private int[] gThisTurnThrowPage;
    private int gThisTurnThrowStyle;
    private int gThisTurnThrowMaxNum;
    private int[] gPlayerVoiceType;
    private int gPlayerVoiceRunType;

    /**
     * Waits params[0] ms off the UI thread, then plays on the UI thread. An interrupted sleep only
     * shortens the delay.
     */
    private class ComputerPlayAsyncTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... params) {
            try {
                Thread.sleep(params[0]);
            } catch (Exception e) {
            }
            return (null);
        }

        @Override
        protected void onPostExecute(String result) {
            // Checked again after the delay so that nothing is played once the turn is the user's.
            if (gPlayer > 0) computerPlay(gPlayer);
        }
    }

    private class ComputerBidAsyncTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected String doInBackground(Integer... params) {
            try {
                Thread.sleep(params[0]);
            } catch (Exception e) {
            }
            return (null);
        }

        @Override
        protected void onPostExecute(String result) {
            // Checked again after the delay so that nothing is bid once the turn is the user's.
            if (gPlayer > 0) computerBid(gPlayer);
        }
    }

    private void showOrHidePlayer(int WhichPlayer, boolean ShowOrHide) {
        // Scaled by px so the arrow keeps the same physical size on any screen density.
        int tArrowSize = (int) (px * 32);

        // The user has no face to highlight, so hiding player 0 does nothing and showing only
        // places the down arrow.
        if (WhichPlayer == 0) {
            if (ShowOrHide) {
                gCurrentPlayerArrow.setVisibility(ImageView.VISIBLE);
                gCurrentPlayerArrow.setImageResource(R.drawable.arrow_down);
                gCurrentPlayerArrow.setLayoutParams(ViewProcess.setRelativeLayoutParams(
                        tArrowSize, tArrowSize,
                        (int) ((float) gAvailableWidth / 2 - tArrowSize / 2.0f), gUserPlayerArrowY));
            }
            return;
        }

        if (!ShowOrHide) {
            gFace[WhichPlayer].setLayoutParams(ViewProcess.setRelativeLayoutParams(
                    gFaceSize[WhichPlayer][0], gFaceSize[WhichPlayer][1],
                    gFaceLoc[WhichPlayer][0], gFaceLoc[WhichPlayer][1]));
            gFace[WhichPlayer].setImageBitmap(gFaceBitmap[WhichPlayer]);
        } else {
            // Grows by 24 and shifts by 12 on each side so the highlighted face stays centred on
            // its saved spot.
            gFace[WhichPlayer].setLayoutParams(ViewProcess.setRelativeLayoutParams(
                    gFaceSize[WhichPlayer][0] + 24, gFaceSize[WhichPlayer][1] + 24,
                    gFaceLoc[WhichPlayer][0] - 12, gFaceLoc[WhichPlayer][1] - 12));
            ShadowImage.generateShadow(gFace[WhichPlayer], 20, Color.BLUE);

            gCurrentPlayerArrow.setVisibility(ImageView.VISIBLE);
            if (WhichPlayer == 1) {
                gCurrentPlayerArrow.setImageResource(R.drawable.arrow_right);
                gCurrentPlayerArrow.setLayoutParams(ViewProcess.setRelativeLayoutParams(
                        tArrowSize, tArrowSize,
                        (int) (gAvailableWidth - gComputerCardWidth - px * 5 - tArrowSize),
                        (int) ((float) gAvailableHeight / 2 - tArrowSize / 2.0f)));
            } else if (WhichPlayer == 2) {
                gCurrentPlayerArrow.setImageResource(R.drawable.arrow_up);
                gCurrentPlayerArrow.setLayoutParams(ViewProcess.setRelativeLayoutParams(
                        tArrowSize, tArrowSize,
                        (int) ((float) gAvailableWidth / 2 - tArrowSize / 2.0f), (int) (gComputerCardHeight + px * 5)));
            } else if (WhichPlayer == 3) {
                gCurrentPlayerArrow.setImageResource(R.drawable.arrow_left);
                gCurrentPlayerArrow.setLayoutParams(ViewProcess.setRelativeLayoutParams(
                        tArrowSize, tArrowSize,
                        (int) (gComputerCardWidth + px * 5), (int) ((float) gAvailableHeight / 2 - tArrowSize / 2.0f)));
            }
        }
    }

    /**
     * Maps a card value to 1..13, with multiples of 13 giving 13. For example 27 gives 1 and 26
     * gives 13; both have style 2.
     */
    private int GetCardNum(int PageNum) {
        int tWhichTemp = PageNum % 13;
        if (tWhichTemp == 0) tWhichTemp = 13;
        return (tWhichTemp);
    }

    private void CurrentPlayerProcess() {
        showOrHidePlayer(gPlayer, true);
        // A computer player's move is scheduled 500 ms later. The user's buttons stay disabled
        // until control returns to player 0.
        if (gPlayer > 0) {
            fabRefresh.setEnabled(false);
            fabBidHistory.setEnabled(false);
            gPlayerBidIcon.setVisibility(View.INVISIBLE);
            gPlayerBidFinger.setVisibility(View.INVISIBLE);
            gPlayerBidFinger.clearAnimation();
            if (gStage == 0) // Bidding.
                (new ComputerBidAsyncTask()).execute(500);
            else             // Playing.
                (new ComputerPlayAsyncTask()).execute(500);
        } else {
            fabRefresh.setEnabled(true);
            fabBidHistory.setEnabled(true);
            if (gStage == 0) {    // Bidding.
                gPlayerBidIcon.setVisibility(View.VISIBLE);
                gPlayerBidFinger.setVisibility(View.VISIBLE);
                gPlayerBidFinger.setAnimation(gPlayerBidFingerAnimation);
                gPlayerBidFingerAnimation.startNow();
            }
        }
    }

    private void computerBid(int WhichPlayer) {
        int tMaxStyle = -1;
        int tMaxStyleNum = -1;

        // The longest style; on a tie the later style wins.
        for (int tloop = 0; tloop < (gBidStyleSupportNT ? 5 : 4); tloop++) {
            if (gPlayerStyleCnt[WhichPlayer][tloop] >= tMaxStyleNum) {
                tMaxStyleNum = gPlayerStyleCnt[WhichPlayer][tloop];
                tMaxStyle = tloop;
            }
        }
        int tScore = 0;
        // Counts cards whose number is 13, since value % 13 == 0 is exactly the case GetCardNum
        // turns into 13.
        for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++) {
            if (gPageNum[WhichPlayer][tloop] % 13 == 0) tScore++;
        }

        int tFriend = gFriendPlayer[WhichPlayer];
        int tFriendBidStyle = gPlayerBidStyle[tFriend];
        if (tFriendBidStyle == -1) tFriendBidStyle = tMaxStyle;
        int tMyBidStyle = tMaxStyle;

        // The friend already holds the bid in the style we would choose: pass.
        boolean tbIsBid = !((tFriend == gBidWinPlayer) && (tFriendBidStyle == tMaxStyle));
        if (tbIsBid) {
            // The cast applies before the length is added. With 5 cards: 8 / 2.75 gives 2, and 8 /
            // 3.25 also gives 2, so the bid is 7 either way.
            int tMyBid = (int) ((tMaxStyle == tFriendBidStyle) ? (13 - tMaxStyleNum) / 2.75f : (13 - tMaxStyleNum) / 3.25f)
                    + tMaxStyleNum;
            int tFriendBidStyleNum = gPlayerStyleCnt[WhichPlayer][tFriendBidStyle];
            if (tMyBid > tFriendBidStyleNum + (int) ((13 - tFriendBidStyleNum) / 2.75f)) {
                // Level gBidNum stands for gBidNum + 6 tricks. At an exactly equal count, only a
                // higher style may still bid.
                if (tMyBid + tScore <= gBidNum + 6)
                    tbIsBid = (tMyBid + tScore == gBidNum + 6) && (tMyBidStyle > gBidStyle);
            } else if (tFriend != gBidWinPlayer) {
                tMyBidStyle = tFriendBidStyle;
            } else {
                tbIsBid = false;
            }
        }
        if (tbIsBid && (gBidStyle != -1) && (tMaxStyleNum != gBidStyle)
                && (gPlayerStyleCnt[WhichPlayer][gBidStyle] >= 12 - (gBidNum + 6)))
            tbIsBid = false;

        // Keep the bid below its limit.
        if (tbIsBid && ((tMyBidStyle <= gBidStyle)
                ? gBidNum + 1 >= (WhichPlayer == 2 ? 4 : 5)
                : gBidNum >= (WhichPlayer == 2 ? 4 : 5)))
            tbIsBid = false;

        if (tbIsBid) {
            // A higher style may bid at the same level; an equal or lower one must go up a level.
            if (tMyBidStyle <= gBidStyle) gBidNum++;
            gBidStyle = tMyBidStyle;
            // With voice on, the bid is passed to PersonVoicePlay instead of running BidProcess
            // and BidResultProcess here.
            if (gPlayerVoiceFlag) {
                gPlayerVoiceRunType = 0;
                gVoicePlayType = gPlayerVoiceType[gPlayer];
                PersonVoicePlay(1);
            } else {
                BidProcess(WhichPlayer);
                BidResultProcess();
            }
        } else {
            if (gPlayerVoiceFlag) {
                gVoicePlayType = gPlayerVoiceType[gPlayer];
                PersonVoicePlay(0);
            } else {
                BidPassProcess(WhichPlayer);
                BidResultProcess();
            }
        }
    }

    private void computerPlay(int WhichPlayer) {
        // 100 is a start value above any card number, so the first card checked always becomes the
        // minimum.
        int tWhichMarble = -1, tWhichMin = 100;
        int tPlayStyle = -1, tMinStyleNum = 100;

        // The shortest non-trump style still in hand:
        for (int tloop = 3; tloop >= 0; tloop--)
            if ((tloop != gBidStyle) &&
                    (gPlayerStyleCnt[WhichPlayer][tloop] > 0) && (gPlayerStyleCnt[WhichPlayer][tloop] <= tMinStyleNum)) {
                tPlayStyle = tloop;
                tMinStyleNum = gPlayerStyleCnt[WhichPlayer][tloop];
            }
        // With only trump left, trump becomes the discard style.
        if (tPlayStyle == -1) tPlayStyle = gBidStyle;

        // A card was already thrown in this turn:
        if (gThisTurnThrowStyle != -1) {
            // If the friend has thrown and is winning the turn, there is no need to beat it.
            // Follow the led style, or discard from tPlayStyle.
            if (gThisTurnThrowPage[gFriendPlayer[WhichPlayer]] != -1) {
                GetThisTurnBigger(false);
                if (gFriendPlayer[WhichPlayer] == gThisTurnBigger) {
                    for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++)
                        if (gPageNum[WhichPlayer][tloop] / 13 == gThisTurnThrowStyle) {
                            tWhichMarble = tloop;
                            break;
                        }
                    if (tWhichMarble == -1)
                        for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++)
                            if (gPageNum[WhichPlayer][tloop] / 13 == tPlayStyle) {
                                tWhichMarble = tloop;
                                break;
                            }
                }
            }
            // If the friend isn't winning, try in this order: the top card of the led style, any
            // card above the current highest, any card of the led style, then trump.
            if (tWhichMarble == -1)
                for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++) {
                    int tWhichPage = gPageNum[WhichPlayer][tloop];
                    int tStyleWhich = tWhichPage / 13;
                    int tWhichTemp = GetCardNum(tWhichPage);
                    if ((tStyleWhich == gThisTurnThrowStyle) && (tWhichTemp == gStylesMaxCardNum[tStyleWhich])) {
                        tWhichMarble = tloop;
                        break;
                    }
                }
            if (tWhichMarble == -1)
                for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++) {
                    int tWhichPage = gPageNum[WhichPlayer][tloop];
                    int tStyleWhich = tWhichPage / 13;
                    int tWhichTemp = GetCardNum(tWhichPage);
                    if ((tStyleWhich == gThisTurnThrowStyle) && (tWhichTemp > gThisTurnThrowMaxNum)) {
                        tWhichMarble = tloop;
                        break;
                    }
                }
            if (tWhichMarble == -1)
                for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++) {
                    if (gPageNum[WhichPlayer][tloop] / 13 == gThisTurnThrowStyle) {
                        tWhichMarble = tloop;
                        break;
                    }
                }
            if (tWhichMarble == -1)
                for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++)
                    if (gPageNum[WhichPlayer][tloop] / 13 == gBidStyle) {
                        tWhichMarble = tloop;
                        break;
                    }
            if (tWhichMarble == -1)
                if (gBidStyle != 4) {
                    for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++)
                        if ((tPlayStyle != gBidStyle) && (gPageNum[WhichPlayer][tloop] / 13 == tPlayStyle)) {
                            tWhichMarble = tloop;
                            break;
                        }
                } else
                    // In case we got nothing, look for the smaller one and throw it.
                    for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++) {
                        int TmpNum = GetCardNum(gPageNum[WhichPlayer][tloop]);
                        if (TmpNum < tWhichMin) {
                            tWhichMarble = tloop;
                            tWhichMin = TmpNum;
                        }
                    }
        } else {
            // Leading a new turn:
            for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++) {
                int tWhichPage = gPageNum[WhichPlayer][tloop];
                int tStyleWhich = tWhichPage / 13;
                int tWhichTemp = GetCardNum(tWhichPage);
                if ((tStyleWhich != gBidStyle) && (tWhichTemp == gStylesMaxCardNum[tStyleWhich])) {
                    tWhichMarble = tloop;
                    break;
                }
            }
            if (tWhichMarble == -1)
                for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++) {
                    int tWhichPage = gPageNum[WhichPlayer][tloop];
                    int tStyleWhich = tWhichPage / 13;
                    int tWhichTemp = GetCardNum(tWhichPage);
                    if (tWhichTemp == gStylesMaxCardNum[tStyleWhich]) {
                        tWhichMarble = tloop;
                        break;
                    }
                }
            if (tWhichMarble == -1)
                if (gBidStyle != 4) {
                    for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++)
                        if (gPageNum[WhichPlayer][tloop] / 13 == tPlayStyle) {
                            tWhichMarble = tloop;
                            break;
                        }
                } else
                    // In case we got nothing, look for the smaller one and throw it.
                    for (int tloop = 0; tloop <= gPageOrder[WhichPlayer]; tloop++) {
                        int TmpNum = GetCardNum(gPageNum[WhichPlayer][tloop]);
                        if (TmpNum < tWhichMin) {
                            tWhichMarble = tloop;
                            tWhichMin = TmpNum;
                        }
                    }
        }
        // If no rule picked a card, the card at index 0 is thrown.
        if (tWhichMarble == -1) tWhichMarble = 0;
        gFace[0].setImageResource(R.drawable.person_face1);
        throwPage(gPageNum[WhichPlayer][tWhichMarble], 1);
    }
}
