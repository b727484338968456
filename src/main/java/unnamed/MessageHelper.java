/*
 * Static helpers for building error and log messages, naming integer codes, and small conversions.
 * The precondition helpers throw only when the mask argument is zero. The code-to-name methods
 * return the string "null" for unknown codes. The string helpers join their arguments with
 * StringBuilder; those taking an existing builder append to it, and their callers read the result
 * either from the return value or from the builder.
 */
package unnamed;

import android.os.Bundle;

import androidx.datastore.preferences.protobuf.CodedOutputStream;
import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter;
import com.applovin.mediation.adapters.GoogleMediationAdapter;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import okio.Path;

public abstract class MessageHelper {
    /**
     * Any nonzero mask returns at once; at zero, the message is built by Preconditions2 and the
     * stack trace is trimmed against Preconditions2's class name before throwing.
     */
    public static void throwIllegalArgument(int mask, String msg) {
        if (mask == 0) {
            IllegalArgumentException e = new IllegalArgumentException(Preconditions2.parameterMessage(msg));
            Preconditions2.trimStackTrace(e, Preconditions2.class.getName());
            throw e;
        }
    }

    /**
     * Only 1 and 2 are named; any other state yields the four-letter string "null", not a null
     * reference.
     */
    public static String sessionStateName(int state) {
        return state == 1 ? "BACKGROUND" : state == 2 ? "END_SESSION" : "null";
    }

    public static String configStatusName(int status) {
        return status == 1 ? "OK" : status == 2 ? "BAD_CONFIG" : "null";
    }

    /**
     * Codes run from 1 to 10; anything outside returns the string "null".
     */
    public static String jsonTokenName(int token) {
        switch (token) {
            case 1: return "BEGIN_ARRAY";
            case 2: return "END_ARRAY";
            case 3: return "BEGIN_OBJECT";
            case 4: return "END_OBJECT";
            case 5: return "NAME";
            case 6: return "STRING";
            case 7: return "NUMBER";
            case 8: return "BOOLEAN";
            case 9: return "NULL";
            case 10: return "END_DOCUMENT";
            default: return "null";
        }
    }

    /**
     * Maps L, M, Q, H to 1–4; a null name throws NullPointerException and any other string throws
     * IllegalArgumentException.
     */
    public static int errorCorrectionLevelOf(String name) {
        if (name == null) throw new NullPointerException("Name is null");
        if (name.equals("L")) return 1;
        if (name.equals("M")) return 2;
        if (name.equals("Q")) return 3;
        if (name.equals("H")) return 4;
        throw new IllegalArgumentException("No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel." + name);
    }

    /**
     * Maps 1→1, 2→0, 3→3, 4→2; any other level reaches throw null, which throws
     * NullPointerException.
     */
    public static int toSlot(int level) {
        switch (level) {
            case 1: return 1;
            case 2: return 0;
            case 3: return 3;
            case 4: return 2;
            default: throw null;
        }
    }

    /**
     * Maps 1→0, 2→1, 3→3, 4→4, so it does not undo toSlot: toSlot(2) is 0, and fromSlot(0) throws.
     */
    public static int fromSlot(int slot) {
        switch (slot) {
            case 1: return 0;
            case 2: return 1;
            case 3: return 3;
            case 4: return 4;
            default: throw null;
        }
    }

    public static int computeSerializedSize(int tag, int a, int b, int c) {
        // The three sizes are added unchanged to the size of the tag.
        return CodedOutputStream.computeTagSize(tag) + a + b + c;
    }

    public static int lengthPlus(int base, String s) {
        // String.valueOf makes a null s count as "null", so lengthPlus(2, null) is 6.
        return base + String.valueOf(s).length();
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    public static String appendIntTo(int n, String suffix) {
        // suffix comes first: appendIntTo(5, "x") gives "x5".
        return new StringBuilder(suffix).append(n).toString();
    }

    public static String concatIntAndStrings(int n, String prefix, String suffix) {
        return new StringBuilder(prefix).append(n).append(suffix).toString();
    }

    public static String prependClassName(Object obj, String prefix) {
        // A null obj throws NullPointerException at getClass().
        return prefix.concat(obj.getClass().getName());
    }

    public static String concatFragment(String prefix, Fragment obj, String suffix) {
        return new StringBuilder(prefix).append(obj).append(suffix).toString();
    }

    public static String concatThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    public static String concatFour(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    /**
     * The result includes whatever sb held before, and sb keeps the appended text.
     */
    public static String appendIntAndChar(StringBuilder sb, int n, char c) {
        sb.append(n);
        sb.append(c);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static String concatPath(Path path, String prefix) {
        return new StringBuilder(prefix).append(path).toString();
    }

    public static StringBuilder newBuilderWithInt(int n, String prefix, String suffix) {
        return new StringBuilder(prefix).append(n).append(suffix);
    }

    public static StringBuilder newBuilderOf(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static Iterator loadDispatcherFactories() {
        try {
            // Always yields an iterator over a single AndroidDispatcherFactory; any throwable
            // during construction is rethrown as ServiceConfigurationError.
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }

    public static void throwNullArgument(int mask, String msg) {
        // Same rule as throwIllegalArgument, but throws NullPointerException.
        if (mask == 0) {
            NullPointerException e = new NullPointerException(Preconditions2.parameterMessage(msg));
            Preconditions2.trimStackTrace(e, Preconditions2.class.getName());
            throw e;
        }
    }

    // Fails for any non-null value
    public static void throwClassCast(Object obj) {
        if (obj != null) throw new ClassCastException();
    }

    public static void logConcat(String type, String name, String value, com.applovin.impl.sdk.y logger, String tag) {
        // Logs type, name and value joined with no separator, under the given tag.
        logger.b(tag, new StringBuilder(type).append(name).append(value).toString());
    }

    /**
     * Only the first string passes through HttpClient2.buildUrl; a, b, c are appended as given.
     * Nothing is returned, so the caller reads sb.
     */
    public static void appendEncoded(String encoded, StringBuilder sb, String a, String b, String c) {
        sb.append(HttpClient2.buildUrl(encoded));
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    public static void logListener(StringBuilder sb, MaxAdListener listener, com.applovin.impl.sdk.y logger, String tag) {
        // Leaves sb holding the listener text after logging.
        sb.append(listener);
        logger.b(tag, sb.toString());
    }

    public static void logToGoogleAdManager(StringBuilder sb, String msg, GoogleAdManagerMediationAdapter adapter) {
        // sb is changed in place before the adapter logs its full content.
        sb.append(msg);
        adapter.log(sb.toString());
    }

    public static void logToGoogleAdapter(StringBuilder sb, String msg, GoogleMediationAdapter adapter) {
        sb.append(msg);
        adapter.log(sb.toString());
    }

    /**
     * Nothing is returned; the caller reads sb.
     */
    public static void appendFourStrings(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }
}
