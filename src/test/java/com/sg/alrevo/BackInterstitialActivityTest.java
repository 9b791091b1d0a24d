/*
 * Opens BackInterstitialActivity against a server serving three apps and checks that it fills its
 * adapter after setup returns. The first opening shows the apps as a one-column list and the next
 * as a two-column grid. Cancel, an empty list or a missing network finishes the activity, and it
 * broadcasts the action given as calling_from.
 */
package com.sg.alrevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.adapter.AppListAdapter;
import ad.adapter.ItemGridAdapter;
import adserver.AdServerStandIn;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.JsonArray;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackInterstitialActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AdServerStandIn server;

    @Before public void start() throws Exception {
        server = new AdServerStandIn(80, "[{name:A,description:'A app',packageName:a.pkg},"
                + "{name:B,description:'B app',packageName:b.pkg},{name:C,description:'C app',packageName:c.pkg}]");
    }

    @After public void stop() {
        server.stop();
    }

    private BackInterstitialActivity open(String callingFrom) {
        Intent intent = new Intent(app, BackInterstitialActivity.class).putExtra("calling_from", callingFrom);
        return Robolectric.buildActivity(BackInterstitialActivity.class, intent).setup().get();
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about ten seconds, running the main looper's queued
     * work each round. It returns quietly on timeout, so the caller's own assertion reports the
     * failure.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Follows child indices: every index but the last picks a nested ViewGroup and the last picks
     * a TextView, so (row, 1, 0) is the first child of the row's second child.
     */
    private String text(ViewGroup view, int... path) {
        for (int i = 0; i < path.length - 1; i++) view = (ViewGroup) view.getChildAt(path[i]);
        return ((TextView) view.getChildAt(path[path.length - 1])).getText().toString();
    }

    private String lastBroadcast() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the action of the most recent broadcast is returned.
        return sent.get(sent.size() - 1).getAction();
    }

    @Test public void listsTheAppsThenShowsTheGridWhoseItemOpensItsMarketPage() throws Exception {
        BackInterstitialActivity list = open("main");
        AppListAdapter rows = (AppListAdapter) list.grid.getAdapter();
        await(() -> rows.getCount() == 3);
        assertEquals(3, rows.getCount());
        assertEquals(1, list.grid.getNumColumns());
        for (int i = 0; i < 3; i++) {
            ViewGroup row = (ViewGroup) rows.getView(i, null, list.grid);
            String name = "ABC".substring(i, i + 1);
            // Each row shows the app's name and its description, for example "B/B app" at index 1.
            assertEquals(name + "/" + name + " app", text(row, 1, 0) + "/" + text(row, 1, 1));
        }
        list.cancelBtn.performClick();
        assertTrue(list.isFinishing());
        // Cancel broadcasts the calling_from value as its action.
        assertEquals("main", lastBroadcast());

        // Opening again with the same calling_from shows the grid instead of the list.
        BackInterstitialActivity grid = open("main");
        ItemGridAdapter cells = (ItemGridAdapter) grid.grid.getAdapter();
        await(() -> cells.getCount() == 3);
        assertEquals(2, grid.grid.getNumColumns());
        assertEquals("B", text((ViewGroup) cells.getView(1, null, grid.grid), 0, 0, 1));
        // Clicking position 1 opens the market details page for b.pkg and finishes the activity.
        grid.grid.performItemClick(null, 1, 1);
        assertEquals("market://details?id=b.pkg", shadowOf(grid).getNextStartedActivity().getDataString());
        assertTrue(grid.isFinishing());
    }

    @Test public void anEmptyListOrNoNetworkCloses() throws Exception {
        server.apps = new JsonArray();
        BackInterstitialActivity empty = open("main");
        // An empty array still finishes the activity, but only once loading completes, which is
        // why the test waits.
        await(empty::isFinishing);
        assertTrue(empty.isFinishing());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network the activity finishes during setup, without waiting on the
        // server.
        BackInterstitialActivity offline = open("finish_state");
        assertTrue(offline.isFinishing());
        assertEquals("finish_state", lastBroadcast());
    }
}
