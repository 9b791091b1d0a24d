/*
 * Pins down the results of the Strings helpers for fixed inputs and checks that asBinderInterface
 * reads a binder from a parcel.
 */
package app.text;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Parcel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringsTest {

    @Test
    public void arithmeticAndBuildingRules() {
        assertEquals(10f, Strings.mapFloat(5, 2, 3, 1), 0f);
        assertEquals(8, Strings.mapInt(3, 10, 4, 1));
        // A null string is accepted and still yields a number.
        assertEquals(6, Strings.lengthPlusInt(null, 2));
        assertEquals("a7", Strings.buildInt(50, "a", 7));
        assertNotNull(Strings.remoteFailure("m", new Exception()));
        ArrayList<String> sent = new ArrayList<>();
        // The joined text reaches the given consumer as one string.
        Strings.dispatchConcat("a", "b", sent::add);
        assertEquals("ab", sent.get(0));
    }

    @Test
    public void asBinderInterfaceWrapsTheParcelsBinder() {
        Binder binder = new Binder();
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        // Rewinding to position 0 makes the read start at the binder just written.
        parcel.setDataPosition(0);
        assertSame(binder, Strings.asBinderInterface(parcel).asBinder());
    }
}
