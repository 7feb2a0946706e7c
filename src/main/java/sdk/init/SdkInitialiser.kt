/*
 * Sets up one SDK instance per workspace id and schedules its background data syncs. initialise
 * validates the config and registers the instance; a duplicate returns null. For a new instance it
 * installs the crash handler once and queues postInitialise on the instance's task handler, so
 * remote config, dispatcher setup and the initialised event happen off the caller's thread. The
 * app close, background and periodic paths read every registered instance, then hand the result to
 * enqueueSync, which turns it into a WorkManager one-time request. A shared lock serialises
 * initialise with onAppBackground.
 */
package sdk.init

import app.sdk.core.GlobalState
import app.sdkstate.BlockerType
import app.listeners.ActionStateData
import android.app.Application
import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.event.EventData
import com.moengage.core.internal.data.reports.work.DataSyncWorker
import reports.AppCloseSyncTask
import app.sdk.core.Logger
import app.sdk.core.SdkModuleManager
import debugger.DebuggerLogConfig
import debugger.RemoteConfigKind
import hub.SdkState
import app.task.Job
import instances.SdkInstances
import integration.IntegrationPartner
import io.RemoteConfigHandler
import java.util.concurrent.TimeUnit
import kotlin.math.max
import lifecycle.ApplicationLifecycle
import app.config.LogConfig
import logging.RemoteLogConfig
import app.model3.CoreComponents
import crashhandler.CrashHandler
import app.model3.InstanceInfo
import app.support2.InstanceRegistry
import app.support2.ModuleRegistry
import meta.SyncMeta
import sync.SyncType
import tracking.SdkAttributeTracker
import triggers.EventTracker
import utils.ListUtils

internal class SdkInitialiser {

    /**
     * Only initialise and onAppBackground take this lock; the other public methods can run
     * concurrently with either.
     */
    private val lock = Any()

    /**
     * Returns null when an instance with the same derived id is already registered, and throws
     * when the app id is blank. For example, app id "abc" with environment ordinal 1 gives
     * instance id "abc_DEBUG".
     */
    fun initialise(builder: SdkConfig, application: Application): CoreComponents? {
        synchronized(lock) {
            val context = application.applicationContext
            val appId = builder.appId
            // Must be set before the environment check below, because ordinal 2 reads this flag.
            GlobalState.isDebugBuild = ListUtils.isDebugBuild(context)
            if (builder.appId.isBlank()) {
                throw IllegalStateException("Workspace-Id is empty, MoEngage SDK cannot be initialised.")
            }

            // The branch is picked by the enum's position, not its name: 0 is live, 1 is test, and
            // 2 follows the build type, so reordering the enum changes which instance id is
            // produced.
            val isTestEnvironment = when (builder.environmentConfig.environment.ordinal) {
                0 -> false
                1 -> true
                // follows the debug build flag set above
                2 -> GlobalState.isDebugBuild
                else -> throw NoWhenBranchMatchedException()
            }
            if (appId.isBlank()) {
                throw IllegalStateException("App-id cannot be blank.")
            }

            val instanceId = if (isTestEnvironment) "${appId}_DEBUG" else appId

            // The caller's config is changed in place, so anything reading builder.appId
            // afterwards sees the suffixed instance id. This happens even when registration then
            // fails.
            builder.appId = instanceId

            val coreComponents = CoreComponents(InstanceInfo(instanceId, isTestEnvironment), builder)
            // Registration fails for a duplicate instance id. The method then returns before
            // touching the lifecycle, the crash handler or the task queue.
            val isInstanceRegistered = InstanceRegistry.register(coreComponents)
            if (!isInstanceRegistered) {
                Logger.print {
                    "Core_SdkInitialiser initialise() : SDK already initialised for " +
                            coreComponents.instanceMeta.instanceId
                }
                return null
            }

            ApplicationLifecycle.register(application)
            // The SDK's crash handler goes in front of the app's once; it hands every crash on.
            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            // Without this check, each additional instance would wrap the previous CrashHandler
            // again.
            if (defaultHandler !is CrashHandler) {
                Thread.setDefaultUncaughtExceptionHandler(CrashHandler(context, defaultHandler))
            }

            // postInitialise runs as a queued job rather than inline, so initialise returns
            // without waiting for the remote config fetch.
            coreComponents.taskHandler.submit(
                Job(
                    "INITIALISATION",
                    true,
                ) { postInitialise(context, coreComponents) }
            )

            coreComponents.taskHandler.executeRunnable {
                ApplicationLifecycle.onSdkInitialised(application, coreComponents)
            }

            // Only status logging is guarded here, so a logger failure cannot stop the components
            // from being returned.
            try {
                coreComponents.logger.log(3) {
                    "Core_SdkInitialiser initialise() : initialisation job queued"
                }

                coreComponents.logger.log(3) {
                    "Core_SdkInitialiser initialise() : instance: " +
                            coreComponents.instanceMeta.instanceId
                }

                coreComponents.logger.log(3) {
                    "Core_SdkInitialiser initialise() : initialisation completed"
                }
            } catch (throwable: Throwable) {
                coreComponents.logger.log(1, throwable) {
                    "Core_SdkInitialiser initialise() : Exception logging SDK status"
                }
            }

            return coreComponents
        }
    }
    /**
     * Queues one app-close sync job per registered instance; with no instances registered nothing
     * is queued.
     */
    fun onAppClose(context: Context) {
        Logger.print { "Core_SdkInitialiser onAppClose() : " }
        InstanceRegistry.getInstances().values.forEach { components ->
            components.taskHandler.execute(
                Job(
                    "TAG_APP_CLOSE_SYNC",
                    true,
                    AppCloseSyncTask(context, components)
                )
            )
        }
    }

