/*
 * Browses the pictures saved in the app's own Pictures subfolder: a horizontal Gallery of
 * thumbnails drives a large ImageSwitcher that fades between full images. currentPath tracks the
 * image on show, and tapping the switcher opens ShareActivity for it. When the folder is missing
 * or holds no images, a retry dialog offers to take new pictures instead.
 */
package com.sg.garreza.camera;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import app.storage.ImageFileFilter;
import app.storage.MediaFiles;
import app.image.SampleSizeUtil;
import app.dialog.RetryDialog;

import java.io.File;

public class GallerySwitcherActivity extends Activity implements ViewSwitcher.ViewFactory,
        View.OnClickListener, AdapterView.OnItemClickListener, DialogInterface.OnClickListener {

    public ImageSwitcher imageSwitcher;
    public GalleryAdapter adapter;
    /**
     * Absolute path of the image shown in the switcher; it stays null until an image is shown, and
     * while null a tap does nothing.
     */
    public String currentPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_switcher);

        imageSwitcher = findViewById(R.id.switcher);
        imageSwitcher.setFactory(this);
        imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,
                android.R.anim.fade_in));
        imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,
                android.R.anim.fade_out));

        imageSwitcher.setOnClickListener(this);

        // Starts empty so a missing folder falls through to the retry dialog; listFiles can also
        // return null, which the check below covers.
        File[] files = new File[0];
        final File appGalleryDir = MediaFiles.getPicturesSubdir(getString(R.string.app_name));
        if(appGalleryDir != null) {
            files = appGalleryDir.listFiles(new ImageFileFilter());
        }

        if(files != null && files.length > 0) {
            final Gallery gallery = findViewById(R.id.gallery);
            adapter = new GalleryAdapter(this);
            adapter.files = files;
            gallery.setAdapter(adapter);
            gallery.setOnItemClickListener(this);
            currentPath = files[0].getAbsolutePath();

            currentPath = (String)adapter.getItem(0);
            imageSwitcher.setImageURI(Uri.fromFile(new File(currentPath)));
        }
        else {
            // This activity is the dialog's click listener, so the answer reaches
            // onClick(DialogInterface, int).
            RetryDialog retryDialog = new RetryDialog(this, this,
                    R.string.app_name, "No pictures found, take new pictures?");
            retryDialog.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // position indexes files in the same order the adapter lists them.
        currentPath = adapter.files[position].getAbsolutePath();
        imageSwitcher.setImageURI(Uri.fromFile(new File(currentPath)));
    }

    /**
     * Adapter over a file array assigned after construction; files must be set before the Gallery
     * asks for items.
     */
    public static class GalleryAdapter extends BaseAdapter {
        public int thumbWidth;
        public int thumbHeight;
        public Context context;
        public File[] files;

        public GalleryAdapter(Context context) {
            this.context = context;
            
            // Thumbnails are sampled toward 80 by 80 pixels.
            this.thumbWidth = 80;
            this.thumbHeight = 80;
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        }



        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            // Reuses the recycled view when the Gallery passes one, and otherwise makes a new
            // ImageView.
            if (convertView == null) {
                imageView = new ImageView(context);
            } else {
                imageView = (ImageView) convertView;
            }

            final String path = files[position].getAbsolutePath();

            // Decode a thumbnail sampled down to the requested size
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = SampleSizeUtil.calculateInSampleSize(options, thumbWidth, thumbHeight);
            options.inJustDecodeBounds = false;
            // Decoding happens on every getView call, on the calling thread, with no cache.
            final Bitmap bm = BitmapFactory.decodeFile(path, options);

            imageView.setAdjustViewBounds(true);

            imageView.setImageBitmap(bm);

            return imageView;
        }

        @Override
        public int getCount() {
            return files.length;
        }

        @Override
        public Object getItem(int position) {
            // Returns the absolute path as a String, not the File; onCreate casts it back.
            return files[position].getAbsolutePath();
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the position.
            return position;
        }
    }

    @Override
    public View makeView() {
        final ImageView view = new ImageView(this);
        view.setBackgroundColor(0x0);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT,
                FrameLayout.LayoutParams.FILL_PARENT));
        return view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Yes opens the chooser to take a new picture; any answer then closes this screen, since
        // it has nothing to show.
        if (which == DialogInterface.BUTTON_POSITIVE) {

            final Intent launchIntent = new Intent(this, ChooserActivity.class);
            startActivity(launchIntent);
        }

        finish();
    }

    @Override
    public void onClick(View v) {
        if (currentPath != null) {
            final Intent intent = new Intent(this, ShareActivity.class);
            final File imageFile = new File(currentPath);
            intent.putExtra("EXTRA_FILE_PATH", currentPath);
            intent.setData(Uri.fromFile(imageFile));
            startActivity(intent);
        }
    }
}
