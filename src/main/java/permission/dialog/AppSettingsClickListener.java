package permission.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.text.Strings;

import com.gun0912.tedpermission.TedPermissionActivity;

public class AppSettingsClickListener implements DialogInterface.OnClickListener {
    public final TedPermissionActivity activity;

    public AppSettingsClickListener(TedPermissionActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens this app's system details screen. The data URI must be "package:" followed by the
     * package name, and the result comes back as request code REQ_SETTINGS.
     */
    @Override public void onClick(DialogInterface dialogInterface, int i) {
        Intent settingsIntent =
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse(Strings.newBuilder("package:")
                        .append(activity.getPackageName())
                        .toString()));
        activity.startActivityForResult(settingsIntent, TedPermissionActivity.REQ_SETTINGS);
    }
}