    fun onAppBackground(context: Context) {
        synchronized(lock) {
            Logger.print { "Core_SdkInitialiser onAppBackground() : " }
            // A single instance with flush-on-background enabled makes every instance sync
            // immediately through onAppClose, instead of scheduling the delayed background sync.
            val isAnyInstanceFlushOnBg =
                InstanceRegistry.getInstances().values.any {
                    it.remoteConfig.dataSyncConfig.isFlushOnBackgroundEnabled
                }
            if (isAnyInstanceFlushOnBg) {
                onAppClose(context = context)
            } else {
                scheduleBackgroundSync(context, "SYNC_TYPE_APP_BACKGROUND_SYNC")
            }

            // The periodic sync is scheduled on both branches.
            schedulePeriodicSync(context, "SYNC_TYPE_PERIODIC_BACKGROUND_SYNC")
        }
    }
    /**
     * Builds a SyncMeta for the two known sync names. Any other name leaves it null, so nothing is
     * enqueued.
     */
    fun scheduleBackgroundSync(context: Context, syncType: String) {
        Logger.print { "Core_SdkInitialiser scheduleBackgroundSync() : syncType: $syncType" }

        var syncMeta: SyncMeta? = null

        when (syncType) {
            "SYNC_TYPE_APP_BACKGROUND_SYNC" -> {
                // The delay starts at 3 seconds and rises to the largest instance interval.
                // Intervals 10 and 60 give 60; an empty registry gives 3.
                var interval: Long = 3L

                InstanceRegistry.getInstances().values.forEach {
                    interval = max(interval, it.remoteConfig.dataSyncConfig.backgroundSyncInterval)
                }

                syncMeta = SyncMeta(
                    syncIntervalInSeconds = interval,
                    syncName = "SYNC_TYPE_APP_BACKGROUND_SYNC",
                    syncType = SyncType.APP_BACKGROUND,
                    extras = emptyMap()
                )
            }

            "SYNC_TYPE_APP_BACKGROUND_FALLBACK_SYNC" -> {
                // The fallback sync uses a fixed 1200-second delay whatever the instances
                // configure.
                syncMeta = SyncMeta(
                    syncIntervalInSeconds = 1200L,
                    syncName = "SYNC_TYPE_APP_BACKGROUND_FALLBACK_SYNC",
                    syncType = SyncType.APP_BACKGROUND_FALLBACK,
                    extras = emptyMap()
                )
            }
        }

        syncMeta?.let {
            enqueueSync(context, it)
        }
    }
    fun schedulePeriodicSync(context: Context, syncType: String) {
        Logger.print { "Core_SdkInitialiser schedulePeriodicSync() : syncType: $syncType" }

        // True only if no instance has periodic sync disabled. With no instances registered, any()
        // is false, so scheduling goes ahead.
        val canScheduleSync =
            !InstanceRegistry.getInstances()
                .values.any { !it.initConfig.syncConfig.isPeriodicSyncEnabled }

        // if any of the instance has sync disabled, we can't schedule the sync
        if (canScheduleSync) {
            // Starts at 0, so with no instances the request is enqueued with no initial delay.
            var periodicSyncInterval: Long = 0L
            InstanceRegistry.getInstances().values.forEach {
                // The background-mode name reads backgroundModeSyncInterval and every other name
                // reads periodicSyncInterval, taking the maximum across instances; intervals 900
                // and 3600 give 3600.
                periodicSyncInterval = when (syncType) {
                    "SYNC_TYPE_BACKGROUND_MODE_PERIODIC_SYNC" ->
                        max(periodicSyncInterval, it.remoteConfig.dataSyncConfig.backgroundModeSyncInterval)
                    else -> max(periodicSyncInterval, it.remoteConfig.dataSyncConfig.periodicSyncInterval)
                }
            }
            Logger.print {
                "Core_SdkInitialiser " +
                        "schedulePeriodicSync() syncInterval: $periodicSyncInterval"
            }
            Logger.print { "Core_SdkInitialiser schedulePeriodicSync() : scheduling $syncType" }
            // Both periodic variants use the APP_BACKGROUND_PERIODIC_FLUSH trigger point; only the
            // sync name differs.
            enqueueSync(
                context,
                SyncMeta(
                    syncIntervalInSeconds = periodicSyncInterval,
                    syncName = syncType,
                    syncType = SyncType.APP_BACKGROUND_PERIODIC_FLUSH,
                    extras = emptyMap()
                )
            )
        }
    }
    /**
     * The sync name is both the work tag and the unique work name. With REPLACE, a new request for
     * the same name cancels the pending one, so repeated backgrounding restarts the delay. Any
     * failure is logged and swallowed.
     */
    fun enqueueSync(context: Context, syncMeta: SyncMeta) {
        val extras = syncMeta.extras
        val tag = syncMeta.syncName

        try {
            Logger.print { "Core_SdkInitialiser enqueueSync(syncName=$tag), syncMeta: $syncMeta" }
            val dataBuilder =
                Data.Builder().apply {
                    putString("sync_type", tag)
                    putString("trigger_point", syncMeta.syncType.name)
                }
            // Extras are added after the two fixed keys, so an extra named "sync_type" or
            // "trigger_point" would overwrite them.
            if (extras.isNotEmpty()) {
                dataBuilder.putAll(extras)
            }
            val workRequest = OneTimeWorkRequest.Builder(DataSyncWorker::class.java).run {
                addTag(tag)
                // The worker waits for a connected network and for the initial delay before it can
                // run.
                setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                setInitialDelay(syncMeta.syncIntervalInSeconds, TimeUnit.SECONDS)
                setInputData(dataBuilder.build())
                build()
            }
            WorkManager.getInstance(context).enqueueUniqueWork(
                tag,
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        } catch (e: Throwable) {
            Logger.print(1, e) { "Core_SdkInitialiser enqueueSync() : " }
        }
    }

    /**
     * Runs on the task handler after initialise. Each stage is wrapped in its own try block, so a
     * failed config fetch or dispatcher setup does not stop the later stages from running.
     */
    fun postInitialise(context: Context, coreComponents: CoreComponents) {

        coreComponents.logger.log(3) { "Core_SdkInitialiser postInitialise() : " }

        val sdkConfig = coreComponents.initConfig

        try {
            coreComponents.logger.log { "Core_SdkInitialiser postInitialise() : Remote config sync." }
            var config = RemoteConfigHandler().fetchRemoteConfig(context, coreComponents)

            val debuggerLogConfig = ModuleRegistry.getDeviceModule(context, coreComponents)
                .debuggerStore.loadDebuggerConfig()
            // The debugger config wins only while enabled and unexpired. An expiry of 5000 ms
            // checked at 6000 ms falls through to the server config.
            val currentTimeMillis = System.currentTimeMillis()
            // a debugger log config applies only while it is enabled and not yet expired
            val isLogConfigApplied =
                debuggerLogConfig.isEnabled && debuggerLogConfig.expiryTime > currentTimeMillis

            if (isLogConfigApplied) {
                coreComponents.logger.log { "Core_SdkInitialiser postInitialise() : logConfig retrieved from debugger." }
                config = config.copy(logConfig = RemoteLogConfig(debuggerLogConfig.level, true))
            } else {
                coreComponents.logger.log { "Core_SdkInitialiser postInitialise() : logConfig retrieved from server." }
                // The server log level is written back with expiry -1, which is always in the
                // past, so on the next run this stored config is never treated as an active
                // debugger override.
                ModuleRegistry.getDeviceModule(context, coreComponents)
                    .setDebuggerConfig(
                        DebuggerLogConfig(
                            -1L,
                            config.logConfig.level,
                            config.logConfig.isEnabled
                        )
                    )

            }
            // Must run before the blocker update and the logConfig check below, because both read
            // coreComponents.remoteConfig.
            coreComponents.updateRemoteConfig(config)

            ModuleRegistry.getBlockerManager(coreComponents)
                .updateBlocker(context, BlockerType.ACCOUNT_SUSPENDED)

            if (coreComponents.remoteConfig.logConfig.isEnabled) {
                SdkModuleManager.onConfigUpdated(
                    context,
                    coreComponents,
                    RemoteConfigKind.REMOTE_CONFIG
                )
            }
            if (ModuleRegistry.getDeviceModule(
                    context,
                    coreComponents
                ).debuggerStore.isDebugLogEnabled()
            ) {
                // A debug-log flag set in the debugger store forces the init log config to level
                // 5, enabled.
                sdkConfig.setLogConfig(LogConfig(5, true))
            }
        } catch (t: Throwable) {
            coreComponents.logger.log(1, t) { "Core_SdkInitialiser postInitialise() : " }
        }

        try {
            // Replaces the shared instance list; on failure the previous value is left in place.
            SdkInstances.instances = ListUtils.getInstances(context)
            coreComponents.logger.log { "Core_SdkInitialiser postInitialise() : Fetched SDK Instances" }
        } catch (t: Throwable) {
            coreComponents.logger.log(1, t) {
                "Core_SdkInitialiser postInitialise() : Exception while getting instances."
            }
        }

        // A null partner is not in this list, so the dispatcher is prepared for it as well as for
        // any other partner except SEGMENT and M_PARTICLE.
        if (sdkConfig.integrationPartner !in listOf(IntegrationPartner.SEGMENT, IntegrationPartner.M_PARTICLE)) {
            try {
                coreComponents.logger.log {
                    "Core_SdkInitialiser postInitialise() : Preparing data dispatcher"
                }
                ModuleRegistry.getDataDispatcher(coreComponents).prepare(
                    context,
                    coreComponents.remoteConfig.trackingConfig
                )
            } catch (t: Throwable) {
                coreComponents.logger.log(1, t) {
                    "Core_SdkInitialiser postInitialise() : Exception while preparing data dispatcher."
                }
            }
        }

        try {
            coreComponents.logger.log {
                "Core_SdkInitialiser postInitialise() : Tracking initialisation config source"
            }
            val tracker = SdkAttributeTracker.getInstance(context, coreComponents)
            // The config source enum name is lowercased before tracking, and the tracking call
            // runs on the tracker's own task handler.
            val configSource = sdkConfig.initConfigSource.name.lowercase()
            val attributes = mapOf("initialisationConfigSource" to configSource)
            tracker.coreComponents.taskHandler.submitRunnable {
                tracker.trackAttributes(attributes)
            }
        } catch (t: Throwable) {
            coreComponents.logger.log(1, t) {
                "Core_SdkInitialiser postInitialise() : Exception while tracking initialisation config source."
            }
        }

        // From here the instance counts as initialised: the in-app module shows campaigns only then.
        ModuleRegistry.getStorage(coreComponents).sdkState.isInitialized = true
        // Observers are notified only after isInitialized is set, so handlers reacting to
        // SDK_INITIALISED see the instance as initialised.
        coreComponents.logger.log { "Core_SdkInitialiser postInitialise() : Dispatching SDK initialised event" }
        val eventHandler = EventTracker.getHandler(coreComponents)
        eventHandler.notifyObservers(
            ActionStateData(
                SdkState.SDK_INITIALISED,
                EventData().apply {
                    // The event carries the derived instance id, which includes the _DEBUG suffix
                    // for test environments.
                    addAttribute(coreComponents.instanceMeta.instanceId, "workspaceId")
                }
            )
        )

        try {
            coreComponents.logger.log { "Core_SdkInitialiser postInitialise() : Adding event listener to services." }
            // The flag is set before the listener is registered; the listener also receives this
            // initialiser.
            ModuleRegistry.getStorage(coreComponents).eventState.isListenerAdded = true
            ListUtils.addListener(SdkInstanceListener(coreComponents, this))
        } catch (t: Throwable) {
            coreComponents.logger.log(1, t) { "Core_SdkInitialiser postInitialise() : Event dispatchers." }
        }
    }

}
