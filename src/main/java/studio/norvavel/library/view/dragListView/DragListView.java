/*
 * A ListView whose rows can be dragged to a new place. A down event on a row's handle, or anywhere
 * on the row when setDragOnItemAnywhere is true, copies the row into a bitmap and floats it in a
 * separate window. Move events then slide that image, reorder the adapter's data as the finger
 * passes rows, and scroll near the edges. Up or cancel removes the image and shows the hidden row
 * again. The adapter must be a DragListAdapter, because onChange and onDrop cast to it.
 */
package studio.norvavel.library.view.dragListView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import studio.norvavel.library.R;

public class DragListView extends ListView {
    private ImageView dragImageView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    private int dragPosition;
    /**
     * Current index of the dragged entry in the adapter, while dragPosition is the row under the
     * finger; onChange moves the entry from the first to the second.
     */
    private int temChangId;
    /**
     * Distance from the touched row's top to the touch point, so the floating image keeps the same
     * grip; dragOffset is the gap between screen and list coordinates.
     */
    private int dragPoint;
    private int dragOffset;
    /**
     * The one-third and two-thirds marks of the list's height, set when a drag starts; doScroller
     * scrolls when the finger is above the first or below the second.
     */
    private int upScrollBounce;
    private int downScrollBounce;

    private static final int step = 1;
    private int current_Step; // 滚动速度

    private float gDragAlpha = 1.0f;
    private int gDragColor = 0;
    private boolean gDragOnItemAnywhere = false;

    public DragListView(Context context) {
        super(context);
        this.setDividerHeight(0);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setDividerHeight(0);
    }

    public void setDragAlpha(float dragAlpha) {
        gDragAlpha = dragAlpha;
    }

    public void setDragColor(int dragColor) {
        gDragColor = dragColor;
    }

    public void setDragOnItemAnywhere(boolean dragOnItemAnywhere) {
        gDragOnItemAnywhere = dragOnItemAnywhere;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only a down event can start a drag; any other event goes to the ListView unchanged.
        if (ev.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onInterceptTouchEvent(ev);
        }

        final int action = ev.getAction();
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();
        dragPosition = temChangId = pointToPosition(x, y);

        if (dragPosition == AdapterView.INVALID_POSITION) {
            return super.onInterceptTouchEvent(ev);
        }

        ViewGroup itemView = (ViewGroup) getChildAt(dragPosition - getFirstVisiblePosition());
        dragPoint = y - itemView.getTop();
        dragOffset = (int) (ev.getRawY() - y);
        View dragImage = itemView.findViewById(gDragOnItemAnywhere ? R.id.draglistItem : R.id.dragImage);

        // The touch must lie to the right of a point 20 px left of the handle's left edge; this
        // method returns false here whether or not a drag starts.
        if (dragImage != null && action == MotionEvent.ACTION_DOWN && x > dragImage.getLeft() - 20) {
            upScrollBounce = getHeight() / 3;
            downScrollBounce = getHeight() * 2 / 3;
            if (gDragColor != 0) {
                itemView.setBackgroundColor(gDragColor);
            }
            itemView.setDrawingCacheEnabled(true);
            Bitmap bm = Bitmap.createBitmap(itemView.getDrawingCache());
            startDrag(bm, y);
        }
        return false;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        // While a drag image exists, every event is consumed and the ListView's own handling is
        // skipped; up and cancel both end the drag.
        if (dragImageView != null && dragPosition != INVALID_POSITION) {
            int action = ev.getAction();
            switch (action) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    int upY = (int) ev.getY();
                    stopDrag();
                    onDrop(upY);
                    break;
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    int moveY = (int) ev.getY();
                    onDrag(moveY);
                    break;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private void startDrag(Bitmap bitmap, int y) {
        windowParams = new WindowManager.LayoutParams();
        windowParams.gravity = Gravity.TOP;
        windowParams.x = 0;
        // Example: with the list's top at screen y 200 and a touch at list y 150 on a row whose
        // top is 120, dragPoint is 30, dragOffset is 200 and the window y is 320, which is the
        // row's own top on screen.
        windowParams.y = (y - dragPoint + dragOffset);
        windowParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Not touchable, so touches fall through to the list underneath.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.windowAnimations = 0;

        ImageView imageView = new ImageView(getContext());
        imageView.setImageBitmap(bitmap);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(imageView, windowParams);
        dragImageView = imageView;
    }

    public void onDrag(int y) {
        // The image stops following once its top would go above the list's top.
        if ((dragImageView != null) && (y - dragPoint >= 0)) {
            windowParams.alpha = gDragAlpha;
            windowParams.y = (y - dragPoint + dragOffset);
            windowManager.updateViewLayout(dragImageView, windowParams);
        }

        // An x of 0 means only the vertical position picks the row.
        int tempposition = this.pointToPosition(0, y);
        if (tempposition != AdapterView.INVALID_POSITION) {
            dragPosition = tempposition;
        }

        onChange(y);
        doScroller(y);
    }

    public void doScroller(int y) {
        if (y < upScrollBounce) {
            // With a height of 600, upScrollBounce is 200, and y 100 gives 1 + 10 = 11, pushing
            // the row 11 px down so earlier rows come into view. Near the bottom, with a mark of
            // 400, y 500 gives -(101)/10 = -10. Scrolling happens only on move events.
            current_Step = step + (upScrollBounce - y) / 10;
        } else if (y > downScrollBounce) {
            current_Step = -(y - downScrollBounce + step) / 10;
        } else {
            current_Step = 0;
        }

        View view = getChildAt(dragPosition - getFirstVisiblePosition());
        this.setSelectionFromTop(dragPosition, view.getTop() + current_Step);
    }


    public void stopDrag() {
        if (dragImageView != null) {
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }
    }

    private void onChange(int y) {
        // 拖动
        if (dragPosition < getAdapter().getCount()) {
            DragListAdapter adapter = (DragListAdapter) getAdapter();
            // A new drag first makes its own row the hidden one.
            if (!adapter.isHidden) {
                adapter.update(temChangId, temChangId);
            }
            adapter.isHidden = true;
            // Dragging entry 2 over row 4 calls update(2, 4); 4 then becomes the source index for
            // the next move.
            if (dragPosition != temChangId) {
                adapter.update(temChangId, dragPosition);
                temChangId = dragPosition;
            }
        }

        int tempPostion = this.pointToPosition(0, y);
        if (tempPostion != INVALID_POSITION) {
            dragPosition = tempPostion;
        }
        // Above the first row or below the last pins the target to the first or last row on screen.
        if (y < getChildAt(0).getTop()) {
            dragPosition = getFirstVisiblePosition();
        } else if (y > getChildAt(getChildCount() - 1).getBottom()) {
            dragPosition = getLastVisiblePosition();
        }
    }

    public void onDrop(int y) {
        // 插入
        if (dragPosition < getAdapter().getCount()) {
            DragListAdapter adapter = (DragListAdapter) getAdapter();
            // Clearing the flag and refreshing shows the moved row in its new place.
            adapter.isHidden = false;
            adapter.notifyDataSetChanged();
        }
    }
}
