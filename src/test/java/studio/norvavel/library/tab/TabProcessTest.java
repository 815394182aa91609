/*
 * Builds two tab pages by hand and passes them to TabProcess.TabInitial as maps. Each page is a
 * LinearLayout holding a centre image and a text view with the ids TabProcess looks up, and each
 * map holds the page view, its label and the content view it controls under fixed keys. The test
 * clicks the second page, then checks that its content shows, the other content is hidden, and the
 * label colours and centre backgrounds have switched between current and inactive.
 */
package studio.norvavel.library.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import studio.norvavel.library.R;

@RunWith(RobolectricTestRunner.class)
public class TabProcessTest {

    @Test
    public void clickedTabBecomesCurrent() {
        Context context = RuntimeEnvironment.getApplication();
        List<Map> tabs = new ArrayList<>();
        for (String name : new String[] {"Bid", "Play"}) {
            LinearLayout tab = new LinearLayout(context);
            ImageView center = new ImageView(context);
            // tab_center and tab_text are the ids the asserts read back from each page, so both
            // children must be inside the page view.
            center.setId(R.id.tab_center);
            tab.addView(center);
            TextView text = new TextView(context);
            text.setId(R.id.tab_text);
            tab.addView(text);
            Map<String, Object> item = new HashMap<>();
            // These three key strings are what TabInitial reads from each map.
            item.put("tabpageView", tab);
            item.put("tabpageText", name);
            item.put("tabContentView", new View(context));
            tabs.add(item);
        }

        TabProcess.TabInitial(tabs);
        View bid = (View) tabs.get(0).get("tabpageView");
        View play = (View) tabs.get(1).get("tabpageView");
        // TabInitial has copied each map's tabpageText into its page's text view.
        assertEquals("Play", ((TextView) play.findViewById(R.id.tab_text)).getText().toString());

        // performClick runs the click listener that TabInitial left on the page view.
        play.performClick();

        assertEquals(View.VISIBLE, ((View) tabs.get(1).get("tabContentView")).getVisibility());
        // The tab that is no longer current has its content set to INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, ((View) tabs.get(0).get("tabContentView")).getVisibility());
        assertEquals(Color.WHITE, ((TextView) play.findViewById(R.id.tab_text)).getCurrentTextColor());
        assertEquals(Color.GRAY, ((TextView) bid.findViewById(R.id.tab_text)).getCurrentTextColor());
        assertEquals(R.drawable.tab_current_center,
                shadowOf(play.findViewById(R.id.tab_center).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.tab_inactive_center,
                shadowOf(bid.findViewById(R.id.tab_center).getBackground()).getCreatedFromResId());
    }
}
