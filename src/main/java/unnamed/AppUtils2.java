/*
 * Static helpers for Android dialogs, Kotlin collection and function cast checks, a coroutine
 * delay, null-safe equality and hashing, an analytics request body read from shared preferences,
 * and reflection on a stored target. It also holds an abstract one-dimensional bar renderer. A
 * subclass turns text into a true/false module pattern through toBooleanPattern, and resolve draws
 * that pattern as full-height bars in a BitMatrix. The shared lock, state symbol and numbered
 * caches are all created once, in the static initializer, when the class loads.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableCollection;
import kotlin.jvm.internal.markers.KMutableMap;

import lanmevia.mb32b.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply only toBooleanPattern, so any encoder that yields one boolean per module can
 * reuse the centring and bar drawing in resolve.
 */
public abstract class AppUtils2 implements ValueResolver {
    public static final SlotCache cacheSlot24;
    public static final IndexedCache cacheSlot19;
    public static final IndexedCache cacheSlot20;
    public static final SlotCache cacheSlot25;
    public static final SlotCache cacheSlot26;
    public static final StateSymbol conditionFalse;
    public static final SharedLock sharedLock;
    /**
     * getMethodOnTarget returns null while this is unset, so it must be assigned before any lookup
     * can succeed.
     */
    public static ReflectTarget reflectTarget;
    public static Method firstTargetMethod;
    public static Method secondTargetMethod;
    public static Method thirdTargetMethod;
    public static Method fourthTargetMethod;
    public static Method fifthTargetMethod;
    public static Method sixthTargetMethod;

    static {
        sharedLock = new SharedLock();
        conditionFalse = new StateSymbol("CONDITION_FALSE", 0);
        cacheSlot24 = new SlotCache(24);
        cacheSlot19 = new IndexedCache(19);
        cacheSlot20 = new IndexedCache(20);
        cacheSlot25 = new SlotCache(25);
        cacheSlot26 = new SlotCache(26);
    }

    public static AlertDialog createNoNetworkDialog(Activity activity) {
        try {
            throw new NullPointerException();
        } catch (Exception e) {
            e.printStackTrace();
            // The positive button, labelled cancel, only closes the dialog through
            // DialogButtonListener. The negative button, labelled settings, is bound to the
            // activity through DialogButtonListener2.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.error_no_network).setCancelable(true).setPositiveButton(R.string.dialog_cancel, new DialogButtonListener(4)).setNegativeButton(R.string.settings, new DialogButtonListener2(activity, 0));
            return builder.create();
        }
    }

