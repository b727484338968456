/*
 * Runs one posted task, chosen by the integer kind, against the target object. run casts the
 * target to the type that kind expects and performs a single action on it; a target of any other
 * type fails with ClassCastException. Several kinds change views, such as dialogs, spinners,
 * animations and list scrolling, and belong on the thread that owns them. Other kinds write to a
 * SQLite cache or SharedPreferences, sleep before a retry, or throw an exception on purpose. Kind
 * 0 reposts itself every second through the dialog's handler until its countdown has passed zero.
 */
package unnamed

import android.content.ContentValues
import android.content.IntentFilter
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.graphics.Canvas
import android.view.SurfaceHolder
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import com.bugsnag.android.AnrPlugin
import com.bugsnag.android.SystemBroadcastReceiver
import java.util.Locale
import lanmevia.mb32.MainPage
import lanmevia.mb32.MixerBox
import lanmevia.mb32.utils.AppUtils
import lanmevia.mb32b.R
import org.json.JSONArray

/**
 * Runs one of several posted tasks, chosen by [kind], against [target].
 */
class ActionRunnable(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {

    // Stores an outcome event together with its direct and indirect influences.
    private fun sendOutcome() {
        // Priority 10 is Thread.MAX_PRIORITY; it applies to whichever thread runs this task and
        // stays in effect after the task ends.
        Thread.currentThread().priority = 10
        val task = target as OutcomeEventTask
        task.event.timestamp = task.timestamp
        val repository = task.controller.b.getRepository()
        val event = (target as OutcomeEventTask).event
        val cache = repository.cache
        // Locking the shared cache serializes this insert with other work on the same object, such
        // as the delete in kind 23.
        synchronized(cache) {
            // With no non-empty influence lists, the row stores the empty array text "[]" and the
            // type unattributed.
            var notificationIds = JSONArray()
            var iamIds = JSONArray()
            var notificationInfluenceType = InfluenceType.UNATTRIBUTED
            var iamInfluenceType = InfluenceType.UNATTRIBUTED
            val influences = event.influences
            if (influences != null) {
                val direct = influences.first as InfluencePair?
                if (direct != null) {
                    val directNotificationIds = direct.first as JSONArray?
                    if (directNotificationIds != null && directNotificationIds.length() > 0) {
                        notificationInfluenceType = InfluenceType.DIRECT
                        notificationIds = directNotificationIds
                    }
                    val directIamIds = direct.second as JSONArray?
                    if (directIamIds != null && directIamIds.length() > 0) {
                        iamInfluenceType = InfluenceType.DIRECT
                        iamIds = directIamIds
                    }
                }
            }
            // Indirect lists are read after direct ones, so a non-empty indirect list wins: direct
            // [a] with indirect [b] stores [b] as indirect.
            val indirectInfluences = event.influences
            if (indirectInfluences != null) {
                val indirect = indirectInfluences.second as InfluencePair?
                if (indirect != null) {
                    val indirectNotificationIds = indirect.first as JSONArray?
                    if (indirectNotificationIds != null && indirectNotificationIds.length() > 0) {
                        notificationInfluenceType = InfluenceType.INDIRECT
                        notificationIds = indirectNotificationIds
                    }
                    val indirectIamIds = indirect.second as JSONArray?
                    if (indirectIamIds != null && indirectIamIds.length() > 0) {
                        iamInfluenceType = InfluenceType.INDIRECT
                        iamIds = indirectIamIds
                    }
                }
            }
            val values = ContentValues()
            values.put("notification_ids", notificationIds.toString())
            values.put("iam_ids", iamIds.toString())
            // Locale.ROOT keeps the lowercased type text the same whatever the device locale is.
            values.put("notification_influence_type", notificationInfluenceType.toString().lowercase(Locale.ROOT))
            values.put("iam_influence_type", iamInfluenceType.toString().lowercase(Locale.ROOT))
            values.put("name", event.name)
            values.put("weight", event.weight)
            values.put("timestamp", event.timestamp)
            (cache.db as SQLiteDatabase).insert("outcome", null, values)
        }
    }

    // Writes the queued preference changes to their SharedPreferences files.
    private fun persistPreferences() {
        val writer = target as PreferencesWriter
        // Each queued file gets its own editor, and that file's pending map is locked while it is
        // copied and emptied, so code holding the same lock cannot add keys mid-batch.
        for (name in PreferencesWriter.pendingWrites.keys as Set<String>) {
            val editor: SharedPreferences.Editor = PreferencesWriter.getPreferences(name).edit()
            val pending = PreferencesWriter.pendingWrites[name] as HashMap<String, Any?>
            synchronized(pending) {
                for (key in pending.keys) {
                    val value = pending[key]
                    // A null value removes the key. A value of an unlisted type is not written,
                    // and it is still dropped by the clear below.
                    when (value) {
                        is String -> editor.putString(key, value)
                        is Boolean -> editor.putBoolean(key, value)
                        is Int -> editor.putInt(key, value)
                        is Long -> editor.putLong(key, value)
                        is Set<*> -> editor.putStringSet(key, value as Set<String>)
                        null -> editor.remove(key)
                    }
                }
                pending.clear()
            }
            // apply updates memory at once and writes to disk in the background, outside the lock.
            editor.apply()
        }
        // This is set only after every queued file has been applied.
        writer.lastSyncTime = System.currentTimeMillis()
    }

    override fun run() {
        when (kind) {
            0 -> {
                val loadingAdDialog = target as LoadingAdDialog
                // Countdown trace: starting at 3, runs show 3, 2 and 1, then at 0 try the
                // interstitial, and at -1 close the dialog.
                val i = loadingAdDialog.countdown
                val handler = loadingAdDialog.handler
                if (i == 0) {
                    val adResult = loadingAdDialog.pendingAd
                    if (adResult != null) {
                        val adInfo = adResult.adSlot
                        val adManager = adResult.adManager as AdManager
                        // The display itself is reported by AdManager's MAX listener
                        // (onAdDisplayed).
                        if (adManager.shouldShowInterstitial(adInfo) && adManager.isInterstitialReady()) {
                            adManager.interstitialAd.show()
                        }
                    }
                    // Moving from 0 to -1 makes the next run, one second later, close the dialog.
                    loadingAdDialog.countdown--
                    handler.postDelayed(this, 1000L)
                } else {
                    // A negative countdown closes the dialog only if it is still showing. An
                    // exception from cancel is reported, not thrown.
                    if (i <= 0) {
                        try {
                            if (loadingAdDialog.isShowing) {
                                loadingAdDialog.cancel()
                            }
                        } catch (e: Exception) {
                            CrashReporter.getInstance().recordException(e)
                        }
                    } else {
                        val ctx = loadingAdDialog.ownerContext
                        // Without an owner context the text is not updated, but the countdown
                        // still ticks.
                        if (ctx != null) {
                            loadingAdDialog.countdownView?.text = ctx.getString(R.string.ad_loading_countdown, i)
                        }
                        loadingAdDialog.countdown--
                        handler.postDelayed(this, 1000L)
                    }
                }
            }
            1 -> {
                val bannerAdController = target as BannerAdController
                bannerAdController.hideBannerAd()
                bannerAdController.setBannerShown(false)
            }
            2 -> (target as AnrPlugin).initNativePlugin()
            // Throws the StringBuilder's text as a NullPointerException on the thread running this
            // task.
            3 -> throw NullPointerException((target as StringBuilder).toString())
            4 -> {
                val clientHolder = target as ClientHolder
                clientHolder.monitor.start()
                val systemBroadcastReceiver = SystemBroadcastReceiver.d
                val context = clientHolder.appContext
                val receiver = clientHolder.systemBroadcastReceiver
                val logger = clientHolder.logger
                val actions = receiver.a
                // Only the map's keys go into the filter as action names. With no actions, the
                // receiver is not registered at all.
                if (actions.isNotEmpty()) {
                    val intentFilter = IntentFilter()
                    val iterator = actions.keys.iterator()
                    while (iterator.hasNext()) {
                        intentFilter.addAction(iterator.next() as String)
                    }
                    Preconditions2.registerReceiverSafely(context, receiver, intentFilter, logger)
                }
            }
            // A ThreadLocal holds one value per thread, so the flag becomes true only for the
            // thread running this task.
            5 -> (target as ThreadLocal<Boolean>).set(true)
            6 -> {
                // Posted by ClickHandler2 mode 1 while a playlist is created on the server: the
                // playlists tab shows its spinner until the answer comes.
                (((target as ClickHandler2).target as PlaylistNameDialog).context as MainPage).pageController.swipeRefresh.isRefreshing = true
            }
            7 -> {
                // Reading each Lazy value runs its initializer now. The results are discarded.
                for (item in (target as LazyPreloader).items) {
                    (item as Lazy<*>).value
                }
            }
            8 -> {
                val discoverScrollTask = target as DiscoverRefreshTask
                // Scrolls to the top over 500 ms, then stores true under the setting key
                // showd0guidediscover.
                discoverScrollTask.fragment.listView?.smoothScrollToPositionFromTop(0, 0, 500)
                SettingsCache.putBoolean(discoverScrollTask.fragment.activity, "showd0guidediscover", true)
            }
            // A failed batch of the YouTube import redraws the pager, as reportFailure does.
            9 -> ((target as YouTubePlaylistFetchCallback).callback as YoutubeImportDialog).notifyPlaylistPager()
            10 -> {
                val holderCallback = target as com.onesignal.h
                val pendingMessage = holderCallback.t
                if (pendingMessage != null) {
                    val controller = com.onesignal.z.r()
                    val message = (pendingMessage.payload as com.onesignal.g0).e
                    com.onesignal.z.b(5, "OSInAppMessageController onMessageWillDismiss: inAppMessageLifecycleHandler is null", null)
                }
                if (holderCallback.b_3 != null) {
                    holderCallback.e(null)
                    holderCallback.u = null
                } else {
                    holderCallback.l = true
                }
            }
            11 -> {
                (target as LaunchCrashTracker).markLaunchComplete()
            }
            12 -> {
                val wallpaperEngine = target as WallpaperEngine
                val surfaceHolder: SurfaceHolder = wallpaperEngine.getSurfaceHolder()
                var canvas: Canvas? = null
                try {
                    // lockCanvas may return null while the surface is not ready. In that case
                    // nothing is drawn and nothing is unlocked.
                    canvas = surfaceHolder.lockCanvas()
                    if (canvas != null) {
                        canvas.drawColor(-7829368)
                        canvas.drawCircle(0f, 0f, 0f, wallpaperEngine.paint)
                    }
                } finally {
                    // Unlocking in finally posts the frame even if drawing throws.
                    if (canvas != null) {
                        surfaceHolder.unlockCanvasAndPost(canvas)
                    }
                }
                // Drops any queued drawRunnable posts, so no further draws stay pending after this
                // frame.
                wallpaperEngine.handler.removeCallbacks(wallpaperEngine.drawRunnable)
            }
            13 -> {
                val mainPage = (target as DialogClickListener5).page
                MainPage.stateFlag
                mainPage.restoreBackupData()
            }
            14 -> {
                val mainPage = (target as ClickHandler2).target as MainPage
                val menu = mainPage.optionsMenu
                // The options menu is null until it has been created, and then the update is
                // skipped.
                if (menu != null) {
                    StreamPatchUtils.updateMenuVisibility(mainPage, menu, mainPage.currentPageId)
                }
            }
            15 -> {
                val backgroundHolder = target as PopupLayout
                val offset = AppUtils.dpToPx(30, ((backgroundHolder.handler.target as ActionRunnable).target as RewardTabHolder).mainPage as MainPage)
                backgroundHolder.icon.animate().translationY(offset.toFloat()).alpha(1f).setDuration(500L).setListener(HideOnAnimationEnd(this))
            }
            16 -> {
                MainPage.stateFlag
                // Type 1 is Animation.RELATIVE_TO_SELF, so the layout slides from its place down
                // by its own full height over 500 ms.
                val translateAnimation = TranslateAnimation(1, 0f, 1, 0f, 1, 0f, 1, 1f)
                translateAnimation.duration = 500
                translateAnimation.setAnimationListener(AnimationHandler(this, 0))
                ((target as RewardTabHolder).rewardLayout as RelativeLayout).startAnimation(translateAnimation)
            }
            17 -> {
                val newsFeedFragment = (target as RecommendationSaver).page.browseFragment
                if (newsFeedFragment != null) {
                    // A paused feed is reloaded when it is shown again at its top.
                    newsFeedFragment.isPaused = true
                    // The reload runs only when the host page id is 12 and the list sits exactly
                    // at its top, with first visible position 0 and the first child's top at 0.
                    if (newsFeedFragment.activity != null && (newsFeedFragment.activity as MainPage).currentPageId == 12) {
                        val listView = newsFeedFragment.listView
                        if (listView != null && listView.firstVisiblePosition == 0 && newsFeedFragment.listView.getChildAt(0) != null && newsFeedFragment.listView.getChildAt(0).top == 0) {
                            newsFeedFragment.requestNews()
                        }
                    }
                }
            }
            18 -> {
                val mixerBox = target as MixerBox
                // Both the stored setting and the in-memory flag are set before navigate(1).
                SettingsCache.setInitialized(mixerBox, true)
                VideoQualityConstants.initialized = true
                mixerBox.navigate(1)
            }
            19 -> {
                // The server answered the playlist creation of kind 6: the spinner stops.
                ((target as ResponseCallback).hostContext as MainPage).pageController.swipeRefresh.isRefreshing = false
            }
            20 -> {
                (target as NewsFeedFragment).swipeRefresh.isRefreshing = true
            }
            21 -> {
                val oSInAppMessageController = target as com.onesignal.o
                com.onesignal.z.b(6, "Delaying evaluateInAppMessages due to redisplay data not retrieved yet", null)
                oSInAppMessageController.u()
            }
            22 -> {
                com.onesignal.z.b(6, "Running complete from OSNotificationReceivedEvent timeout runnable!", null)
                val notificationAction = target as com.onesignal.t
                notificationAction.a(notificationAction.d)
            }
            23 -> {
                Thread.currentThread().priority = 10
                val cache = (target as com.onesignal.x).b.getRepository().cache
                synchronized(cache) {
                    // Deletes cached unique outcomes of channel type notification whose influence
                    // id no longer matches any row in the notification table.
                    val lowerCase = "notification".lowercase(Locale.ROOT)
                    val where = "NOT EXISTS(SELECT NULL FROM notification n WHERE n.notification_id = channel_influence_id AND channel_type = \"" +
                        lowerCase + "\")"
                    (cache.db as SQLiteDatabase).delete("cached_unique_outcome", where, null)
                }
            }
            24 -> sendOutcome()
            25 -> persistPreferences()
            26 -> {
                // Retry delay grows by 10 s per failure from 30 s, capped at 90 s: b=0 gives 30 s,
                // b=3 gives 60 s, and b=7 gives 100 s, cut to 90 s.
                var delayMs = com.onesignal.c.b * 10000 + 30000
                if (delayMs > 90000) {
                    delayMs = 90000
                }
                com.onesignal.z.b(5, "Failed to get Android parameters, trying again in " + (delayMs / 1000) + " seconds.", null)
                try {
                    // Sleeps on the thread running this task. An interrupt ends the task without a
                    // retry and leaves the counter unchanged.
                    Thread.sleep(delayMs.toLong())
                    // The counter grows only after a full wait, which lengthens the next delay.
                    com.onesignal.c.b += 1
                    val sharedState = target as SharedState
                    com.onesignal.c.d(sharedState.appId as String?, sharedState.userId as String?, sharedState.callback)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            27 -> {
                target as com.onesignal.b0
            }
            28 -> throw RuntimeException(target as Exception)
            else -> {
                // Every kind without its own branch (29, from NewsLoadCallback) redraws the
                // SimilarSongDialog the callback filled. A null adapter is skipped.
                val adapter = ((target as NewsLoadCallback).target as SimilarSongDialog).adapter
                adapter?.notifyDataSetChanged()
            }
        }
    }
}
