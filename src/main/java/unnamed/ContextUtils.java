/*
 * Static helpers in three groups. The first writes coin state into VirtualCurrency's preferences
 * file. The second maps Java class names to Kotlin names using a table built once in the static
 * initializer. The third is a shared supplier that makes a new Object on every call. The
 * preference writers commit synchronously, so a read right afterwards sees the new value. The name
 * lookups return null for any class the table lacks.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * Writes of the coin state that getVirtualCurrencyInfo answers with (VIRTUAL_CURRENCY_SETTING,
 * the keys its readers use), the Kotlin names of Java classes (for class references and cast
 * messages), and the lookups of a single-element coroutine context.
 */
public final class ContextUtils {
    /**
     * A stateless factory of Play Core's component, merged into this name by the shrinker: each
     * get builds a new key object that the component's bindings share (it keeps one).
     */
    public static final ContextSupplier factory = Object::new;

    /** Whether the user has bought the removal of ads (AchievementStore.isPremium reads it). */
    public static final String KEY_REMOVE_BANNER_AD = "removeBannerAd";

    /**
     * Filled once by the static block below and only read afterwards. Keys use the form
     * Class.getName gives, with a dollar sign for nested types, e.g. "java.util.Map$Entry".
     */
    private static final HashMap<String, String> KOTLIN_NAMES = new HashMap<>();

    static {
        // Primitives and their boxes map to the same Kotlin name, so "int" and "java.lang.Integer"
        // both give "Int".
        String[][] names = {{"boolean", "Boolean"}, {"char", "Char"}, {"byte", "Byte"}, {"short", "Short"},
                {"int", "Int"}, {"float", "Float"}, {"long", "Long"}, {"double", "Double"},
                {"java.lang.Boolean", "Boolean"}, {"java.lang.Character", "Char"}, {"java.lang.Byte", "Byte"},
                {"java.lang.Short", "Short"}, {"java.lang.Integer", "Int"}, {"java.lang.Float", "Float"},
                {"java.lang.Long", "Long"}, {"java.lang.Double", "Double"}, {"java.lang.Object", "Any"},
                {"java.lang.String", "String"}, {"java.lang.CharSequence", "CharSequence"},
                {"java.lang.Throwable", "Throwable"}, {"java.lang.Cloneable", "Cloneable"},
                {"java.lang.Number", "Number"}, {"java.lang.Comparable", "Comparable"}, {"java.lang.Enum", "Enum"},
                {"java.lang.annotation.Annotation", "Annotation"}, {"java.lang.Iterable", "Iterable"},
                {"java.util.Iterator", "Iterator"}, {"java.util.Collection", "Collection"}, {"java.util.List", "List"},
                {"java.util.Set", "Set"}, {"java.util.ListIterator", "ListIterator"}, {"java.util.Map", "Map"},
                {"java.util.Map$Entry", "Map.Entry"}};
        // Each pair is {Java name, Kotlin simple name}; a later duplicate key would overwrite an
        // earlier one.
        for (String[] pair : names) {
            KOTLIN_NAMES.put(pair[0], pair[1]);
        }
    }

    /**
     * The class holds only static members and is never instantiated.
     */
    private ContextUtils() {
    }

    // ---- coin state ----

    private static void putString(Context context, String key, String value) {
        // commit writes the file before returning, blocking the calling thread; its boolean
        // success result is dropped.
        context.getSharedPreferences(VirtualCurrency.PREFS, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /** The offers of the coin store. */
    public static void setPromotions(Context context, String json) {
        // Stored as raw JSON text without parsing, so a malformed string is kept as it is.
        putString(context, "promotion", json);
    }

    /** What coins can buy and at what price (themes, ad removal). */
    public static void setExpenditures(Context context, String json) {
        putString(context, "expenditure", json);
    }

    /** What the user has bought. */
    public static void setBoughtExpenditures(Context context, String json) {
        putString(context, VirtualCurrency.KEY_BOUGHT, json);
    }

    public static void setBannerAdRemoved(Context context, boolean removed) {
        // Stored in the same preferences file as the JSON keys, as a boolean.
        context.getSharedPreferences(VirtualCurrency.PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_REMOVE_BANNER_AD, removed).commit();
    }

    // ---- Kotlin class names ----

    /** The Kotlin simple name of a Java class name ("int" -> "Int"), or null when it has none. */
    public static String simpleNameOf(String javaName) {
        // A plain map lookup: "java.lang.Object" gives "Any", while a class not in the table, such
        // as "java.util.Date", gives null.
        return KOTLIN_NAMES.get(javaName);
    }

    /** The Kotlin qualified name ("int" -> "kotlin.Int"), or null when it has none. */
    public static String mapClassName(String javaName) {
        String name = KOTLIN_NAMES.get(javaName);
        if (name == null) {
            return null;
        }
        // Only java.util names go into the collections package: "java.util.Map$Entry" becomes
        // "kotlin.collections.Map.Entry", "java.lang.String" becomes "kotlin.String" and "int"
        // becomes "kotlin.Int".
        return javaName.startsWith("java.util.") ? "kotlin.collections." + name : "kotlin." + name;
    }

    // ---- one-element coroutine context ----
}
