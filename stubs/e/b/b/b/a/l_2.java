package e.b.b.b.a;

import android.content.Context;

import e.b.b.b.f.a.fm2;

/**
 * Stand-in for Google Mobile Ads' interstitial: a(request) loads, b(listener) sets the listener,
 * c(unitId) the unit id, e() shows. No ad ever loads, so its manager holds no remote ad.
 */
public final class l_2 {
    public final fm2 a = new fm2();
    public c_2 listener;

    public l_2(Context context) {
    }

    public void a(e_2 request) {
    }

    public void b(c_2 listener) {
        this.listener = listener;
    }

    public void c(String adUnitId) {
    }

    public void e() {
        if (listener != null) {
            listener.d();
        }
    }
}
