/*
 * Builds timestamped paths for image or video files under a subfolder of the shared Pictures
 * directory. getPicturesSubdir finds and creates the folder, then createMediaFile appends a name
 * built from the current local time. Only the folder is created, not the file.
 */
package app.storage;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MediaFiles {
	public static final int MEDIA_TYPE_IMAGE = 1;
	private static final int MEDIA_TYPE_VIDEO = 2;
	
	/** Create a File for saving an image or video */
	public static File createMediaFile(int type, String mediaDirectory) {
		// To be safe, you should check that the SDCard is mounted
		// using Environment.getExternalStorageState() before doing this.
		File mediaFile = null;
		String dir;
		
		// A null directory becomes "", placing files directly in Pictures.
		if (mediaDirectory==null) {
			dir = "";
		} else {
			dir = mediaDirectory;
		}
		
	    File mediaStorageDir = getPicturesSubdir(dir);
	    if (mediaStorageDir == null) {
	    	return null;
	    }
	    
	    // Create a media file name
	    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
	    // Names change only once per second, so two calls within the same second return the same
	    // path.
	    if(type == MEDIA_TYPE_IMAGE){
	        mediaFile = new File(mediaStorageDir.getPath() + File.separator +
	        "IMG_"+ timeStamp + ".jpg");
	    } else if(type == MEDIA_TYPE_VIDEO) {
	        mediaFile = new File(mediaStorageDir.getPath() + File.separator +
	        "VID_"+ timeStamp + ".mp4");
	    } else {
	        // Types other than 1 and 2 give null.
	        return null;
	    }
	    
	    return mediaFile;
	}
	
	
	public static File getPicturesSubdir (String subdir) {
		File directory = Environment.getExternalStoragePublicDirectory(
               Environment.DIRECTORY_PICTURES);
		if (directory == null) {
			return null;
		}
		File projectDir = new File(directory, subdir);
		boolean status = true;
		if (!projectDir.exists()) {
			// A failed mkdirs makes the method return null rather than a folder that does not
			// exist.
			if (!projectDir.mkdirs()) {
				status = false;
			}
		}
		return status? projectDir : null;
	}
	
}
