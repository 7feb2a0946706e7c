/*
 * Coordinates in-app display for one SDK instance. Show requests made before the SDK is
 * initialised are handed to deferred runnables, and requests made before campaign meta is synced
 * set boolean flags or queue positions that onAppResume clears and replays. Real display work runs
 * as named jobs on the instance's task handler. Delayed campaigns are scheduled on an executor and
 * tracked by campaign id so they can be cancelled one by one or all at logout. A test in-app
 * session is saved as JSON, restored only within an hour of its timestamp, and runs a StartupTask
 * every 20 seconds on its own executor until stopSyncTask shuts that executor down.
 */
package app.inapp3

import ab.CampaignInfo
import com.moengage.core.Properties
import android.app.Activity
import android.content.Context
import attributes.TrackEventRunnable
import app.ui.systembar.DelayedRunnable
import threading.TaskThreadFactory
import co.CallbackData
import co.InAppLifecycleData
import payload.CampaignPayload
import dn.SyncRequestType
import app.support2.ModuleRegistry
import app.support2.InstanceRegistry
import fi.ScreenData
import nudge.NudgePosition
import kotlinx.serialization.json.Json
import utils.ListUtils
import app.inapp.ActivityInAppData
import app.inapp.ContextualInAppData
import app.inapp.InAppDismissData
import hub.SyncCompleteListener
import session.EvaluationStatus
import session.SessionState
import `in`.InAppEvent
import `in`.RemovalReason
import session.SessionTerminationMeta
import session.SessionTerminationType
import session.SessionEvent
import app.sdk.core.Logger
import app.sdk.core.BackgroundTask
import app.inapp.frequencycapping.CappingCounts
import app.model3.CoreComponents
import app.model3.ResetReason
import campaign2.CampaignContext
import app.messaging.tasks.StateHolder
import on.CampaignData
import on.TestInAppEvent
import accessor.DataAccessor
import inapp.repository.InAppDataStore
import app.session.ViewHandler
import app.inapp3.InAppManager
import sdk.inapp.ui.trackShowNudgeTriggered
import sdk.inapp.ui.trackTestInAppEvent
import app.task.Job
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Holds the in-app state of one CoreComponents instance, and builds each collaborator below with
 * that same sdkInstance.
 */
class InAppController(val sdkInstance: CoreComponents) {
    /**
     * The same object is also exposed as viewHandler, so both names refer to one instance.
     */
    val inAppRepository = ViewHandler(sdkInstance)

    /** The view handler, as the in-app show tasks (app.sdk.core.BackgroundTask) name it. */
    val viewHandler: ViewHandler get() = inAppRepository

    /**
     * onAppResume calls onAppForeground on this on every resume, after the pending requests have
     * been replayed.
     */
    val stateManager = ScreenContent()

    /**
     * Monitor that cancelAllCampaigns holds while it walks and then clears the scheduled-campaign
     * map.
     */
    val syncLock = Any()

    /**
     * Single-thread scheduler for the test in-app event sync. scheduleEventSync creates it lazily
     * and creates a new one whenever it is null or shut down; stopSyncTask shuts it down.
     */
    var syncExecutor: ScheduledExecutorService? = null

    /**
     * Every show path checks isMetaSynced on this before queueing a show job. Logout and the start
     * of a test session call resetSyncState on it.
     */
    val displayController = MetaSyncManager(sdkInstance)

    val showLock = Any()

    /**
     * restoreTestCampaign holds this while it checks and sets syncStarted, so the check and the
     * update happen as one step.
     */
    val nudgeLock = Any()

    /**
     * Set by showOnSessionChange when meta is not yet synced; onAppResume clears it and calls
     * showOnSessionChange again.
     */
    var pendingSessionChange = false

    /**
     * Set by showNudge when meta is not synced; onAppResume clears it and sends the show through
     * the registered instance's session handler.
     */
    var showPending = false

    /**
     * Set by showNudgeCampaign together with queueing the position; onAppResume clears it and
     * replays only the first queued position through showPendingNudge.
     */
    var pendingNudgeShow = false

    /**
     * Cleared by onAppResume and by clearPendingFlags, each time together with a
     * campaign-controller lookup.
     */
    var pendingDisplayCheck = false

    var pendingDisplayRetry = false

    /**
     * Becomes true only after restoreTestCampaign restores a live session; later calls then return
     * early. If no session was found, or it had expired, it stays false and a later call tries
     * again.
     */
    var syncStarted = false

