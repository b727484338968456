package unnamed

import android.app.ActivityManager
import com.applovin.mediation.ads.MaxInterstitialAd

class AdLoadWaiter(
    private val delayMillis: Long,
    private val activityMonitor: AppTaskHandler,
    private val request: AdHolder,
    private val interstitialAd: MaxInterstitialAd,
) {
    /**
     * Waits the initial delay, then polls every retryDelayMillis until the process is visible, and
     * only then loads the interstitial.
     */
    suspend fun waitAndLoad() {
        delayCoroutine(delayMillis)
        while (true) {
            // Waits until the app process is foreground (100) or visible (200).
            val info = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(info)
            if (listOf(100, 200).contains(info.importance)) {
                break
            }
            delayCoroutine(request.retryDelayMillis)
        }
        interstitialAd.loadAd()
    }

}
