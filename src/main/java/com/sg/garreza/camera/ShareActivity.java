/*
 * Builds the share screen from the intent's data uri. The image is shown first, then the targets
 * group gets one button per ShareTarget constant, in declaration order. Each button hands the same
 * uri and its own target to a ShareClickListener.
 */
package com.sg.garreza.camera;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.share.ShareClickListener;
import app.share.ShareTarget;

/**
 * Shows the image of the intent's data and one button per ShareTarget that shares it.
 */
public class ShareActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        final Uri imageUri = getIntent().getData();
        ((ImageView) findViewById(R.id.image)).setImageURI(imageUri);

        final ViewGroup targets = findViewById(R.id.targets);
        for (ShareTarget target : ShareTarget.values()) {
            // Each button is the app's icon, where it is installed, above the target's name.
            final LinearLayout button = new LinearLayout(this);
            button.setOrientation(LinearLayout.VERTICAL);
            final ImageView icon = new ImageView(this);
            // The placeholder icon is set first, so a target whose packageName is null keeps it.
            icon.setImageResource(R.drawable.icon_temp);
            if (target.packageName != null) {
                BeautyCameraApp.instance.setPackageIcon(icon, target.packageName);
            }
            final TextView label = new TextView(this);
            // The label is the enum constant's name, not a resource string.
            label.setText(target.name());
            label.setTextSize(12);
            button.addView(icon);
            button.addView(label);
            button.setOnClickListener(new ShareClickListener(this, imageUri, target));
            // Width 0 with weight 1 gives every button the same weight in sharing the parent's
            // width.
            targets.addView(button, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
