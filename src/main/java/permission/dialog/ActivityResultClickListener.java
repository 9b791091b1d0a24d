/*
 * Dialog button handler that starts a caller-supplied Intent from the permission activity for a
 * result.
 */
package permission.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.gun0912.tedpermission.TedPermissionActivity;

public class ActivityResultClickListener implements DialogInterface.OnClickListener {
    public final TedPermissionActivity activity;
    public final Intent intent;

    public ActivityResultClickListener(TedPermissionActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override public void onClick(DialogInterface dialogInterface, int i) {
        // The result returns to the activity tagged with request code 30, whichever button was
        // pressed.
        activity.startActivityForResult(intent, 30);
    }
}
