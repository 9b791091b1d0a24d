/*
 * Home screen with four buttons: start the picture chooser, open the saved-picture gallery, share
 * the app as text, or search the store for the publisher's apps. Leaving with Back takes two
 * presses.
 */
package com.sg.garreza.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import app.share.TextShare;
import app.share.base.ShareAction;
import app.editor.share.LauncherFlagReset;

public class LauncherActivity extends Activity implements View.OnClickListener {

    /**
     * Set by the first back press; a LauncherFlagReset posted with this activity runs 2000 ms
     * later.
     */
    public boolean backPressedOnce = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        findViewById(R.id.start).setOnClickListener(this);
        findViewById(R.id.open_gallery).setOnClickListener(this);
        findViewById(R.id.share_app).setOnClickListener(this);
        findViewById(R.id.more_apps).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        final int id = view.getId();
        if (id == R.id.start) {
            final Intent intent = new Intent(this, ChooserActivity.class);
            startActivity(intent);
        } else if (id == R.id.open_gallery) {
            final Intent intent = new Intent(this, GallerySwitcherActivity.class);
            startActivity(intent);
        } else if (id == R.id.share_app) {
            final ShareAction shareAction = new TextShare(this);
            // The share starts only when isInstalled is true; otherwise the tap does nothing.
            if (shareAction.isInstalled()) {
                final Intent shareIntent = shareAction.createShareIntent();
                shareIntent.setType("text/plain");
                shareAction.startShareIntent(shareIntent);
            }
        }
        else if (id == R.id.more_apps)
        {
            // The market: scheme opens the store app; if no activity handles it, the same search
            // opens in a browser, and if that fails too the tap is ignored.
            final Intent marketIntentStorefront = new Intent(Intent.ACTION_VIEW);
            marketIntentStorefront.setData(Uri.parse(String.format("market://search?q=pub:%s", "Example Studio")));
            try {
                startActivity(marketIntentStorefront);
                return;
            }
            catch (final ActivityNotFoundException e) {

            }

            final Intent webIntentStorefront = new Intent(Intent.ACTION_VIEW);
            webIntentStorefront.setData(Uri.parse(String.format("https://play.google.com/store/search?q=pub:%s", "Example Studio")));
            try {
                startActivity(webIntentStorefront);
            }
            catch (final ActivityNotFoundException e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A press while the flag is true runs the normal back handling and closes the screen;
        // otherwise it sets the flag, shows a hint and schedules the reset runnable.
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            this.backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit",
                    Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new LauncherFlagReset(this), 2000L);
        }
    }

}
