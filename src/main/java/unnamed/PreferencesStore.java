package unnamed;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt;
import androidx.datastore.preferences.PreferenceDataStoreSingletonDelegate;

public abstract class PreferencesStore {
    public static final FeatureMarker[] properties;
    public static final PreferenceDataStoreSingletonDelegate dataStoreDelegate;

    static {
        // Describes the "dataStore" property that the delegate is keyed by; the static block sets
        // it before any call to getDataStore2.
        PropertyRef dataStoreProperty = new PropertyRef(PreferencesStore.class, ReferenceDefaults.DEFAULT, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;");
        properties = new FeatureMarker[]{dataStoreProperty};
        dataStoreDelegate = PreferenceDataStoreDelegateKt.a();
    }

    /**
     * Every call passes the same property to the same delegate, so callers share the store it
     * holds.
     */
    public static final DataStore getDataStore2(Context context) {
        return (DataStore) dataStoreDelegate.a(context, properties[0]);
    }
}
