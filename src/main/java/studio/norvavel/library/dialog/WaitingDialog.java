package studio.norvavel.library.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import studio.norvavel.library.R;

/**
 * A task that shows a waiting dialog with the given message from the moment it starts until its
 * work is done. Subclasses write doInBackground, and may publish progress to change the screen.
 */
public abstract class WaitingDialog extends AsyncTask<String, String, String> {
    private final ProgressDialog gWaitingDialog;

    public WaitingDialog(Activity activity, String message) {
        gWaitingDialog = new ProgressDialog(activity);
        gWaitingDialog.setTitle(activity.getString(R.string.label_waiting));
        gWaitingDialog.setMessage(message);
        gWaitingDialog.setCancelable(false);
    }

    @Override
    protected void onPreExecute() {
        gWaitingDialog.show();
    }

    @Override
    protected void onPostExecute(String result) {
        gWaitingDialog.dismiss();
    }
}
