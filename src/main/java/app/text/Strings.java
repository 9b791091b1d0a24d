/*
 * Static helpers that join strings by concatenation or a StringBuilder, write warning logs, do
 * small linear arithmetic and unwrap a binder from a Parcel. The class has no fields, so the
 * methods share no state and can be called in any order.
 */
package app.text;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import e.b.b.b.c.l_2;
import e.b.e.i.e.b;

import org.xmlpull.v1.XmlPullParser;

/**
 * Shared helpers for string building, logging and small arithmetic.
 */
public class Strings {
    /**
     * Shifts by min, scales, then offsets: in 5, min 2, scale 3, offset 1 gives (5-2)*3+1 = 10.
     */
    public static float mapFloat(float in, float min, float scale, float offset) {
        return (in - min) * scale + offset;
    }

    /**
     * Integer arithmetic: max1*in is divided by max2 with truncation, then min is added; in 3,
     * max1 10, max2 4, min 1 gives 1+30/4 = 8. A max2 of 0 throws ArithmeticException, and a large
     * product can overflow.
     */
    public static int mapInt(int in,  int max1, int max2, int min) {
        return min + (max1 * in / max2);
    }
    /**
     * The returned text includes whatever sb already held, followed by the appended label.
     */
    public static String appendViewText(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }


    /**
     * A null s1 becomes "null", so (null, 5) gives "null5".
     */
    public static String concatInt(String s1, int i) {
        return s1 + i;
    }

    public static String concatLong(String s1, long i) {
        return s1 + i;
    }

    /**
     * The fragment is rendered through its toString().
     */
    public static String concatFragment(String s1, Fragment fragment, String s2) {
        return s1 + fragment + s2;
    }

    public static String concat(String s1, String s2) {
        return s1 + s2;
    }

    public static String concat3(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    /**
     * sb is changed in place, and the returned String covers its full content.
     */
    public static String append(StringBuilder sb, String s1, String s2) {
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    public static String appendParserPosition(XmlPullParser xmlPullParser, StringBuilder sb, String s1) {
        sb.append(xmlPullParser.getPositionDescription());
        sb.append(s1);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending.
     */
    public static StringBuilder buildFour(int capacity, String s1, String s2, String s3, String s4) {
        return new StringBuilder(capacity).append(s1).append(s2).append(s3).append(s4);
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder().append(s);
    }

    /**
     * A null s counts as "null", length 4; e.g. (null, 2) gives 6.
     */
    public static int lengthPlusInt(String s, int i) {
        return String.valueOf(s).length() + i;
    }

    public static StringBuilder newBuilderThree(String s1, String s2, String s3) {
        return new StringBuilder().append(s1).append(s2).append(s3);
    }

    /**
     * capacity is only the initial capacity; tag is the log tag, prefix + msg the message.
     */
    public static void logWarn(int capacity, String prefix, String msg, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(prefix).append(msg).toString());
    }

    public static void logWarnTagged(int capacity, String s1, String s2, String s3, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(s1).append(s2).append(s3).toString());
    }

    public static void dispatchConcat(String s1, String s2, b callback) {
        callback.b(s1 + s2);
    }

    /**
     * Returns the exception instead of throwing it, so callers write throw remoteFailure(...); the
     * new RemoteException has no message or cause.
     */
    public static RemoteException remoteFailure(String message, Throwable e) {
        l_2.K2(message, e);
        return new RemoteException();
    }

    /**
     * The parcel is recycled after reading and must not be used afterwards; asInterface gives null
     * for a null binder.
     */
    public static IObjectWrapper asBinderInterface(Parcel parcel) {
        IObjectWrapper interface2 = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return interface2;
    }

    /**
     * In these builders capacity is an initial capacity, not content; a negative value throws.
     */
    public static String buildInt(int capacity, String s1, int i) {
        return new StringBuilder(capacity).append(s1).append(i).toString();
    }

    /**
     * For example, (16, "w=", 3, ",h=", 4) gives "w=3,h=4".
     */
    public static String buildMixed(int capacity, String s1, int i1, String s2, int i2) {
        return new StringBuilder(capacity).append(s1).append(i1).append(s2).append(i2).toString();
    }

    public static String buildTwo(int capacity, String s1, String s2) {
        return new StringBuilder(capacity).append(s1).append(s2).toString();
    }

    public static String buildThree(int capacity, String s1, String s2, String s3) {
        return new StringBuilder(capacity).append(s1).append(s2).append(s3).toString();
    }

    public static String buildFourStr(int capacity, String s1, String s2, String s3, String s4) {
        return new StringBuilder(capacity).append(s1).append(s2).append(s3).append(s4).toString();
    }}
