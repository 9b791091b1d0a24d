package app.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * One image request. No caller gives an address, so the placeholder is shown, at the size given
 * to data.resize.
 */
public final class ImageRequest {
    public final Data data = new Data();
    public int placeholderRes;

    public static final class Data {
        public int targetWidth;
        public int targetHeight;

        public void resize(int width, int height) {
            targetWidth = width;
            targetHeight = height;
        }
    }

    public ImageRequest placeholder(int placeholderRes) {
        this.placeholderRes = placeholderRes;
        return this;
    }

    /** Shows the placeholder in target, then runs callback when there is one. */
    public void into(ImageView target, Runnable callback) {
        Bitmap bitmap = BitmapFactory.decodeResource(target.getResources(), placeholderRes);
        if (bitmap != null && data.targetWidth > 0 && data.targetHeight > 0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, data.targetWidth, data.targetHeight, true);
        }
        target.setImageBitmap(bitmap);
        if (callback != null) {
            callback.run();
        }
    }
}
