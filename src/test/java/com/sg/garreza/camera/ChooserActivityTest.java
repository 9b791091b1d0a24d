/*
 * Walks ChooserActivity through the TedPermissionActivity screen that guards its camera, gallery
 * and settings buttons. Granting leads to the camera capture or the gallery pick and then to
 * EditorActivity. Denying offers either closing or the app's system settings. The pending camera
 * output file must also survive recreation.
 */
package com.sg.garreza.camera;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;

import com.gun0912.tedpermission.TedPermissionActivity;

import java.io.File;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChooserActivityTest {
    /**
     * The permissions requested, in the order the permission screen is expected to ask for them.
     */
    static final String[] P = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
    ActivityController<ChooserActivity> cc;

    @Before
    public void setUp() {
        // The listener stack is static, so it is cleared to keep an earlier test's listeners from
        // answering.
        TedPermissionActivity.permissionListenerStack = null;
        cc = Robolectric.buildActivity(ChooserActivity.class).setup();
    }

    /**
     * Every button goes through the permission screen first, and its intent carries the app's own
     * package name. The screen is built from that intent so that it can take the answer.
     */
    private TedPermissionActivity click(ChooserActivity c, int id) {
        c.findViewById(id).performClick();
        Intent i = shadowOf(c).getNextStartedActivity();
        assertEquals("com.sg.garreza.camera", i.getStringExtra("package_name"));
        return Robolectric.buildActivity(TedPermissionActivity.class, i).setup().get();
    }

    private static void grant() {
        // Granting makes later checks succeed, but the request callback still has to be called by
        // hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(P);
    }

    private static AlertDialog deny(TedPermissionActivity t) {
        // -1 is PERMISSION_DENIED for both permissions, after which the screen shows its dialog.
        t.onRequestPermissionsResult(10, P, new int[]{-1, -1});
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        // Idling runs the work the button click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedCameraOpensTheEditorOnThePhotoAndSettingsOpens() throws Exception {
        ChooserActivity c = cc.get();
        TedPermissionActivity t = click(c, R.id.camera);
        assertArrayEquals(P, shadowOf(t).getLastRequestedPermission().requestedPermissions);
        grant();
        // 0 is PERMISSION_GRANTED.
        t.onRequestPermissionsResult(10, P, new int[]{0, 0});
        IntentForResult cam = shadowOf(c).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, cam.intent.getAction());
        Uri uri = cam.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(uri.toString().startsWith("content://com.sg.garreza.camera.file.provider/"));
        // Writes a 60 by 40 JPEG through the output uri, as a camera app would. It lands in
        // outputFile, named IMG_ followed by an eight-digit and a six-digit group, in the app's
        // folder under Pictures.
        try (OutputStream out = c.getContentResolver().openOutputStream(uri)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertEquals(new File(pictures, "Beauty Camera"), c.outputFile.getParentFile());
        assertTrue(c.outputFile.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg") && c.outputFile.length() > 0);

        // An OK result opens the editor on the same uri, which decodes at the written 60 by 40.
        shadowOf(c).receiveResult(cam.intent, Activity.RESULT_OK, null);
        Intent ed = shadowOf(c).getNextStartedActivity();
        assertEquals(uri, ed.getData());
        Bitmap shown = Robolectric.buildActivity(EditorActivity.class, ed).setup().get().previewView.bitmap;
        assertEquals(60, shown.getWidth());
        assertEquals(40, shown.getHeight());

        // Settings also passes the permission screen; with the permissions already granted it goes
        // straight on to SettingActivity.
        click(c, R.id.setting);
        assertEquals(SettingActivity.class.getName(),
                shadowOf(c).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedClosesTheChooserOrGoesToSettingsAndPicksFromGalleryOnReturn() {
        ChooserActivity c = cc.get();
        AlertDialog d = deny(click(c, R.id.camera));
        // On denial the negative button reads Close; pressing it shows a toast and finishes the
        // chooser.
        assertEquals("Close", d.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        press(d, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Please allow permission to run app.", ShadowToast.getTextOfLatestToast());
        assertTrue(c.isFinishing());

        c = Robolectric.buildActivity(ChooserActivity.class).setup().get();
        TedPermissionActivity t = click(c, R.id.gallery);
        // The positive button opens the app's details settings for a result, with request code
        // 2000.
        press(deny(t), AlertDialog.BUTTON_POSITIVE);
        IntentForResult s = shadowOf(t).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, s.intent.getAction());
        assertEquals("package:com.sg.garreza.camera", s.intent.getDataString());
        assertEquals(2000, s.requestCode);
        grant();
        // Settings returns canceled, and since the permissions were granted meanwhile, the chooser
        // goes on to the gallery pick.
        shadowOf(t).receiveResult(s.intent, Activity.RESULT_CANCELED, null);

        IntentForResult pick = shadowOf(c).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(1, pick.requestCode);
        Uri image = Uri.parse("content://media/external/images/media/7");
        // The picked uri is handed on unchanged to the editor.
        shadowOf(c).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(image));
        Intent ed = shadowOf(c).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), ed.getComponent().getClassName());
        assertEquals(image, ed.getData());
    }

    @Test
    public void cameraPathSurvivesRecreationAndCancelOrFailureClearsIt() {
        grant();
        click(cc.get(), R.id.camera);
        String path = cc.get().outputFile.getPath();
        // Recreating the activity keeps the pending output path.
        ChooserActivity c = cc.recreate().get();
        assertEquals(path, c.outputFile.getPath());
        // A canceled result for request code 2 clears both the file and its uri.
        c.onActivityResult(2, Activity.RESULT_CANCELED, null);
        assertNull(c.outputFile);
        assertNull(c.outputUri);
        // A result code that is neither OK nor canceled shows a retry toast.
        c.onActivityResult(2, 5, null);
        assertEquals("Please try again!", ShadowToast.getTextOfLatestToast());
    }
}
