package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import permission.dialog.AppSettingsClickListener;
import permission.dialog.PermissionListClickListener;
import permission.dialog.PermissionRequestClickListener;

/**
 * Stand-in for TedPermission's permission screen, configured by the extras its caller sets.
 * checkPermissions(fromSettings) finds the permissions not yet granted and asks for them, showing
 * the rationale first when one is given; permissionResult(denied) pops the caller's listener,
 * tells it the outcome and closes. Denied permissions first get the deny dialog when a deny message is given.
 */
public class TedPermissionActivity extends Activity {
    public static final int REQ_PERMISSIONS = 10;
    public static final int REQ_SETTINGS = 2000;

    public static Deque<PermissionListener> permissionListenerStack;

    /** The package whose settings screen the deny dialog opens. */
    public String packageName;

    public String[] permissions;
    public CharSequence rationaleMessage;
    public CharSequence denyMessage;
    public boolean settingButton;
    public CharSequence deniedCloseText;
    public CharSequence rationaleConfirmText;
    public CharSequence settingButtonText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        permissions = intent.getStringArrayExtra("permissions");
        rationaleMessage = intent.getCharSequenceExtra("rationale_message");
        denyMessage = intent.getCharSequenceExtra("deny_message");
        packageName = intent.getStringExtra("package_name");
        settingButton = intent.getBooleanExtra("setting_button", false);
        deniedCloseText = intent.getCharSequenceExtra("denied_dialog_close_text");
        rationaleConfirmText = intent.getCharSequenceExtra("rationale_confirm_text");
        settingButtonText = intent.getCharSequenceExtra("setting_button_text");
        checkPermissions(false);
    }

    /** Checks the permissions again; back from the settings screen it delivers what it finds. */
    public void checkPermissions(boolean fromSettings) {
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty() || fromSettings) {
            permissionResult(needed);
        } else if (rationaleMessage != null) {
            new AlertDialog.Builder(this)
                    .setMessage(rationaleMessage)
                    .setCancelable(false)
                    .setNegativeButton(rationaleConfirmText,
                            new PermissionRequestClickListener(this, needed))
                    .show();
        } else {
            requestPermissions(needed);
        }
    }

    /** Delivers the outcome to the caller's listener and closes. */
    public void permissionResult(List<String> denied) {
        PermissionListener listener = permissionListenerStack.pop();
        if (denied == null || denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied);
        }
        finish();
    }

    /** Asks the system for the given permissions. */
    public void requestPermissions(List<String> needed) {
        requestPermissions(needed.toArray(new String[0]), REQ_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requested, int[] results) {
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < requested.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(requested[i]);
            }
        }
        if (denied.isEmpty() || denyMessage == null) {
            permissionResult(denied);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(denyMessage)
                .setCancelable(false)
                .setNegativeButton(deniedCloseText, new PermissionListClickListener(this, denied));
        if (settingButton) {
            builder.setPositiveButton(settingButtonText != null ? settingButtonText : "Setting",
                    new AppSettingsClickListener(this));
        }
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_SETTINGS) {
            checkPermissions(true);
        }
    }
}
