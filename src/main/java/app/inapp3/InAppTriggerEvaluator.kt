/*
 * Handles in-app triggers for one SDK instance. It initialises and syncs the in-app repository,
 * resolves campaign ids to campaign contexts, and passes trigger events and eligible campaigns to
 * the repository or the session handler. Both evaluation paths first check whether the session is
 * active. If it is not, events are kept in pendingTriggerEvents and campaigns in pendingCampaigns.
 * Campaign lookups read the campaign controller's in-memory list, and getCampaignsByIds also falls
 * back to the local store. initialiseIfNeeded calls initialise when it has not yet succeeded, and
 * onLogout empties both pending collections.
 */
package app.inapp3

import android.content.Context
import campaign2.CampaignContext
import campaign.event.ActionType
import campaign.event.TriggerCampaignData
import listener.registerDataResultListener
import mapper.toCampaignContext
import app.model3.Event
import app.model3.CoreComponents
import session.EvaluationStatus
import sdk.inapp.ui.triggerTestInAppIfPresent
import trigger.InAppRepositoryProvider
import java.util.Collections
import java.util.LinkedHashMap
import java.util.LinkedHashSet

internal class InAppTriggerEvaluator(val context: Context, val sdkInstance: CoreComponents) {

    /**
     * Guards only initialise, so two concurrent calls cannot both register the listener and
     * initialise the repository.
     */
    val lock = Any()
    /**
     * Kept in insertion order, and an event equal to one already held is not added twice. The
     * synchronized wrapper uses itself as its monitor, which evaluateEvent also locks, so
     * onLogout's clear waits for any running evaluation.
     */
    val pendingTriggerEvents: MutableSet<Event> = Collections.synchronizedSet(LinkedHashSet<Event>())
    /**
     * Not thread-safe by itself, so every access here locks the map first. It is keyed by campaign
     * id.
     */
    val pendingCampaigns = LinkedHashMap<String, Event>()
    /**
     * Set only after listener registration and repository initialisation both succeed.
     * initialiseIfNeeded reads it without taking the lock.
     */
    var isInitialised = false

