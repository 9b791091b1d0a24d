package permission.dialog;

import android.content.DialogInterface;

import com.gun0912.tedpermission.TedPermissionActivity;

import java.util.List;

/**
 * Same shape as the request listener, but passes the stored list to the activity's permissionResult method.
 */
public class PermissionListClickListener implements DialogInterface.OnClickListener {
    public final TedPermissionActivity activity;
    public final List permissions;

    public PermissionListClickListener(TedPermissionActivity activity, List permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override public void onClick(DialogInterface dialogInterface, int i) {
        activity.permissionResult(permissions);
    }
}
