/*
 * Plays a frame-by-frame animation on a view by posting one delayed Runnable at a time: each shows
 * its frame, then schedules the next, wrapping to frame 0 after the last. Frames go to the image
 * of an ImageView or to the background of any other view. Delays are either one constant or one
 * per frame, with an optional separate wait before the last frame. gNextFrame holds the step most
 * recently posted so stopPlay can cancel it.
 */
package studio.norvavel.model.anim;

import android.view.View;
import android.widget.ImageView;

public class ImagesPlayAnimation {


	/**
	 * A null or empty frame list returns early, leaving no view and nothing scheduled. Otherwise
	 * frame 0 shows at once and the loop repeats forever with constant delays.
	 */
	public ImagesPlayAnimation(View pImageView, int[] pFrameResIds, int pDuration) {
		if (pFrameResIds == null || pFrameResIds.length <= 0)
			return;
		gImageView = pImageView;
		gFrameRess = pFrameResIds;
		gDuration = pDuration;
		gLastFrameNo = pFrameResIds.length - 1;
		gBreakDelay = 0;
		gRepeatTotalCount = 0;
		gEndStatus = 1;
		if (gImageView instanceof ImageView) {
			((ImageView) gImageView).setImageResource(pFrameResIds[0]);
		} else {
			gImageView.setBackgroundResource(pFrameResIds[0]);
		}
		// Frame 0 is already shown, so scheduling starts at frame 1, or at 0 again when it is the
		// only frame.
		playConstant(Math.min(1, gLastFrameNo));
	}

	/**
	 * A pRepeatTotalCount of 0 loops forever; pEndStatus below 1 hides the view when playback
	 * stops.
	 */
	public ImagesPlayAnimation(View pImageView, int[] pFrameResIds, int pDuration, long pBreakDelay, int pRepeatTotalCount, int pEndStatus) {
		if (pFrameResIds == null || pFrameResIds.length <= 0)
			return;
		gImageView = pImageView;
		gFrameRess = pFrameResIds;
		gDuration = pDuration;
		gLastFrameNo = pFrameResIds.length - 1;
		gBreakDelay = pBreakDelay;
		gRepeatTotalCount = pRepeatTotalCount;
		gEndStatus = pEndStatus;
		if (gImageView instanceof ImageView) {
			((ImageView) gImageView).setImageResource(pFrameResIds[0]);
		} else {
			gImageView.setBackgroundResource(pFrameResIds[0]);
		}
		playConstant(Math.min(1, gLastFrameNo));
	}

	/**
	 * pDurations must hold one delay per frame, indexed like the frames.
	 */
	public ImagesPlayAnimation(View pImageView, int[] pFrameResIds, int[] pDurations) {
		if (pFrameResIds == null || pFrameResIds.length <= 0)
			return;
		gImageView = pImageView;
		gFrameRess = pFrameResIds;
		gDurations = pDurations;
		gLastFrameNo = pFrameResIds.length - 1;
		gBreakDelay = 0;
		gRepeatTotalCount = 0;
		gEndStatus = 1;
		if (gImageView instanceof ImageView) {
			((ImageView) gImageView).setImageResource(pFrameResIds[0]);
		} else {
			gImageView.setBackgroundResource(pFrameResIds[0]);
		}
		play(Math.min(1, gLastFrameNo));
	}

	public ImagesPlayAnimation(View pImageView, int[] pFrameResIds, int[] pDurations, long pBreakDelay, int pRepeatTotalCount, int pEndStatus) {
		if (pFrameResIds == null || pFrameResIds.length <= 0)
			return;
		gImageView = pImageView;
		gFrameRess = pFrameResIds;
		gDurations = pDurations;
		gLastFrameNo = pFrameResIds.length - 1;
		gBreakDelay = pBreakDelay;
		gRepeatTotalCount = pRepeatTotalCount;
		gEndStatus = pEndStatus;
		if (gImageView instanceof ImageView) {
			((ImageView) gImageView).setImageResource(pFrameResIds[0]);
		} else {
			gImageView.setBackgroundResource(pFrameResIds[0]);
		}
		play(Math.min(1, gLastFrameNo));
	}

	private int gLastFrameNo = 0;
	private int[] gFrameRess = null;
	private int gDuration = 0;
	private int[] gDurations = null;
	/**
	 * Zero or negative means the last frame uses the normal delay.
	 */
	private long gBreakDelay = 0;
	private int gRepeatTotalCount = 0;
	/**
	 * Counts the pass in progress from 1. With a total of 2, the first pass end raises it to 2 and
	 * loops, and the second raises it to 3 and stops, so two passes play.
	 */
	private int gRepeatCount = 1;
	private int gEndStatus = 1;
	private View gImageView = null;
	private Runnable gNextFrame;

	/**
	 * Each frame's delay comes from gDurations at that frame's index, or is gBreakDelay before the
	 * last frame when that is positive.
	 */
	private void play(final int pFrameNo) {
		gNextFrame = new Runnable() {
			public void run() {
				if (gImageView instanceof ImageView)
					((ImageView) gImageView).setImageResource(gFrameRess[pFrameNo]);
				else
					gImageView.setBackgroundResource(gFrameRess[pFrameNo]);
				// Reaching the last frame ends a pass; the pass counter advances only here.
				if (pFrameNo == gLastFrameNo) {
					if (gRepeatTotalCount != 0 && ++gRepeatCount > gRepeatTotalCount) {
						stopPlay();
					} else {
						play(0);
					}
				} else
					play(pFrameNo + 1);
			}
		};
		// The delay is the wait before frame pFrameNo appears, so gDurations[k] is how long frame
		// k - 1 stays on screen. postDelayed runs the step on the view's UI thread.
		gImageView.postDelayed(gNextFrame, (pFrameNo == gLastFrameNo && gBreakDelay > 0) ? gBreakDelay : gDurations[pFrameNo]);
	}

	private void playConstant(final int pFrameNo) {
		gNextFrame = new Runnable() {
			public void run() {
				if (gImageView instanceof ImageView)
					((ImageView) gImageView).setImageResource(gFrameRess[pFrameNo]);
				else
					gImageView.setBackgroundResource(gFrameRess[pFrameNo]);
				if (pFrameNo == gLastFrameNo) {
					if (gRepeatTotalCount != 0 && ++gRepeatCount > gRepeatTotalCount) {
						stopPlay();
					} else {
						playConstant(0);
					}
				} else
					playConstant(pFrameNo + 1);
			}
		};
		// With a single frame, every step is the last frame, so each step counts as a full pass
		// and waits gBreakDelay when that is positive.
		gImageView.postDelayed(gNextFrame, (pFrameNo == gLastFrameNo && gBreakDelay > 0) ? gBreakDelay : gDuration);
	}

	public void stopPlay() {
		// Removes the pending frame, posted by play or playConstant.
		gImageView.removeCallbacks(gNextFrame);
		if (gEndStatus < 1)
			gImageView.setVisibility(View.INVISIBLE);
	}
}