    fun syncModule() {
        try {
            sdkInstance.logger.log { "InAppTriggerEvaluator syncModule() : syncing module" }
            // Any error from the sync is logged at level 1 and swallowed, so callers never see a
            // failure.
            InAppRepositoryProvider.create(
                context = context,
                sdkInstance = sdkInstance,
                accountMeta = ActionType.IN_APP
            ).sync()
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "InAppTriggerEvaluator syncModule() : failed" }
        }
    }

    /**
     * Initialises trigger evaluation once, if in-app is supported.
     * Registers the job for evaluating existing in-app campaigns.
     */
    fun initialise() {
        synchronized(lock) {
            try {
                sdkInstance.logger.log { "InAppTriggerEvaluator initialise() : " }
                // Checked inside the lock, so a caller that waited for another initialise returns
                // here and does not register a second listener.
                if (isInitialised) {
                    sdkInstance.logger.log { "InAppTriggerEvaluator initialise() : already initialised" }
                    return
                }

                // Returning here leaves isInitialised false, so every later initialiseIfNeeded
                // call tries again.
                if (!context.isInAppSupported(sdkInstance)) {
                    sdkInstance.logger.log { "InAppTriggerEvaluator initialise() : in-app not supported" }
                    return
                }

                sdkInstance.logger.log { "InAppTriggerEvaluator initialise() : initialising module" }

                sdkInstance.registerDataResultListener(ActionType.IN_APP, this)
                InAppRepositoryProvider.create(
                    context = context,
                    sdkInstance = sdkInstance,
                    accountMeta = ActionType.IN_APP
                ).initialise()
                // Reached only when nothing above threw. A failure is logged and leaves the flag
                // false, so a later call retries.
                isInitialised = true
            } catch (t: Throwable) {
                sdkInstance.logger.log(1, t) { "InAppTriggerEvaluator initialise() : failed" }
            }
        }
    }

    /**
     * Resolves each id in the set's iteration order, first from the in-memory campaign list and
     * then from the local store, and skips ids found in neither. For example, ids a and b, with a
     * in memory and b nowhere, give a list holding only a.
     */
    fun getCampaignsByIds(campaignIds: Set<String>): ArrayList<CampaignContext> {
        sdkInstance.logger.log { "InAppTriggerEvaluator getCampaignsByIds() : $campaignIds" }
        val campaigns = mutableListOf<CampaignContext>()
        campaignIds.forEach { campaignId ->
            // first search campaigns in memory
            var evalutionCampaign =
                ComponentRegistry.getCampaignController(sdkInstance).campaigns.find {
                    it.campaign.campaignId == campaignId
                }?.also {
                    sdkInstance.logger.log { "InAppTriggerEvaluator getCampaignsByIds() : $campaignId found in memory" }
                }

            // if not found, search campaigns in store
            if (evalutionCampaign == null) {
                sdkInstance.logger.log { "InAppTriggerEvaluator getCampaignsByIds() : $campaignId not in memory" }
                val campaign = ComponentRegistry.getLocalRepository(
                    context = context,
                    sdkInstance = sdkInstance
                ).getCampaignEntity(campaignId)
                if (campaign != null) {
                    sdkInstance.logger.log { "InAppTriggerEvaluator getCampaignsByIds() : $campaignId found in store" }
                    evalutionCampaign = campaign.toCampaignContext()
                }
            }

            if (evalutionCampaign == null) {
                sdkInstance.logger.log { "InAppTriggerEvaluator getCampaignsByIds() : $campaignId not found" }
            }

            if (evalutionCampaign != null) {
                sdkInstance.logger.log { "InAppTriggerEvaluator getCampaignsByIds() : adding $campaignId" }
                campaigns.add(evalutionCampaign)
            }
        }
        return ArrayList(campaigns)
    }

    /**
     * Unlike getCampaignsByIds, this reads only the in-memory list. The result follows that list's
     * order, not the id set's order, and ids that are not in memory are simply absent.
     */
    fun filterCampaignsByIds(campaignIds: Set<String>): ArrayList<CampaignContext> {
        sdkInstance.logger.log { "InAppTriggerEvaluator filterCampaignsByIds() : $campaignIds" }
        val campaigns = mutableListOf<CampaignContext>()

        val allCampaigns = ComponentRegistry.getCampaignController(sdkInstance).campaigns
        campaigns.addAll(allCampaigns.filter { campaignIds.contains(it.campaign.campaignId) })

        return ArrayList(campaigns)
    }

    /**
     * Triggers the eligible campaigns, or keeps them as pending while the session is not active.
     */
    fun evaluateCampaigns(eligibleCampaigns: Map<String, Event>) {
        try {
            sdkInstance.logger.log { "InAppTriggerEvaluator evaluateCampaigns() : $eligibleCampaigns" }
            if (!context.isInAppSupported(sdkInstance)) {
                sdkInstance.logger.log { "InAppTriggerEvaluator evaluateCampaigns() : in-app not supported" }
                return
            }

            // When the app is in the background, the eligible campaigns are resolved, including
            // from the store, and marked with the user-not-on-app status. The state manager's
            // state is then cleared, and nothing is triggered or kept pending.
            if (!core.lifecycle.LifecycleManager.isAppForeground) {
                sdkInstance.logger.log { "InAppTriggerEvaluator evaluateCampaigns() : user not on app" }
                ComponentRegistry.getStateManager(sdkInstance).updateCampaignStatusList(
                    getCampaignsByIds(eligibleCampaigns.keys),
                    EvaluationStatus.TRIGGERED_CONDITION_USER_NOT_ON_APP
                )
                ComponentRegistry.getStateManager(sdkInstance)
                    .clearState(context)
                return
            }

            // Campaigns held here are not triggered by this method later. A repeated campaign id
            // overwrites the earlier event. This map is written while holding the map's own monitor.
            if (!ComponentRegistry.getSessionHandler(sdkInstance).sessionState.isActive()) {
                sdkInstance.logger.log { "InAppTriggerEvaluator evaluateCampaigns() : session not active, keeping campaigns pending" }
                synchronized(pendingCampaigns) {
                    pendingCampaigns.putAll(eligibleCampaigns)
                }
                return
            }

            // Pairs each in-memory campaign with its event. Ids that have no in-memory campaign
            // are left out of this map.
            val campaignEvents = LinkedHashMap<CampaignContext, Event>()
            filterCampaignsByIds(eligibleCampaigns.keys).forEach { evaluationCampaign ->
                eligibleCampaigns[evaluationCampaign.campaign.campaignId]?.let { event ->
                    campaignEvents[evaluationCampaign] = event
                }
            }

            // Receives the full eligible map, including the ids that were left out of
            // campaignEvents.
            triggerTestInAppIfPresent(sdkInstance, eligibleCampaigns, context)

            ComponentRegistry.getSessionHandler(sdkInstance)
                .checkTriggerBasedCampaigns(context, campaignEvents)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "InAppTriggerEvaluator evaluateCampaigns() : failed" }
        }
    }

    fun createCampaignPaths() {
        try {
            sdkInstance.logger.log { "InAppTriggerEvaluator createCampaignPaths() : " }
            val campaigns = ComponentRegistry.getCampaignController(sdkInstance).campaigns

            // Campaigns without trigger data are skipped. The expiry is multiplied by 1000, so a
            // stored 60 becomes 60000.
            val triggerInformation = campaigns.mapNotNull { campaign ->
                with(campaign.campaign) {
                    trigger?.let { triggerData ->
                        TriggerCampaignData(
                            campaignId = campaignId,
                            triggerJson = triggerData.triggerJson,
                            expiryTime = expiryTime * 1000
                        )
                    }
                }
            }

            InAppRepositoryProvider.create(
                context = context,
                sdkInstance = sdkInstance,
                accountMeta = ActionType.IN_APP
            ).createCampaignPaths(triggerInformation)
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "InAppTriggerEvaluator createCampaignPaths() : failed" }
        }
    }

    fun initialiseIfNeeded() {
        sdkInstance.logger.log { "InAppTriggerEvaluator initialiseIfNeeded() : " }
        if (!isInitialised) {
            sdkInstance.logger.log { "InAppTriggerEvaluator initialiseIfNeeded() : not initialised yet" }
            initialise()
        }
    }

    /**
     * Evaluates the incoming trigger event, or keeps it as pending while the session is not active.
     */
    fun evaluateEvent(event: Event) {
        // The whole evaluation runs while this monitor is held, so concurrent calls are handled
        // one at a time and cannot interleave with onLogout's clear.
        synchronized(pendingTriggerEvents) {
            try {
                sdkInstance.logger.log { "InAppTriggerEvaluator evaluateEvent() : $event" }

                if (!ComponentRegistry.getSessionHandler(sdkInstance).sessionState.isActive()) {
                    sdkInstance.logger.log { "InAppTriggerEvaluator evaluateEvent() : session not active, keeping $event pending" }
                    pendingTriggerEvents.add(event)
                    return
                }

                InAppRepositoryProvider.create(
                    context = context,
                    sdkInstance = sdkInstance,
                    accountMeta = ActionType.IN_APP
                ).evaluateTrigger(event)
            } catch (e: Throwable) {
                sdkInstance.logger.log(1, e) { "InAppTriggerEvaluator evaluateEvent() : failed" }
            }
        }
    }

    /** On logout the user's pending trigger events and campaigns are dropped. */
    fun onLogout() {
        sdkInstance.logger.log { "InAppTriggerEvaluator onLogout() : " }
        // The synchronized set locks itself during clear, while the plain map needs the explicit
        // lock below.
        pendingTriggerEvents.clear()
        synchronized(pendingCampaigns) {
            pendingCampaigns.clear()
        }
    }
}
