/*
 * Wires a set of tab headers to their content views so that clicking a header selects it and shows
 * only its content. Each entry of the shared static list is a map whose "tabpageView" is the
 * header, "tabpageText" its label and "tabContentView" its content. TabInitial must run first;
 * after that, every click listener walks the list and restyles all headers through
 * SetTabpageStatus.
 */
package studio.norvavel.library.tab;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import studio.norvavel.library.R;

public class TabProcess {
    /**
     * The click listeners read this at click time, so a later TabInitial call also changes the
     * list that earlier listeners walk.
     */
    public static List<Map> gTabpageList;

    /**
     * Only labels and listeners are set here; no tab is styled as current until the first click,
     * so the starting look comes from the layout.
     */
    public static void TabInitial(List<Map> tabpageList) {
        gTabpageList = tabpageList;
        Map item;
        for (int i = 0; i < gTabpageList.size(); i++) {
            item = gTabpageList.get(i);
            View tabpageView = (View) item.get("tabpageView");
            SetTabpageText(tabpageView, (String) item.get("tabpageText"));
            tabpageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    for (int j = 0; j < gTabpageList.size(); j++) {
                        Map item = gTabpageList.get(j);
                        View tabpageView = (View) item.get("tabpageView");
                        if (v == tabpageView) {
                            SetTabpageStatus(tabpageView, true);
                            View tabContentView = (View) item.get("tabContentView");
                            tabContentView.setVisibility(View.VISIBLE);
                        } else {
                            SetTabpageStatus(tabpageView, false);
                            View tabContentView = (View) item.get("tabContentView");
                            // INVISIBLE rather than GONE keeps the space of the hidden content in
                            // the layout.
                            tabContentView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
        }
    }

    public static void SetTabpageText(View tabpageView, String text) {
        if (tabpageView != null) {
            TextView tabpageTextView = tabpageView.findViewById(R.id.tab_text);
            if (tabpageTextView != null) {
                tabpageTextView.setText(text);
            }
        }
    }

    /**
     * Each of the three background images and the label is found by id and skipped if absent; a
     * null view makes this a no-op.
     */
    public static void SetTabpageStatus(View tabView, boolean isCurrent) {
        if (tabView != null) {
            ImageView imageView = tabView.findViewById(R.id.tab_left);
            if (imageView != null) {
                imageView.setBackgroundResource(isCurrent ? R.drawable.tab_current_left : R.drawable.tab_inactive_left);
            }
            imageView = tabView.findViewById(R.id.tab_right);
            if (imageView != null) {
                imageView.setBackgroundResource(isCurrent ? R.drawable.tab_current_right : R.drawable.tab_inactive_right);
            }
            imageView = tabView.findViewById(R.id.tab_center);
            if (imageView != null) {
                imageView.setBackgroundResource(isCurrent ? R.drawable.tab_current_center : R.drawable.tab_inactive_center);
            }
            TextView textView = tabView.findViewById(R.id.tab_text);
            if (textView != null) {
                textView.setTextColor(isCurrent ? Color.WHITE : Color.GRAY);
            }
        }
    }
}
