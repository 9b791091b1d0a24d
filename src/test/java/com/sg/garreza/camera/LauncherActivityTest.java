package com.sg.garreza.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void launcherIntentStartsTheHomeScreenWithItsFourButtons() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof BeautyCameraApp);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        assertEquals("Start", ((Button) home.findViewById(R.id.start)).getText().toString());
        assertEquals("Gallery", ((Button) home.findViewById(R.id.open_gallery)).getText().toString());
        assertEquals("Share app", ((Button) home.findViewById(R.id.share_app)).getText().toString());
        assertEquals("More apps", ((Button) home.findViewById(R.id.more_apps)).getText().toString());
    }
}
