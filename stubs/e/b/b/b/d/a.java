package e.b.b.b.d;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for Google Play services' object-wrapper interface; a_2.i1 wraps a binder as one. */
public interface a extends IInterface {
    abstract class a_2 extends Binder implements a {
        public static a i1(IBinder binder) {
            return binder == null ? null : () -> binder;
        }
    }
}
