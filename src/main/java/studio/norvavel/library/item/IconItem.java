package studio.norvavel.library.item;

import android.graphics.drawable.Drawable;

/**
 * A row of IconListDialogAdapter. type 1 is a single choice, where checked 1 marks the chosen row;
 * type 2 is an on/off row, checked 1 on and 0 off.
 */
public class IconItem {
    public String text;
    public Drawable icon;
    public int type;
    public int checked;

    public IconItem(String text, Drawable icon, int type, int checked) {
        this.text = text;
        this.icon = icon;
        this.type = type;
        this.checked = checked;
    }
}
