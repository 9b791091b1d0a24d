package e.b.b.b.c;

import android.util.Log;

/** Stand-in for Google Mobile Ads' logger, writing through android.util.Log. */
public final class l_2 {
    public static final String TAG = "Ads";

    public static void V2(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void S2(String message) {
        Log.i(TAG, message);
    }

    public static void K2(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
