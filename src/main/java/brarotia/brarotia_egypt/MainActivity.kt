package brarotia.brarotia_egypt

import app.search.SuspendActionLambda
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.f1_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.u0_2
import androidx.lifecycle.v0_2
import base.BaseActivity
import callbacks.ResultCallback
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import compat.PermissionCheck
import app.inapp3.ComponentRegistry
import compose.ContentSetter
import composables.ComposableBlock
import creation.HolderFactory
import edge.BarStyle
import edge.EdgeToEdgeHelper
import edge.ListenerAdapter
import errors.UpdateException
import factories.FactoryEntryPoint
import factories.InjectingFactory
import holders.ComponentHolder
import app.notifications.InAppClickHandler
import io.FallbackLog
import jobs.StartupJob
import launching.CoroutineLauncher
import lazies.LazyFactory
import main.ActivityAction
import main.ActivityProducer
import main.AppComponentImpl
import main.ContextReadyListener
import app.core.MainActivityCallback
import app.core.MainActivityTask
import main.MainContent
import app.core.MainViewModel
import main.ScreenCoordinator
import main.ViewModelTask
import managers.ActivityComponents
import managers.HolderViewModel
import messages.LogMessage
import messaging.InAppController
import modern.Api31SplashHolder
import ui.nav.NavHostHolder
import nudge.NudgePosition
import app.dispatch.SelectorFunction
import presets.StartupCollector
import app.support2.InstanceRegistry
import app.misc.ActionRouter
import savedstate.SavedStateHolder
import app.session.MultiRoleHolder
import support.ViewModelResolver
import update.EntryPointLookup
import update.UpdateManager
import update.UpdateService
import updateclient.UpdateLog
import updateclient.UpdateRequestRunnable
import kotlinx.coroutines.flow.Flow
import viewmodels.LazyViewModel
import java.lang.ref.WeakReference
import java.util.Objects

class MainActivity : BaseActivity(), ComponentHolder {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var viewModelHolder: SavedStateHolder? = null

    @Volatile
    @JvmField
    var componentManager: ActivityComponents? = null

    lateinit var navHostHolder: NavHostHolder

    val componentLock = Any()
    var injected = false

    init { addOnContextAvailableListener(ContextReadyListener(this, 0)) }

    val viewModelDelegate = LazyViewModel(MainViewModel::class, ActivityProducer(this, 1), ActivityProducer(this, 0), ActivityProducer(this, 2))

    val appUpdateManager: Flow<UpdateManager> = LazyFactory.create(v0_2(this, 10))

    val permissionLauncher = registerForActivityResult(f1_2(3), ResultCallback(5))

    val updateLauncher = registerForActivityResult(f1_2(5), MainActivityCallback(this))

