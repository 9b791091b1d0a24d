package e.b.b.b.f.a;

import android.os.Bundle;
import android.os.RemoteException;

/** Stand-in for Google Mobile Ads' mediation interstitial listener; a receives the metadata. */
public class yg {
    public interface Sink {
        void X(Bundle metadata) throws RemoteException;
    }

    public final Sink a;

    public yg(Sink a) {
        this.a = a;
    }
}
