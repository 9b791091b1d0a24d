/*
 * Client side of a two-call binder interface: the nested proxy wraps a remote IBinder and turns
 * each method into a blocking transaction. Each call writes the interface token and its argument
 * into a Parcel, then reads back an exception header and an int result. The abstract stub only
 * supplies the flags constant that the proxy passes to transact.
 */
package android.support.customtabs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ICustomTabsService extends IInterface {
    boolean newSession(TabsSessionCallback callback) throws RemoteException;

    boolean warmup(long flags) throws RemoteException;

    public static abstract class ICustomTabsServiceStub extends Binder implements ICustomTabsService {

        public static final int DEFAULT_FLAGS = 0;

        public static class ICustomTabsServiceProxy implements ICustomTabsService {
            /**
             * Binder of the remote side; both calls go through it, and asBinder returns it.
             */
            public IBinder remote;

            public ICustomTabsServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean newSession(TabsSessionCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The callback must be a TabsSessionCallback.Stub, otherwise this cast throws
                    // ClassCastException before anything is sent.
                    data.writeStrongBinder((TabsSessionCallback.Stub) callback);
                    // Code 3 selects newSession and code 2 selects warmup; the receiving side
                    // tells the methods apart only by this number.
                    remote.transact(3, data, reply, ICustomTabsServiceStub.DEFAULT_FLAGS);
                    // Rethrows any exception the remote side wrote into the reply; only then is
                    // the int read, and any nonzero value means true.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    // Both parcels come from a shared pool, so they are returned here even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean warmup(long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeLong(flags);
                    remote.transact(2, data, reply, ICustomTabsServiceStub.DEFAULT_FLAGS);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
