package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A yes/no dialog with a title and a message; both buttons are answered by the given listener.
 */
public class RetryDialog extends AlertDialog {
    public RetryDialog(Context context, DialogInterface.OnClickListener listener, int titleRes, String message) {
        super(context);
        setTitle(titleRes);
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.yes), listener);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.no), listener);
    }
}
