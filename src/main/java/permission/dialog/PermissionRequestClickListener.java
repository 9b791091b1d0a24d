/*
 * Dialog button handler that asks the permission activity to request the list of permissions given
 * at construction.
 */
package permission.dialog;

import android.content.DialogInterface;

import com.gun0912.tedpermission.TedPermissionActivity;

import java.util.List;

public class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final TedPermissionActivity activity;
    public final List permissions;

    public PermissionRequestClickListener(TedPermissionActivity activity, List permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override public void onClick(DialogInterface dialogInterface, int i) {
        // The button index is ignored, so any button wired here requests the same raw List, passed
        // unchanged.
        activity.requestPermissions(permissions);
    }
}
