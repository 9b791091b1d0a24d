package app.share.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Positive-button handler of the install prompt; opens the store page for packageName.
 */
public class PlayStoreListener implements DialogInterface.OnClickListener {
	public final String packageName;
	public final Context context;
	public PlayStoreListener(String packageName, Context context) {
		this.packageName = packageName;
		this.context = context;		
	}
	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK allows starting from a context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(Uri.parse("market://details?id="+packageName));
		context.startActivity(intent);
	}
}
