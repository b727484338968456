/*
 * Initializes context and timing helpers from the activity, builds platform info as JSON, and
 * requests the client configuration through a RegisterCallback wrapping a kind-24
 * CompositeCallback.
 */
package unnamed

import android.app.Activity
import org.json.JSONObject

suspend fun fetchConfig(act: Activity, isDebug: Boolean, isTest: Boolean) {
    ContextProvider.initialize(act)
    RequestTimer.getCurrentTimePlus30Seconds(act)
    val appInfo = AppInfo2(isDebug, isTest)
    val params = AppInfo.buildPlatformInfo(act)
    val jsonObject = JSONObject(params)
    RegisterCallback(
        CompositeCallback(
            24,
            act,
            appInfo,
        ),
    ).fetchConfig(act, jsonObject, "https://api.example/prod/client/getconfig")
}
