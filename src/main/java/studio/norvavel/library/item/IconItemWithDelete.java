package studio.norvavel.library.item;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A row of IconListDialogWithDeleteAdapter; a row without a delete listener has no delete button.
 */
public class IconItemWithDelete {
    public String text;
    public Drawable icon;
    public View.OnClickListener deleteListener;

    public IconItemWithDelete(String text, Drawable icon, View.OnClickListener deleteListener) {
        this.text = text;
        this.icon = icon;
        this.deleteListener = deleteListener;
    }
}
