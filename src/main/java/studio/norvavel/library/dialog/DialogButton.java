package studio.norvavel.library.dialog;

import android.content.DialogInterface;

/**
 * One button of CommonDialog.Dialog: its text and what a tap on it does.
 */
public class DialogButton {
    public String buttonText;
    public DialogInterface.OnClickListener buttonListener;

    public DialogButton(String buttonText, DialogInterface.OnClickListener buttonListener) {
        this.buttonText = buttonText;
        this.buttonListener = buttonListener;
    }
}
