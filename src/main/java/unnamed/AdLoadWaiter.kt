package unnamed

import android.app.ActivityManager
import com.applovin.mediation.ads.MaxInterstitialAd
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The coroutine body that Relay launches (CoroutineLauncher.launch) after an interstitial failed
 * to load: it retries the load once the app is in front.
 */
class AdLoadWaiter(
    private val delayMillis: Long,
    private val activityMonitor: Any?,
    private val request: AdHolder,
    private val interstitialAd: MaxInterstitialAd,
) : suspend (CoroutineScope) -> Unit {
    // Relay builds it in the compiled form of a suspend lambda, with a trailing continuation.
    constructor(delayMillis: Long, activityMonitor: Any?, request: AdHolder, interstitialAd: MaxInterstitialAd,
        completion: Continuation<*>?) : this(delayMillis, activityMonitor, request, interstitialAd)

    override suspend fun invoke(scope: CoroutineScope) = waitAndLoad()

    /**
     * Waits the initial delay, then polls every retryDelayMillis until the process is visible, and
     * only then loads the interstitial.
     */
    suspend fun waitAndLoad() {
        delay(delayMillis)
        while (true) {
            // Waits until the app process is foreground (100) or visible (200).
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            if (listOf(100, 200).contains(info.importance)) {
                break
            }
            delay(request.retryDelayMillis)
        }
        interstitialAd.loadAd()
    }

}
