/*
 * Robolectric test of ShareActivity against a fake package manager where only com.whatsapp is
 * installed, with a known icon. It opens the screen on a fresh JPEG passed both as data URI and as
 * EXTRA_FILE_PATH. It then checks the preview, one-line labels, WhatsApp's icon and direct send,
 * the install prompt for the missing Instagram, and that Others sends a bare ACTION_SEND with no
 * image handler but a chooser once two exist.
 */
package com.sg.garreza.camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.share.ShareTarget;
import app.storage.MediaFiles;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowResolveInfo;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {

    @Test
    public void sharesTheImageToInstalledAppsAndOffersMissingOnes() throws Exception {
        File file = new File(MediaFiles.getPicturesSubdir("Beauty Camera"), "s.jpg");
        GallerySwitcherActivityTest.image(file, Bitmap.CompressFormat.JPEG);
        Uri uri = Uri.fromFile(file);
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addPackage("com.whatsapp");
        ColorDrawable icon = new ColorDrawable();
        // A distinct drawable instance, so the assertSame below proves the button shows this
        // package's own icon.
        pm.setApplicationIcon("com.whatsapp", icon);

        Intent open = new Intent().setData(uri).putExtra("EXTRA_FILE_PATH", file.getPath());
        Activity a = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        assertNotNull(((ImageView) a.findViewById(R.id.image)).getDrawable());
        ViewGroup targets = a.findViewById(R.id.targets);
        // Each target is a group with the icon at child 0 and the label at child 1; every label
        // must render on a single line.
        for (int i = 0; i < targets.getChildCount(); i++) {
            assertEquals(1, ((TextView) ((ViewGroup) targets.getChildAt(i)).getChildAt(1)).getLineCount());
        }
        // Buttons follow ShareTarget declaration order, so an enum's ordinal is its child index.
        ViewGroup button = (ViewGroup) targets.getChildAt(ShareTarget.WhatsApp.ordinal());
        assertSame(icon, ((ImageView) button.getChildAt(0)).getDrawable());
        button.performClick();
        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The type is the string image/jpg, not image/jpeg; the resolve infos registered below use
        // the same string, so the chooser case can match.
        assertEquals("image/jpg", sent.getType());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(uri, sent.getParcelableExtra(Intent.EXTRA_STREAM));

        targets.getChildAt(ShareTarget.Instagram.ordinal()).performClick();
        // Instagram's package was never added, so tapping starts nothing and shows an install
        // prompt instead.
        assertNull(shadowOf(a).getNextStartedActivity());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to install Instagram", shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's handling is posted to the main looper; idling runs it before the
        // market intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Uri.parse("market://details?id=com.instagram.android"),
                shadowOf(a).getNextStartedActivity().getData());

        View others = targets.getChildAt(ShareTarget.Others.ordinal());
        others.performClick();
        sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertNull(sent.getPackage());
        // Registers two apps accepting ACTION_SEND of image/jpg, so the next tap finds more than
        // one handler.
        for (String p : new String[] {"x.one", "x.two"}) {
            pm.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/jpg"),
                    ShadowResolveInfo.newResolveInfo(p, p, p + ".Share"));
        }
        others.performClick();
        sent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
        // The chooser wraps the original send intent in EXTRA_INTENT, which still carries the file
        // URI.
        assertEquals(uri, ((Intent) sent.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
