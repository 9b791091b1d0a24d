/*
 * Full-screen list of promoted apps shown on the way out of the host app. onCreate builds the
 * whole layout in code. On each opening it switches between a one-column list and a two-column
 * grid by toggling a counter in preferences. It then starts LoadIconsTask, which fetches the app
 * list and adds items one at a time to the list that both adapters share. The action string passed
 * in the calling_from extra is broadcast when the user leaves; with the value finish_state it is
 * also broadcast when there is nothing to show.
 */
package com.sg.alrevo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ad.core.data.json.JsonUtils;
import ad.core.data.model.AppItem;
import ad.core.util.net.status.NetworkUtils;

import ad.adapter.AppListAdapter;
import ad.adapter.ItemGridAdapter;
import ad.view.back.BackInterstitialCloseListener;
import ad.view.back.BackInterstitialItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

public class BackInterstitialActivity extends Activity {
    /**
     * Action of the broadcast sent when this screen is left, taken from the calling_from extra.
     */
    public String callingFrom;
    /**
     * Holds the preference value read before it is toggled, so it records which adapter the grid
     * uses for this opening: 0 means the list, any other value the grid.
     */
    public int backCount;
    public RelativeLayout mainLayout;
    public ImageView cancelBtn;
    public GridView grid;

    public AppListAdapter appListAdapter;
    public ItemGridAdapter itemGridAdapter;
    /**
     * The single list that both adapters wrap; LoadIconsTask fills it on the UI thread.
     */
    public ArrayList<AppItem> appItemArr;

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public void onBackPressed() {
        super.onBackPressed();
        // Sent after the default back handling, which finishes the activity; the caller is told
        // through the action it supplied.
        Intent intent = new Intent(callingFrom);
        sendBroadcast(intent);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Throws NullPointerException if the intent has no extras; a missing key leaves
        // callingFrom null, and the equalsIgnoreCase calls later would throw.
        callingFrom = getIntent().getExtras().getString("calling_from");

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTheme(android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        if (!NetworkUtils.isNetworkAvailable(BackInterstitialActivity.this)) {
            // When offline, only the finish_state caller gets its broadcast before the screen
            // closes; other callers get none.
            if (callingFrom.equalsIgnoreCase("finish_state")) {
                Intent intent = new Intent(callingFrom);
                sendBroadcast(intent);
            }
            finish();
        } else {
            mainLayout = new RelativeLayout(this);
            mainLayout.setBackgroundColor(Color.parseColor("#e7e7e7"));

            prefs = this.getSharedPreferences("fullpage_icon_db",
                    0);
            editor = prefs.edit();
            cancelBtn = new ImageView(this);
            grid = new GridView(this);

            RelativeLayout titleLayout = new RelativeLayout(this);
            // The ids let the grid and the second strip be placed with BELOW rules relative to the
            // title bar and the title text.
            titleLayout.setId(10001);

            View v1 = new View(this);
            v1.setBackgroundColor(Color.parseColor("#0066cc"));
            RelativeLayout.LayoutParams vlp = new RelativeLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, 7);
            vlp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            v1.setLayoutParams(vlp);
            titleLayout.addView(v1);

            RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            layParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            titleLayout.setLayoutParams(layParams);
            titleLayout.setBackgroundColor(Color.parseColor("#0094f2"));

            TextView titleTxt = new TextView(this);
            titleTxt.setTextColor(Color.WHITE);
            titleTxt.setText("TODAY'S BEST APPS");
            titleTxt.setTextSize(22);
            titleTxt.setId(1001);
            RelativeLayout.LayoutParams txtParams = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            txtParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            txtParams.setMargins(0, 15, 0, 10);
            titleTxt.setLayoutParams(txtParams);
            titleLayout.addView(titleTxt);

            View v2 = new View(this);
            v2.setBackgroundColor(Color.parseColor("#0066cc"));
            RelativeLayout.LayoutParams vlp2 = new RelativeLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, 7);
            vlp2.addRule(RelativeLayout.BELOW, titleTxt.getId());
            v2.setLayoutParams(vlp2);
            titleLayout.addView(v2);

            titleLayout.invalidate();
            mainLayout.addView(titleLayout);

            appItemArr = new ArrayList<AppItem>();

            appItemArr.clear();

            appListAdapter = new AppListAdapter(
                    BackInterstitialActivity.this, appItemArr);
            itemGridAdapter = new ItemGridAdapter(BackInterstitialActivity.this,
                    appItemArr);

            // Example: a stored 0 gives the one-column list and stores 1; the next opening reads
            // 1, shows the two-column grid with 5-pixel spacing and stores 0 again.
            backCount = prefs.getInt("fullpage_icon_back_count", 0);
            if (backCount == 0) {
                appListAdapter = new AppListAdapter(BackInterstitialActivity.this,
                        appItemArr);
                grid.setAdapter(appListAdapter);
                grid.setNumColumns(1);
                editor.putInt("fullpage_icon_back_count",
                        1);
            } else {
                grid.setAdapter(itemGridAdapter);
                grid.setNumColumns(2);
                grid.setHorizontalSpacing(5);
                grid.setVerticalSpacing(5);
                editor.putInt("fullpage_icon_back_count",
                        0);
            }
            // The toggled value is saved before any data is loaded, so an opening that later finds
            // no apps still counts in the alternation.
            editor.commit();
            grid.setBackgroundColor(Color.parseColor("#e7e7e7"));

            LoadIconsTask iconLoadTask = new LoadIconsTask();
            // Started before the rest of the layout is attached; its updates reach the UI thread
            // only after onCreate returns, so the grid exists by then.
            iconLoadTask.execute(appItemArr);

            cancelBtn.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
            RelativeLayout.LayoutParams cancelBtnLp = new RelativeLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            cancelBtnLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            cancelBtnLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            cancelBtn.setLayoutParams(cancelBtnLp);
            // Added after the title bar, so it is drawn above it in the top right corner.
            mainLayout.addView(cancelBtn);

            RelativeLayout.LayoutParams lep = new RelativeLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
            lep.addRule(RelativeLayout.CENTER_IN_PARENT);
            lep.addRule(RelativeLayout.BELOW, titleLayout.getId());
            grid.setLayoutParams(lep);
            grid.setBackgroundColor(Color.parseColor("#e7e7e7"));
            mainLayout.addView(grid);

            this.setContentView(mainLayout);

            cancelBtn.setOnClickListener(new BackInterstitialCloseListener(this));

            grid.setOnItemClickListener(new BackInterstitialItemClickListener(this));
        }

    }

    public class LoadIconsTask extends
            AsyncTask<ArrayList<AppItem>, AppItem, Void> {
        @Override
        public void onPreExecute() {
        }

        @Override
        public Void doInBackground(ArrayList<AppItem>... params) {
            // Going offline at this point returns without items, which makes onPostExecute close
            // the screen.
            if (!NetworkUtils.isNetworkAvailable(BackInterstitialActivity.this))
                return null;

            try {
                HttpClient client = new DefaultHttpClient();
                String postURL = "http://adserver.example/selfpromotion/iconintertial/icon_intertials.php";
                HttpPost post = new HttpPost(postURL);

                List<NameValuePair> params1 = new ArrayList<NameValuePair>();
                // The request body is always the fixed id 1423, with no package name.
                params1.add(new BasicNameValuePair("id", "1423"));

                UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params1,
                        "UTF-8");
                post.setEntity(ent);
                HttpResponse responsePOST = client.execute(post);
                String responseData = EntityUtils
                        .toString(responsePOST.getEntity(), "UTF-8");

                JSONArray jsonArr = new JSONArray(responseData);
                for (int i = 0; i < jsonArr.length(); i++) {
                    // Each array element is read back as a JSON string and parsed into an AppItem;
                    // a malformed response or element ends the loop in the catch below, and the
                    // items already published stay.
                    String jObject = jsonArr.getString(i);
                    AppItem icon = JsonUtils.parse(jObject, AppItem.class);
                    publishProgress(icon);
                    // The 250 ms pause makes items appear one after another; for example, 10 items
                    // take at least 2.5 s to load.
                    Thread.sleep(250);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onProgressUpdate(AppItem... values) {
            // Runs on the UI thread, so the shared list is changed only there; the adapter that
            // matches backCount is the one notified.
            appItemArr.add(values[0]);
            if (appItemArr.size() > 0) {
                if (backCount == 0)
                    appListAdapter.notifyDataSetChanged();
                else
                    itemGridAdapter.notifyDataSetChanged();
                grid.invalidate();
            }
        }

        @Override
        public void onPostExecute(Void result) {
            // No item arrived, whether because of no network, a failed request or an empty array:
            // the finish_state caller is notified and the screen closes.
            if (appItemArr.size() <= 0) {
                if (callingFrom.equalsIgnoreCase("finish_state")) {
                    sendBroadcast(new Intent(callingFrom));
                }
                finish();
            }
        }
    }

    /**
     * Calls Activity's own onBackPressed, not the override above, so the broadcast is sent once
     * rather than twice.
     */
    public void sendExitBroadcast() {
        super.onBackPressed();
        Intent intent = new Intent(callingFrom);
        sendBroadcast(intent);
    }
}
