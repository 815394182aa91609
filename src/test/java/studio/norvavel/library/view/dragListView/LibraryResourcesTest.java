/*
 * Compares the resource ids in both library R classes with the app's built R class by reflection,
 * then inflates a DragListAdapter row to show its views are found through the library ids. The
 * first test walks each nested type of the library R classes, loads the app's nested type of the
 * same name, and compares the int value of every field the app also has.
 */
package studio.norvavel.library.view.dragListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import studio.norvavel.iPokerBridge.free.R;

@RunWith(RobolectricTestRunner.class)
public class LibraryResourcesTest {

    /** Every name the hand-written library R classes share with the built resources has their id. */
    @Test
    public void libraryIdsMatchTheBuiltResources() throws Exception {
        // Counts names found in both, so the test also fails when almost nothing matched, not only
        // on a mismatch.
        int shared = 0;
        for (Class<?> library : new Class<?>[]{studio.norvavel.library.R.class, studio.norvavel.libraryDialog.R.class}) {
            for (Class<?> type : library.getDeclaredClasses()) {
                String name = type.getSimpleName();
                // Other nested types must exist in the app R, or Class.forName throws and the test
                // fails.
                if (name.equals("anim") || name.equals("attr") || name.equals("styleable")) continue;
                // Nested classes load under the name Outer$inner.
                Class<?> app = Class.forName(R.class.getName() + "$" + name);
                for (Field field : type.getFields()) {
                    try {
                        // getInt(null) reads the static field; the message names the type and
                        // field that differ.
                        assertEquals(name + "." + field.getName(), app.getField(field.getName()).getInt(null), field.getInt(null));
                        shared++;
                    } catch (NoSuchFieldException notBuilt) {
                        // a name no code reads, or one another part of the program adds
                    }
                }
            }
        }
        // More than 40 shared names guards against the loop passing by matching nothing.
        assertTrue(shared > 40);
    }

    /** The adapter inflates its row and reads the card padding through the library ids. */
    @Test
    public void dragListRowShowsItsText() {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, Object> item = new HashMap<>();
        item.put("text", "North");
        List<Map> items = new ArrayList<>();
        items.add(item);

        // This adapter constructor also takes a drawable from the app R; the parent is a plain
        // FrameLayout.
        View row = new DragListAdapter(context, 0, R.drawable.purge_rectangle, items).getView(0, null, new FrameLayout(context));

        TextView text = row.findViewById(studio.norvavel.library.R.id.draglistText);
        assertEquals("North", text.getText().toString());
        View handle = row.findViewById(studio.norvavel.library.R.id.draglistItem);
        // The handle's left padding must equal the dimension read through the library id,
        // truncated by the int cast.
        assertEquals((int) context.getResources().getDimension(studio.norvavel.library.R.dimen.cardItemDistanceLeft), handle.getPaddingLeft());
        assertTrue(row.findViewById(studio.norvavel.library.R.id.dragImage) != null);
    }
}
