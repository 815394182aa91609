/*
 * Checks the two icon list adapters by building rows with getView on a plain ListView parent and
 * inspecting the views inside them. For PrizeIconListDialogAdapter, the right-hand mark is
 * identified by the resource id its drawable was created from. For
 * IconListDialogWithDeleteAdapter, the test reads the delete button's visibility, click listener
 * and tag map. Each row is built with a null convertView, so every call inflates a fresh row that
 * reflects the current item state.
 */
package studio.norvavel.library.iconListDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import studio.norvavel.library.R;
import studio.norvavel.library.item.IconItemWithDelete;
import studio.norvavel.library.item.PrizeIconItem;

@RunWith(RobolectricTestRunner.class)
public class IconListDialogAdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ListView parent = new ListView(context);

    /**
     * 0 means no drawable; otherwise shadowOf gives the resource id the drawable came from, so
     * marks compare as ids.
     */
    private int markOf(PrizeIconListDialogAdapter adapter, int position) {
        Drawable mark = ((ImageView) adapter.getView(position, null, parent).findViewById(R.id.rightImageView)).getDrawable();
        return mark == null ? 0 : shadowOf(mark).getCreatedFromResId();
    }

    /** Chosen, open and locked rows show apart; setStatus turns an effect on, as the effect dialog does. */
    @Test
    public void prizeRowsShowTheirState() {
        // The last number is the status, 1 chosen, 0 open and -1 locked; the effect row has 2 as
        // its third argument and shows check boxes instead.
        ArrayList<PrizeIconItem> items = new ArrayList<>();
        items.add(new PrizeIconItem("chosen", null, 1, 1));
        items.add(new PrizeIconItem("open", null, 1, 0));
        items.add(new PrizeIconItem("locked", null, 1, -1));
        items.add(new PrizeIconItem("effect", android.R.drawable.star_on, context.getResources(), 2, 0));
        PrizeIconListDialogAdapter adapter = new PrizeIconListDialogAdapter(context, android.R.layout.select_dialog_item, items, 0);

        // Chosen gives radio_button, open gives no mark, locked gives lock, and the effect row at
        // status 0 gives the empty check box.
        assertEquals(R.drawable.radio_button, markOf(adapter, 0));
        assertEquals(0, markOf(adapter, 1));
        assertEquals(R.drawable.lock, markOf(adapter, 2));
        assertEquals(R.drawable.check_box_black_no, markOf(adapter, 3));
        assertEquals("effect", ((TextView) adapter.getView(3, null, parent).findViewById(R.id.textView)).getText().toString());

        // setStatus(3, 1) switches the effect row to the filled check box; the next getView shows
        // it because each call builds a new row.
        adapter.setStatus(3, 1);
        assertEquals(R.drawable.check_box_black, markOf(adapter, 3));
    }

    /** The custom picture dialog deletes by the "id" and "position" in the delete button's tag. */
    @Test
    public void deleteButtonCarriesRowIdAndPosition() {
        List<IconItemWithDelete> list = new ArrayList<>();
        View[] clicked = new View[1];
        // A row without a listener, like the "new picture" entry, hides its delete button.
        list.add(new IconItemWithDelete("new picture", null, null));
        list.add(new IconItemWithDelete("7", null, v -> clicked[0] = v));
        IconListDialogWithDeleteAdapter adapter = new IconListDialogWithDeleteAdapter(context, android.R.layout.select_dialog_item, list, 0);

        assertEquals(View.GONE, adapter.getView(0, null, parent).findViewById(R.id.iconListButtonWithDelete).getVisibility());
        Button delete = adapter.getView(1, null, parent).findViewById(R.id.iconListButtonWithDelete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        assertSame(delete, clicked[0]);
        // The tag is a map holding the row text under "id" and the row position under "position";
        // the position is compared as text, so the check holds whether it is stored as a number or
        // a string.
        Map<?, ?> tag = (Map<?, ?>) delete.getTag();
        assertEquals("7", tag.get("id"));
        assertEquals("1", "" + tag.get("position"));

        // clear also empties the caller's list, so the adapter works on that list itself.
        adapter.clear();
        assertEquals(0, list.size());
    }
}
