/*
 * Turns a tap on a list row into a store link; the row position indexes the activity's appItemArr,
 * so that list must follow the adapter's item order.
 */
package ad.view.back;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.sg.alrevo.BackInterstitialActivity;

public class BackInterstitialItemClickListener implements AdapterView.OnItemClickListener {
    public final BackInterstitialActivity activity;

    public BackInterstitialItemClickListener(BackInterstitialActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the market page of the app at the clicked position, and then the activity finishes.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent startIntent = new Intent(Intent.ACTION_VIEW);
        // For position 2, the link uses the packageName of the third entry in appItemArr.
        startIntent.setData(Uri.parse("market://details?id=" + activity.appItemArr.get(position).packageName));
        activity.startActivity(startIntent);
        activity.finish();
    }
}
