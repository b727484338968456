package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.onesignal.FCMBroadcastReceiver
import com.onesignal.j
import com.safedk.android.utils.Logger
import `j$`.util.DesugarCollections
import `j$`.util.Objects
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lanmevia.mb32.utils.AppUtils
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

@Suppress("UNCHECKED_CAST")
class MultiTypeHelper(@JvmField var delegate: Any?, @JvmField val type: Int) : il0, li0, b4,
    Flow<Any?>, OnSuccessListener<Any?>, ge1
{
    companion object {
        @JvmField var sharedInstance: MultiTypeHelper? = null
        @JvmField val lock = Any()
        @JvmField @Volatile var instance: MultiTypeHelper? = null

        @JvmField var initialized: Boolean = false
        @JvmField var started: Boolean = false
        @JvmField var enabled: Boolean = false
        /** Set when the push SDK's focus handler stops its work in the background (DeferredInitRunner 17). */
        @JvmField var stopState: Boolean = false

        @JvmStatic
        fun logAndStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    constructor(type: Int, isGoodResponse: Boolean) : this(null as Any?, type)

    constructor(type: Int) : this(null as Any?, type) {
        delegate = if(type == 9) {
            JSONObject()
        } else {
             HashSet<Any?>()
        }
    }

    @Suppress("DEPRECATION")
    constructor(context: Context, type: Int) : this(null as Any?, type) {
        if(type == 16) {
            val sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid", 0)
            delegate = sharedPreferences
            val file =
                File(ContextCompat.getNoBackupFilesDir(context), "com.google.android.gms.appid-no-backup")
            val fileExists = file.exists()
            if (!fileExists) {
                try {
                    if (file.createNewFile()) {
                        val isEmpty: Boolean = synchronized(this) {
                            sharedPreferences.all.isEmpty()
                        }

                        if (!isEmpty) {
                            clearPrefs()
                        }
                    }
                } catch (e: IOException) {
                    if (Log.isLoggable("FirebaseMessaging", 3)) {
                        e.message
                    }
                }
            }
        } else {
            delegate = null

            if(SettingsCache.getBoolean(
                    context,
                    "enableChromeCastFeature",
                    false
                )) {
                val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                if (status == ConnectionResult.SUCCESS) {
                    try {
                        val versionCode = context.packageManager.getPackageInfo("com.google.android.gms", 0).versionCode
                    } catch (e: PackageManager.NameNotFoundException) {
                    }
                    delegate = try {
                        CastManager(context)
                    } catch (e: Exception) {
                        val jsonObject = JSONObject()
                        try {
                            jsonObject.put(
                                "playServiceVersion",
                                context.packageManager.getPackageInfo("com.google.android.gms", 0).versionCode
                            )
                            jsonObject.put("errorMsg", e.message)
                        } catch (eG: Exception) {
                        }
                        AppUtils.logEvent(context, jsonObject, "ChromeCastInitFailed")
                        null
                    }
                }
            }
        }
    }
    
    constructor(delegate: hu0?) : this(delegate as Any?, 5) {
        dm.t(delegate, "Scheme registry")
    }

    constructor(initialCapacity: Boolean) : this(null as Any?, 17) {
        AtomicReference<Any?>(null)
        delegate = AtomicMarkableReference(t70(if (initialCapacity) 8192 else 1024), false)
    }

    override fun a() {
        val activity = delegate as Activity
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.parse("package:${activity.packageName}")
        }
        logAndStartActivity(activity, intent)
        j.i(2, true)
    }

    override fun i() {
        j.i(2, true)
    }

    override fun b(result: mi0?) {
        val receiver = delegate as FCMBroadcastReceiver
        
        if (result == null) {
            if (receiver.isOrderedBroadcast) {
                receiver.resultCode = -1
            }
            return
        }
        
        if (!result.b && !result.d) {
            if (receiver.isOrderedBroadcast) {
                receiver.resultCode = -1
            }
        } else {
            if (receiver.isOrderedBroadcast) {
                receiver.abortBroadcast()
                receiver.resultCode = -1
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) {
        val block = delegate as suspend FlowCollector<Any?>.() -> Unit
        val cr = qt0(collector, currentCoroutineContext())
        try {
            block.invoke(cr)
        } finally {
            cr.releaseIntercepted()
        }
    }

    override fun d(origin: he1, file: File, solid: Boolean) {
        val variantInfo = delegate as zu0
        (variantInfo.d as MutableSet<File>).add(file)
        if (!solid) {
            (variantInfo.e as AtomicBoolean).set(false)
        }
    }

    fun tryAuthOptions(host: i00, response: oa, authStrategy: w5, authState: u5, context: zz): Boolean {
        val requestExecutor = delegate as uz
        try {
            val strategy = authStrategy as x5
            val challenges = strategy.b(response)
            if (challenges.isEmpty()) {
                return false
            } else {
                val authScheme = authState.b
                // ordinal of the current authentication state
                val order = go.z(authState.a)
                when (order) {
                    1, 2 -> {
                        if (authScheme == null) {
                            strategy.a(host, context)
                            authState.a()
                            authState.b(4)
                            return false
                        }
                    }

                    3 -> {
                        return false
                    }

                    4 -> {
                        authState.a()
                    }
                }
                if (order in 0..2 && authScheme != null) {
                    val challenge = challenges.get(authScheme.d().lowercase(Locale.ENGLISH)) as vy?
                    if (challenge != null) {

                        authScheme.h(challenge)
                        if (authScheme.e()) {
                            strategy.a(host, context)
                            authState.a()
                            authState.b(4)
                            return false
                        } else {
                            authState.b(3)
                            return true
                        }
                    } else {
                        authState.a()
                    }
                }

                val queue = strategy.d(challenges, host, response, context)
                if (queue.isEmpty()) {
                    return false
                } else {

                    authState.b(2)
                    dm.q(queue, "Queue of auth options")
                    authState.d = queue
                    authState.b = null
                    authState.c = null
                    return true
                }
            }
        } catch (e: tb0) {
            authState.a()
            return false
        }
    }

    fun updateAuthCache(host: i00, response: oa, authStrategy: w5, authState: u5, context: zz): Boolean {
        val strategy = authStrategy as x5
        val isTargetStatus = response.a().d == strategy.b
        delegate as uz
        if (isTargetStatus) {
            if(authState.a == 5) {
                strategy.a(host, context)
            }
            return true
        }
        when (go.z(authState.a)) {
            1, 2 -> {
                authState.b(5)
                val authScheme = authState.b
                dm.t(host, "Host")
                dm.t(authScheme, "Auth scheme")
                val httpCacheContext = xz.c(context)
                if (authScheme != null && authScheme.e()) {
                    val name = authScheme.d()
                    if (name.equals("Basic", ignoreCase = true)
                        || name.equals("Digest", ignoreCase = true)
                    ) {
                        var authCache =
                            httpCacheContext.b(x9::class.java, "http.auth.auth-cache") as x9?
                        if (authCache == null) {
                            authCache = x9()
                            httpCacheContext.j(authCache, "http.auth.auth-cache")
                        }
                        authCache.a.put(authCache.a(host), authScheme)
                    }
                }
            }
            4 -> {
            }
            else -> {
                authState.b(1)
            }
        }
        return false
    }

    @Synchronized fun clearPrefs() {
        val sharedPreferences = delegate as SharedPreferences
        sharedPreferences.edit().clear().commit()
    }

    fun copySnapshot(): Map<*, *> {
        val reference : t70 = (delegate as AtomicMarkableReference<*>).reference as t70
        synchronized(reference) {
            return DesugarCollections.unmodifiableMap(HashMap(reference.a))
        }
    }

    fun unmodifiableSnapshot(): Set<*> {
        val hashSet = delegate as HashSet<*>
        synchronized(hashSet) {
            return DesugarCollections.unmodifiableSet(hashSet)
        }
    }

    fun runScript(message: String) {
        val castManager = delegate as CastManager? ?: return
        val channel = castManager.channel ?: return
        try {
            castManager.castSession.sendMessage(channel.namespace, message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun n(): Any? {
        val c = delegate as Constructor<*>
        try {
            return c.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $c with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke $c with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    override fun onSuccess(value: Any?) {
        val list = value as List<*>
        val crashlyticsListener = delegate as y81
        val now = crashlyticsListener.b.a()
        val openSessionCandidates = crashlyticsListener.e()
        for (file in openSessionCandidates) {
            val name = file.name
            if (!list.contains(name) && y81.b(file) != now) {
                y81.f(file)
            }
        }
    }

    fun recordUncaughtException(
        provider: y7,
        thread: Thread,
        e: Throwable
    ) {
        val session = delegate as gk
        synchronized(session) {
            Objects.toString(e)
            thread.name
            Log.isLoggable("FirebaseCrashlytics", 3)
            val task2: Task<*> =
                session.e.r(bk(
                    session, System.currentTimeMillis(), e,
                    thread, provider
                ))
            try {
                x31.a(task2)
            } catch (ignored: Exception) {
            }
        }
    }

    override fun toString(): String {
        return when (type) {
            9 -> {
                "ImmutableJSONObject{jsonObject=" + delegate as JSONObject + "}"
            }
            else -> {
                super.toString()
            }
        }
    }
}
