package studio.norvavel.library.iconListDialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import studio.norvavel.library.R;
import studio.norvavel.library.item.IconItemWithDelete;

/**
 * Dialog rows of icon and text with a delete button. The button's tag is a Map of "id", the row's
 * text, and "position", the row's index, for the item's delete listener to read.
 */
public class IconListDialogWithDeleteAdapter extends ArrayAdapter<IconItemWithDelete> {
    private final int gTextSize;

    /**
     * The caller's list is kept, not copied, so clear() empties it too. textSize 0 or less keeps
     * the layout's text size, a positive value is in pixels.
     */
    public IconListDialogWithDeleteAdapter(Context context, int resource, List<IconItemWithDelete> items, int textSize) {
        super(context, resource, items);
        gTextSize = textSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.icon_list_item_with_delete, parent, false);
        IconItemWithDelete item = getItem(position);
        TextView text = view.findViewById(R.id.iconListTextWithDelete);
        text.setText(item.text);
        text.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
        if (gTextSize > 0) text.setTextSize(TypedValue.COMPLEX_UNIT_PX, gTextSize);

        Button delete = view.findViewById(R.id.iconListButtonWithDelete);
        Map<String, Object> tag = new HashMap<>();
        tag.put("id", item.text);
        tag.put("position", position);
        delete.setTag(tag);
        delete.setOnClickListener(item.deleteListener);
        delete.setVisibility(item.deleteListener != null ? View.VISIBLE : View.GONE);
        return view;
    }
}
