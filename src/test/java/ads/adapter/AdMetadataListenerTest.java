/*
 * Checks that AdMetadataListener forwards the interstitial's metadata bundle to the adapter's
 * interstitialListener, and an empty bundle when there is none.
 */
package ads.adapter;

import static org.junit.Assert.*;

import android.os.Bundle;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.InterstitialAd;

import e.b.b.b.f.a.kk2;
import e.b.b.b.f.a.yg;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdMetadataListenerTest {

    @Test
    public void handsTheInterstitialsMetadataOrAnEmptyBundleToTheListener() {
        ArrayList<Bundle> got = new ArrayList<>();
        AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() {};
        // Each bundle delivered through yg lands in got, in order.
        adapter.interstitialListener = new yg(got::add);
        adapter.interstitial = new InterstitialAd(RuntimeEnvironment.getApplication());
        AdMetadataListener listener = new AdMetadataListener(adapter);
        // With a freshly made InterstitialAd, the first call delivers an empty bundle.
        listener.onAdMetadataChanged();
        assertTrue(got.get(0).isEmpty());

        Bundle metadata = new Bundle();
        // A kk2 whose h0 answers true and whose V returns metadata is placed on the interstitial.
        adapter.interstitial.a.e_4 = new kk2() {
            public boolean h0() { return true; }
            public Bundle V() { return metadata; }
        };
        listener.onAdMetadataChanged();
        // The very same bundle instance arrives, not a copy.
        assertSame(metadata, got.get(1));
    }
}
