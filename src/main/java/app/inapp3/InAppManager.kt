/*
 * Keeps one process-wide record of the current activity, the nudge positions shown per screen, and
 * a blocked flag, and resets per-instance campaign state when the app starts or the activity
 * changes. onActivityChanged stores the activity and schedules a campaign sync for every
 * registered instance. showInApp attaches a view and then records where a non-intrusive nudge was
 * placed, or sets the blocked flag for any other display type. Later calls read that record
 * through isPositionShown and isCapReached. onAppStateChanged and resetAllState clear display
 * state, and clearAppData drops everything kept for one screen.
 */
package app.inapp3

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import appstate.AppStateListener
import app.sdk.core.BackgroundTask
import app.model3.CoreComponents
import errors.ActivityException
import app.util4.FocusHelper
import inappcache.CampaignCache
import model2.Campaign2
import inappmodel.FocusTarget2
import inappmodel.NudgeCampaign
import app.sdk.core.Logger
import nudge.NudgePosition
import screens.ActivityTask
import app.support2.InstanceRegistry
import state.ResetState
import app.task.Job
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

internal object InAppManager : AppStateListener {
    /**
     * Written under flagLock by setBlockedFlag; showInApp sets it to true for every campaign whose
     * displayType is not "NON_INTRUSIVE".
     */
    var isInAppBlocked: Boolean = false
    /**
     * Held weakly so this singleton does not keep the activity alive; get() can return null once
     * the activity is collected.
     */
    var currentActivity: WeakReference<Activity>? = null

    val flagLock = Any()
    val showLock = Any()
    val blockerLock = Any()

    val pendingSet = HashSet<Any?>()
    /**
     * Per screen name, the positions still pending; addShownPosition and removeActivePosition only
     * ever remove from it here.
     */
    val activePositions =
        Collections.synchronizedMap(HashMap<String, MutableSet<NudgePosition>>())
    /**
     * Per screen name, the positions already used; isPositionShown and isCapReached read it, and
     * clearAppData drops a screen's entry.
     */
    val shownPositions =
        Collections.synchronizedMap(HashMap<String, MutableSet<NudgePosition>>())
    val syncLock = Any()

    fun getCurrentActivity(): Activity? = currentActivity?.get()

    fun requireCurrentActivity(): Activity {
        return currentActivity?.get() ?: throw ActivityException("Current Activity is Null")
    }

    /**
     * Uses the runtime class's fully qualified name. showInApp uses it as the key of
     * campaignsByActivity, and onActivityChanged compares against it.
     */
    fun getCurrentActivityName(): String? = currentActivity?.get()?.let {
        it::class.java.name.also { name ->
            Logger.print { "InApp_InAppManager getCurrentActivityName() called with: currentActivity=$name" }
        }
    }

    fun requireCurrentActivityName(): String {
        return getCurrentActivityName() ?: error("Current activity name is null")
    }

    /**
     * The "== true" turns a missing screen entry (null) into false, so an unknown screen never
     * reads as shown.
     */
    fun isPositionShown(position: NudgePosition, screenName: String): Boolean {
        val list = shownPositions[screenName]?.contains(position) == true
        Logger.print { "InApp_InAppManager isPositionShown() called with: position=$position, isValid=$list, screenName=$screenName" }
        return list
    }

    /**
     * Because the value is a set, repeated positions count once. With two distinct positions shown
     * the result is false, and a third makes it true.
     */
    fun isCapReached(screenName: String): Boolean {
        shownPositions[screenName]?.also {
            Logger.print { "InApp_InAppManager isCapReached() called with: shownPositions=$it" }
            if (it.size >= 3) {
                return true
            }
        }
        return false
    }

    /**
     * Moves the position from active to shown, creating the screen's set on its first shown
     * position.
     */
    fun addShownPosition(position: NudgePosition, screenName: String) {
        Logger.print { "InApp_InAppManager addShownPosition() called with: position=$position, screenName=$screenName" }
        activePositions[screenName]?.remove(position)
        if (shownPositions.containsKey(screenName)) {
            shownPositions[screenName]?.add(position)
        } else {
            shownPositions[screenName] = setOf(position).toMutableSet()
        }
    }

