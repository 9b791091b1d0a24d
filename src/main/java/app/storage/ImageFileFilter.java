package app.storage;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Accepts the image files the app saves and shows: JPEG and PNG files.
 */
public class ImageFileFilter implements FileFilter {
	@Override
	public boolean accept(File file) {
		final String name = file.getName().toLowerCase(Locale.ROOT);
		return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"));
	}
}
