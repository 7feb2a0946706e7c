package brarotia.brarotia_egypt

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.notifications.InAppClickHandler
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import app.core.MainActivityCallback
import app.core.MainActivityTask
import app.core.MainContentLambda
import app.core.MainViewModel
import app.core.UpdateLaunchLambda
import app.core.InterstitialAdManager
import app.core.NavCoroutineTask
import app.search.SuspendActionLambda
import com.moengage.firebase.MoEFireBaseHelper
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.moengage.inapp.MoEInAppHelper
import ui.nav.NavHostHolder
import nudge.NudgePosition
import app.dispatch.SelectorFunction
import jobs.StartupJob
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

class MainActivity : ComponentActivity(), GeneratedComponentManager<Any> {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var viewModelHolder: SavedStateHandleHolder? = null

    @Volatile
    @JvmField
    var componentManager: ActivityComponentManager? = null

    lateinit var navHostHolder: NavHostHolder

    val componentLock = Any()
    var injected = false

    // Injection runs once, when the first context is available: it builds the activity
    // component, which has nothing else to inject into this activity.
    init { addOnContextAvailableListener { if (!injected) { injected = true; generatedComponent() } } }

    val viewModelDelegate = ViewModelLazy(MainViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    val appUpdateManager: Lazy<AppUpdateManager> = lazy { AppUpdateManagerFactory.create(this) }

    // The result callback captures nothing of the activity, so the answer is not kept here: the
    // notification permission is read again with checkSelfPermission in onCreate.
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    val updateLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), MainActivityCallback(this))

    override fun generatedComponent(): Any = getComponentManager().generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() {
            val basProviderFactory = super.defaultViewModelProviderFactory
            return DefaultViewModelFactories.getActivityFactory(this, basProviderFactory)
        }

    // Double-checked lazy creation of the component manager
    fun getComponentManager(): ActivityComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    fun getViewModel(): MainViewModel = viewModelDelegate.value

    fun initViewModelDeferred(savedInstanceState: Bundle?) {
        // Calls super.onCreate here rather than in onCreate, so the splash screen is installed
        // before it and the keep-on-screen condition is set after it, which is the order the
        // splash holder needs.
        super.onCreate(savedInstanceState)
        // The holder is retained across configuration changes, in the same view model that a
        // plain provider.get for the retained component's view model class would return.
        val holder = getComponentManager().savedStateHandleHolder
        viewModelHolder = holder
        // Extras are set only when the retained holder has none. After a rotation the holder keeps
        // the extras it was given unless onDestroy cleared them.
        if (holder.isInvalid) {
            holder.setExtras(defaultViewModelCreationExtras)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        getViewModel().appConfigurationProvider.getCountryConfig().applyTo(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val sdkInt = Build.VERSION.SDK_INT
        // The splash screen is installed before super.onCreate runs in initViewModelDeferred.
        val screenSplash = installSplashScreen()
        initViewModelDeferred(savedInstanceState)
        screenSplash.setKeepOnScreenCondition(MainActivityCallback(this))
        val splashKeepOnCondition = SelectorFunction(15)
        var notificationsEnabledPermission = false
        // The two BarStyle values take selector functions, so the bar colours can be chosen at
        // runtime rather than fixed here.
        enableEdgeToEdge(SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT, splashKeepOnCondition), SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT, SelectorFunction(14)))
        val collectorViewModel = getViewModel()
        // A country code set on the view model (by the country picker or a deep link of another
        // country's site) switches the app to that country, which recreates this activity.
        collectorViewModel.viewModelScope.launch(collectorViewModel.dispatcher) {
            collectorViewModel.countryCodeFlow.collect { collectorViewModel.changeCountry(it, this@MainActivity) }
        }
        val coordinatorViewModel = getViewModel()
        // The coordinator is built once per view model and reused after recreation. It holds the
        // activity only through a WeakReference, so a view model that outlives this activity does
        // not keep it alive.
        if (coordinatorViewModel.interstitialManager == null) {
            coordinatorViewModel.interstitialManager = InterstitialAdManager(WeakReference(this), coordinatorViewModel.userManager, coordinatorViewModel.appConfigurationProvider, coordinatorViewModel.appConstants, coordinatorViewModel.remoteConfig)
        }
        val startupViewModel = getViewModel()
        startupViewModel.viewModelScope.launch(startupViewModel.dispatcher, block = StartupJob(startupViewModel, null, 10))
        val firstTaskViewModel = getViewModel()
        firstTaskViewModel.viewModelScope.launch { NavCoroutineTask(firstTaskViewModel, 4).run() }
        val secondTaskViewModel = getViewModel()
        secondTaskViewModel.viewModelScope.launch { NavCoroutineTask(secondTaskViewModel, 2).run() }
        val content = MainContentLambda(this, 0)
        setContent { content() }
        // A restored activity (its process started again) gets its first intent back, link and all,
        // though the link was handled then: its page is in the restored back stack.
        if (savedInstanceState == null) handleIntent(intent)
        // A listing link not opened yet when the activity was recreated (another country's: the view
        // models go with the old country's screens) is opened by this one.
        savedInstanceState?.getString("pending_detail_id")?.let { getViewModel().detailId.value = it }
        // Clears the data URI once it has been handled, so a recreated activity reading
        // getIntent() does not open the same link twice.
        if (intent.data != null) {
            setIntent(intent.setData(null))
        }
        lifecycleScope.launch { MainActivityTask(1, this@MainActivity).run() }
        if (sdkInt >= 33) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED.
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {
                notificationsEnabledPermission = true
            }
            val permissionViewModel = getViewModel()
            // The flag lives on the view model, so the notification state is reported once per
            // view model, not on every rotation.
            if (!permissionViewModel.notificationStateSent) {
                permissionViewModel.notificationStateSent = true
                permissionViewModel.viewModelScope.launch { SuspendActionLambda(permissionViewModel, notificationsEnabledPermission, 1).invoke(this) }
            }
        }
        // Check for an app update when the remote priority is high enough
        if (getViewModel().remoteConfig.remoteConfig.getLong("in_app_update_priority") >= 5L) {
            // The update manager is resolved lazily, only when the remote priority passes the
            // threshold.
            val task = appUpdateManager.value.appUpdateInfo
            val onUpdateInfo = UpdateLaunchLambda(this, 1)
            // Passing the activity scopes the listener to it. Tasks removes activity-scoped
            // listeners when the activity stops, so a late result cannot reach a stopped screen.
            task.addOnSuccessListener(this) { onUpdateInfo(it) }
        }
    }
    /**
     * Hands the current FCM token to MoEngage again, now for [userId]; without a token (no Firebase
     * service, or no Firebase app set up: the build ships no google-services values) nothing is passed on.
     */
    fun syncUserIdWithFCM(userId: String) {
        if (FirebaseApp.getApps(this).isEmpty()) return
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token -> MoEFireBaseHelper.getInstance().passPushToken(applicationContext, token) }
    }

    fun subscribeToTopics(topics: List<String>) {
        topics.forEach { topic ->
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
        }
    }

    fun unsubscribeFromTopics(topics: List<String>) {
        topics.forEach { topic ->
            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getViewModel().detailIdFlow.value?.let { outState.putString("pending_detail_id", it) }
    }

    override fun onDestroy() {
        // Drops the extras from the retained holder so they do not outlive this activity instance.
        // The next onCreate sets fresh ones.
        super.onDestroy()
        val holder = viewModelHolder
        if (holder != null) {
            holder.clear()
        }
    }
    /**
     * setIntent comes first so getIntent() returns the new intent. The data is then cleared for
     * the same reason as in onCreate.
     */
    override fun onNewIntent(intent: Intent) { super.onNewIntent(intent); setIntent(intent); handleIntent(intent); if (intent.data != null) setIntent(intent.setData(null)) }
    fun handleIntent(intent: Intent) {
        // Intents relaunched from recents are not handled again
        if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) return
        // Later sources override earlier ones, so the precedence is web_url < url < intent data <
        // deep_link_url. For example, an intent with both "url" and "deep_link_url" opens the
        // deep_link_url value. Every key that is read is removed, so a redelivered intent does
        // nothing.
        var data = intent.getStringExtra("web_url"); if (data != null) intent.removeExtra("web_url")
        val stringExtra = intent.getStringExtra("url")
        if (stringExtra != null) { intent.removeExtra("url"); data = stringExtra }
        if (intent.data != null) { data = intent.data.toString(); intent.data = null }
        val stringExtra2 = intent.getStringExtra("deep_link_url")
        if (stringExtra2 != null) { intent.removeExtra("deep_link_url"); data = stringExtra2 }
        // Nothing is opened when no source supplied a URL.
        data?.let { val vm = getViewModel(); vm.analytics.trackUtmParameters(it); vm.handleDeepLink(it, false) }
    }
    /**
     * Clearing these on pause means the click handler holds this activity only while it is in the
     * foreground.
     */
    override fun onPause() { super.onPause(); InAppClickHandler.mainActivity = null; InAppClickHandler.clickHandler = null }
    override fun onResume() {
        super.onResume()
        InAppClickHandler.mainActivity = this
        InAppClickHandler.clickHandler = UpdateLaunchLambda(this, 0)
        try {
            // Without the SDK's default instance the in-app module only logs the calls and no
            // in-app message or nudge is shown.
            MoEInAppHelper.getInstance().showInApp(this)
            MoEInAppHelper.getInstance().showNudge(this, NudgePosition.TOP)
        } catch (e: Exception) {
            Log.e("MoEngage", "Failed to show in-app", e)
        }
        lifecycleScope.launch { MainActivityTask(2, this@MainActivity).run() }
    }
}
