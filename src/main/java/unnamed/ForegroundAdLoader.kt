/*
 * Suspends for the given delay, then polls this process's importance until it is foreground or
 * visible, waiting the holder's retry delay between checks; only then does it clear the holder's
 * block flag and hand its view to the loader.
 */
package unnamed

import android.app.ActivityManager
import kotlinx.coroutines.delay

object ForegroundAdLoader {
    suspend fun loadWhenForeground(
        delayMillis: Long, 
        adRef: AdUnit, 
        adHolder: NativeAdRequest
    ) {
        delay(delayMillis)
        
        // There is no retry limit: the loop ends only on a match, or by cancellation during a
        // delay.
        while (true) {
            val appProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(appProcessInfo)
            
            if (appProcessInfo.importance in listOf(
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND,
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                )
            ) break
            
            delay(adHolder.retryDelayMillis)
        }
        
        adHolder.loadBlocked = false
        // Nothing is loaded if the loader is null.
        adHolder.loader?.loadAd(adHolder.adView)
    }
}
