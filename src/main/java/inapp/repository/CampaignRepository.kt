package inapp.repository

import app.model3.CoreComponents
import app.inapp.test.BatchPayload
import app.inapp3.DelayedInAppData
import app.interactions.InteractionsDao
import campaign2.CampaignContext
import app.inapp3.GeneralLogMessage
import app.sdk.core.Logger
import fi.ScreenData
import nudge.NudgePosition
import on.CampaignData
import on.InAppEventData
import state.ResetState
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

class CampaignRepository(val sdkInstance: CoreComponents) {

    /**
     * The wrapper makes each single call atomic. Iterating over the map must still synchronise on
     * the map itself, as Collections.synchronizedMap requires.
     */
    val scheduledCampaigns: MutableMap<String, DelayedInAppData> =
        LinkedHashMap<String, DelayedInAppData>().let { Collections.synchronizedMap(it) }

    /**
     * Starts as a wrapped read-only empty map, so it is replaced as a whole rather than written
     * into.
     */
    var nonIntrusiveCampaigns: Map<NudgePosition, List<CampaignContext>> =
        emptyMap<NudgePosition, List<CampaignContext>>().let { Collections.synchronizedMap(it) }

    val campaignsByActivity: MutableMap<String, MutableSet<String>> =
        LinkedHashMap<String, MutableSet<String>>().let { Collections.synchronizedMap(it) }

    var currentContexts: Set<String> = emptySet()

    val pendingNudgeCalls: MutableList<NudgePosition> = Collections.synchronizedList(ArrayList<NudgePosition>())

    val pendingIds: MutableSet<String> = Collections.synchronizedSet(mutableSetOf<String>())

    val testInAppEvents: MutableList<InAppEventData> = Collections.synchronizedList(mutableListOf<InAppEventData>())

    var testInAppBatchData: BatchPayload? = null

    var isSyncing: Boolean = false
    var testInAppMeta: CampaignData? = null
    var generalCampaigns: List<CampaignContext> = emptyList()
    var selfHandledCampaigns: List<CampaignContext> = emptyList()
    var smartCampaigns: List<CampaignContext> = emptyList()
    var sessionCampaigns: List<CampaignContext> = emptyList()
    var campaignContext: CampaignContext? = null
    var lastScreenData: ScreenData? = null
    var displayState: ResetState? = null

    val lifecycleListeners = ArrayList<Any?>()

    var globalState: InteractionsDao.GlobalState? = null

    /**
     * Its readers' other names: the campaigns the trigger evaluator looks up by id and builds the
     * trigger paths of are the smart (trigger) ones, those that a screen load may show the general
     * ones, those a session start may show the session ones, and the campaign ids kept per activity
     * are campaignsByActivity.
     */
    val campaigns: List<CampaignContext> get() = smartCampaigns
    val screenLoadPayloads: List<CampaignContext> get() = generalCampaigns
    val sessionStartPayloads: List<CampaignContext> get() = sessionCampaigns
    val activityCampaigns: MutableMap<String, MutableSet<String>> get() = campaignsByActivity

    /** The test campaign, as the repository loads it: the campaign the test in-app runs. */
    var testCampaign: CampaignContext?
        get() = campaignContext
        set(value) {
            campaignContext = value
        }

    /**
     * Logs first, then overwrites testInAppMeta with the test in-app metadata from the given
     * repository.
     */
    fun refresh(repository: InAppRepositoryImpl) {
        Logger.print(message = GeneralLogMessage(29))
        testInAppMeta = repository.getTestInAppMeta()
    }
}
