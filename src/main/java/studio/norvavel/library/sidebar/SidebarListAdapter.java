package studio.norvavel.library.sidebar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import studio.norvavel.library.R;

/**
 * Rows of the side menu: icon, title, description and a mark on the right (such as favourite or
 * lock). The four lists are parallel. A row with an empty title or description uses the layout
 * without it; an icon or mark of 0 shows nothing.
 */
public class SidebarListAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> gTitleList;
    private final List<String> gDescList;
    private final List<Integer> gIconList;
    private final List<Integer> gMarkList;

    public SidebarListAdapter(Context context, List<String> titleList, List<String> descList, List<Integer> iconList, List<Integer> markList) {
        this.context = context;
        gTitleList = titleList;
        gDescList = descList;
        gIconList = iconList;
        gMarkList = markList;
    }

    public int getCount() {
        return gTitleList.size();
    }

    public String getItem(int position) {
        return gTitleList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows differ in layout, so each is inflated anew, not reused.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        String title = gTitleList.get(position);
        String desc = gDescList.get(position);
        int layout = title.isEmpty() ? R.layout.sidebar_list_no_title
                : desc.isEmpty() ? R.layout.sidebar_list_no_desc : R.layout.sidebar_list;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);

        TextView titleView = view.findViewById(R.id.sidebarlistText);
        if (titleView != null) titleView.setText(title);
        TextView descView = view.findViewById(R.id.sidebarlistTextDesc);
        if (descView != null) descView.setText(desc);
        setImage((ImageView) view.findViewById(R.id.sidebarlistIcon), gIconList.get(position));
        setImage((ImageView) view.findViewById(R.id.sidebarlistIconForRight), gMarkList.get(position));
        return view;
    }

    private static void setImage(ImageView imageView, int resourceId) {
        if (resourceId != 0) imageView.setImageResource(resourceId);
        else imageView.setImageDrawable(null);
    }
}
