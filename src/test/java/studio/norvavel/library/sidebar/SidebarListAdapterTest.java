/*
 * Builds a SidebarListAdapter from four parallel lists (titles, descriptions, left icons, right
 * marks) and inflates each of its three rows into a ListView parent to see which views are filled.
 * The rows cover a full entry, one with an empty description and no mark, and one whose values are
 * all empty or 0. The asserts show that an empty text leaves its text view out of the row
 * entirely, while a 0 icon leaves the image view present but without a drawable.
 */
package studio.norvavel.library.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import studio.norvavel.library.R;

@RunWith(RobolectricTestRunner.class)
public class SidebarListAdapterTest {

    /** Rows as the side menu builds them: full, without description, and the blank last row. */
    @Test
    public void rowsShowTextsIconAndMark() {
        Context context = RuntimeEnvironment.getApplication();
        // Index i of each list describes row i; a resource id of 0 marks an absent icon.
        SidebarListAdapter adapter = new SidebarListAdapter(context,
                Arrays.asList("Custom cards", "Card effect", ""),
                Arrays.asList("Your own pictures", "", ""),
                Arrays.asList(android.R.drawable.sym_def_app_icon, android.R.drawable.sym_def_app_icon, 0),
                Arrays.asList(R.drawable.lock, 0, 0));
        ListView parent = new ListView(context);
        // The blank row still counts, giving 3.
        assertEquals(3, adapter.getCount());

        View full = adapter.getView(0, null, parent);
        assertEquals("Custom cards", ((TextView) full.findViewById(R.id.sidebarlistText)).getText().toString());
        assertEquals("Your own pictures", ((TextView) full.findViewById(R.id.sidebarlistTextDesc)).getText().toString());
        // Robolectric's drawable shadow records the resource id a drawable was created from, which
        // is how icons are compared.
        assertEquals(android.R.drawable.sym_def_app_icon,
                shadowOf(((ImageView) full.findViewById(R.id.sidebarlistIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.lock,
                shadowOf(((ImageView) full.findViewById(R.id.sidebarlistIconForRight)).getDrawable()).getCreatedFromResId());

        View noDesc = adapter.getView(1, null, parent);
        assertEquals("Card effect", ((TextView) noDesc.findViewById(R.id.sidebarlistText)).getText().toString());
        // An empty description removes the description view from the row, not just its text.
        assertNull(noDesc.findViewById(R.id.sidebarlistTextDesc));
        assertNull(((ImageView) noDesc.findViewById(R.id.sidebarlistIconForRight)).getDrawable());

        View blank = adapter.getView(2, null, parent);
        // In the blank row even the title view is missing, yet the icon view exists with no
        // drawable.
        assertNull(blank.findViewById(R.id.sidebarlistText));
        assertNull(((ImageView) blank.findViewById(R.id.sidebarlistIcon)).getDrawable());
    }
}
