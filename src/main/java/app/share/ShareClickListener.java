/*
 * Click handler that shares to the app named by a ShareTarget: with an image Uri it sends the
 * image, otherwise only the store-link text from ShareAction, and nothing when the target app is
 * missing.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.share.base.ShareAction;

/**
 * This library allows you to share your content to popular social apps.
 * 
 *
 */
public final class ShareClickListener extends ShareAction implements View.OnClickListener {
	public ShareClickListener(Context context, Uri imageUri, ShareTarget shareTarget) {
		super(context);
		this.imageUri = imageUri;
		this.packageName = shareTarget.packageName;
		this.appName = shareTarget.name();
	}

	@Override
	public void onClick(View v) {
		if (imageUri != null) {
			if (isInstalled()) {
				Intent share = createShareIntent();
				// setFlags replaces the flags set by createShareIntent, leaving only the read-Uri
				// permission flag.
				share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				share.setType("image/jpg");
				share.putExtra(Intent.EXTRA_STREAM, imageUri);
				startShareIntent(share);
			}
		} else {
			if (isInstalled()) {
				Intent share = createShareIntent();
				share.setType("text/plain");
				startShareIntent(share);
			}
		}
	}
}
