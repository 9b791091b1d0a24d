/*
 * Lets the user pick JPEG or PNG with a radio group and stores the choice in the shared
 * BeautyCameraApp.instance.imageFormat, where the editor's Done reads it.
 */
package com.sg.garreza.camera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RadioGroup;

/**
 * Chooses the format the editor saves in, JPEG or PNG.
 */
public class SettingActivity extends Activity implements RadioGroup.OnCheckedChangeListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        final RadioGroup format = findViewById(R.id.format);
        // Any format other than PNG, JPEG included, marks the jpeg button.
        format.check(BeautyCameraApp.instance.imageFormat == Bitmap.CompressFormat.PNG
                ? R.id.png : R.id.jpeg);
        // The listener is registered after the initial check, so restoring the stored choice does
        // not call back into onCheckedChanged.
        format.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Every id except png selects JPEG.
        BeautyCameraApp.instance.imageFormat = checkedId == R.id.png
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
    }
}
