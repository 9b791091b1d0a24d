/*
 * Opens EditorActivity on a one-colour 1000 by 800 JPEG and reads the preview's centre pixel as
 * the sliders move. It also covers the before/after toggle, reset, saving through Done in the
 * format SettingActivity chose, and the error paths. The base colour rgb(60, 90, 120) lies below
 * mid-grey with blue 60 above red, so every effect shows as a shift of the channels or of that
 * gap.
 */
package com.sg.garreza.camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorActivityTest {
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.jpg");

    @Before
    public void image() throws Exception {
        // effect is static and would otherwise carry the previous test's choice over.
        EditorActivity.effect = null;
        Bitmap b = Bitmap.createBitmap(1000, 800, Bitmap.Config.ARGB_8888);
        // A single colour keeps JPEG loss small, so the channel checks hold within a few levels.
        b.eraseColor(Color.rgb(60, 90, 120));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
    }

    ActivityController<EditorActivity> open(String action) {
        return Robolectric.buildActivity(EditorActivity.class, new Intent(action, Uri.fromFile(file))).setup();
    }

    static int px(ImageView v) {
        Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * Blue minus red is 60 for the base colour; a larger spread means a stronger colour.
     */
    static int spread(int c) { return Color.blue(c) - Color.red(c); }

    /** Clicks the effect's button, checks the slider sits in its middle and drags it to p. */
    static int slide(EditorActivity a, int id, int max, int p) {
        a.findViewById(id).performClick();
        assertEquals(max, a.seekBar.getMax());
        // Switching to an effect puts its slider at the middle of its range, 100 of 200 or 7 of
        // 14.
        assertEquals(max / 2, a.seekBar.getProgress());
        return drag(a, p);
    }

    static int drag(EditorActivity a, int p) {
        // ProgressBar's setProgressInternal is called by reflection with fromUser true and animate
        // false, so the change listener sees the change as a drag by the user.
        ReflectionHelpers.callInstanceMethod(ProgressBar.class, a.seekBar, "setProgressInternal",
                ClassParameter.from(int.class, p), ClassParameter.from(boolean.class, true),
                ClassParameter.from(boolean.class, false));
        return px(a.previewView);
    }

    @Test
    public void opensTheImageSampledToTheScreenOrTheSampleOnMain() {
        EditorActivity a = open(Intent.ACTION_VIEW).get();
        Bitmap shown = ((BitmapDrawable) a.previewView.getDrawable()).getBitmap();
        // The 1000 by 800 image is shown at half size, 500 by 400.
        assertEquals(500, shown.getWidth());
        assertEquals(400, shown.getHeight());
        // Green stays near 90, within JPEG loss.
        assertEquals(90, Color.green(px(a.previewView)), 3);
        assertEquals(View.INVISIBLE, a.referenceView.getVisibility());

        shown = ((BitmapDrawable) open(Intent.ACTION_MAIN).get().previewView.getDrawable()).getBitmap();
        // Without a view action the editor shows its sample image, 256 pixels wide.
        assertEquals(256, shown.getWidth());
    }

    @Test
    public void slidersChangeThePreviewAndSwitchingResetsToTheMiddle() {
        EditorActivity a = open(null).get();
        for (int id : new int[] {R.id.brightness, R.id.contrast, R.id.saturation, R.id.tone}) {
            TextView option = a.findViewById(id);
            // Every option button fits inside the option panel on a single line.
            assertTrue(option.getRight() <= a.optionPanel.getWidth() && option.getLineCount() == 1);
        }
        int c = px(a.previewView);
        int s = slide(a, R.id.contrast, 200, 150);
        // Contrast at 150, 50 above the middle, widens the blue-red gap by more than 10 and
        // darkens red, which lies below mid-grey.
        assertTrue(spread(s) > spread(c) + 10 && Color.red(s) < Color.red(c));
        c = slide(a, R.id.saturation, 14, 12);
        // Saturation at 12 of 14 widens the gap further, on top of the contrast result.
        assertTrue(spread(c) > spread(s) + 10);
        s = slide(a, R.id.brightness, 200, 150);
        // Brightness at 150 raises both red and green by more than 40.
        assertTrue(Color.red(s) > Color.red(c) + 40 && Color.green(s) > Color.green(c) + 40);
        c = slide(a, R.id.tone, 200, 150);
        assertTrue(Color.red(c) > Color.blue(c));
        // Reselecting tone and dragging to the same 150 gives the same pixel, so reselecting
        // resets the effect instead of stacking it.
        assertEquals(c, slide(a, R.id.tone, 200, 150));
        s = slide(a, R.id.brightness, 200, 150);
        // The tone change stays in place after switching to brightness.
        assertTrue(Color.red(s) > Color.blue(s) + 40);
    }

    @Test
    public void saturationBelowTheMiddleFadesAndTheMiddleIsNeutral() {
        EditorActivity a = open(null).get();
        int c = px(a.previewView);
        int s = slide(a, R.id.saturation, 14, 3);
        // Saturation at 3, below the middle of 7, narrows the gap by more than 10 without turning
        // it negative.
        assertTrue(spread(s) >= 0 && spread(s) < spread(c) - 10);
        drag(a, 7);
        // Back at 7, saturation is neutral, and brightness moves all channels alike, so the gap
        // returns to the original within 3.
        assertEquals(spread(c), spread(slide(a, R.id.brightness, 200, 150)), 3);
    }

    @Test
    public void beforeAfterShowsTheOriginalAndResetRestoresIt() {
        EditorActivity a = open(null).get();
        int c = px(a.previewView);
        slide(a, R.id.brightness, 200, 180);
        a.historyView.performClick();
        assertEquals(View.VISIBLE, a.referenceView.getVisibility());
        assertEquals(R.drawable.after, shadowOf(a.historyView.getDrawable()).getCreatedFromResId());
        // The reference view shows the unedited pixel while the preview keeps the brightness
        // change.
        assertEquals(c, px(a.referenceView));
        assertNotEquals(c, px(a.previewView));
        a.historyView.performClick();
        assertEquals(View.INVISIBLE, a.referenceView.getVisibility());
        assertEquals(R.drawable.before, shadowOf(a.historyView.getDrawable()).getCreatedFromResId());
        a.findViewById(R.id.reset).performClick();
        assertEquals(c, px(a.previewView));
    }

    /** Done on a new editor: the saved file's bytes, after checking the toast and the share screen. */
    byte[] done() throws Exception {
        EditorActivity a = open(null).get();
        a.findViewById(R.id.done).performClick();
        File saved = a.savedFile;
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Beauty Camera"), saved.getParentFile());
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
        assertEquals("saved at " + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(Uri.fromFile(saved), share.getData());
        // The share intent carries the file both as a uri and as an absolute-path extra.
        assertEquals(saved.getAbsolutePath(), share.getStringExtra("EXTRA_FILE_PATH"));
        assertTrue(a.isFinishing());
        return Files.readAllBytes(saved.toPath());
    }

    @Test
    public void doneSavesThePreviewAndOpensTheShareScreen() throws Exception {
        // The default format gives a file starting with 0xFF, the first byte of any JPEG.
        assertEquals((byte) 0xFF, done()[0]);
        // When the folder under Pictures cannot be made, Done toasts the error and stays.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File folder = new File(pictures, "Beauty Camera");
        folder.renameTo(new File(pictures, "kept"));
        // A dangling link now holds the folder's name, so the folder can be neither found nor
        // created.
        Files.createSymbolicLink(folder.toPath(), new File(pictures, "gone").toPath());
        EditorActivity a = open(null).get();
        a.findViewById(R.id.done).performClick();
        assertEquals("Error saving image", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void settingsChooseTheFormatDoneSavesIn() throws Exception {
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        s.findViewById(R.id.png).performClick();
        // A PNG file spells PNG in bytes 1 to 3.
        assertEquals("PNG", new String(done(), 1, 3));
        s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The chosen format outlives the settings screen, so a new one opens with png checked.
        assertEquals(R.id.png, ((RadioGroup) s.findViewById(R.id.format)).getCheckedRadioButtonId());
        s.findViewById(R.id.jpeg).performClick();
        byte[] jpeg = done();
        assertEquals((byte) 0xFF, jpeg[0]);
        // FF D8 starts every JPEG file.
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    @Test
    public void anUnreadableImageToastsTheErrorAndCloses() throws Exception {
        Files.write(file.toPath(), "not an image".getBytes());
        for (int i = 0; i < 2; i++) { // garbage bytes, then a missing file
            ActivityController<EditorActivity> c = open(null);
            assertEquals("Error occured, please try again!", ShadowToast.getTextOfLatestToast());
            assertTrue(c.get().isFinishing());
            // The finished editor is torn down before the next pass.
            c.pause().stop().destroy();
            // The first pass deletes the file so the second one finds none; the second delete has
            // nothing left to remove.
            file.delete();
        }
    }
}
