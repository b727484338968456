package unnamed;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public abstract class PreferencesStore {
    public static final KProperty[] properties;
    public static final PreferenceDataStoreSingletonDelegate dataStoreDelegate;

    static {
        // Describes the "dataStore" property that the delegate is keyed by; the static block sets
        // it before any call to getDataStore2.
        // Flag 1: a top-level (extension) property.
        PropertyReference1Impl dataStoreProperty = new PropertyReference1Impl(PreferencesStore.class, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 1);
        properties = new KProperty[]{dataStoreProperty};
        // The store's file name is not kept in the code; "settings" names it. No corruption
        // handler, no migrations, and its IO runs on the IO dispatcher.
        dataStoreDelegate = (PreferenceDataStoreSingletonDelegate) PreferenceDataStoreDelegateKt.preferencesDataStore("settings", null,
                context -> java.util.Collections.emptyList(),
                kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()));
    }

    /**
     * Every call passes the same property to the same delegate, so callers share the store it
     * holds.
     */
    public static final DataStore getDataStore2(Context context) {
        return (DataStore) dataStoreDelegate.getValue(context, properties[0]);
    }
}
