/*
 * Static helpers that fold a few steps into one call. Some add the zzA result of their first
 * argument to the other int arguments. Some concatenate strings and pass the result to a tag-based
 * log call. Others wrap a parcel binder, read from a list after a check call, or fill a map. None
 * of the methods hold state or depend on call order, and each one hands its work to a library
 * call.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbzo;
import com.google.android.gms.internal.ads.zzep;
import com.google.android.gms.internal.ads.zzgrk;
import com.google.android.gms.internal.cast.zzpz;
import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.measurement.zzjm;
import com.google.android.gms.internal.wearable.zzbe;
import com.google.android.gms.measurement.internal.zzfr;

import java.util.HashMap;
import java.util.List;

public abstract class InteropUtils {
    /**
     * Adds zzbe.zzA of the first argument to the other two. The zzgrk, zzjm and zzpz variants
     * below do the same sum with their own zzA, and each four-argument form adds one more term.
     * The int sum is not checked for overflow.
     */
    public static int varintSize3(int tagSize, int lengthDelim, int bytes) {
        return zzbe.zzA(tagSize) + lengthDelim + bytes;
    }

    public static int varintSize4(int tagSize, int lengthDelim, int bytes, int varintSize) {
        return zzbe.zzA(tagSize) + lengthDelim + bytes + varintSize;
    }

    /**
     * Passes the message and throwable to zzbzo.zzh, then returns a new RemoteException that
     * carries neither, so the caller gets back only the exception type.
     */
    public static RemoteException remoteExceptionFrom(String message, Throwable throwable) {
        zzbzo.zzh(message, throwable);
        return new RemoteException();
    }

    /**
     * Wraps the parcel's strong binder through IObjectWrapper.Stub.asInterface and then recycles
     * the parcel, so the caller must not touch the parcel after this returns.
     */
    public static IObjectWrapper readBinderWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    /**
     * Runs zzh.zzh with the command's name(), the expected count and the list before reading.
     * list.get still throws IndexOutOfBoundsException for an index outside the list.
     */
    public static Object getFromList(zzbl command, int expectedCount, List list, int index) {
        zzh.zzh(command.name(), expectedCount, list);
        return list.get(index);
    }

    /**
     * The separator and the bundle's string form are appended to the caller's builder, so they
     * stay there after the call. The whole builder contents are returned, including any text it
     * held before.
     */
    public static String appendMediationInfo(com.applovin.impl.mediation.g adapter, StringBuilder builder, String separator, Bundle bundle) {
        builder.append(com.applovin.impl.mediation.g.b(adapter));
        builder.append(separator);
        builder.append(bundle);
        return builder.toString();
    }

    /**
     * Builds the prefix followed by the decimal value, so "count=" and 7 give "count=7", and
     * passes that string to zzep.zze under the tag.
     */
    public static void logIntMessage(int value, String prefix, String tag) {
        zzep.zze(tag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Both ints are boxed to Integer. If the two keys are equal, the second value replaces the
     * first.
     */
    public static void putIntPair(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    /**
     * Hands the message to zza on the object reached through service.zzay().zzj().
     */
    public static void logInfoTo(zzfr service, String message) {
        service.zzay().zzj().zza(message);
    }

    public static void sendConcatenatedLog(String prefix, String suffix, com.applovin.impl.sdk.y logger, String tag) {
        logger.b(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    public static void logWarningConcat(String prefix, String suffix, String tag) {
        com.applovin.exoplayer2.l.q.c(tag, new StringBuilder(prefix).append(suffix).toString());
    }

    public static int sizeWithGrk3(int tagSize, int lengthDelim, int bytes) {
        return zzgrk.zzA(tagSize) + lengthDelim + bytes;
    }

    public static int sizeWithGrk4(int tagSize, int lengthDelim, int bytes, int varintSize) {
        return zzgrk.zzA(tagSize) + lengthDelim + bytes + varintSize;
    }

    public static int sizeWithJm3(int tagSize, int lengthDelim, int bytes) {
        return zzjm.zzA(tagSize) + lengthDelim + bytes;
    }

    public static int sizeWithJm4(int tagSize, int lengthDelim, int bytes, int varintSize) {
        return zzjm.zzA(tagSize) + lengthDelim + bytes + varintSize;
    }

    public static int sizeWithPz3(int tagSize, int lengthDelim, int bytes) {
        return zzpz.zzA(tagSize) + lengthDelim + bytes;
    }

    public static int sizeWithPz4(int tagSize, int lengthDelim, int bytes, int varintSize) {
        return zzpz.zzA(tagSize) + lengthDelim + bytes + varintSize;
    }
}
