/*
 * Drives the service proxy against an in-process Binder that records each transaction. For both
 * warmup and newSession it checks the transaction code, the interface token, the argument and the
 * boolean reply.
 */
package android.support.customtabs;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ICustomTabsServiceTest {
    int code;
    long flags;
    IBinder binder;
    int answer;

    @Test
    public void warmupAndNewSessionTransactOverTheBinder() throws Exception {
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int c, Parcel data, Parcel reply, int f) {
                code = c;
                data.enforceInterface("android.support.customtabs.ICustomTabsService");
                // Code 2 carries the long flags; any other code is read as a strong binder.
                if (c == 2) flags = data.readLong(); else binder = data.readStrongBinder();
                reply.writeNoException();
                // The reply is an int, which the proxy turns into a boolean: 1 gives true, 0 gives
                // false.
                reply.writeInt(answer);
                return true;
            }
        };
        ICustomTabsService service = new ICustomTabsService.ICustomTabsServiceStub.ICustomTabsServiceProxy(remote);
        answer = 1;
        assertTrue(service.warmup(7L));
        assertEquals(2, code);
        assertEquals(7L, flags);

        TabsSessionCallback callback = new TabsSessionCallback.Stub() {};
        answer = 0;
        assertFalse(service.newSession(callback));
        assertEquals(3, code);
        // Within one process the binder read back is the callback object itself, since
        // Stub.asBinder returns this.
        assertSame(callback, binder);
    }
}
