/*
 * Click handler that asks the back-interstitial activity to send its exit broadcast whenever the
 * view it is attached to is tapped.
 */
package ad.view.back;

import android.view.View;

import com.sg.alrevo.BackInterstitialActivity;

public class BackInterstitialCloseListener implements View.OnClickListener {
    public final BackInterstitialActivity activity;

    public BackInterstitialCloseListener(BackInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        activity.sendExitBroadcast();
    }
}
