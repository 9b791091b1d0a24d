package e.b.b.b.f.a;

import android.os.Bundle;
import android.os.RemoteException;

/** Stand-in for Google Mobile Ads' remote ad: h0() tells if it is loaded, V() gives its metadata. */
public interface kk2 {
    boolean h0() throws RemoteException;

    Bundle V() throws RemoteException;
}
