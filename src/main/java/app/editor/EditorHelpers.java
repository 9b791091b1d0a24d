package app.editor;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * The editor's own helpers: the empty-array check and the Tone filter.
 */
public final class EditorHelpers {

    /** True for a null array or one with no element. */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Returns a new bitmap of the same size whose colour tone is shifted by tone (-100..100):
     * red is raised and blue lowered by tone, so a positive tone warms and a negative one cools.
     * A tone of 0 keeps the colours; the input bitmap is not changed.
     */
    public static Bitmap applyTone(Bitmap bitmap, int tone) {
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            final int c = pixels[i];
            pixels[i] = Color.argb(Color.alpha(c), clamp(Color.red(c) + tone), Color.green(c),
                    clamp(Color.blue(c) - tone));
        }
        final Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    public static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
