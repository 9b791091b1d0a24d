/*
 * Base for share actions: it holds the context, target package and content, and builds send
 * intents. The constructor sets shareText to a store link for the calling app. A subclass then
 * checks isInstalled(), builds with createShareIntent() and launches with startShareIntent(). A
 * null packageName means no fixed target: the install check passes and any app may receive the
 * intent.
 */
package app.share.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;
import java.util.Locale;

public abstract class ShareAction {
	public Context context;
	public Uri imageUri;
	public String shareText;
	public String packageName;
	public String appName;
	
	public ShareAction(Context context) {
		this.context = context;
		// Called from the constructor, so shareText is ready before subclass constructors run.
		buildShareText(context);
	}
	
	/**
	 * Checks if the application is installed in the device.
	 * If it is not installed, this method shows a dialog offering to install it.
	 * @return True if the app is installed.
	 */
	public boolean isInstalled() {
		if (packageName != null) {
			boolean installed = true;
			PackageManager pm = context.getPackageManager();
			try {
				pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			} catch (PackageManager.NameNotFoundException e) {
				installed = false;
			}
			// The dialog is shown but false returns at once, so the caller skips the share.
			if (!installed) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
				alertDialog.setTitle("Are you sure?");
				alertDialog.setMessage("Do you want to install "+appName);
				alertDialog.setIcon(android.R.drawable.ic_dialog_alert);

				alertDialog.setPositiveButton(android.R.string.ok, new PlayStoreListener(packageName, context));
				alertDialog.setNegativeButton(android.R.string.cancel, null) ;
				alertDialog.show();
			}
			return installed;
		}
		return true;
	}
	
	public final void startShareIntent(Intent share) {
		try {
			Intent toStart;
			List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(share, 0);
			// More than one match wraps the intent in a chooser titled Share; one or no match
			// starts it directly, and any failure to start is dropped by the catch.
			if (activities.size() > 1) {
				toStart  = Intent.createChooser(share, "Share");
			} else {
				toStart = share;
			}
			context.startActivity(toStart);
        } catch (Exception e) {
        }
	}

	public final Intent createShareIntent() {
		Intent share;
		share = new Intent(Intent.ACTION_SEND);
		share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		if (packageName != null) {
			share.setPackage(packageName);
		}
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT, shareText);
		return share;
	}
	
	public final void buildShareText(Context context) {
		String packageName = context.getPackageName();
		String appName;
		int labelRes = context.getApplicationInfo().labelRes;
		// A labelRes of 0 means there is no string resource, so the name is empty and the text
		// reads "Download  at" followed by the store link.
		if (labelRes != 0) {
			appName = context.getString(labelRes);
		} else {
			appName = "";
		}
		shareText = String.format(Locale.getDefault(),"Download %s at http://play.google.com/store/apps/details?id=%s", appName, packageName);
	}
	
	
}
