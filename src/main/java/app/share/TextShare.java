/*
 * ShareAction holding only the share text; packageName and imageUri stay null.
 */
package app.share;

import android.content.Context;

import app.share.base.ShareAction;

public final class TextShare extends ShareAction {
	public TextShare(Context context) {
		super(context);
	}
}
