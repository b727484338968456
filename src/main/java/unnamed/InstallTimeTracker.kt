/*
 * Reads a stored install time from a preferences DataStore and keeps it in memory, so later calls
 * skip the store.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.CoroutineContext

object InstallTimeTracker : CoroutineScope {
    override val coroutineContext: CoroutineContext = lp.a + n50.f()

    @JvmField
    val scope = hl0.a(coroutineContext)

    // -1 until the stored install time has been read once
    @JvmField
    var cachedInstallTime: Long = -1

    suspend fun readInstallTime(context: Context): Long {
        val c = cachedInstallTime
        if (c != -1L) {
            return c
        }

        val key = longPreferencesKey(context.getString(AppStringIds.pref_key_Installed_Time))
        val time = (PreferencesStore.getDataStore2(context) as DataStore<Preferences>).data.first()[key]

        // A missing key is not cached, so each later call reads the store again and returns the
        // current time instead.
        if (time != null) {
            cachedInstallTime = time
        }

        return time ?: System.currentTimeMillis()
    }
}