    /**
     * Written only by setSessionActive; sessionState wraps a fresh copy of it on each read.
     */
    var sessionStarted = false

    var triggerPending = false

    /**
     * Capping counts keyed by campaign id. showInApp removes a campaign's entry and queues a job
     * that persists it, so each stored entry is written out at most once.
     */
    internal val deviceFrequencyData = LinkedHashMap<String, CappingCounts>()

    /**
     * Test campaign waiting to start. showPendingCampaign starts it, and startTestCampaignSession
     * sets it to null only when it succeeds.
     */
    var activeCampaign: CampaignData? = null

    var scheduledExecutor: ScheduledExecutorService? = null

    var stateHolder: StateHolder? = null

    /** The in-app session's state, as the trigger evaluator reads it: active once setSessionActive(true) ran. */
    val sessionState: SessionState get() = SessionState(sessionStarted)

    /** The in-app module's state for this instance, which InAppUtils.isInAppEnabled checks. */
    val moduleState = ModuleState()

    /**
     * Replays deferred work in a fixed order: pending nudge show, display flags, queued nudge
     * position, session-change show, pending trigger events, the foreground notice, the test event
     * flush, and finally pending campaign triggers. Each flag is cleared before its call, so a
     * call that has to defer again sets the flag afresh instead of being lost.
     */
    fun onAppResume(context: Context) {
        sdkInstance.logger.log { "onAppResume(): processing pending requests" }

        // If the instance is no longer in the registry, the request is dropped with only a log,
        // because the flag was already cleared.
        if (showPending) {
            sdkInstance.logger.log(3) { "onAppResume(): showing pending in-app" }
            showPending = false
            val manager = InAppManager
            val instance = InstanceRegistry.getInstance(sdkInstance.instanceMeta.instanceId)
            if (instance == null) {
                Logger.print { "$manager onAppResume(): sdk instance not found" }
            } else {
                ComponentRegistry.getSessionHandler(instance).showNudge(context)
            }
        }

        if (pendingDisplayCheck) {
            sdkInstance.logger.log(3) { "onAppResume(): clearing pending display check" }
            pendingDisplayCheck = false
            ComponentRegistry.getCampaignController(sdkInstance)
        }

        if (pendingDisplayRetry) {
            sdkInstance.logger.log(3) { "onAppResume(): clearing pending display retry" }
            pendingDisplayRetry = false
            ComponentRegistry.getCampaignController(sdkInstance)
        }

        // If meta is still unsynced, showNudgeCampaign appends the position to the end of the
        // queue again and sets this flag back.
        if (pendingNudgeShow) {
            pendingNudgeShow = false
            showPendingNudge(context)
        }

        if (pendingSessionChange) {
            sdkInstance.logger.log(3) { "onAppResume(): showing pending session change in-app" }
            pendingSessionChange = false
            showOnSessionChange(context)
        }

        // Events are evaluated in list order while the list's monitor is held. The list is cleared
        // only after every event has been evaluated; if one throws, the whole list is kept,
        // including events already evaluated, and the next resume evaluates it again.
        val triggerEvaluator = ComponentRegistry.getTriggerEvaluator(context, sdkInstance)
        synchronized(triggerEvaluator.pendingTriggerEvents) {
            try {
                if (triggerEvaluator.pendingTriggerEvents.isNotEmpty()) {
                    triggerEvaluator.sdkInstance.logger.log { "onAppResume(): processing pending trigger events" }
                    for (event in triggerEvaluator.pendingTriggerEvents) {
                        triggerEvaluator.evaluateEvent(event)
                    }
                    triggerEvaluator.pendingTriggerEvents.clear()
                    triggerEvaluator.sdkInstance.logger.log { "onAppResume(): processed pending trigger events" }
                }
            } catch (t: Throwable) {
                triggerEvaluator.sdkInstance.logger.log(1, t) { "onAppResume(): failed to process pending trigger events" }
            }
        }

        stateManager.onAppForeground(sdkInstance)
        // Flushes the cached test in-app events on every resume, whether or not a test session
        // exists.
        ComponentRegistry.getPayloadStore(sdkInstance).flushTestEventCache()

        val campaignEvaluator = ComponentRegistry.getTriggerEvaluator(context, sdkInstance)
        val pendingTriggers = campaignEvaluator.pendingCampaigns
        val evaluatorSdkInstance = campaignEvaluator.sdkInstance
        evaluatorSdkInstance.logger.log { "onAppResume(): checking pending campaign triggers" }
        // Like the trigger events above, pending campaign triggers are cleared only after
        // evaluateCampaigns returns. A failure keeps them for the next resume.
        try {
            // Like the block above, this map is read and cleared under its own monitor.
            synchronized(pendingTriggers) {
                if (pendingTriggers.isNotEmpty()) {
                    evaluatorSdkInstance.logger.log { "onAppResume(): processing pending campaign triggers" }
                    campaignEvaluator.evaluateCampaigns(pendingTriggers)
                    pendingTriggers.clear()
                }
            }
        } catch (t: Throwable) {
            evaluatorSdkInstance.logger.log(1, t) { "onAppResume(): failed to process pending campaign triggers" }
        }
    }

