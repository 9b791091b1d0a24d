/*
 * Shows a bitmap and re-renders it whenever brightness, contrast, saturation or tone changes.
 * applyAdjustment turns a control's progress value into one of these fields. A tone change
 * rebuilds bitmap from original and shows it directly. Any other change draws bitmap once through
 * a ColorMatrix built from the brightness, contrast and saturation fields. setBitmap must come
 * first, because it fills both bitmap and original.
 */
package app.editor.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;
import android.widget.ImageView;

import com.sg.garreza.camera.R;

import app.editor.EditorHelpers;

/**
 * Keeps the unadjusted original, a toned copy of it plus the brightness, contrast and saturation
 * state, and redraws the view from them on each change.
 */
public class BitmapAdjustView extends ImageView {
    /**
     * Progress offset from 100 divided by 100, so 0 leaves contrast unchanged.
     */
    public float contrast;

    /**
     * Progress offset from 100, added to each RGB channel's offset; 0 adds nothing.
     */
    public float brightness;

    /**
     * Neutral value is 2, because it is halved before ColorMatrix.setSaturation.
     */
    public float saturation;
    
    public int tone;

    /**
     * One-shot flag: when true, the matrix pass is skipped once and the flag is cleared.
     */
    public boolean skipApply;

    /**
     * Base image for the matrix pass; it holds the toned copy once a tone is applied, while
     * original keeps the source.
     */
    public Bitmap bitmap;

    public Bitmap original;

    public void applyAdjustment(int adjustId, int progress, boolean byUser) {
        switch (adjustId) {
            case R.id.brightness:
                if (byUser) {
                    if (progress != 100) {
                        // Example: progress 150 gives brightness 50; progress 40 gives -60.
                        brightness = progress - 100;
                    } else {
                        brightness = 0;
                    }
                }
                break;
            case R.id.contrast:
                if (byUser) {
                    if (progress != 100) {
                        contrast = progress - 100;
                    } else {
                        contrast = 0;
                    }
                    // Example: progress 150 gives 50, then 0.5.
                    contrast = contrast / 100;
                }
                break;
            case R.id.saturation:
                if (byUser) {
                        if (progress != 7) {
                            if (progress < 7) {
                                // Progress below 7 maps to 0.25 steps: 0 gives 0.25, 3 gives 1.0.
                                saturation = (progress + 1) / 4f;
                            }
                            if (progress > 7) {
                                // Progress above 7 adds 2 per step past 7 minus 7: 9 gives 4,
                                // halved later to 2.0.
                                saturation = progress - 7 + 2;

                            }
                        } else {
                            saturation = 2;
                        }

                    }
                break;
            case R.id.tone:
                if (byUser) {
                    if (progress != 100) {
                        tone = progress - 100;
                    } else {
                        tone = 0;
                    }
                }

                skipApply = true;
                // Tone always starts from original, so repeated tone changes do not stack.
                bitmap = EditorHelpers.applyTone(original, tone);
                setImageBitmap(bitmap);
                break;
        }

        if (skipApply) {
            skipApply = false;
        } else {
            // The matrix pass always reads from bitmap, never from the last displayed result, so
            // adjustments replace each other instead of compounding.
            Bitmap originBitmap = bitmap;

            // With all three fields neutral, bitmap is shown as is, with no copy made.
            if (contrast != 0 || brightness != 0 || saturation != 2) {
                Bitmap argb8888 = Bitmap.createBitmap(originBitmap.getWidth(), originBitmap.getHeight(), originBitmap.getConfig());
                Canvas canvas = new Canvas(argb8888);
                Paint paint = new Paint();

                ColorMatrix colorMatrix = new ColorMatrix();

                if (saturation != 0) {
                    Log.d("Doge ImageProcassing", "applyBCS: satur/2: " + saturation / 2);
                    // Example: saturation 2 gives setSaturation(1), the identity; 1.0 gives 0.5,
                    // half saturated.
                    colorMatrix.setSaturation(saturation / 2);
                }

                float[] arm = colorMatrix.getArray();
                float c = contrast + 1.f;
                // Example: contrast 0.5 gives c 1.5 and t -63.75, so a channel at 127.5 maps to
                // 127.5*1.5-63.75 = 127.5.
                float t = (0.5f * (1.0f - c)) * 255.f;

                // Only the diagonal of the RGB rows is scaled by c; each row's offset column gets t,
                // which keeps mid-grey in place, plus brightness.
                colorMatrix.set(new float[]{
                        arm[0] * c, arm[1], arm[2], arm[3], arm[4] + t + brightness,
                        arm[5], arm[6] * c, arm[7], arm[8], arm[9] + t + brightness,
                        arm[10], arm[11], arm[12] * c, arm[13], arm[14] + t + brightness,
                        arm[15], arm[16], arm[17], arm[18], arm[19]
                });

                paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                Matrix matrix = new Matrix();
                // An identity Matrix draws the source unscaled at the origin of the equal-sized
                // target.
                canvas.drawBitmap(originBitmap, matrix, paint);

                originBitmap = argb8888;
            }

            this.setImageBitmap(originBitmap);
        }
    }

    public void setBitmap(Bitmap bmp) {
        // Detaches the displayed image before the old bitmap is recycled.
        setImageBitmap(null);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        System.gc();
        // One mutable copy serves as both bitmap and original until a tone is applied, while the
        // view shows the caller's bmp itself.
        bitmap = original = bmp.copy(bmp.getConfig(), true);
        setImageBitmap(bmp);
    }

    public BitmapAdjustView(Context context) {
        super(context);
    }
}