    fun setBlockedFlag(value: Boolean) {
        Logger.print { "InApp_InAppManager setBlockedFlag() called with: isInAppBlocked=$value" }
        synchronized(flagLock) {
            isInAppBlocked = value
        }
    }

    fun removeActivePosition(position: NudgePosition, screenName: String) {
        Logger.print { "InApp_InAppManager removeActivePosition() called with: position=$position" }
        activePositions[screenName]?.remove(position)
    }

    /**
     * Creates the shared ResetHolder lazily with a double check: the unlocked read skips the lock
     * once an instance exists, and the locked re-read stops two threads from creating two holders.
     */
    override fun onAppStateChanged(context: Context) {
        Logger.print { "InApp_InAppManager onAppStart() called" }
        val holder = ResetHolder.instance ?: synchronized(ResetHolder::class.java) {
            val existing = ResetHolder.instance ?: ResetHolder(0)
            ResetHolder.instance = existing
            existing
        }
        // Throws ClassCastException if the holder's state is not a ResetState.
        val resetState = holder.state as ResetState
        resetState.key = null
        resetState.index = -1
        resetAllState()
        // Each instance is reset inside its own try, so a failure logged for one instance does not
        // skip the rest.
        InstanceRegistry.getInstances().values.forEach { sdkInstance ->
            val sessionHandler = ComponentRegistry.getSessionHandler(sdkInstance)
            with(sessionHandler.sdkInstance) {
                try {
                    logger.log { "InApp_InAppManager onAppStart() : resetting session" }
                    // Cancels the session's campaigns, clears the controller's syncing flag and
                    // pending ids, and shuts down the scheduled executor before the instance is
                    // checked again in the registry.
                    sessionHandler.cancelAllCampaigns()
                    with(ComponentRegistry.getCampaignController(this)) {
                        isSyncing = false
                        pendingIds.clear()
                    }
                    sessionHandler.scheduledExecutor?.shutdown()
                    FocusHelper.onAppBackground(context, this)
                    val instance = InstanceRegistry.findInstance(sdkConfig.instanceId)
                    if (instance != null) {
                        logger.log { "Sdk instance exists" }
                        // When the session has not changed (the flag is the controller's
                        // hasSessionChanged), every session-change campaign is recorded with
                        // "SESN_UNCHNG" before the flag is cleared for the next start.
                        if (!sessionHandler.triggerPending) {
                            val stateManager = ComponentRegistry.getStateManager(this)
                            val campaigns = ComponentRegistry.getCampaignController(this).sessionCampaigns
                            stateManager.sdkInstance.logger.log { "onSdkInit() : Campaigns: $campaigns" }
                            campaigns.forEach { campaign ->
                                CampaignStateManager.recordDisplayedCampaign(
                                    stateManager, campaign,
                                    "SESN_UNCHNG"
                                )
                            }
                        }
                        // Cleared whether or not the campaigns were recorded, so the next start
                        // begins with the flag false.
                        sessionHandler.triggerPending = false
                        // Both jobs are queued only when the instance is still found by its
                        // configured instanceId.
                        taskHandler.execute(Job("TEST_IN_APP_EVENT_SYNC_TASK", false, BackgroundTask(this, context, 2)))
                        taskHandler.execute(Job("INAPP_UPLOAD_STATS_TASK", true, BackgroundTask(this, context, 5)))
                    } else {
                        logger.log { "Sdk Instance Doesn't Exists" }
                    }
                } catch (e: Throwable) {
                    logger.log(1, e) { "InApp_InAppManager onAppStart():" }
                }
            }
        }
    }

