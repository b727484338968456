/*
 * Reads the install-referrer details from an already connected InstallReferrerClient, closes the
 * connection, and reports the install at most once per app data, guarded by a shared-preferences
 * flag. The report is a "newInstall" JSON post built from the referrer's query parameters, locale,
 * timestamps and device id, and it is sent only when the current versionName equals the referrer's
 * install version. Finally the continuation stored in SettingsHolder is resumed with the raw
 * referrer string, so a coroutine waiting on it continues.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.ArrayMap
import android.util.Log
import com.android.installreferrer.api.InstallReferrerClient
import java.net.URLDecoder
import java.util.Locale
import kotlinx.coroutines.CancellableContinuation
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

class InstallReferrerSender(
    private val referrerClient: InstallReferrerClient,
    private val context: Context,
    private val resultHolder: SettingsHolder,
) {
    fun send() {

        // All fields are read here, before endConnection, because the client cannot be queried
        // once the connection is closed.
        val response = referrerClient.installReferrer

        val referrerUrl = response.installReferrer
        val referrerClickTime: Long = response.referrerClickTimestampSeconds
        val appInstallTime: Long = response.installBeginTimestampSeconds
        val sentInstallVersion = response.installVersion

        // Closes the connection to the referrer service (state CLOSED, service unbound).
        referrerClient.endConnection()


        val prefs = context.getSharedPreferences(context.getString(AppStringIds.lib_shared_pref_name), Context.MODE_PRIVATE)
        val hasSentReferrerLog = prefs.getBoolean(context.getString(AppStringIds.pref_key_hasSentReferrerLog), false)

        if (!hasSentReferrerLog) {
            try {
                // An empty string is used when the package lookup fails, so the version check
                // below then fails unless installVersion is also empty.
                val appInstallVersion: String = try {
                    val pInfo: PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                    pInfo.versionName ?: ""
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                    ""
                }

                if (appInstallVersion == sentInstallVersion) {
                    val eventMap = ArrayMap<String, Any>()
                    eventMap["appId"] = context.packageName
                    eventMap["locale"] = Locale.getDefault().language + "-" + Locale.getDefault().country
                    eventMap["clickTime"] = referrerClickTime
                    eventMap["installTime"] = appInstallTime
                    eventMap["uuid"] = AppUtils.getAndroidId(context)
                    eventMap["installVersion"] = sentInstallVersion
                    // Example: "utm_source=google&utm_medium=cpc" adds utm_source→google and
                    // utm_medium→cpc. Pieces without '=' are skipped, "a=b=c" keeps only "b", and
                    // a parameter named like a fixed key (for example appId) overwrites it.
                    for (campaign in referrerUrl.split("&").toTypedArray())  {
                        val params = campaign.split("=").toTypedArray()
                        if (params.size > 1) {
                            eventMap[URLDecoder.decode(params[0])] = URLDecoder.decode(params[1])
                        }
                    }
                    // Double-checked creation of the shared tracker under the class lock, so
                    // concurrent callers build only one instance.
                    if (AnalyticsTracker.instance == null) {
                        synchronized(AnalyticsTracker::class.java) {
                            if (AnalyticsTracker.instance == null) {
                                AnalyticsTracker.instance = AnalyticsTracker(context)
                            }
                        }
                    }
                    val tracker = AnalyticsTracker.instance
                    if (tracker != null) {
                        val apiClient = tracker.apiClient
                        var json = JSONObject()
                        json = JSONObject(eventMap)
                        @Suppress("DEPRECATION_ERROR")
                        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
                        val call = (apiClient.service as TrackingApi?)!!.post("newInstall", body)
                        call!!.enqueue(ComponentHelper(25))
                        // Counts each request enqueued through this tracker.
                        tracker.requestCount++
                    }
                }

                // The flag is set after any attempt, including a version mismatch or a missing
                // tracker. An exception thrown earlier skips this line, so the next call tries
                // again.
                context.getSharedPreferences(context.getString(AppStringIds.lib_shared_pref_name), Context.MODE_PRIVATE).edit().putBoolean(context.getString(AppStringIds.pref_key_hasSentReferrerLog), true)
                    .apply()
            } catch (e: Exception) {
                // Failures are ignored; the referrer is still delivered below.
            }
        }

        // The caller is resumed whether or not the event was sent.
        // resultHolder holds the continuation of ComponentHelper.fetchInstallReferrer's
        // suspendCancellableCoroutine<Result<String>>; it is resumed only while still active.
        @Suppress("UNCHECKED_CAST")
        val callback = resultHolder.value as CancellableContinuation<kotlin.Result<String>>
        // Skips a continuation that was cancelled or already resumed, since resuming it again
        // would throw.
        if (callback.isActive) {
            // Continuation.resume(value), i.e. resumeWith(success(value)); the value is itself a
            // successful Result carrying the referrer.
            callback.resumeWith(kotlin.Result.success(kotlin.Result.success(referrerUrl)))
        }
    }
}
