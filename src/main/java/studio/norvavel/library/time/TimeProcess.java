/*
 * Switches a cover view and an indicator image between two states: false shows the cover and can
 * grow it from 10% to full size with an overshoot, and true hides it. The new state is written
 * into the caller's one-element array so the caller can read it back.
 */
package studio.norvavel.library.time;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class TimeProcess {
    public static void timerStatusChange(View viewCover, ImageView imageView, int imageResOfCurrentOff, int imageResOfCurrentOn, final boolean[] temStatus, final boolean newStatus, boolean isVisible, boolean isAniming, int x, int y) {
        temStatus[0] = newStatus;
        if (newStatus == false) { //open
            // When isVisible is false the cover's visibility is left as it was and no animation
            // runs.
            if (isVisible) {
                viewCover.setVisibility(View.VISIBLE);
                viewCover.bringToFront();
            }
            if (imageView != null) {
                imageView.setImageResource(imageResOfCurrentOff);
            }
            if (isVisible && isAniming) {
                // The pivot x, y is in pixels, and the scale runs once over 1000 ms.
                Animation animation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, x, y);
                animation.setInterpolator(new OvershootInterpolator());
                animation.setDuration(1000);
                animation.setRepeatCount(0);
                viewCover.setAnimation(animation);
                animation.start();
            }
        } else { // it close
            viewCover.setVisibility(View.GONE);
            if (imageView != null) {
                imageView.setImageResource(imageResOfCurrentOn);
            }
        }
    }
}