    fun showInApp(
        container: FrameLayout,
        view: View,
        payload: Campaign2,
        sdkInstance: CoreComponents,
        screenName: String
    ): Boolean {
        // The whole show runs under showLock, so two calls cannot interleave their view additions
        // and position bookkeeping.
        synchronized(showLock) {
            return try {
                Logger.print { "InApp_InAppManager showInApp() called with: payload=$payload" }
                FocusHelper.hideKeyboard(sdkInstance, container.focusedChild)
                // The view is added before any bookkeeping. Any throw below, including a null
                // activity name, returns false and removes the view again.
                container.addView(view)
                // Only non-intrusive campaigns record a shown position. Every other display type
                // instead sets the blocked flag.
                if (payload.displayType == "NON_INTRUSIVE") {
                    val activityName = requireCurrentActivityName()
                    when (payload) {
                        is FocusTarget2 -> {
                            addShownPosition(payload.position, screenName)
                        }

                        is NudgeCampaign -> {
                            addShownPosition(payload.position, screenName)
                        }

                        else -> {
                            // Thrown inside the try, so the caller sees false and the view is
                            // removed from the container again.
                            throw IllegalArgumentException("Invalid payload type for Non-Intrusive InApp")
                        }
                    }
                    val moduleController = ComponentRegistry.getCampaignController(sdkInstance)
                    val campaignId = payload.campaignId
                    // Records the campaign id under the activity's class name. clearAppData later
                    // removes entries from this map by screen name.
                    moduleController.campaignsByActivity.let { map ->
                        if (map.containsKey(activityName)) {
                            map[activityName]?.add(campaignId)
                        } else {
                            map[activityName] = mutableSetOf(campaignId)
                        }
                    }

                } else {
                    setBlockedFlag(true)
                }
                true
            } catch (e: Throwable) {
                Logger.print(1) { "InApp_InAppManager showInApp():" }
                container.removeView(view)
                false
            }
        }
    }

    fun onActivityChanged(firstLaunch: Boolean, activity: Activity) {
        Logger.print { "InApp_InAppManager onActivityChanged() called with: firstLaunch=$firstLaunch, activity=$activity" }
        Logger.print { "InApp_InAppManager onActivityChanged() : Checking if activity names match" }
        // Compared before currentActivity is replaced. On the first call the stored name is null,
        // so the names differ and state is reset.
        if (getCurrentActivityName() != activity::class.java.name) {
            Logger.print { "InApp_InAppManager onActivityChanged() : Activity names don't match, resetting state" }
            resetAllState()
        }

        currentActivity = WeakReference(activity)
        // ActivityTask(10, ...) is queued only when firstLaunch is false.
        if (!firstLaunch) {
            InstanceRegistry.getInstances().values.forEach { sdk ->
                with(sdk) {
                    deviceInfo.executeRunnable(ActivityTask(10, this, activity))
                }
            }
        }
        InstanceRegistry.getInstances().values.forEach { sdk ->
            val sessionHandler = ComponentRegistry.getSessionHandler(sdk)
            // A campaign sync is queued for every instance on each call, first launch included.
            sessionHandler.sdkInstance.deviceInfo.executeRunnable { ComponentRegistry.getEvaluator(sdk).syncCampaigns(activity) }
        }
    }

    fun clearState() {
        try {
            Logger.print { "InApp_InAppManager clearState() called" }
            currentActivity = null
            // Cleared under the same lock onAppStateChanged uses to create the holder.
            synchronized(ResetHolder::class.java) {
                // Cleared under the same lock used for creation in onAppStateChanged, so the next
                // call creates a fresh holder.
                ResetHolder.instance = null
            }
        } catch (e: Throwable) {
            Logger.print(1, e) { "InApp_InAppManager clearState() called" }
        }
    }

    /**
     * Drops the screen's entries from both position maps, from every instance's
     * campaignsByActivity, and from the campaign cache.
     */
    fun clearAppData(screenName: String) {
        Logger.print { "InApp_InAppManager clearAppData() called with: screenName=$screenName" }
        activePositions.remove(screenName)
        shownPositions.remove(screenName)
        InstanceRegistry.getInstances().values.forEach { sdkInstance ->
            with(sdkInstance) {
                ComponentRegistry.getCampaignController(this).campaignsByActivity.remove(screenName)
            }
        }
        CampaignCache.screenData.remove(screenName)
    }

    fun resetAllState() {
        try {
            synchronized(blockerLock) {
                Logger.print { "InApp_InAppManager resetAllState() called" }
                InstanceRegistry.getInstances().values.forEach { sdkInstance ->
                    with(sdkInstance) {
                        // Writes a fresh ResetState(null, -1), the same key and index that
                        // onAppStateChanged puts into the shared holder.
                        ComponentRegistry.getCampaignController(this).displayState =
                            ResetState(null, -1)
                    }
                }
            }
        } catch (e: Throwable) {
            Logger.print(1, e) { "InApp_InAppManager resetAllState():" }
        }
    }
}
