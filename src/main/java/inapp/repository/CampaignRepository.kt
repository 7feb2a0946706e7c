package inapp.repository

import app.model3.CoreComponents
import campaign2.CampaignContext
import evaluation.CampaignEvaluator
import app.inapp3.GeneralLogMessage
import app.sdk.core.Logger
import network.HttpResponse
import on.CampaignData
import refresh.CampaignRefreshTracker
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

class CampaignRepository(val sdkInstance: CoreComponents) {

    /**
     * The wrapper makes each single call atomic. Iterating over the map must still synchronise on
     * the map itself, as Collections.synchronizedMap requires.
     */
    val campaignsById: MutableMap<Any?, Any?> =
        LinkedHashMap<Any?, Any?>().let { Collections.synchronizedMap(it) }

    /**
     * Starts as a wrapped read-only empty map, so it is replaced as a whole rather than written
     * into.
     */
    var nonIntrusiveCampaigns: Map<Any?, Any?> =
        emptyMap<Any?, Any?>().let { Collections.synchronizedMap(it) }

    val viewsById: MutableMap<Any?, Any?> =
        LinkedHashMap<Any?, Any?>().let { Collections.synchronizedMap(it) }

    val emptySet: Set<Any?> = emptySet()

    val syncQueue: MutableList<Any?> = Collections.synchronizedList(ArrayList<Any?>())

    val shownCampaigns: MutableSet<Any?> = Collections.synchronizedSet(mutableSetOf<Any?>())

    val testInAppEvents: MutableList<Any?> = Collections.synchronizedList(mutableListOf<Any?>())

    var probeProvider: CampaignEvaluator? = null

    var isSyncing: Boolean = false
    var testInAppMeta: CampaignData? = null
    var pendingStats: Any = emptyList<Any?>()
    var pendingConfigs: Any = emptyList<Any?>()
    var pendingActions: Any = emptyList<Any?>()
    var pendingGoals: Any = emptyList<Any?>()
    var campaignContext: CampaignContext? = null
    var activeHandler: CampaignRefreshTracker? = null
    var activeInteraction: HttpResponse? = null

    val pendingQueue = ArrayList<Any>()

    /**
     * Logs first, then overwrites testInAppMeta with the test in-app metadata from the given
     * repository.
     */
    fun refresh(repository: InAppRepositoryImpl) {
        Logger.print(message = GeneralLogMessage(29))
        testInAppMeta = repository.getTestInAppMeta()
    }
}
