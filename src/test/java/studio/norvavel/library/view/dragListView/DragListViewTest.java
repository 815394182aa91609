/*
 * Exercises DragListView's touch handling on a list laid out in a real Robolectric activity,
 * sending synthetic down, move, up and cancel events at its last pixel column. The rows are maps
 * in a list shared with DragListAdapter, so after a drop the test reads the new order straight
 * from that list. The main looper is idled between steps so that posted layout and scroll work
 * runs before the asserts.
 */
package studio.norvavel.library.view.dragListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DragListViewTest {

    /**
     * JUnit makes a new instance per test, so each test gets a fresh started activity and an empty
     * row list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Shared with the adapter: a drop rearranges these maps, and that is the order the asserts
     * read.
     */
    private final List<Map> rows = new ArrayList<>();

    private DragListView list(String... texts) {
        for (String text : texts) {
            Map<String, String> row = new HashMap<>();
            row.put("text", text);
            rows.add(row);
        }
        DragListView list = new DragListView(activity);
        list.setAdapter(new DragListAdapter(activity, 0, rows));
        activity.setContentView(list);
        // Idling runs the pending layout pass, so children have real tops and bottoms before
        // centre reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void rowDraggedByItsHandleMovesDown() {
        DragListView list = list("a", "b", "c", "d");

        // The last pixel column inside the list, where the rows are grabbed by their handle.
        int x = list.getWidth() - 1;
        int to = centre(list.getChildAt(2));
        touch(list, MotionEvent.ACTION_DOWN, x, centre(list.getChildAt(0)));
        touch(list, MotionEvent.ACTION_MOVE, x, to);
        shadowOf(Looper.getMainLooper()).idle();
        // While the finger is down, the row at the drop place stays hidden under the dragged image.
        assertEquals(View.INVISIBLE, list.getChildAt(2).getVisibility());

        // Releasing over row 2 drops "a" there: b and c shift up one place, giving b, c, a, d.
        touch(list, MotionEvent.ACTION_UP, x, to);
        shadowOf(Looper.getMainLooper()).idle();

        List<Object> order = new ArrayList<>();
        for (Map row : rows) {
            order.add(row.get("text"));
        }
        assertEquals(Arrays.asList("b", "c", "a", "d"), order);
        // After the drop the row that was hidden is visible again.
        assertEquals(View.VISIBLE, list.getChildAt(2).getVisibility());
    }

    /** With the first rows scrolled off, a finger above the list scrolls it back. */
    @Test
    public void fingerAboveAScrolledListScrollsItBack() {
        // Twenty-six one-letter rows, more than fit on screen; on Java 8 and later, split("")
        // yields no leading empty string.
        DragListView list = list("abcdefghijklmnopqrstuvwxyz".split(""));
        // Row 5 becomes the first visible row, leaving rows above it to scroll back to.
        list.setSelection(5);
        shadowOf(Looper.getMainLooper()).idle();
        int x = list.getWidth() - 1;
        touch(list, MotionEvent.ACTION_DOWN, x, centre(list.getChildAt(0)));
        // A y of -5 is above the list's top edge.
        touch(list, MotionEvent.ACTION_MOVE, x, -5);
        shadowOf(Looper.getMainLooper()).idle();
        // Any scroll upward passes; the exact amount is not checked.
        assertTrue(list.getFirstVisiblePosition() < 5);
    }

    /** A cancelled drag takes its floating image away and shows the hidden row again. */
    @Test
    public void cancelledDragEndsLikeADrop() {
        DragListView list = list("a", "b", "c", "d");
        // Robolectric's window manager shadow lists the views added as windows, which is how the
        // floating drag image is counted.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        int before = windows.getViews().size();
        int x = list.getWidth() - 1;
        int to = centre(list.getChildAt(2));
        touch(list, MotionEvent.ACTION_DOWN, x, centre(list.getChildAt(0)));
        touch(list, MotionEvent.ACTION_MOVE, x, to);
        touch(list, MotionEvent.ACTION_CANCEL, x, to);
        shadowOf(Looper.getMainLooper()).idle();
        // The same count as before the drag means the floating image's window was removed on
        // cancel.
        assertEquals(before, windows.getViews().size());
        assertEquals(View.VISIBLE, list.getChildAt(2).getVisibility());
    }

    /**
     * Midpoint of a row in the list's coordinates, e.g. top 100 and bottom 150 give 125.
     */
    private static int centre(View row) {
        return (row.getTop() + row.getBottom()) / 2;
    }

    /**
     * Down time and event time are both now, with meta state 0; the event is dispatched straight
     * to the view and recycled since nothing keeps it.
     */
    private static void touch(View view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
