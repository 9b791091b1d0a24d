/*
 * Robolectric tests of GallerySwitcherActivity over the app's pictures subfolder, which is emptied
 * before each test. One test fills it with a JPEG, a PNG and a text file, then checks that the
 * adapter lists just the two images, that a tapped thumbnail becomes current, and that tapping the
 * switcher hands that path to ShareActivity. The other leaves it empty and checks that the prompt
 * appears and that either answer finishes the activity.
 */
package com.sg.garreza.camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import app.storage.MediaFiles;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GallerySwitcherActivityTest {
    File dir;

    @Before
    public void clean() {
        dir = MediaFiles.getPicturesSubdir("Beauty Camera");
        // Deletes only the folder's direct entries, so images that other tests write here, such as
        // ShareActivityTest's, can't change the counts below.
        for (File f : dir.listFiles()) f.delete();
    }

    static void image(File f, Bitmap.CompressFormat format) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
    }

    @Test
    public void listsImagesShowsTheTappedOneAndSharesIt() throws Exception {
        image(new File(dir, "a.jpg"), Bitmap.CompressFormat.JPEG);
        image(new File(dir, "b.png"), Bitmap.CompressFormat.PNG);
        // An empty non-image file; the count of 2 below shows the gallery leaves it out.
        new FileOutputStream(new File(dir, "notes.txt")).close();
        GallerySwitcherActivity a = Robolectric.buildActivity(GallerySwitcherActivity.class).setup().get();
        Gallery g = a.findViewById(R.id.gallery);
        assertEquals(2, g.getAdapter().getCount());
        assertEquals(g.getAdapter().getItem(0), a.currentPath);
        // Fetches the position-1 thumbnail straight from the adapter to check that it decoded,
        // then clicks using that same view.
        ImageView thumb = (ImageView) g.getAdapter().getView(1, null, g);
        assertNotNull(thumb.getDrawable());
        g.performItemClick(thumb, 1, 1);
        String second = a.currentPath;
        assertEquals(g.getAdapter().getItem(1), second);

        a.imageSwitcher.performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(second, share.getStringExtra("EXTRA_FILE_PATH"));
        assertEquals(Uri.fromFile(new File(second)), share.getData());
    }

    @Test
    public void emptyFolderOffersNewPicturesAndEitherAnswerCloses() {
        // Builds a fresh activity for each answer; the folder stays empty because of the cleanup
        // before this test.
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            Activity a = Robolectric.buildActivity(GallerySwitcherActivity.class).setup().get();
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("No pictures found, take new pictures?", shadowOf(d).getMessage().toString());
            d.getButton(which).performClick();
            // Dialog button handling is posted to the main looper, so the looper is idled before
            // reading what was started.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(a).getNextStartedActivity();
            if (which == AlertDialog.BUTTON_POSITIVE) {
                assertEquals(ChooserActivity.class.getName(), next.getComponent().getClassName());
            } else {
                assertNull(next);
            }
            assertTrue(a.isFinishing());
        }
    }
}
