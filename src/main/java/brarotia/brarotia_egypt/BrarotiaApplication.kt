package brarotia.brarotia_egypt

import android.os.StrictMode
import android.util.Log
import app.config.LogConfig
import app.config.NotificationConfig
import app.core.AppCacheProvider
import app.core.EmptyHolder
import app.core.HatlaApplicationBase
import app.core.AppConstants
import app.notifications.AppDependencies
import app.notifications.InAppClickHandler
import app.notifications.PushNotificationListener
import app.recaptcha.RecaptchaProvider
import coil3.ImageLoader
import coil3.PlatformContext
import coil3.SingletonImageLoader
import coil3.disk.DiskCache
import coil3.memory.MemoryCache
import coil3.network.okhttp.OkHttpNetworkFetcherFactory
import com.brarotia.brarotia_egypt.R
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.moengage.core.DataCenter
import com.moengage.core.MoEngage
import com.moengage.inapp.MoEInAppHelper
import com.moengage.pushbase.MoEPushHelper
import dagger.Lazy
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.OkHttpClient
import sdk.init.SdkConfig

@HiltAndroidApp
class BrarotiaApplication : HatlaApplicationBase(), SingletonImageLoader.Factory {

    @Inject
    lateinit var okHttpClient: Lazy<OkHttpClient>

    @Inject
    lateinit var appConstants: AppConstants

    @Inject
    lateinit var moEngageManager: AppDependencies

    @Inject
    lateinit var appCheckManager: EmptyHolder

    @Inject
    lateinit var recaptcha: RecaptchaProvider

    /* ──────────────── 1. IMAGE LOADER CREATION ──────────────── */
    override fun newImageLoader(context: PlatformContext): ImageLoader {
        // The image loader gets a memory cache sized from the context, the disk cache of
        // AppCacheProvider, and one fetcher factory for network URIs whose calls go through the
        // application's OkHttp client.
        val builder = ImageLoader.Builder(context)
        builder.memoryCache { MemoryCache.Builder().maxSizePercent(context).build() }
        builder.diskCache { AppCacheProvider(this@BrarotiaApplication, 0).invoke() as DiskCache }
        val fetcherFactory = OkHttpNetworkFetcherFactory(AppCacheProvider(this@BrarotiaApplication, 1) as () -> Call.Factory)
        builder.components { add(fetcherFactory) }
        return builder.build()
    }

    override fun onCreate() {
        super.onCreate()
        // Runs before every Firebase lookup below, which relies on this initialization.
        FirebaseApp.initializeApp(this)

        /* 1. APP CHECK */
        with(appCheckManager) {
            // App Check is set up before recaptcha, messaging and remote config start making
            // calls.
            val appCheck = FirebaseAppCheck.getInstance()
            appCheck.installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance())
        }

        /* 2. STRICT MODE IN DEBUG BUILDS */
        if (appConstants.isDebug) {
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
            "Initializing MoEngage with appId=YOUR_MOENGAGE_APP_ID isDebuggable=" + moEngage.appConstants.isDebug
        )
        val application = moEngage.application
        val dataCenter = DataCenter.DATA_CENTER_1
        // This app id must match the one in the log message above.
        val moEngageBuilder = SdkConfig("YOUR_MOENGAGE_APP_ID")
        moEngageBuilder.dataCenter = dataCenter
        val notificationConfig = NotificationConfig(
            R.drawable.ic_notification_logo,
            R.drawable.ic_notification_logo,
            R.color.notification_icon,
            true,
            true,
            true,
            false
        )
        val notificationSettings = moEngageBuilder.pushConfig
        notificationSettings.meta = notificationConfig
        if (moEngage.appConstants.isDebug) {
            // Extra SDK logging is turned on only in debuggable builds.
            moEngageBuilder.setLogConfig(LogConfig(5, false))
        }
        // The SDK is initialized before the listeners are attached, since both listener steps
        // need its default instance.
        MoEngage.initialiseDefaultInstance(moEngageBuilder, application)

        // The listeners go to the SDK's default instance; with none, they are not attached.
        MoEPushHelper.getInstance().registerMessageListener(PushNotificationListener())
        MoEInAppHelper.getInstance().setClickActionListener(InAppClickHandler())

        /* 5. REMOTE CONFIG */
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Defaults are stored as strings: byte arrays become strings of their bytes, every other
        // value uses toString, so false becomes "false" and 0 becomes "0".
        remoteConfig.setDefaultsAsync(
            mapOf(
                "in_app_update_priority" to 0,
                "sync_interval_hours" to 1,
                "show_views_stats" to false
            )
        )

        // Debug builds may fetch every 10 seconds, release builds every 3600 seconds (one hour).
        val minimumFetchInterval = if (appConstants.isDebug) {
            10L
        } else {
            3600L
        }
        val settings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(minimumFetchInterval)
            .build()
        remoteConfig.setConfigSettingsAsync(settings)
        // Runs after the settings task is queued, so the fetch interval above applies.
        remoteConfig.fetchAndActivate()
    }

}
