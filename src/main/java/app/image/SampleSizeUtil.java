package app.image;

import android.graphics.BitmapFactory;

public class SampleSizeUtil {
	public static final int DEFAULT_VALUE = 0;

	/**
	 * Example: a 4000x3000 image requested at 1000x1000 gives width ratio 4 and height ratio 3, so
	 * 3 is returned.
	 */
	public static final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = DEFAULT_VALUE;
		
		if (height > reqHeight || width > reqWidth) {
			// Calculate ratios of height and width to requested height and width
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// Choose the smallest ratio as inSampleSize value, this will guarantee
			// a final image with both dimensions larger than or equal to the
			// requested height and width.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		} else {
			// An image already within the requested size keeps full resolution.
			inSampleSize = 1;
		}
		return inSampleSize;
	}
}