    /**
     * Removes the visible in-apps first. It then resets meta sync, cancels delayed campaigns (each
     * is marked CANCELLED_BEFORE_DELAY if its cancel takes effect), stops the test sync and
     * notifies the state manager. Only after that are stored data and the file cache cleared, and
     * the trigger evaluator is told last.
     */
    fun onUserLogout(context: Context) {
        sdkInstance.logger.log { "onUserLogout(): clearing in-app data" }
        InAppUtils.removeDisplayedInApps(context, sdkInstance, RemovalReason.ON_LOGOUT)
        displayController.resetSyncState()
        cancelAllCampaigns()
        stopSyncTask()
        ComponentRegistry.getStateManager(sdkInstance).onLogout(context)

        val repository = ComponentRegistry.getLocalRepository(context, sdkInstance)
        val repositorySdkInstance = repository.sdkInstance
        repositorySdkInstance.logger.log { "onUserLogout(): clearing stored data" }
        // clearData runs first, then the file cache is cleared, and onDataCleared is signalled
        // only after both have run.
        repository.clearData(ResetReason.LOGOUT_USER)
        ComponentRegistry.getFileCache(context, repositorySdkInstance).clear(context)
        repository.onDataCleared(ResetReason.LOGOUT_USER)
        ComponentRegistry.getTriggerEvaluator(context, sdkInstance).onLogout()
    }

    /**
     * Performs the same display-flag reset as onAppResume, without the rest of the resume replay.
     */
    fun clearPendingFlags() {
        if (pendingDisplayCheck) {
            sdkInstance.logger.log { "clearPendingFlags(): clearing pending display check" }
            pendingDisplayCheck = false
            ComponentRegistry.getCampaignController(sdkInstance)
        }
        if (pendingDisplayRetry) {
            sdkInstance.logger.log { "clearPendingFlags(): clearing pending display retry" }
            pendingDisplayRetry = false
            ComponentRegistry.getCampaignController(sdkInstance)
        }
    }

    /**
     * Marks the session inactive first, so sessionState reads as inactive from here on. A
     * termination job of type SESSION_TIMEOUT is queued only when test in-app meta is stored;
     * otherwise nothing happens beyond the flag.
     */
    fun onSessionEnd(context: Context) {
        sdkInstance.logger.log { "onSessionEnd(): " }
        setSessionActive(false)

        ComponentRegistry.getLocalRepository(context, sdkInstance).getTestInAppMeta()?.let { sessionData ->
            sdkInstance.logger.log { "onSessionEnd(): terminating test in-app session" }
            sdkInstance.taskHandler.execute(
                InAppUtils.getSessionTerminationJob(
                    context, sdkInstance, SessionTerminationMeta(SessionTerminationType.SESSION_TIMEOUT, sessionData)
                )
            )
            sdkInstance.logger.log { "onSessionEnd(): test in-app session termination scheduled" }
        }
    }

    /**
     * Runs StartupTask in mode 0 periodically, with the first run 20 s after this call. A live
     * executor is reused; otherwise a new one is made whose thread name ends with the instance
     * uuid.
     */
    fun scheduleEventSync(context: Context) {
        try {
            sdkInstance.logger.log { "scheduleEventSync(): " }
            val task = StartupTask(this, context, 0)
            Logger.print { "scheduleEventSync(): scheduling test in-app event sync" }
            val executor = syncExecutor
            if (executor == null || executor.isShutdown) {
                // uuidLazy.value is cast to String. Any other type throws here, the catch below
                // logs it, and no sync gets scheduled.
                val threadName = "InApp-Test-Event-Sync" + (sdkInstance.uuidLazy.value as String)
                syncExecutor = Executors.newScheduledThreadPool(1, TaskThreadFactory(threadName, 0))
            }
            // The delay is fixed, so the 20 s gap is counted from the end of one run to the start
            // of the next, and slow runs never overlap.
            syncExecutor?.scheduleWithFixedDelay(task, 20L, 20L, TimeUnit.SECONDS)
        } catch (t: Throwable) {
            Logger.print(1, t) { "scheduleEventSync(): failed to schedule test in-app event sync" }
        }
    }

