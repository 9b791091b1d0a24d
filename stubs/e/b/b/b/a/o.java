package e.b.b.b.a;

import android.os.Looper;

/** Stand-in for Google Mobile Ads' thread check: d(message) throws off the main thread. */
public final class o {
    public static void d(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
