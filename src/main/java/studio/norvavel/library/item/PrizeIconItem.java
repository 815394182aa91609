package studio.norvavel.library.item;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * A row of PrizeIconListDialogAdapter. type 1 is a single choice and type 2 an on/off row, as in
 * IconItem; status 1 is chosen or on, 0 open and not chosen or off, -1 locked.
 */
public class PrizeIconItem {
    public String text;
    public Drawable icon;
    public int type;
    public int status;

    public PrizeIconItem(String text, Drawable icon, int type, int status) {
        this.text = text;
        this.icon = icon;
        this.type = type;
        this.status = status;
    }

    public PrizeIconItem(String text, int iconId, Resources resources, int type, int status) {
        this(text, resources.getDrawable(iconId, null), type, status);
    }
}
