/*
 * Runs AdInterstitialService's intent handling against the AdServerStandIn on port 80, which lists
 * three packages. It then checks the form the service posts, the counter kept in the
 * myInterstitialAds preferences, the image file it saves and the AdInterstitialActivity it opens.
 * The static interstitialImagePath links the service and the activity, so every test resets it
 * before running.
 */
package com.sg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServerStandIn;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import com.sg.alrevo.AdInterstitialActivity;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdInterstitialServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("myInterstitialAds", 0);
    private AdServerStandIn server;

    @Before public void start() throws Exception {
        // Static fields outlive a test, so a path left behind by an earlier test would hide a
        // missing save.
        AdInterstitialService.interstitialImagePath = null;
        server = new AdServerStandIn(80, "[{packageName:p.zero},{packageName:p.one},{packageName:p.two}]");
    }

    @After public void stop() {
        server.stop();
    }

    private void handle(String action) {
        Intent intent = new Intent(app, AdInterstitialService.class).setAction(action);
        // onHandleIntent is called directly, so all of its work is done when it returns.
        Robolectric.buildService(AdInterstitialService.class, intent).create().get().onHandleIntent(intent);
    }

    @Test public void autoLaunchSavesTheImageAndOpensTheInterstitialThatATapCloses() {
        // The id the service sends is taken from this stored counter.
        prefs.edit().putInt("myInterstitialCounter", 1).commit();
        handle("com.chewads.AUTO_LAUNCH");
        assertEquals("1", server.form.get("id"));
        assertEquals("com.sg.garreza.camera", server.form.get("package_name"));
        // After a request, the stored counter moves on by one.
        assertEquals(2, prefs.getInt("myInterstitialCounter", -1));
        assertNotNull(BitmapFactory.decodeFile(AdInterstitialService.interstitialImagePath));
        // Handling the intent starts no further service.
        assertNull(shadowOf(app).getNextStartedService());

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AdInterstitialActivity.class.getName(), started.getComponent().getClassName());
        AdInterstitialActivity ad = Robolectric.buildActivity(AdInterstitialActivity.class, started).setup().get();
        assertFalse(ad.isFinishing());
        assertNotNull(ad.interstitialView.interstitialImage.getDrawable());
        // Open descriptors are counted before reloading the image twenty times. Staying under ten
        // more shows that each load lets go of its file.
        int openFiles = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) {
            ad.interstitialView.setInterstitialImage(AdInterstitialService.interstitialImagePath);
        }
        assertTrue(new File("/proc/self/fd").list().length < openFiles + 10);
        // A tap on the image finishes the activity.
        ad.interstitialView.interstitialImage.performClick();
        assertTrue(ad.isFinishing());

        ad = Robolectric.buildActivity(AdInterstitialActivity.class, started).setup().get();
        // Leaving by back clears the shared image path.
        ad.onBackPressed();
        assertNull(AdInterstitialService.interstitialImagePath);
    }

    @Test public void anInstalledPromotedAppSavesNothing() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "p.zero";
        shadowOf(app.getPackageManager()).installPackage(installed);
        // A null action still makes the request. With no stored counter the id is 0 and the
        // counter becomes 1, but because p.zero is installed no image path is set.
        handle(null);
        assertEquals("0", server.form.get("id"));
        assertEquals(1, prefs.getInt("myInterstitialCounter", -1));
        assertNull(AdInterstitialService.interstitialImagePath);
    }
}
