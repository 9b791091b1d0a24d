/*
 * Full-screen ad container: a RelativeLayout with a large image filling it and a close icon pinned
 * to the top right, both loaded from local file paths. Images are decoded down toward the screen's
 * pixel size in a two-pass BitmapFactory read. One click listener is shared by both images. Load
 * failures are caught and never reach the caller.
 */
package ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.InputStream;

public class InterstitialAdLayout extends RelativeLayout {
    public Context context;
    public ImageView interstitialImage;
    public ImageView closeImage;

    public InterstitialAdLayout(Context context) {
        super(context);
        interstitialImage = new ImageView(context);
        RelativeLayout.LayoutParams interParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        interParams.addRule(CENTER_IN_PARENT);
        interParams.addRule(BELOW, 1);
        interstitialImage.setLayoutParams(interParams);
        addView(interstitialImage);

        closeImage = new ImageView(context);
        DrawView drawView = new DrawView(context);
        closeImage.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        closeImage.setLayoutParams(closeParams);
        drawView.setLayoutParams(closeParams);
        // Added after the main image so it draws on top of it in the top-right corner.
        addView(closeImage);

        this.context = context;

    }

    public Bitmap decodeSampledBitmap(Uri selectedImage, int width, int height) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            int sampleSize = 1;
            // The first pass reads only the dimensions into options and allocates no pixels. That
            // read consumes the stream, so it is closed and a second one is opened for the real
            // decode.
            options.inJustDecodeBounds = true;
            InputStream in = this.context.getContentResolver().openInputStream(selectedImage);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            final int imgHeight = options.outHeight;
            final int imgWidth = options.outWidth;
            // The sample size comes from one side only. For a 4000x3000 image and a 1080x1920
            // target, the width is over its limit and the image is wider than tall, so sampleSize
            // = round(3000 / 1920) = 2.
            if (imgHeight > height || imgWidth > width) {
                if (imgWidth > imgHeight) {
                    sampleSize = Math.round((float) imgHeight / (float) height);
                } else {
                    sampleSize = Math.round((float) imgWidth / (float) width);
                }
            }
            options.inSampleSize = sampleSize;
            options.inJustDecodeBounds = false;
            InputStream inst = this.context.getContentResolver().openInputStream(selectedImage);
            bitmap = BitmapFactory.decodeStream(inst, null, options);
            inst.close();

        } catch (Exception e) {
            // On any failure, such as a Uri that can't be opened, null is returned, and the caller
            // then sets a null bitmap on the view.
            e.printStackTrace();
        }
        return bitmap;
    }

    public final void showImageFile(String url, ImageView imageView) {
        try {

            // url is a filesystem path turned into a file: Uri; the target size is the screen's
            // width and height in pixels.
            Uri selectedimg = Uri.fromFile(new File(url));
            DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
            Bitmap bitmap = decodeSampledBitmap(selectedimg, displayMetrics.widthPixels, displayMetrics.heightPixels);
            imageView.setImageBitmap(bitmap);
            imageView.invalidate();
        } catch (Exception e) {
        }
    }


    public void setCloseImage(String url) {
        showImageFile(url, closeImage);
    }


    public void setInterstitialImage(String url) {
        showImageFile(url, interstitialImage);
    }

    /**
     * Sends the listener to both child images instead of the container, so a tap on the ad or on
     * the close icon reaches the same handler.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        interstitialImage.setOnClickListener(onClickListener);
        closeImage.setOnClickListener(onClickListener);
    }
}
