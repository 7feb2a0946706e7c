package brarotia.brarotia_egypt

import ab.e2_2
import android.app.Application
import android.content.Context
import android.os.StrictMode
import android.util.Log
import androidx.lifecycle.v0_2
import app.work.k
import app.config.h0_2
import com.google.android.gms.tasks.Tasks
import com.brarotia.brarotia_egypt.R
import com.moengage.core.MoEngage
import app.dto.Listing
import config.LogMessageLambda
import core.ApplicationFactory
import app.core.EmptyHolder
import dagger.hilt.android.HiltAndroidApp
import fu.l_2
import gu.w_2
import injection.Dependencies
import javax.inject.Inject
import k7.q_2
import kotlinx.coroutines.launch
import app.notifications.AppDependencies
import messaging.MessageClickListener
import messaging.MessageListener
import ne.g_2
import org.json.JSONException
import org.json.JSONObject
import app.render2.s_2
import app.render2.t_2
import app.render2.x_2
import recaptcha.RecaptchaManager
import support.ContextFactory
import app.inapp3.l0_2
import ve.f_2
import ze.c_2

@HiltAndroidApp
class BrarotiaApplication : Application(), t_2 {

    @Inject
    lateinit var dependencies: Dependencies

    @Inject
    lateinit var appConstants: Listing

    @Inject
    lateinit var moEngageManager: AppDependencies

    @Inject
    lateinit var appCheckManager: EmptyHolder

    @Inject
    lateinit var recaptcha: RecaptchaManager

    /* ──────────────── 1. IMAGE LOADER CREATION ──────────────── */
    override fun b(context: Context): s_2 {
        // The image loader gets context-based factories, an empty set of interceptors, mappers,
        // keyers and decoders, and one fetcher factory bound to x_2.
        val builder = e2_2(context)
        builder.c = q_2.u0(ContextFactory(context, 2))
        builder.d = q_2.u0(ApplicationFactory(this@BrarotiaApplication, 0))
        val interceptors = ArrayList<Any>()
        val mappers = ArrayList<Any>()
        val keyers = ArrayList<Any>()
        val factories = ArrayList<Any>()
        val decoders = ArrayList<Any>()
        val fetcherFactory = k(v0_2(ApplicationFactory(this@BrarotiaApplication, 1), 8))
        factories.add(oz.k(18, fetcherFactory, x_2::class))
        builder.e = r8.e_2(
            a.a_2.D(interceptors),
            a.a_2.D(mappers),
            a.a_2.D(keyers),
            a.a_2.D(factories),
            a.a_2.D(decoders)
        )
        return builder.k()
    }

    override fun onCreate() {
        super.onCreate()
        // Runs before every lookup through g_2.d() below, which relies on this initialization.
        g_2.h(this)

        /* 1. APP CHECK */
        with(appCheckManager) {
            // App Check is set up before recaptcha, messaging and remote config start making
            // calls.
            val appCheck = g_2.d().b(f_2::class.java)
            appCheck.l = appCheck.a.b(c_2::class.java)
            appCheck.f.f = true
        }

        /* 2. STRICT MODE IN DEBUG BUILDS */
        if (appConstants.isDebuggable()) {
            // Debug only: every thread violation is logged and shown as a dialog, but disk reads
            // and writes are allowed.
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .penaltyDialog()
                    .permitDiskReads()
                    .permitDiskWrites()
                    .build()
            )
        }

        /* 3. RECAPTCHA PREWARM - NON-BLOCKING */
        recaptcha.scope.launch(recaptcha.dispatcher) {
            // Launched on the recaptcha scope, so onCreate does not wait for prewarm.
            recaptcha.prewarm(this@BrarotiaApplication)
        }

