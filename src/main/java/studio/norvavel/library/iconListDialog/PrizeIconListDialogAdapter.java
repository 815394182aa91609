package studio.norvavel.library.iconListDialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import studio.norvavel.library.R;
import studio.norvavel.library.item.PrizeIconItem;

/**
 * Dialog rows of picture, text and a mark for the row's state: a lock when locked, a check box on
 * or off for on/off rows, a radio mark on the chosen row of a single choice.
 */
public class PrizeIconListDialogAdapter extends ArrayAdapter<PrizeIconItem> {
    private final int gTextSize;

    /**
     * The caller's list is kept, not copied. The row layout is the library's own; textSize 0 or
     * less keeps the layout's text size, a positive value is in pixels.
     */
    public PrizeIconListDialogAdapter(Context context, int resource, List<PrizeIconItem> items, int textSize) {
        super(context, resource, items);
        gTextSize = textSize;
    }

    /**
     * The caller refreshes the list with notifyDataSetChanged afterwards.
     */
    public void setStatus(int position, int status) {
        getItem(position).status = status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent's context carries the dialog's theme, which keeps the text readable on it.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.prize_icon_list, parent, false);
        PrizeIconItem item = getItem(position);
        ((ImageView) view.findViewById(R.id.imageView)).setImageDrawable(item.icon);
        TextView text = view.findViewById(R.id.textView);
        text.setText(item.text);
        if (gTextSize > 0) text.setTextSize(TypedValue.COMPLEX_UNIT_PX, gTextSize);
        ImageView mark = view.findViewById(R.id.rightImageView);
        int markId = getStatusIcon(item.type, item.status);
        if (markId != 0) mark.setImageResource(markId);
        else mark.setImageDrawable(null);
        return view;
    }

    /**
     * The mark of a row of the given type and status, or 0 for none (a single-choice row that is
     * not chosen).
     */
    static int getStatusIcon(int type, int status) {
        if (status == -1) return R.drawable.lock;
        if (type == 2) return status == 1 ? R.drawable.check_box_black : R.drawable.check_box_black_no;
        return status == 1 ? R.drawable.radio_button : 0;
    }
}