    override fun component(): Any = getComponentManager().component()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        val basProviderFactory = super.getDefaultViewModelProviderFactory()
        val entryPoint = EntryPointLookup.get(this, FactoryEntryPoint::class.java) as AppComponentImpl
        val componentBuilder = entryPoint.viewModelComponentBuilder()
        val router = ActionRouter(4, entryPoint.firstProvider, entryPoint.secondProvider)
        return InjectingFactory(componentBuilder, Objects.requireNonNull(basProviderFactory), router)
    }

    // Double-checked lazy creation of the component manager
    fun getComponentManager(): ActivityComponents {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponents(this, 0)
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
        val retained = getComponentManager().delegate as ActivityComponents
        val storeOwner = retained.activity
        val owner = retained.delegate as MainActivity
        val factory = HolderFactory(owner, 2)
        val viewModelStore = storeOwner.viewModelStore
        val defaultViewModelCreationExtras = storeOwner.defaultViewModelCreationExtras
        val resolver = ViewModelResolver(viewModelStore, factory, defaultViewModelCreationExtras)
        val holderClass = HolderViewModel::class
        val canonicalName = holderClass.qualifiedName ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // This key has the same form as ViewModelProvider's default key, so the lookup returns the
        // same HolderViewModel that a plain provider.get for that class would. The holder is
        // retained across configuration changes.
        val holder = (resolver.get(holderClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName") as HolderViewModel).holder
        viewModelHolder = holder
        // Extras are set only when the retained holder has none. After a rotation the holder keeps
        // the extras it was given unless onDestroy cleared them.
        if (holder.extras == null) {
            val creationExtras = getDefaultViewModelCreationExtras()
            if (!holder.extendsComponentActivity) {
                throw IllegalStateException("setExtras should only be called for an Activity that extends ComponentActivity")
            }
            holder.extras = creationExtras
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        getViewModel().configHelper.current().applyTo(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val sdkInt = Build.VERSION.SDK_INT
        // API 31 and above get the platform-backed splash holder. Older versions use the base
        // holder.
        val screenSplash: MultiRoleHolder = if (sdkInt >= 31) {
            Api31SplashHolder(this)
        } else {
            MultiRoleHolder(this)
        }
        screenSplash.install()
        initViewModelDeferred(savedInstanceState)
        screenSplash.keepOnScreenWhile(MainActivityCallback(this))
        val splashKeepOnCondition = SelectorFunction(15)
        var notificationsEnabledPermission = false
        // The two BarStyle values take selector functions, so the bar colours can be chosen at
        // runtime rather than fixed here.
        EdgeToEdgeHelper.enable(this, BarStyle(0, splashKeepOnCondition), BarStyle(1, SelectorFunction(14)))
        val collectorViewModel = getViewModel()
        CoroutineLauncher.launch(u0_2.h(collectorViewModel), collectorViewModel.dispatcher, null, StartupCollector(collectorViewModel, this, null, 7), 2)
        val coordinatorViewModel = getViewModel()
        // The coordinator is built once per view model and reused after recreation. It holds the
        // activity only through a WeakReference, so a view model that outlives this activity does
        // not keep it alive.
        if (coordinatorViewModel.screenCoordinator == null) {
            coordinatorViewModel.screenCoordinator = ScreenCoordinator(WeakReference(this), coordinatorViewModel.repository, coordinatorViewModel.configHelper, coordinatorViewModel.analytics, coordinatorViewModel.remoteConfig)
        }
        val startupViewModel = getViewModel()
        CoroutineLauncher.launch(u0_2.h(startupViewModel), startupViewModel.dispatcher, null, StartupJob(startupViewModel, null, 10), 2)
        val firstTaskViewModel = getViewModel()
        CoroutineLauncher.launch(u0_2.h(firstTaskViewModel), null, null, ViewModelTask(firstTaskViewModel, null, 4), 3)
        val secondTaskViewModel = getViewModel()
        CoroutineLauncher.launch(u0_2.h(secondTaskViewModel), null, null, ViewModelTask(secondTaskViewModel, null, 2), 3)
        val content = MainContent(this, 0)
        ContentSetter.setContent(this, ComposableBlock(content, true, -302131378))
        handleIntent(intent)
        // Clears the data URI once it has been handled, so a recreated activity reading
        // getIntent() does not open the same link twice.
        if (intent.data != null) {
            setIntent(intent.setData(null))
        }
        CoroutineLauncher.launch(u0_2.f(this), null, null, MainActivityTask(this, null, 1), 3)
        if (sdkInt >= 33) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED.
            if (PermissionCheck.check(this, "android.permission.POST_NOTIFICATIONS") == 0) {
                notificationsEnabledPermission = true
            }
            val permissionViewModel = getViewModel()
            // The flag lives on the view model, so the notification state is reported once per
            // view model, not on every rotation.
            if (!permissionViewModel.notificationStateSent) {
                permissionViewModel.notificationStateSent = true
                CoroutineLauncher.launch(u0_2.h(permissionViewModel), null, null, SuspendActionLambda(permissionViewModel, notificationsEnabledPermission, null, 1), 3)
            }
        }
        // Check for an app update when the remote priority is high enough
        if (getViewModel().remoteConfig.values.getLong("in_app_update_priority") >= 5L) {
            // The update manager is resolved lazily, only when the remote priority passes the
            // threshold.
            val value = appUpdateManager.value
            val service = value.service
            val packageName = value.context.packageName
            val log = UpdateService.LOG
            val connection = service.connection
            val task: Task<Any?>
            // With no connection the task fails at once with code -9. The success listener below
            // then never runs.
            if (connection == null) {
                val os = arrayOf<Any>(-9)
                if (Log.isLoggable("PlayCore", 6)) {
                    Log.e("PlayCore", UpdateLog.format(log.tag, "onError(%d)", *os))
                }
                task = Tasks.forException(UpdateException(-9))
            } else {
                log.info("requestUpdateInfo(%s)", packageName)
                val source = TaskCompletionSource<Any?>()
                val request = UpdateRequestRunnable(service, source, packageName, source)
                val post = UpdateRequestRunnable(connection, source, source, request)
                connection.handler().post(post)
                task = source.task
            }
            val onUpdateInfo = ActivityAction(this, 1)
            // Passing the activity scopes the listener to it. Tasks removes activity-scoped
            // listeners when the activity stops, so a late result cannot reach a stopped screen.
            task.addOnSuccessListener(this, ListenerAdapter(onUpdateInfo, 7))
        }
    }
    override fun onDestroy() {
        // Drops the extras from the retained holder so they do not outlive this activity instance.
        // The next onCreate sets fresh ones.
        super.onDestroy()
        val holder = viewModelHolder
        if (holder != null) {
            holder.extras = null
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
        data?.let { val vm = getViewModel(); vm.deepLinkLogger.record(it); vm.openUrl(it, false) }
    }
    /**
     * Clearing these on pause means the click handler holds this activity only while it is in the
     * foreground.
     */
    override fun onPause() { super.onPause(); InAppClickHandler.currentActivity = null; InAppClickHandler.clickCallback = null }
    override fun onResume() {
        super.onResume()
        InAppClickHandler.currentActivity = this
        InAppClickHandler.clickCallback = ActivityAction(this, 0)
        try {
            // Double-checked creation of the shared controller. The second read under the lock
            // stops two threads from each creating an instance.
            var controller = InAppController.instance
            if (controller == null) {
                synchronized(InAppController::class.java) {
                    controller = InAppController.instance
                    if (controller == null) {
                        controller = InAppController(0)
                    }
                    InAppController.instance = controller
                }
            }
            val sdk = InstanceRegistry.defaultInstance
            // Without a default instance the call is only logged and no in-app message is shown.
            if (sdk == null) {
                FallbackLog.log(0, null, null, LogMessage(controller!!, 25), 7)
            } else {
                ComponentRegistry.forInstance(sdk).showInApp(this)
            }
            // Re-reads the shared instance because it may have been set by the block above or by
            // another thread.
            var nudgeController = InAppController.instance
            if (nudgeController == null) {
                synchronized(InAppController::class.java) {
                    nudgeController = InAppController.instance
                    if (nudgeController == null) {
                        nudgeController = InAppController(0)
                    }
                    InAppController.instance = nudgeController
                }
            }
            val position = NudgePosition.TOP
            val nudgeSdk = InstanceRegistry.defaultInstance
            if (nudgeSdk == null) {
                FallbackLog.log(0, null, null, LogMessage(nudgeController!!, 24), 7)
            } else {
                ComponentRegistry.forInstance(nudgeSdk).showNudge(this, position)
            }
        } catch (e: Exception) {
            Log.e("MoEngage", "Failed to show in-app", e)
        }
        CoroutineLauncher.launch(u0_2.f(this), null, null, MainActivityTask(this, null, 2), 3)
    }
}
