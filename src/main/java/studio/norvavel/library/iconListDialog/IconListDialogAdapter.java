package studio.norvavel.library.iconListDialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import studio.norvavel.library.R;
import studio.norvavel.library.item.IconItem;

/**
 * Dialog rows of icon and text, marked on the right as PrizeIconListDialogAdapter marks an open
 * row.
 */
public class IconListDialogAdapter extends ArrayAdapter<IconItem> {
    private final int gTextSize;

    /**
     * The caller's list is kept, not copied. The row layout is the library's own; textSize 0 or
     * less keeps the layout's text size, a positive value is in pixels.
     */
    public IconListDialogAdapter(Context context, int resource, List<IconItem> items, int textSize) {
        super(context, resource, items);
        gTextSize = textSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.icon_list_and_grid_item, parent, false);
        IconItem item = getItem(position);
        TextView text = view.findViewById(R.id.iconList);
        text.setText(item.text);
        if (gTextSize > 0) text.setTextSize(TypedValue.COMPLEX_UNIT_PX, gTextSize);
        int markId = PrizeIconListDialogAdapter.getStatusIcon(item.type, item.checked);
        text.setCompoundDrawablesWithIntrinsicBounds(item.icon, null,
                markId != 0 ? getContext().getResources().getDrawable(markId, null) : null, null);
        return view;
    }
}
