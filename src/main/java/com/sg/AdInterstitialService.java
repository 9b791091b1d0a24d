/*
 * Background job that fetches one full-page ad and, when asked, shows it. It posts a rotating
 * counter and the app's package name to an ad server, then stores the counter the server returns
 * for the next request. It skips the ad if the promoted app is already installed. Otherwise it
 * downloads the image, saves it as a JPEG in app-private storage and publishes that file's path
 * through a static field, which AdInterstitialActivity reads to display the image and clears when
 * it closes.
 */
package com.sg;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.sg.alrevo.AdInterstitialActivity;

import ad.core.data.json.JsonUtils;
import ad.core.data.model.ApiResponse;
import ad.core.util.net.status.NetworkUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class AdInterstitialService extends IntentService {

    /**
     * Shared with AdInterstitialActivity: null means no saved ad image is ready. It is set here
     * after a successful save and cleared by the activity.
     */
    public static String interstitialImagePath;

    public AdInterstitialService() {
        super("IAdS");
    }

    /**
     * IntentService runs this on its worker thread, one intent at a time, so the blocking network
     * calls below are allowed here.
     */
    @Override
    public void onHandleIntent(Intent intent) {
        final SharedPreferences prefs = getSharedPreferences("myInterstitialAds", 0);
        final SharedPreferences.Editor editor = prefs.edit();
        int interstitialAdCounter = 0;

        // The first run stores 0, so the server is asked with id 0; later runs send the counter
        // that the previous response returned.
        if (!prefs.contains("myInterstitialCounter")) {
            editor.putInt("myInterstitialCounter", 0);
            editor.commit();
            interstitialAdCounter = 0;
        } else {
            interstitialAdCounter = prefs.getInt("myInterstitialCounter", 0);

        }

        if (!NetworkUtils.isNetworkAvailable(this))
            return;

        String intertistialImageUrl;
        try {
            HttpClient client = new DefaultHttpClient();
            String postURL = "http://adserver.example/selfpromotion/instantialadd/fullpage_index.php";
            HttpPost post = new HttpPost(postURL);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("id", "" + interstitialAdCounter));
            params.add(new BasicNameValuePair("package_name", getPackageName()));

            UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params,
                    "UTF-8");
            post.setEntity(ent);
            HttpResponse responsePOST = client.execute(post);
            String responseData = EntityUtils.toString(
                    responsePOST.getEntity(), "UTF-8");

            ApiResponse dataResponse = JsonUtils.parse(responseData, ApiResponse.class);
            // throws if the response could not be parsed
            Objects.requireNonNull(dataResponse);
            intertistialImageUrl = dataResponse.imageUrl;

            // A counter that is not a number throws NumberFormatException, which the catch below
            // turns into an early return without saving.
            int count = Integer.parseInt(dataResponse.counter);
            editor.putInt("myInterstitialCounter", count);
            editor.commit();

            boolean isInstalled;
            try {
                // getApplicationInfo throws NameNotFoundException when the promoted package is not
                // on the device; the ad goes on only in that case.
                ApplicationInfo info = getPackageManager().getApplicationInfo(dataResponse.packageName, 0);
                isInstalled = info != null;
            } catch (PackageManager.NameNotFoundException e) {
                isInstalled = false;
            }

            if (isInstalled) {
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            Bitmap interstitialImage = null;
            // A failed download is swallowed here, and the null check below then ends the job; a
            // stream that BitmapFactory cannot decode ends it the same way.
            try {
                URL imageURL = new URL(intertistialImageUrl);
                URLConnection conn = imageURL.openConnection();
                conn.connect();
                InputStream in = conn.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(in);
                interstitialImage = BitmapFactory.decodeStream(bis);

                bis.close();
                in.close();
            } catch (IOException e) {
            }

            if (interstitialImage == null)
                return;
            File saveDir = getDir("temp", 0);
            String pathName = null;
            if (saveDir != null) {
                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }
                try {
                    File tempFile = new File(saveDir, "temp_iad.jpg");
                    FileOutputStream fos = new FileOutputStream(tempFile);
                    // Saved at JPEG quality 100 under a fixed name, so each run overwrites the
                    // previous ad image.
                    interstitialImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    System.gc();
                    pathName = tempFile.getAbsolutePath();
                } catch (Exception e) {
                    pathName = null;
                }
            }

            // The path is published before recycle() releases the bitmap's memory; the activity
            // loads the image from the file, not from this bitmap.
            interstitialImagePath = pathName;
            interstitialImage.recycle();
            if (interstitialImagePath == null)
                return;

            String action = intent.getAction();
            // Only intents whose action matches this string, ignoring case, open the ad; others
            // just leave the image ready. FLAG_ACTIVITY_NEW_TASK is needed because a service is
            // not an activity context.
            if (action != null && action.equalsIgnoreCase("com.chewads.AUTO_LAUNCH")) {
                Intent launch = new Intent(this, AdInterstitialActivity.class);
                launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launch);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
