package studio.norvavel.library.view;

import android.widget.RelativeLayout;

/**
 * Places a view of a fixed size at a fixed spot of a RelativeLayout, by its margins.
 */
public class ViewProcess {

    public static RelativeLayout.LayoutParams setRelativeLayoutParams(int width, int height, int left, int top) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        return params;
    }

    /**
     * The fifth value is the right margin.
     */
    public static RelativeLayout.LayoutParams setRelativeLayoutParams(int width, int height, int left, int top, int right) {
        RelativeLayout.LayoutParams params = setRelativeLayoutParams(width, height, left, top);
        params.rightMargin = right;
        return params;
    }
}
