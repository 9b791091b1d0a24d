/*
 * Forwards an ad-metadata change from the wrapped AbstractAdViewAdapter to a listener object that
 * the adapter holds. When both adapter lookups are non-null, it reads a Bundle from the manager's
 * remote ad and passes that Bundle on through the listener cast to yg. When either lookup is null,
 * the call does nothing.
 */
package ads.adapter;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.ads.mediation.AbstractAdViewAdapter;

import e.b.b.b.a.o;
import e.b.b.b.c.l_2;
import e.b.b.b.f.a.fm2;
import e.b.b.b.f.a.kk2;
import e.b.b.b.f.a.yg;

import java.util.Objects;

public final class AdMetadataListener extends com.google.android.gms.ads.reward.AdMetadataListener {
    public final AbstractAdViewAdapter adapter;

    @Override
    public final void onAdMetadataChanged() {
        if (!(AbstractAdViewAdapter.zzb(this.adapter) == null || AbstractAdViewAdapter.zza(this.adapter) == null)) {
            fm2 adManager = AbstractAdViewAdapter.zzb(this.adapter).a;
            // A null manager throws NullPointerException before any remote call.
            Objects.requireNonNull(adManager);
            Bundle bundle;
            try {
                kk2 remoteAd = adManager.e_4;
                // With no remote ad, and in the catch below when the read fails, an empty Bundle
                // is used, so the listener still receives a non-null value.
                bundle = remoteAd != null ? remoteAd.V() : new Bundle();
            } catch (RemoteException e) {
                l_2.V2("#007 Could not call remote method.", e);
                bundle = new Bundle();
            }
            yg listener = (yg) AbstractAdViewAdapter.zza(this.adapter);
            Objects.requireNonNull(listener);
            o.d("#008 Must be called on the main UI thread.");
            l_2.S2("Adapter called onAdMetadataChanged.");
            try {
                // A delivery failure is only logged; onAdMetadataChanged() returns normally.
                listener.a.X(bundle);
            } catch (RemoteException e2) {
                l_2.V2("#007 Could not call remote method.", e2);
            }
        }
    }

    public AdMetadataListener(AbstractAdViewAdapter abstractAdViewAdapter) {
        this.adapter = abstractAdViewAdapter;
    }
}
