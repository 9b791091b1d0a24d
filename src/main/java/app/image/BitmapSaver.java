/*
 * Compresses a Bitmap into a file at the given path and reports the outcome as an int status
 * instead of throwing. Missing parent folders are created first. SUCCESS is 0, and the negative
 * codes mark a null argument, a file that cannot be opened, or a failed flush or close.
 */
package app.image;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapSaver {
	public static final int SUCCESS = 0;
	private static final int BAD_ARGUMENT = -1;
	private static final int FILE_NOT_FOUND = -2;
	private static final int IO_ERROR = -3;
	
	public static int saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat compressFormat, int quolity) {
		int status = SUCCESS; 
		if (bitmap==null || path==null || compressFormat==null) {
			status = BAD_ARGUMENT;
		} else {
			BufferedOutputStream bos = null;
			File targetFile = new File(path);
			File parentDir = targetFile.getParentFile();
			if (parentDir != null && !parentDir.exists()) {
				parentDir.mkdirs();
			}
			try {
				FileOutputStream fos = new FileOutputStream(targetFile);
				bos = new BufferedOutputStream(fos);
				bitmap.compress(compressFormat, quolity, bos);
				bos.flush();
				bos.close();
			} catch (FileNotFoundException fnf) {
				// Also raised when the path names a directory or cannot be opened for writing.
				status = FILE_NOT_FOUND;
			} catch (IOException ioe) {
				status = IO_ERROR;
				try {
					bos.close();
				} catch (IOException closeError) {
				}
			}
		}
		return status;
	}
}
