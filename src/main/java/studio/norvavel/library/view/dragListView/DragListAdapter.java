/*
 * Supplies rows for a reorderable list from a list of maps and moves entries when DragListView
 * asks. A map may carry a ready "view", which is used as is, or a "text", which is shown in a
 * default inflated row. update moves one entry and records its new index; while the public
 * isHidden flag is set, the row at that index is drawn invisible so the floating drag image stands
 * in for it.
 */
package studio.norvavel.library.view.dragListView;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import studio.norvavel.library.R;

public class DragListAdapter extends BaseAdapter {

    private Context context;
    private List<Map> gArrayItems;
    private int gItemTextSize;
    /**
     * A value of 0 keeps the layout's own background and padding.
     */
    private int gItemBackgroundId = 0;

    private int gDragToNewPosition;
    public boolean isHidden;

    public DragListAdapter(Context context, int textSize,  List<Map> arrayList){
        this.context = context;
        gArrayItems = arrayList;
        gItemTextSize = textSize;
    }

    public DragListAdapter(Context context, int textSize, int itemBackgroundId,  List<Map> arrayList){
        this.context = context;
        gArrayItems = arrayList;
        gItemTextSize = textSize;
        gItemBackgroundId = itemBackgroundId;
    }

    public int getCount() {
        return gArrayItems.size();
    }

    public Map getItem(int position) {
        return gArrayItems.get(position);
    }

    /**
     * The "id" value is parsed through toString, so it must read as a long; an entry without one
     * gets -1.
     */
    public long getItemId(int position) {
        if (gArrayItems.get(position).get("id") != null) {
            return Long.parseLong(gArrayItems.get(position).get("id").toString());
        } else {
            return -1;
        }
    }

    /**
     * convertView is not used: an entry without "view" gets a freshly inflated row on every call,
     * and that entry must hold a non-null "text".
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View resultView;
        if (gArrayItems.get(position).get("view") == null) {
            LayoutInflater dragListInflater = LayoutInflater.from(context);
            resultView = dragListInflater.inflate(R.layout.drag_list_item_default, null);

            if (gItemBackgroundId != 0) {
                View item = resultView.findViewById(R.id.draglistItem);
                item.setBackgroundResource(gItemBackgroundId);
                // A custom background also replaces the padding with the card distance dimensions.
                item.setPadding((int)context.getResources().getDimension(R.dimen.cardItemDistanceLeft), (int)context.getResources().getDimension(R.dimen.cardItemDistanceTop), (int)context.getResources().getDimension(R.dimen.cardItemDistanceRight), (int)context.getResources().getDimension(R.dimen.cardItemDistanceBottom));
            }

            TextView dragItem = resultView.findViewById(R.id.draglistText);
            dragItem.setText(gArrayItems.get(position).get("text").toString());
            if (gItemTextSize > 0) {
                dragItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, gItemTextSize);
            }
        } else {
            resultView = (View)gArrayItems.get(position).get("view");
        }

        // INVISIBLE keeps the row's height, which leaves a gap where the dragged item will land.
        if ((position == gDragToNewPosition) && (isHidden)) {
            resultView.setVisibility(View.INVISIBLE);
        } else {
            resultView.setVisibility(View.VISIBLE);
        }
        return resultView;
    }

    public void update(int fromPosition, int toPosition) {
        this.gDragToNewPosition = toPosition;
        Map map = this.gArrayItems.get(fromPosition);
        // Removing first shifts the later indexes, so toPosition counts in the shortened list:
        // [A,B,C,D] with update(1,3) becomes [A,C,D] and then [A,C,D,B].
        this.gArrayItems.remove(fromPosition);
        this.gArrayItems.add(toPosition, map);
        notifyDataSetChanged();
    }
}