    /**
     * shutdownNow interrupts a running sync and drops the queued runs. The shut-down executor
     * stays in the field, and scheduleEventSync replaces it because isShutdown is true.
     */
    fun stopSyncTask() {
        sdkInstance.logger.log { "stopSyncTask(): " }
        val executor = syncExecutor
        if (executor != null && !executor.isShutdown) {
            sdkInstance.logger.log { "stopSyncTask(): shutting down test in-app event sync" }
            syncExecutor?.shutdownNow()
        }
    }

    /**
     * Runs an immediate-priority meta sync through showCampaign and passes the listener through
     * unchanged.
     */
    fun showCampaignNow(context: Context, listener: SyncCompleteListener?) {
        sdkInstance.logger.log { "showCampaignNow(): " }
        showCampaign(context, SyncRequestType.IMMEDIATE, listener)
    }

    /**
     * Checks in this order: SDK initialised (otherwise defer with ComponentHolderCall mode 5),
     * track the trigger, in-app enabled, meta synced (otherwise queue the position). Only then is
     * INAPP_SHOW_NUDGE_TASK queued. The trigger is tracked even when in-app turns out to be
     * disabled.
     */
    fun showNudgeCampaign(context: Context, inAppPosition: NudgePosition) {
        try {
            sdkInstance.logger.log { "showNudgeCampaign(): position $inAppPosition" }
            val appContext = context.applicationContext

            if (!ModuleRegistry.getStorage(sdkInstance).sdkState.isInitialized) {
                sdkInstance.logger.log(3) { "showNudgeCampaign(): sdk not initialised, deferring" }
                // The deferred runnable receives the application context, never the context that
                // was passed in.
                sdkInstance.taskHandler.executeRunnable(ComponentHolderCall(this, appContext, inAppPosition, 5))
                return
            }

            trackShowNudgeTriggered(sdkInstance, inAppPosition)

            if (!ComponentRegistry.getLocalRepository(appContext, sdkInstance).isInAppEnabled()) return

            if (!displayController.isMetaSynced()) {
                sdkInstance.logger.log { "showNudgeCampaign(): meta not synced, queueing request" }
                pendingNudgeShow = true
                // Positions are appended in call order, and duplicates are kept.
                ComponentRegistry.getCampaignController(sdkInstance).pendingNudgeCalls.add(inAppPosition)
                return
            }

            sdkInstance.logger.log { "showNudgeCampaign(): scheduling nudge display" }
            sdkInstance.taskHandler.execute(
                Job("INAPP_SHOW_NUDGE_TASK", false, ComponentHolderCall(appContext, sdkInstance, inAppPosition, 2))
            )
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "showNudgeCampaign(): failed" }
        }
    }

    /**
     * Shows a non-nudge in-app for the current screen, but only if the screen matches the last
     * recorded request. Uninitialised SDK defers with StartupTask mode 1. A missing activity, a
     * changed screen, a visible in-app, disabled in-app or unsynced meta each stop the show.
     */
    fun showNudge(context: Context) {
        try {
            val appContext = ListUtils.getApplicationContext(context)
            sdkInstance.logger.log { "showNudge(): " }

            if (!ModuleRegistry.getStorage(sdkInstance).sdkState.isInitialized) {
                sdkInstance.logger.log(3) { "showNudge(): sdk not initialised, deferring" }
                sdkInstance.taskHandler.executeRunnable(StartupTask(this, appContext, 1))
                return
            }

            val activity = InAppManager.getCurrentActivity()
            if (activity == null) {
                sdkInstance.logger.log(1) { "showNudge(): activity is null" }
                return
            }

            val lastScreenData = ComponentRegistry.getCampaignController(sdkInstance).lastScreenData
            val activityName = InAppManager.getCurrentActivityName()
            val orientation = InAppUtils.getOrientation(activity)

            if (lastScreenData != null) {
                val lastOrientation = lastScreenData.screenOrientation
                val lastActivityName = lastScreenData.activityName
                // A stored screen with a null name and orientation -1 counts as no earlier screen.
                // Example: stored ("Home", 1) and current ("Home", 2) differ in orientation, so
                // the method returns here without updating lastScreenData.
                if ((lastActivityName != null || lastOrientation != -1) &&
                    (lastActivityName != activityName || lastOrientation != orientation)
                ) {
                    sdkInstance.logger.log { "showNudge(): screen changed since last request" }
                    return
                }
            }

            sdkInstance.logger.log { "showNudge(): tracking trigger event" }
            // The trigger event is tracked only while a test session is active.
            val triggerEvent = TestInAppEvent("SHOW_INAPP_TRIGGERED", InAppUtils.buildInAppContext(sdkInstance))
            sdkInstance.logger.log { "showNudge(): test in-app event $triggerEvent" }
            if (ComponentRegistry.getCampaignController(sdkInstance).testInAppMeta == null) {
                sdkInstance.logger.log { "showNudge(): no test in-app session" }
            } else {
                ComponentRegistry.getPayloadStore(sdkInstance).trackEvent(triggerEvent)
            }

            // Recorded before the blocked, enabled and sync checks, so the screen is stored even
            // when no show follows.
            ComponentRegistry.getCampaignController(sdkInstance).lastScreenData = ScreenData(
                InAppManager.getCurrentActivityName(), InAppUtils.getOrientation(activity)
            )

            if (InAppManager.isInAppBlocked) {
                sdkInstance.logger.log { "showNudge(): in-app already visible" }
                return
            }

            if (!ComponentRegistry.getLocalRepository(appContext, sdkInstance).isInAppEnabled()) return

            if (!displayController.isMetaSynced()) {
                sdkInstance.logger.log { "showNudge(): meta not synced, marking show as pending" }
                // onAppResume clears this and calls showNudge again through the instance's session
                // handler.
                showPending = true
                return
            }

            sdkInstance.taskHandler.execute(
                Job("INAPP_SHOW_TASK", true, BackgroundTask(appContext, sdkInstance, 3))
            )
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "showNudge(): failed" }
        }
    }

    /**
     * Uses the same init and sync gating as showNudge, but has no screen, activity or enabled
     * check. It defers with StartupTask mode 2 and shows with BackgroundTask mode 4.
     */
    fun showOnSessionChange(context: Context) {
        try {
            val appContext = ListUtils.getApplicationContext(context)
            sdkInstance.logger.log { "showOnSessionChange(): " }

            if (!ModuleRegistry.getStorage(sdkInstance).sdkState.isInitialized) {
                sdkInstance.logger.log(3) { "showOnSessionChange(): sdk not initialised, deferring" }
                sdkInstance.taskHandler.executeRunnable(StartupTask(this, appContext, 2))
                return
            }

            if (!displayController.isMetaSynced()) {
                sdkInstance.logger.log { "showOnSessionChange(): meta not synced, marking as pending" }
                pendingSessionChange = true
                return
            }

            sdkInstance.taskHandler.execute(
                Job("INAPP_SHOW_ON_SESSION_CHANGE_TASK", true, BackgroundTask(appContext, sdkInstance, 4))
            )
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "showOnSessionChange(): failed" }
        }
    }

    /**
     * The caller's map object itself goes to the background job (ComponentHolderCall mode 4), so
     * changes the caller makes afterwards are visible to that job.
     */
    fun checkTriggerBasedCampaigns(context: Context, event: LinkedHashMap<CampaignContext, *>) {
        try {
            sdkInstance.logger.log { "checkTriggerBasedCampaigns(): $event" }
            val taskHandler = sdkInstance.taskHandler
            val appContext = ListUtils.getApplicationContext(context)
            taskHandler.execute(
                Job("INAPP_CHECK_AND_SHOW_TRIGGER_BASED_TASK", false, ComponentHolderCall(appContext, sdkInstance, event, 4))
            )
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "checkTriggerBasedCampaigns(): failed" }
        }
    }

    /**
     * The delay is read as seconds. Example: displayControl.delay 5 makes DelayedRunnable (mode 6)
     * run 5 s later. The future is stored under the campaign id; scheduling the same id again
     * replaces the entry, and the earlier future can no longer be found in this map.
     */
    fun scheduleCampaign(context: Context, campaign: CampaignContext, payload: CampaignPayload, triggerMeta: SessionEvent) {
        try {
            sdkInstance.logger.log { "scheduleCampaign(): scheduling ${payload.campaignId}" }
            val delay = campaign.campaignMeta.displayControl.delay.toLong()
            val task = DelayedRunnable(this, context, campaign, payload, triggerMeta, 6)

            val future: ScheduledFuture<*> = ScheduledExecutorHolder.executor.schedule(task, delay, TimeUnit.SECONDS)
            sdkInstance.logger.log { "scheduleCampaign(): scheduled ${payload.campaignId}" }

            ComponentRegistry.getCampaignController(sdkInstance).scheduledCampaigns[payload.campaignId] =
                DelayedInAppData(payload, future)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "scheduleCampaign(): failed for ${payload.campaignId}" }
        }
    }

    /**
     * cancel(true) may interrupt a run in progress. The status becomes CANCELLED_BEFORE_DELAY only
     * when isCancelled reports true; a future that has already finished is left as it is. The map
     * entry is not removed here, because cancelAllCampaigns clears the whole map.
     */
    fun cancelScheduledCampaign(campaignId: String) {
        try {
            val delayedData = ComponentRegistry.getCampaignController(sdkInstance).scheduledCampaigns[campaignId]
            if (delayedData != null) {
                val future = delayedData.scheduledFuture
                sdkInstance.logger.log { "cancelScheduledCampaign(): cancelling ${delayedData.payload.campaignId}" }
                future.cancel(true)
                if (future.isCancelled) {
                    ComponentRegistry.getStateManager(sdkInstance)
                        .updateCampaignStatus(delayedData.payload, EvaluationStatus.CANCELLED_BEFORE_DELAY)
                    sdkInstance.logger.log { "cancelScheduledCampaign(): cancelled ${delayedData.payload.campaignId}" }
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "cancelScheduledCampaign(): failed" }
        }
    }

    /**
     * cancelScheduledCampaign catches its own errors, so the loop goes on past a failed cancel.
     * The finally block empties the map even if iteration throws.
     */
    fun cancelAllCampaigns() {
        synchronized(syncLock) {
            try {
                sdkInstance.logger.log { "cancelAllCampaigns(): " }
                ComponentRegistry.getCampaignController(sdkInstance).scheduledCampaigns.forEach {
                    cancelScheduledCampaign(it.key)
                }
            } catch (t: Throwable) {
                sdkInstance.logger.log(1, t) { "cancelAllCampaigns(): failed" }
            } finally {
                ComponentRegistry.getCampaignController(sdkInstance).scheduledCampaigns.clear()
            }
        }
    }

    fun dispatchInAppCallback(inAppData: InAppDismissData, lifecycleType: InAppEvent) {
        sdkInstance.logger.log { "dispatchInAppCallback(): $lifecycleType" }
        val activity = InAppManager.getCurrentActivity()
        if (activity == null) {
            sdkInstance.logger.log(1) { "dispatchInAppCallback(): activity is null" }
            return
        }

        // Builds the lifecycle payload from the campaign's id, name and context, together with the
        // account meta.
        val lifecycleData = InAppLifecycleData(
            activity,
            CallbackData(
                CampaignInfo(inAppData.campaignId, inAppData.campaignName, inAppData.campaignContext),
                ListUtils.getAccountMeta(sdkInstance)
            )
        )

        sdkInstance.logger.log { "dispatchInAppCallback(): notifying listeners" }
        for (listener in ComponentRegistry.getCampaignController(sdkInstance).lifecycleListeners) {
            // only null entries are expected in this list
            if (listener != null) throw ClassCastException()
            ListUtils.runOnUiThread {
                when (lifecycleType.ordinal) {
                    0 -> throw NullPointerException()
                    1 -> throw NullPointerException()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    /**
     * Clears the in-memory test meta and batch data before touching storage, so memory is reset
     * even if the deletion below fails. It then deletes the stored test events and the
     * "test_inapp_meta" preference key.
     */
    fun resetTestCampaign(context: Context) {
        sdkInstance.logger.log { "resetTestCampaign(): " }
        val cache = ComponentRegistry.getCampaignController(sdkInstance)
        cache.testInAppMeta = null
        cache.testInAppBatchData = null

        val localRepository = ComponentRegistry.getLocalRepository(context, sdkInstance).localDataSource
        val repositorySdkInstance = localRepository.sdkInstance as CoreComponents
        try {
            repositorySdkInstance.logger.log { "resetTestCampaign(): deleting test in-app data" }
            localRepository.deleteAllTestInAppEvents()
            (localRepository.dataAccessor as DataAccessor).preferences.removeKey("test_inapp_meta")
        } catch (t: Throwable) {
            repositorySdkInstance.logger.log(1, t) { "resetTestCampaign(): failed to delete test in-app data" }
        }
        sdkInstance.logger.log { "resetTestCampaign(): completed" }
    }

    /**
     * Takes the queue in first-in, first-out order: with [TOP, BOTTOM], TOP is removed and shown,
     * and BOTTOM waits for a later call. An empty queue returns with nothing done.
     */
    fun showPendingNudge(context: Context) {
        try {
            sdkInstance.logger.log(3) { "showPendingNudge(): " }
            val pendingNudgeCalls = ComponentRegistry.getCampaignController(sdkInstance).pendingNudgeCalls
            if (pendingNudgeCalls.isEmpty()) return
            val position = pendingNudgeCalls[0]
            pendingNudgeCalls.remove(position)
            sdkInstance.logger.log(3) { "showPendingNudge(): position $position" }
            showNudgeCampaign(context, position)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "showPendingNudge(): failed" }
        }
    }

    fun restoreTestCampaign(context: Context) {
        synchronized(nudgeLock) {
            if (syncStarted) {
                sdkInstance.logger.log { "restoreTestCampaign(): already restored" }
                return
            }
            sdkInstance.logger.log { "restoreTestCampaign(): " }
            val savedData = ComponentRegistry.getLocalRepository(context, sdkInstance).getTestInAppMeta()
            if (savedData == null) {
                sdkInstance.logger.log { "restoreTestCampaign(): no test in-app session" }
                return
            }
            // test sessions expire after one hour
            if (System.currentTimeMillis() - savedData.timestamp > 3600000L) {
                sdkInstance.logger.log { "restoreTestCampaign(): test in-app session expired" }
                // onSessionEnd marks the session inactive and queues a SESSION_TIMEOUT termination
                // job for the stored meta.
                onSessionEnd(context)
                return
            }
            ComponentRegistry.getCampaignController(sdkInstance).testInAppMeta = savedData
            scheduleEventSync(context)
            syncStarted = true
            sdkInstance.logger.log { "restoreTestCampaign(): restored" }
        }
    }

    /**
     * terminationMeta is only logged. The method does something only when activeCampaign is set.
     */
    internal fun showPendingCampaign(context: Context, terminationMeta: SessionTerminationMeta) {
        sdkInstance.logger.log { "showPendingCampaign(): $terminationMeta" }
        val pendingCampaign = activeCampaign
        if (pendingCampaign != null) {
            startTestCampaignSession(context, pendingCampaign)
        }
    }

    /**
     * The saved copy carries the current time as its timestamp, and restoreTestCampaign counts the
     * one-hour limit from it. The in-memory meta keeps the campaignData that was passed in. Any
     * exception leaves activeCampaign set, so showPendingCampaign can start it again.
     */
    fun startTestCampaignSession(context: Context, campaignData: CampaignData) {
        try {
            sdkInstance.logger.log { "startTestCampaignSession(): ${campaignData.campaignId}" }
            val now = System.currentTimeMillis()
            val updated = CampaignData(campaignData.campaignId, campaignData.campaignAttributes, now, campaignData.testInAppVersion)

            ComponentRegistry.getLocalRepository(context, sdkInstance).saveTestInAppMeta(
                Json.encodeToString(CampaignData.serializer(), updated)
            )

            // Set before the two session events below are tracked, in the order started, then
            // clicked.
            ComponentRegistry.getCampaignController(sdkInstance).testInAppMeta = campaignData

            trackTestInAppEvent(sdkInstance, TestInAppEvent("TEST_INAPP_SESSION_STARTED", InAppUtils.buildInAppContext(sdkInstance)))
            trackTestInAppEvent(sdkInstance, TestInAppEvent("TEST_INAPP_NOTIFICATION_CLICKED", InAppUtils.buildInAppContext(sdkInstance)))

            scheduleEventSync(context)

            displayController.resetSyncState()
            // Meta is reset and then synced at immediate priority, with SyncCallback modes 2 and
            // 3, unlike the modes 0 and 1 that showCampaign uses.
            displayController.syncMeta(
                context,
                SyncRequestType.IMMEDIATE,
                null,
                SyncCallback(this, 2),
                SyncCallback(this, 3)
            )

            ComponentRegistry.getPayloadStore(sdkInstance).flushTestEventCache()
            activeCampaign = null
            sdkInstance.logger.log { "startTestCampaignSession(): started ${updated.campaignId}" }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "startTestCampaignSession(): failed" }
        }
    }

    /**
     * Starts a meta sync at the given priority, with SyncCallback mode 0 on success and mode 1 on
     * failure.
     */
    fun showCampaign(context: Context, priority: SyncRequestType, listener: SyncCompleteListener?) {
        sdkInstance.logger.log { "showCampaign(): $priority" }
        val onSuccess = SyncCallback(this, 0)
        val onFailure = SyncCallback(this, 1)
        displayController.syncMeta(context, priority, listener, onSuccess, onFailure)
    }

    fun setSessionActive(active: Boolean) {
        sdkInstance.logger.log { "setSessionActive(): $active" }
        sessionStarted = active
    }

    /**
     * Records the shown data and tracks the shown event through the registered instance, as
     * non-interactive. It then persists any pending capping counts, tracks TEST_INAPP_SHOWN when
     * the test campaign id matches, queues the campaign state update (mode 1) and dispatches the
     * SHOWN callback.
     */
    fun showInApp(activity: Activity, payload: CampaignPayload) {
        sdkInstance.logger.log { "showInApp(): ${payload.campaignId}" }

        val appContext = activity.applicationContext
        val dataRecorder = InAppDataStore

        try {
            sdkInstance.logger.log { "$dataRecorder showInApp(): recording ${payload.campaignId}" }
            val evalResult = InAppUtils.toInAppData(payload, sdkInstance)

            // Activity-scoped and contextual data are appended to a per-activity list. Any other
            // kind overwrites the single lastShownData slot.
            if (evalResult !is ActivityInAppData && evalResult !is ContextualInAppData) {
                InAppDataStore.lastShownData = evalResult
            } else {
                val activityName = InAppManager.getCurrentActivityName()
                Logger.print { "showInApp(): storing in-app data for $activityName" }
                InAppDataStore.dataByActivity.getOrPut(activityName) { ArrayList() }.add(evalResult)
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$dataRecorder showInApp(): failed to record in-app data" }
            // If recording fails, both stores are wiped, not just this campaign's entry.
            InAppDataStore.lastShownData = null
            InAppDataStore.dataByActivity.clear()
        }

        val properties = Properties()
        InAppUtils.addCampaignDetails(properties, payload.campaignId, payload.campaignName, payload.campaignContext)
        properties.isInteractive = false
        // If the instance is not in the registry, MOE_IN_APP_SHOWN is not tracked at all.
        val shownInstance = InstanceRegistry.getInstance(sdkInstance.instanceMeta.instanceId)
        if (shownInstance != null) {
            shownInstance.taskHandler.submit(
                Job("TRACK_EVENT", false, TrackEventRunnable(shownInstance, appContext, "MOE_IN_APP_SHOWN", properties))
            )
        }

        val campaignId = payload.campaignId
        // Example: an entry for "c1" is removed here and written with the current time. A second
        // show of "c1" finds no entry unless counts were added for it again.
        val frequencyData = deviceFrequencyData[campaignId]
        if (frequencyData != null) {
            deviceFrequencyData.remove(campaignId)
            val taskHandler = sdkInstance.taskHandler
            val currentTime = System.currentTimeMillis()
            taskHandler.execute(
                Job(
                    "UPDATE_DEVICE_LEVEL_FREQUENCY_DATA_TASK", false,
                    FrequencyUpdateRunnable(appContext, sdkInstance, frequencyData, currentTime)
                )
            )
        }

        if (ComponentRegistry.getCampaignController(sdkInstance).testInAppMeta?.campaignId == payload.campaignId) {
            sdkInstance.logger.log { "showInApp(): test in-app shown ${payload.campaignId}" }
            val shownEvent = TestInAppEvent("TEST_INAPP_SHOWN", InAppUtils.buildInAppContext(sdkInstance))
            sdkInstance.logger.log { "showInApp(): test in-app event $shownEvent" }
            if (ComponentRegistry.getCampaignController(sdkInstance).testInAppMeta == null) {
                sdkInstance.logger.log { "showInApp(): no test in-app session" }
            } else {
                ComponentRegistry.getPayloadStore(sdkInstance).trackEvent(shownEvent)
            }
        }

        sdkInstance.taskHandler.submit(
            Job("INAPP_UPDATE_CAMPAIGN_STATE_TASK", false, CampaignStateRunnable(appContext, sdkInstance, payload.campaignId, 1))
        )
        // toInAppData is called a second time here, so the callback gets a fresh conversion and
        // not the object recorded above.
        dispatchInAppCallback(
            InAppUtils.toInAppData(payload, sdkInstance),
            InAppEvent.SHOWN
        )
    }
}
