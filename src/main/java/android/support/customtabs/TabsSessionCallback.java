package android.support.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The session callback that ICustomTabsService.newSession hands to the service as a binder.
 */
public interface TabsSessionCallback extends IInterface {

    public static abstract class Stub extends Binder implements TabsSessionCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
