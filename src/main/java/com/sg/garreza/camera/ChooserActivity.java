/*
 * Start screen for getting a picture into the editor: each button first goes through a
 * storage-permission request, then either captures a new photo into a fresh file, picks an image
 * from the gallery or opens settings. Request code 2 marks a camera capture and 1 a gallery pick;
 * on success either path starts EditorActivity with the image URI as intent data. The camera
 * target is kept in outputFile and outputUri across the round trip, and its path is saved in the
 * instance state so a recreated activity can still find it.
 */
package com.sg.garreza.camera;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermissionActivity;

import app.editor.EditorHelpers;
import app.storage.MediaFiles;

import java.io.File;
import java.util.ArrayDeque;
import java.util.List;

public class ChooserActivity extends Activity implements View.OnClickListener {

    public static final int REQUEST_NONE = 0;

    /**
     * Window title, passed to MediaFiles when the capture file is created.
     */
    public String title;

    public File outputFile;
    public Uri outputUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        title = (String) getTitle();

        setContentView(R.layout.activity_chooser);

        View buttonCamera = findViewById(R.id.camera);
        buttonCamera.setOnClickListener(this);

        View buttonGallery = findViewById(R.id.gallery);
        buttonGallery.setOnClickListener(this);

        findViewById(R.id.setting).setOnClickListener(this);

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Rebuilds the capture target from the path saved under the "output" key; outputUri
        // becomes a file URI made from that path.
        String tmpPath = savedInstanceState.getString("output");
        if (tmpPath != null) {
            outputFile = new File(tmpPath);
            outputUri = Uri.fromFile(outputFile);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the file path is saved, and nothing is written when no capture is pending.
        if (outState != null && outputFile != null) {
            outState.putString("output", outputFile.getAbsolutePath());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        final Intent intent;
        switch (requestCode) {
            // Gallery pick: the chosen image's URI comes back as the result intent's data.
            case 1: {

                switch (resultCode) {
                    case RESULT_OK:
                        outputUri = data.getData();
                        intent = new Intent(this, EditorActivity.class);
                        intent.setData(outputUri);
                        startActivity(intent);
                        break;
                    case RESULT_CANCELED:
                        outputFile = null;
                        outputUri = null;
                        break;
                    // Result codes other than OK or CANCELED clear the pending target and show a
                    // retry toast; the camera branch below does the same.
                    default:
                        outputFile = null;
                        outputUri = null;
                        Toast.makeText(this, "Please try again!", Toast.LENGTH_LONG)
                                .show();
                }
                break;
            }
            // Camera capture: the camera wrote to the URI passed as EXTRA_OUTPUT, so the stored
            // outputUri is used rather than the result intent.
            case 2: {
                switch (resultCode) {
                    case RESULT_OK:
                        intent = new Intent(this, EditorActivity.class);
                        intent.setData(outputUri);
                        startActivity(intent);
                        break;
                    case RESULT_CANCELED:
                        outputFile = null;
                        outputUri = null;
                        break;
                    default:
                        outputFile = null;
                        outputUri = null;
                        Toast.makeText(this, "Please try again!", Toast.LENGTH_LONG)
                                .show();
                }
            }
                break;
        }
    }

    @Override
    public void onClick(final View view) {

        final String tedCloseText = getString(R.string.tedpermission_close);
        final String tedConfirmText = getString(R.string.tedpermission_confirm);

        // Built on each click so it captures the clicked view; whether it is called directly or
        // later from the permission screen, it dispatches on that view's id.
        final PermissionListener permissionCallback = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                final Intent intent;
                final int id = view.getId();
                switch (id) {
                    case R.id.camera:
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // When no file can be created the camera is not launched and the click
                        // does nothing.
                        outputFile = MediaFiles.createMediaFile(MediaFiles.MEDIA_TYPE_IMAGE,
                                title);
                        if (outputFile != null) {
                            final Uri outputUri;
                            // Above API 23 the camera app gets a content URI from the FileProvider
                            // with this authority; API 23 and below get a plain file URI.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                                outputUri = FileProvider.getUriForFile(ChooserActivity.this,
                                        "com.sg.garreza.camera.file.provider", outputFile);
                            } else {
                                outputUri = Uri.fromFile(outputFile);
                            }
                            // Kept in the field because onActivityResult reads it for request code
                            // 2.
                            ChooserActivity.this.outputUri = outputUri;
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                            startActivityForResult(intent, 2);
                        }
                        break;
                    case R.id.gallery:
                        intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent, 1);
                        break;
                    case R.id.setting:
                        intent = new Intent(ChooserActivity.this, SettingActivity.class);
                        startActivity(intent);
                        break;

                }
            }

            @Override
            public void onPermissionDenied(final List<String> deniedPermissions) {
                Toast.makeText(ChooserActivity.this,
                                "Please allow permission to run app.",
                                Toast.LENGTH_SHORT)
                        .show();
                finish();
            }
        };
        final String[] mPermissions =
                new String[]{permission.WRITE_EXTERNAL_STORAGE, permission.READ_EXTERNAL_STORAGE};
        if (EditorHelpers.isEmpty(mPermissions)) {
            throw new IllegalArgumentException("You must setPermissions() on TedPermission");
        }
        // Below API 23 permissions are granted at install time, so the callback runs at once and
        // no permission screen is shown.
        if (Build.VERSION.SDK_INT < 23) {
            permissionCallback.onPermissionGranted();
            return;
        }
        // Extras carry the two storage permissions, the deny message, the package name for the
        // settings button and the button texts read from resources above; the flags start it as a
        // new task without a user-leave hint here.
        final Intent intent = new Intent(this, TedPermissionActivity.class);
        intent.putExtra("permissions", mPermissions);
        intent.putExtra("rationale_title", (CharSequence) null);
        intent.putExtra("rationale_message", (CharSequence) null);
        intent.putExtra("deny_title", (CharSequence) null);
        intent.putExtra("deny_message",
                        (CharSequence) "Permissions are required to run this app.");
        intent.putExtra("package_name", getPackageName());
        intent.putExtra("setting_button", true);
        intent.putExtra("denied_dialog_close_text", (CharSequence) tedCloseText);
        intent.putExtra("rationale_confirm_text", (CharSequence) tedConfirmText);
        intent.putExtra("setting_button_text", (CharSequence) null);
        intent.putExtra("screen_orientation", -1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);

        // The listener stack is a static field on the permission activity; it is created on first
        // use, and the callback is pushed before that screen starts.
        if (TedPermissionActivity.permissionListenerStack == null) {
            TedPermissionActivity.permissionListenerStack = new ArrayDeque<>();
        }
        TedPermissionActivity.permissionListenerStack.push(permissionCallback);
        startActivity(intent);

        // Mark each permission as no longer being a first request
        for (String permission : mPermissions) {
            // Runs right after the permission screen is started, before its outcome is known.
            getSharedPreferences("PREFS_NAME_PERMISSION",
                            Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("IS_FIRST_REQUEST_" + permission, false)
                    .apply();
        }

    }

}