    public static AlertDialog createNoPermissionDialog(Context context2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context2);
        builder.setTitle(context2.getResources().getString(R.string.no_read_external_permission_title));
        builder.setMessage(context2.getResources().getString(R.string.no_read_external_permission_hint));
        builder.setCancelable(true);
        // Answering yes runs DialogClickListener6 action 0, which requests the media permission
        // when the context is an Activity.
        builder.setPositiveButton(R.string.dialog_yes, new DialogClickListener6(context2, 0));
        builder.setNegativeButton(R.string.dialog_no, new DialogButtonListener(3));
        return builder.create();
    }

    public static void requireNonNullProvided(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    /**
     * Writes runs of alternating values and returns how many cells it wrote. Example: pattern
     * {2,1,3} starting true at offset 0 sets arr[0..1] true, arr[2] false and arr[3..5] true, and
     * returns 6. arr must have room for startOffset plus the sum of all runs, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static int fillAlternating(boolean[] arr, int startOffset, int[] rlePattern, boolean startValue) {
        int currentValue = startValue ? 1 : 0;
        int numAdded = 0;
        for (int length : rlePattern) {
            int i = 0;
            while (i < length) {
                arr[startOffset] = currentValue != 0;
                i++;
                startOffset++;
            }
            numAdded += length;
            currentValue ^= 1;
        }
        return numAdded;
    }

    /**
     * A Kotlin read-only list, one marked KMappedMarker but not KMutableCollection, is refused
     * with a ClassCastException that names the target type. Any other list passes through
     * unchanged.
     */
    public static List asMutableList(List list) {
        if ((list instanceof KMappedMarker) && !(list instanceof KMutableCollection)) {
            throwClassCast(list, "kotlin.collections.MutableList");
            // throwClassCast always throws, so this line is never reached; it only tells the
            // compiler that the branch ends here.
            throw null;
        }
        try {
            return (List) list;
        } catch (ClassCastException th) {
            Intrinsics.sanitizeStackTrace(th, AppUtils2.class.getName());
            throw th;
        }
    }

    public static Map asMutableMap(Object obj) {
        if ((obj instanceof KMappedMarker) && !(obj instanceof KMutableMap)) {
            throwClassCast(obj, "kotlin.collections.MutableMap");
            throw null;
        }
        try {
            return (Map) obj;
        } catch (ClassCastException th) {
            Intrinsics.sanitizeStackTrace(th, AppUtils2.class.getName());
            throw th;
        }
    }

    /**
     * Null always passes. A non-null value must be a Kotlin function whose arity, as worked out by
     * hasArity, equals requiredArity, or a ClassCastException naming FunctionN is thrown.
     */
    public static void checkFunctionArity(int requiredArity, Object instance) {
        if (instance != null && !hasArity(requiredArity, instance)) {
            throwClassCast(instance, "kotlin.jvm.functions.Function" + requiredArity);
            throw null;
        }
    }

    /**
     * Calls release and marks the reference released. If its count is then zero or below, the
     * shared EMPTY instance is returned in its place.
     */
    public static ReleasableRef releaseAndGet(ReleasableRef ref) {
        ref.release();
        ref.released = true;
        return ref.refCount <= 0 ? ReleasableRef.EMPTY : ref;
    }

    public static boolean hasBroadcastReceiver(Context context2, Intent intent) {
        List queryBroadcastReceivers = context2.getPackageManager().queryBroadcastReceivers(intent, 0);
        return queryBroadcastReceivers != null && queryBroadcastReceivers.size() > 0;
    }

    /**
     * Completes at once with Unit when the delay is zero or negative. Otherwise it suspends on a
     * cancellable continuation, built on the intercepted continuation when there is one. The
     * context's own TimedCallback resumes it after timeoutMs; when the context has none, the main
     * dispatcher does.
     */
    public static final Object delayCoroutine(long timeoutMs, Continuation2 continuation) {
        Unit unit = Unit.INSTANCE;
        if (timeoutMs <= 0) {
            return unit;
        }
        CancellableContinuationImpl cancellable = new CancellableContinuationImpl(1,
                continuation instanceof ContinuationImpl2 ? ((ContinuationImpl2) continuation).intercepted() : continuation);
        cancellable.initCancellability();
        // Long.MAX_VALUE means wait forever: nothing is scheduled, so only cancellation can end
        // the wait.
        if (timeoutMs < 9223372036854775807L) {
            ComponentHelper key = ComponentHelper.KEY;
            KeyedItem element = cancellable.context.get(key);
            TimedCallback timedCallback = element instanceof TimedCallback ? (TimedCallback) element : null;
            if (timedCallback == null) {
                timedCallback = MainDispatcherHolder.mainDispatcher;
            }
            timedCallback.scheduleAfter(timeoutMs, cancellable);
        }
        // COROUTINE_SUSPENDED is passed up so that the caller suspends; any result that is already
        // available is reported as Unit.
        Object result = cancellable.getResult();
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return unit;
    }

    public static boolean equalsNullSafe(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Two null arrays count as equal. Elements are compared with equalsNullSafe, so {null, "a"}
     * equals {null, "a"}.
     */
    public static boolean arraysEqualNullSafe(Object[] arr1, Object[] arr2) {
        if (arr1 == null) {
            return arr2 == null;
        }
        if (arr2 == null || arr1.length != arr2.length) {
            return false;
        }
        for (int i = 0; i < arr1.length; ++i) {
            if (!equalsNullSafe(arr1[i], arr2[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the request body from values saved in the library's private shared preferences, added
     * to the platform info from AppInfo. isFirst is sent as fewIAA and extra as a string.
     * settingIaaId is sent only when the stored value is zero or more; its default is -1.
     */
    public static JSONObject buildAnalyticsJson(Activity context2, boolean isFirst, JSONObject extra) {
        Intrinsics.checkNotNullParameter(context2, "context");
        SharedPreferences sharedPref = context2.getSharedPreferences(context2.getString(AppStringIds.lib_shared_pref_name), Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPref, "this.getSharedPreference…xt.MODE_PRIVATE\n        )");
        String iaaHistoryJson = sharedPref.getString(context2.getString(AppStringIds.iaa_history_json_name), "");
        long lastIaaTime = sharedPref.getLong(context2.getString(AppStringIds.pref_key_Last_IAA_Time), 0L);
        int settingIaaId = sharedPref.getInt(context2.getString(AppStringIds.pref_key_setting_iaa_id), -1);
        JSONArray originalAppIds = new JSONArray();
        JSONArray expectedApps = null;
        // Stored app ids are matched against launcher activities only while AppInfo is not
        // initialized. Otherwise installedApps stays an empty array and needCheckInstallAppsSize
        // is left out.
        if (!AppInfo.initialized) {
            String appIdsJson = sharedPref.getString(context2.getString(AppStringIds.iaa_app_ids), "[]");
            Intent mainIntent = new Intent("android.intent.action.MAIN", null);
            mainIntent.addCategory("android.intent.category.LAUNCHER");
            try {
                expectedApps = new JSONArray(appIdsJson);
                List launcherActivities = context2.getPackageManager().queryIntentActivities(mainIntent, 0);
                Intrinsics.checkNotNullExpressionValue(launcherActivities, "context.packageManager.q…Activities(mainIntent, 0)");
                int expectedCount = expectedApps.length();
                if (expectedCount > 0) {
                    // Each expected id is compared with the process name of every launcher
                    // activity. The first match is added and the scan moves on to the next id, so
                    // installedApps follows the stored order. Example: stored [a, b] and launchers
                    // with processes b and c give [b].
                    int idx = 0;
                    while (true) {
                        int next = idx + 1;
                        Iterator iter = launcherActivities.iterator();
                        while (true) {
                            if (!iter.hasNext()) {
                                break;
                            }
                            Object obj = iter.next();
                            ResolveInfo resolveInfo = (ResolveInfo) obj;
                            String pkg = resolveInfo.activityInfo.processName;
                            if (Intrinsics.areEqual(expectedApps.getString(idx), pkg)) {
                                originalAppIds.put(pkg);
                                break;
                            }
                        }
                        if (next >= expectedCount) {
                            break;
                        }
                        idx = next;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        long installTime = InstallTimeTracker.cachedInstallTime;
        int runCount = sharedPref.getInt(context2.getString(AppStringIds.pref_key_Run_Count), 0);
        int lastRunCount = sharedPref.getInt(context2.getString(AppStringIds.pref_key_Last_IAA_Run_Count), 0);
        Map requestParams = MapUtils.toMutableMap(AppInfo.buildPlatformInfo(context2));
        requestParams.put("installedApps", originalAppIds);
        requestParams.put("installedTime", installTime);
        if (expectedApps != null) {
            requestParams.put("needCheckInstallAppsSize", expectedApps.length());
        }
        requestParams.put("lastIAATime", lastIaaTime);
        requestParams.put("fewIAA", isFirst);
        String keyIaaHistory = context2.getString(AppStringIds.iaa_history_json_name);
        Intrinsics.checkNotNullExpressionValue(keyIaaHistory, "context.getString(R.string.iaa_history_json_name)");
        // The history is stored under the same string resource that serves as its preference key,
        // and it is sent as the raw stored string, not parsed.
        requestParams.put(keyIaaHistory, iaaHistoryJson);
        requestParams.put("runCount", runCount);
        requestParams.put("lastIAARunCount", lastRunCount);
        if (extra != null) {
            requestParams.put("extra", extra.toString());
        }
        if (settingIaaId >= 0) {
            requestParams.put("settingIaaId", settingIaaId);
        }
        return new JSONObject(requestParams);
    }

    /**
     * Looks up only public methods, through getMethod, on the target's runtime class. Any failure
     * is rethrown unchanged through sneakyThrow rather than wrapped.
     */
    public static Method getMethodOnTarget(String name, Class... types) {
        try {
            ReflectTarget target = reflectTarget;
            if (target == null) {
                return null;
            }
            return target.getClass().getMethod(name, Arrays.copyOf(types, types.length));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Folds one hash into a running total: combineHash(17, 5) gives 17*37+5 = 634. int overflow
     * wraps around without error.
     */
    public static int combineHash(int hash, int hashCode) {
        return (hash * 37) + hashCode;
    }

    /**
     * A null object adds 0, so hashWith(17, null) gives 629.
     */
    public static int hashWith(int hash, Serializable obj) {
        return combineHash(hash, obj != null ? obj.hashCode() : 0);
    }

    /**
     * Null, empty and whitespace-only text all count as blank. Character.isWhitespace decides, so
     * a non-breaking space counts as content.
     */
    public static boolean isBlankText(CharSequence seq) {
        if (seq == null) {
            return true;
        }
        for (int i = 0; i < seq.length(); ++i) {
            if (!Character.isWhitespace(seq.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmptyText(CharSequence seq) {
        return seq == null || seq.length() == 0;
    }

    /**
     * Objects that are no Kotlin function never match. An explicit FunctionBase arity wins over
     * the marker interfaces. Unknown kinds get -1, which no non-negative arity matches.
     */
    public static boolean hasArity(int requiredArity, Object instance) {
        int actual;
        if (!(instance instanceof kotlin.Function)) {
            return false;
        }
        if (instance instanceof FunctionBase) {
            actual = ((FunctionBase) instance).getArity();
        } else if (instance instanceof Function0) {
            actual = 0;
        } else if (instance instanceof Function1) {
            actual = 1;
        } else {
            actual = instance instanceof Function2 ? 2 : instance instanceof Function3 ? 3 : instance instanceof Function4 ? 4 : -1;
        }
        return actual == requiredArity;
    }

    public static List singletonListOf(Object single) {
        List<Object> list = Collections.singletonList(single);
        Intrinsics.checkNotNullExpressionValue(list, "singletonList(...)");
        return list;
    }

    /**
     * Always throws a ClassCastException built from the source class name, or "null", and
     * targetType. Frames of this class are removed from its stack trace first.
     */
    public static void throwClassCast(Object instance, String targetType) {
        String fromType = instance == null ? "null" : instance.getClass().getName();
        ClassCastException ex = new ClassCastException(DeliveryStatusMapper.concat(fromType, " cannot be cast to ", targetType));
        Intrinsics.sanitizeStackTrace(ex, AppUtils2.class.getName());
        throw ex;
    }

    @Override
    public BitMatrix resolve(String data, int format, EnumMap params) {
        if (data.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        int margin = this.defaultMargin();
        EncodeHint marginKey = EncodeHint.MARGIN;
        if (params.containsKey(marginKey)) {
            // The MARGIN hint overrides defaultMargin. Its value is parsed from its string form,
            // so a hint that is not a number throws NumberFormatException.
            margin = Integer.parseInt(params.get(marginKey).toString());
        }
        boolean[] pattern = this.toBooleanPattern(data);
        int contentLength = pattern.length;
        int totalLength = margin + contentLength;
        // When content plus margin exceed 200, width equals totalLength and moduleWidth is 1, so
        // startX is half the margin, rounded down.
        int width = Math.max(200, totalLength);
        int height = Math.max(1, 200);
        int moduleWidth = width / totalLength;
        int startX = (width - (contentLength * moduleWidth)) / 2;
        BitMatrix matrix = new BitMatrix(width, height);
        int posX = startX;
        for (int i = 0; i < contentLength; posX += moduleWidth, ++i) {
            if (pattern[i]) {
                matrix.setRegion(posX, 0, moduleWidth, height);
            }
        }
        return matrix;
    }

    public int defaultMargin() {
        return 10;
    }

    /**
     * Replaces a static Typeface field, named by fieldName, with the bundled light font through
     * reflection, so any code that reads that field afterwards gets this font. A missing or
     * inaccessible field is only logged.
     */
    public static void overrideTypefaceField(Context context2, String fieldName) {
        Typeface customFont = Typeface.createFromAsset(context2.getAssets(), "font/Roboto-Light.ttf");
        try {
            Field field = Typeface.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, customFont);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Must return one entry per module, true for a bar; resolve draws the entries from left to
     * right.
     */
    public abstract boolean[] toBooleanPattern(String str);

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
