/*
 * Image editor: on every start it loads the picture to edit, either a bundled sample for a main
 * launch or the intent's URI decoded down to about screen size, and shows it in an adjustable view
 * with an unedited copy layered above it. Buttons pick brightness, contrast, saturation or tone;
 * the chosen effect is kept in a static field, and each slider move is passed to the preview view
 * under that button's id. Done renders the preview into a bitmap, saves it in the configured
 * format and, on success, shows an interstitial ad. onStop recycles the source, so onStart decodes
 * it again each time.
 */
package com.sg.garreza.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.storage.MediaFiles;
import app.image.BitmapSaver;
import app.image.SampleSizeUtil;
import app.editor.share.EditorCallback;
import app.editor.filter.BitmapAdjustView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class EditorActivity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * The four adjustments the slider can drive; onProgressChanged maps each back to its button
     * id.
     */
    public enum Effect {
        Brightness, Saturation, Contrast, Tone
    }

    public BeautyCameraApp app;

    public String title;

    public BitmapAdjustView previewView;
    public BitmapAdjustView referenceView;

    public RelativeLayout previewContainer;
    public ImageView historyView;
    public TextView seekBarLabel;
    public ViewGroup optionPanel;
    public SeekBar seekBar;

    /**
     * True while the original is shown over the preview; flipped by the history button.
     */
    public boolean showingAfter;
    public Bitmap sourceBitmap;

    public Bitmap resultBitmap;
    public File savedFile;
    /**
     * Outcome of the last save, compared with BitmapSaver.SUCCESS.
     */
    public int savedResult = -1;

    /**
     * Static, so it is shared by every EditorActivity instance; set only by showEffectSlider and
     * read on each slider change.
     */
    public static Effect effect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);

        app = (BeautyCameraApp) getApplication();

        title = (String) getTitle();

        historyView = findViewById(R.id.history);
        findViewById(R.id.style).setOnClickListener(this);
        historyView.setOnClickListener(this);
        findViewById(R.id.reset).setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(this);
        findViewById(R.id.brightness).setOnClickListener(this);
        findViewById(R.id.contrast).setOnClickListener(this);
        findViewById(R.id.saturation).setOnClickListener(this);
        findViewById(R.id.tone).setOnClickListener(this);
        optionPanel = findViewById(R.id.option);
        seekBar = findViewById(R.id.seekbar);
        seekBarLabel = findViewById(R.id.seekbar_label);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Asks for a collection before another screen-sized bitmap is decoded.
        System.gc();

        // Each start hides the slider, its label and the option panel, so no effect is active
        // until a button is pressed.
        seekBarLabel.setText("");
        seekBar.setVisibility(View.INVISIBLE);
        optionPanel.setVisibility(View.INVISIBLE);

        final Intent intent = getIntent();
        // A main-action launch edits the bundled sample image; any other intent must carry an
        // image URI as its data.
        if (Intent.ACTION_MAIN.equals(intent.getAction())) {
            sourceBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.lenna);
        }
        else {
            final Uri data = intent.getData();

            final DisplayMetrics metrics = getResources().getDisplayMetrics();

            // The screen size is the sampling target, so a large photo is decoded at a reduced
            // scale instead of at full resolution.
            final int viewWidth = metrics.widthPixels;
            final int viewHeight = metrics.heightPixels;
            sourceBitmap = null;

            final BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image bounds; the stream is then reopened because that
            // read consumed it, and the second pass decodes with the computed sample size. An
            // IOException is swallowed and leaves sourceBitmap null.
            options.inJustDecodeBounds = true;

            try {
                InputStream in = getContentResolver().openInputStream(data);
                BitmapFactory.decodeStream(in, null, options);
                in.close();
                options.inSampleSize = SampleSizeUtil.calculateInSampleSize(options, viewWidth, viewHeight);
                options.inJustDecodeBounds = false;
                in = getContentResolver().openInputStream(data);
                sourceBitmap = BitmapFactory.decodeStream(in, null, options);
                in.close();

            }
            catch(IOException e) {
            }
        }

        // A failed decode and a failed read both end here: the user is told and the editor closes.
        if (sourceBitmap == null) {
            Toast.makeText(this, "Error occured, please try again!", Toast.LENGTH_LONG)
                .show();
            finish();
            return;
        }

        // New views are made on each start, because onStop recycled the bitmap the old ones held;
        // the container is cleared before they are added.
        previewView = new BitmapAdjustView(this);
        referenceView = new BitmapAdjustView(this);

        previewView.setBitmap(sourceBitmap);
        previewView.invalidate();
        referenceView.setVisibility(View.INVISIBLE);
        referenceView.setImageBitmap(sourceBitmap);

        previewContainer = findViewById(R.id.preview_ref);
        previewContainer.removeAllViews();
        // referenceView is added second, so when visible it draws above the preview and shows the
        // unedited source.
        previewContainer.addView(previewView);
        previewContainer.addView(referenceView);
        referenceView.setVisibility(View.INVISIBLE);
        showingAfter = false;
        historyView.setImageResource(R.drawable.before);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears the preview's image before the source bitmap is recycled.
        if (previewView != null) {
            previewView.setImageBitmap(null);
        }
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        System.gc();
        System.gc();
    }

    @Override
    public void onClick(View view) {
        // Every button first hides the slider, its label and the option panel. Only the control
        // picked below is shown afterwards; style toggles the panel from its earlier visibility.
        final int panelVisibility = optionPanel.getVisibility();
        seekBarLabel.setText("");
        seekBar.setVisibility(View.INVISIBLE);
        optionPanel.setVisibility(View.INVISIBLE);

        switch(view.getId()) {

            case R.id.style: {
                Log.d("tag", "visibility = " + panelVisibility);
                switch (panelVisibility) {
                    case View.INVISIBLE:
                        optionPanel.setVisibility(View.VISIBLE);
                        break;
                    case View.VISIBLE:
                        optionPanel.setVisibility(View.INVISIBLE);
                        break;
                }
                break;
            }

            case R.id.history: {
                // The assignment flips the flag and the branch uses the new value: true puts the
                // original on top and shows the after icon.
                if((showingAfter = !showingAfter)) {
                    historyView.setImageResource(R.drawable.after);
                    referenceView.setVisibility(View.VISIBLE);
                }
                else {
                    historyView.setImageResource(R.drawable.before);
                    referenceView.setVisibility(View.INVISIBLE);
                }
                previewView.invalidate();
                break;
            }

            case R.id.reset: {
                // Gives the preview the untouched source again and hides the original overlay.
                previewView.setBitmap(sourceBitmap);
                previewView.invalidate();
                referenceView.setVisibility(View.INVISIBLE);
                break;
            }

            case R.id.done: {
                // The result is what the preview view draws at its on-screen size, so the saved
                // image has the view's width and height, not the source's.
                final Bitmap bitmap = Bitmap.createBitmap(previewView.getWidth(),
                        previewView.getHeight(), Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(bitmap);
                previewView.draw(canvas);
                resultBitmap = bitmap;

                savedFile = MediaFiles.createMediaFile(
                    MediaFiles.MEDIA_TYPE_IMAGE, title);
                // -1 means not saved, so a folder that could not be made or an imageFormat other
                // than JPEG or PNG ends in the error toast.
                savedResult = -1;
                // Both formats are written at quality 100; PNG ignores the quality value.
                if (savedFile != null && app.imageFormat == Bitmap.CompressFormat.JPEG) {

                    savedResult = BitmapSaver.saveBitmap(resultBitmap, savedFile.getAbsolutePath(),
                            Bitmap.CompressFormat.JPEG, 100);
                }
                else if (savedFile != null && app.imageFormat == Bitmap.CompressFormat.PNG) {

                    savedResult = BitmapSaver.saveBitmap(resultBitmap, savedFile.getAbsolutePath(),
                            Bitmap.CompressFormat.PNG, 100);
                }


                // The listener is assigned before showAd is called.
                if (savedResult == BitmapSaver.SUCCESS) {

                    BeautyCameraApp.instance.adHelper.listener = new EditorCallback(this);
                    BeautyCameraApp.instance.adHelper.showAd();

                }
                else {
                    Toast.makeText(this, R.string.error_saving_image, Toast.LENGTH_LONG)
                            .show();
                }

                break;
            }

            case R.id.brightness: {
                showEffectSlider(Effect.Brightness, 200);

                break;
            }
            case R.id.contrast: {
                showEffectSlider(Effect.Contrast, 200);

                break;
            }
            case R.id.saturation: {
                // Saturation uses a range of 0 to 14, so it starts at 7; the other three use 0 to
                // 200 and start at 100.
                showEffectSlider(Effect.Saturation, 14);

                break;
            }
            case R.id.tone: {
                showEffectSlider(Effect.Tone, 200);

                break;
            }
        }
    }

    /**
     * Records the effect, labels the slider with the enum name and resets the slider to its
     * midpoint, for example max 200 gives progress 100. The listener is removed while max and
     * progress are set, so this reset sends no adjustment to the preview; it is attached again
     * before the user can drag.
     */
    public final void showEffectSlider(final Effect selected, int max) {
        effect = selected;
        seekBarLabel.setText(selected.name());
        seekBarLabel.invalidate();

        seekBar.setOnSeekBarChangeListener(null);
        seekBar.setMax(max);
        seekBar.setProgress(max / 2);
        seekBar.setVisibility(View.VISIBLE);
        seekBar.setOnSeekBarChangeListener(this);
        seekBar.invalidate();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean isFromUser) {
        final int id;
        // applyAdjustment takes a button id, so the static effect is turned back into the id of
        // the button that chose it.
        switch(effect) {
            case Brightness: {
                id = R.id.brightness;
                break;
            }
            case Contrast: {
                id = R.id.contrast;
                break;
            }
            case Saturation: {
                id = R.id.saturation;
                break;
            }
            case Tone: {
                id = R.id.tone;
                break;
            }
            default: {
                return;
            }
        }

        // Progress arrives unchanged in the range set by showEffectSlider, together with whether
        // the user moved the slider.
        previewView.applyAdjustment(id, progress, isFromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
