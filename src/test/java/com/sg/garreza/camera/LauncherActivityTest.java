/*
 * Robolectric tests of the home screen, LauncherActivity. They check that the manifest's launch
 * intent resolves to it inside BeautyCameraApp, the labels of its four buttons and the banner's ad
 * unit id. They also check which activity or intent each button starts, and that back must be
 * pressed twice within a short gap to finish it.
 */
package com.sg.garreza.camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import app.share.TextShare;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void launcherIntentStartsTheHomeScreenWithItsFourButtons() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof BeautyCameraApp);
        // Resolves the MAIN/LAUNCHER activity from the manifest, as a launcher would; the same
        // intent is then given to buildActivity, so the activity starts with it.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LauncherActivity.class.getName(), launch.getComponent().getClassName());

        Activity home = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        assertEquals("Start", ((Button) home.findViewById(R.id.start)).getText().toString());
        assertEquals("Gallery", ((Button) home.findViewById(R.id.open_gallery)).getText().toString());
        assertEquals("Share app", ((Button) home.findViewById(R.id.share_app)).getText().toString());
        assertEquals("More apps", ((Button) home.findViewById(R.id.more_apps)).getText().toString());
        // The first child of the content frame is the inflated layout root; its second child is
        // expected to be the banner wrapper, whose first child is the AdView.
        ViewGroup root = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        AdView ad = (AdView) ((MyAdMobBannerView) root.getChildAt(1)).getChildAt(0);
        // AdView keeps its unit id in a public field, so the value set from the string resource
        // can be read back directly.
        assertEquals(home.getString(R.string.adUnitIdBanner), ad.adUnitId);
    }

    @Test
    public void buttonsStartTheirScreens() {
        Activity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(ChooserActivity.class.getName(), click(home, R.id.start).getComponent().getClassName());
        assertEquals(GallerySwitcherActivity.class.getName(), click(home, R.id.open_gallery).getComponent().getClassName());
        Intent share = click(home, R.id.share_app);
        assertEquals(Intent.ACTION_SEND + " text/plain", share.getAction() + " " + share.getType());
        assertEquals("Download Beauty Camera at http://play.google.com/store/apps/details?id=com.sg.garreza.camera",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // Starts a share intent from the application context rather than an activity and checks
        // that it is still started from there.
        TextShare fromApp = new TextShare(RuntimeEnvironment.getApplication());
        fromApp.startShareIntent(fromApp.createShareIntent());
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Intent market = click(home, R.id.more_apps);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // Only the prefix is checked; the publisher name after pub: is not asserted.
        assertTrue(market.getDataString().startsWith("market://search?q=pub:"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        Activity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Advancing the clock by exactly two seconds makes the next press count as a new first
        // press. That fixes the exit window at under two seconds, and the third, immediate press
        // finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so each call
     * sees only what that click started, or null if nothing was started.
     */
    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }
}
