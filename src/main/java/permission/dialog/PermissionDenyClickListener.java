package permission.dialog;

import android.content.DialogInterface;

import com.gun0912.tedpermission.TedPermissionActivity;

public class PermissionDenyClickListener implements DialogInterface.OnClickListener {
    public final TedPermissionActivity activity;

    public PermissionDenyClickListener(TedPermissionActivity activity) {
        this.activity = activity;
    }

    /**
     * Ignores which button was pressed and always checks the permissions again.
     */
    @Override public void onClick(DialogInterface dialogInterface, int i) {
        activity.checkPermissions(false);
    }
}