        /* 4. MOENGAGE */
        val moEngage = moEngageManager
        Log.d(
            "MoEngage",
            "Initializing MoEngage with appId=YOUR_MOENGAGE_APP_ID isDebuggable=" + moEngage.appConstants.isDebuggable()
        )
        val application: Application = moEngage.application
        val dataCenter = aj.b_2.DATA_CENTER_1
        // This app id must match the one in the log message above.
        val moEngageBuilder = fk.f_2("YOUR_MOENGAGE_APP_ID")
        moEngageBuilder.b = dataCenter
        val notificationConfig = h0_2(
            R.drawable.ic_notification_logo,
            R.drawable.ic_notification_logo,
            R.color.notification_icon,
            true,
            true,
            true,
            false
        )
        val notificationSettings = moEngageBuilder.g()
        notificationSettings.b = notificationConfig
        if (moEngage.appConstants.isDebuggable()) {
            // Extra SDK logging is turned on only in debuggable builds.
            moEngageBuilder.k(cj.s_2(5, false))
        }
        // The SDK is initialized before the listeners are attached, since both listener steps read
        // ej.t_2.c.
        MoEngage.a.a(moEngageBuilder, application)

        // Lazy singleton with double-checked creation under the class lock.
        val messageHelper = io.a_2.b ?: synchronized(io.a_2::class.java) {
            val instance = io.a_2.b ?: io.a_2(0)
            io.a_2.b = instance
            instance
        }
        val messageListener = MessageListener()
        val sdkInstance = ej.t_2.c
        // With no SDK instance the listener is not attached; only a log entry is written.
        if (sdkInstance == null) {
            io.a_2.t(0, null, null, LogMessageLambda(messageHelper, 19), 7)
        } else {
            ko.q_2.a(sdkInstance).a = messageListener
        }

        if (sm.a_2.b == null) {
            synchronized(sm.a_2::class.java) {
                sm.a_2.b = sm.a_2.b ?: sm.a_2(0)
            }
        }
        val messageClickListener = MessageClickListener()
        val clickSdkInstance = ej.t_2.c
        // The click listener is attached only when an SDK instance exists; otherwise nothing
        // happens.
        if (clickSdkInstance != null) {
            l0_2.a(clickSdkInstance).g = messageClickListener
        }

        /* 5. REMOTE CONFIG */
        val remoteConfig = g_2.d().b(nh.k::class.java).a("firebase")
        val defaults = w_2.q0(
            l_2("in_app_update_priority", 0),
            l_2("sync_interval_hours", 1),
            l_2("show_views_stats", false)
        )
        // Defaults are stored as strings
        val stringDefaults = HashMap<String, String>()
        // Byte arrays become strings of their bytes; every other value uses toString, so false
        // becomes "false" and 0 becomes "0".
        for ((key, value) in defaults) {
            if (value is ByteArray) {
                stringDefaults[key] = String(value)
                continue
            }
            stringDefaults[key] = value.toString()
        }
        val defaultsContainer = try {
            val containerBuilder = oh.e_2.c()
            containerBuilder.a = JSONObject(stringDefaults as Map<*, *>)
            containerBuilder.a()
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            Tasks.forResult<Void?>(null)
            null
        }
        if (defaultsContainer != null) {
            remoteConfig.e.d(defaultsContainer).onSuccessTask(df.k.INSTANCE, nf.a_2(4))
        }

        val settingsBuilder = nh.g_2()
        // Debug builds may fetch every 10 seconds, release builds every 3600 seconds (one hour).
        val minimumFetchInterval = if (appConstants.isDebuggable()) {
            10L
        } else {
            3600L
        }
        // Both values are positive, so this check never throws here.
        if (minimumFetchInterval < 0L) {
            throw IllegalArgumentException(
                "Minimum interval between fetches has to be a non-negative number. " + minimumFetchInterval +
                    " is an invalid argument"
            )
        }
        settingsBuilder.b = minimumFetchInterval
        val settings = nh.g_2(settingsBuilder)
        Tasks.call(remoteConfig.b, k7.y_2(1, remoteConfig, settings))
        // Runs after the settings task is queued, so the fetch interval above applies.
        remoteConfig.a()
    }

}
