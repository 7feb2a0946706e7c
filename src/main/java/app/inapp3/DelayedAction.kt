/*
 * Bundles many small deferred actions into one Function0, where kind picks the branch that invoke
 * runs. Most kinds only cast owner, data and detail and build a log message string from them,
 * which they return. Kind 15, kinds 20 to 25 and any kind outside 0 to 25 instead act on focus,
 * keyboard or state holders, or call callbacks. Each branch casts the three slots to its own
 * types, so a value in the wrong slot fails with ClassCastException only when invoke runs.
 */
package app.inapp3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import c2.b_2
import campaign2.CampaignContext
import campaign2.CampaignData
import campaign2.CampaignState
import domain.make.Make
import com.moengage.core.internal.data.reports.work.DataSyncWorker
import app.dto.DeleteReason
import app.inapp.view.HtmlNudgeViewEngine
import campaign.event.CampaignStatus
import hub.StateChangeEvent
import filters.CarFilterType
import actions.ChipType
import app.form.ui.DescriptionInputUiModel
import format.FormatField
import app.inapp.frequencycapping.FrequencyCapSettings
import app.inapp.frequencycapping.FrequencyCappingEvaluationStatus
import lifecycle.InAppDismissData
import model2.Campaign2
import models.CampaignType
import models.Margins
import parser.ConflictHolder
import nudge.NudgePosition
import app.search4.CarSelection
import triggers.TriggerPoint
import session.EvaluationStatus
import types.LifecycleEvent
import types.TriggerType
import app.datastore.c_2
import app.datastore.f_2
import app.datastore.h_2
import app.datastore.z2
import kotlin.coroutines.resume

/**
 * Slot roles change from kind to kind. For example, kind 0 reads the campaign from detail and the
 * reason from data, while kind 4 reads the campaign id from data and the stats map from detail.
 */
class DelayedAction(
    val kind: Int,
    val owner: Any?,
    val data: Any?,
    val detail: Any?,
    // not read
    flag: Boolean,
) : Function0<Any?> {
    /**
     * Takes the same values in a different order, owner, detail, data and then kind, and always
     * passes flag as false. Mixing up the two argument orders silently puts values in the wrong
     * slots.
     */
    constructor(owner: Any?, detail: Any?, data: Any?, kind: Int) :
            this(kind, owner, data, detail, false)

    /**
     * Nothing is cast or concatenated until invoke is called. A kind with no branch of its own
     * falls to the else branch instead of failing.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val campaignPayload = detail as Campaign2
            val statusKey = data as String
            "InApp_9.9.1_DeliveryLogger updateStatForCampaign() : Campaign-id: " +
                    campaignPayload.campaignId + ", reason: " + statusKey
        }
        // Kind 1 appends the raw status string after fixed text. Kind 2 reads evaluationStatusCode
        // from the frequency capping status instead.
        1 -> {
            val campaign = detail as CampaignData
            val evaluationStatusCode = data as String
            "InApp_9.9.1_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: " +
                    campaign.campaignId + " reason: cannot show in-app on " + evaluationStatusCode
        }
        2 -> {
            val campaign = detail as CampaignData
            val state = data as FrequencyCappingEvaluationStatus
            "InApp_9.9.1_Evaluator isCampaignEligibleForDisplay() : Cannot show campaign: " +
                    campaign.campaignId + " reason: " + state.evaluationStatusCode
        }
        3 -> {
            val frequencyCapSettings = detail as FrequencyCapSettings
            val triggerType = data as TriggerType
            "InApp_9.9.1_Evaluator evaluateFrequencyCapping(): frequencyCapSettings: " +
                    frequencyCapSettings + " triggerType: " + triggerType
        }
        4 -> {
            val campaignId = data as String
            val currentFrequencyDataStats = detail as Map<*, *>
            "InApp_9.9.1_Evaluator evaluateFrequencyCapping() for campaign: " + campaignId +
                    ", currentFrequencyDataStats: " + currentFrequencyDataStats
        }
        5 -> {
            val campaignId = data as String
            val triggerType = detail as TriggerType
            "InApp_9.9.1_Evaluator evaluateFrequencyCapping(): " + campaignId +
                    " failed trigger capping for " + triggerType
        }
        6 -> {
            val campaignContext = detail as CampaignContext
            val status = data as EvaluationStatus
            "InApp_9.9.1_Evaluator getEligibleCampaignFromList() : Cannot show campaign: " +
                    campaignContext.data.campaignId + " reason: " + status.name
        }
        // Prints the whole campaign and state through their toString, split over lines by the
        // embedded newlines.
        7 -> {
            val campaign = detail as CampaignData
            val state = data as CampaignState
            "InApp_9.9.1_Evaluator isCampaignEligibleForDisplay() : Evaluating: " +
                    campaign.campaignId + "\n Campaign meta: " + campaign + " \n State: " + state
        }
        8 -> {
            val campaignPayload = detail as Campaign2
            val campaignContext = data as CampaignContext
            "InApp_9.9.1_InAppController scheduleInApp(): Try to schedule an in-app campaign for campaignId: " +
                    campaignPayload.campaignId + " after delay: " +
                    campaignContext.data.scheduleInfo.delayMillis
        }
        9 -> {
            val inAppDismissData = detail as InAppDismissData
            val lifecycleEventData = data as LifecycleEvent
            "InApp_9.9.1_InAppController notifyLifecycleChange() : Will try to notify listeners, campaignId: " +
                    inAppDismissData.campaignId + ", lifecycle event: " + lifecycleEventData
        }
        10 -> {
            val stateChangeEvent = detail as StateChangeEvent
            val campaignType = data as CampaignType
            "InApp_9.9.1_MetaSyncManager syncMeta() : " + stateChangeEvent + ", syncType: " +
                    campaignType
        }
        11 -> {
            val campaignStatus = detail as CampaignStatus
            val failedIds = data as Set<*>
            "InApp_9.9.1_TriggeredInAppHandler onCampaignEvaluationFailed() : " + campaignStatus +
                    ", " + failedIds
        }
        12 -> {
            val campaignId = data as String
            // Only the size of the remaining set is logged, not its contents.
            val cachedAutoDismissRunnableCache = detail as Set<*>
            "InApp_9.9.1_ViewHandler removeAutoDismissRunnable() : remaining cache size for activity after removing " +
                    campaignId + " is " + cachedAutoDismissRunnableCache.size
        }
        13 -> {
            val alreadyPresentInAppPosition = data as NudgePosition
            val campaign = detail as Campaign2
            "InApp_9.9.1_ViewHandler addInAppToViewHierarchy(): another campaign visible at the position: " +
                    alreadyPresentInAppPosition + ", cannot show campaign " +
                    campaign.campaignId
        }
        14 -> {
            // Kinds 14 and 18 are the only message kinds that read owner, and they use it only to
            // prefix the text.
            val worker = owner as DataSyncWorker
            val syncType = data as String
            val triggerPoint = detail as TriggerPoint
            "${worker.c} doWork() : Sync Type: $syncType, Trigger Point: $triggerPoint"
        }
        15 -> {
            val onValueChanged = owner as FocusManager
            val onResult = detail as (String) -> Unit
            val descriptionInputUiModel = data as DescriptionInputUiModel
            // Focus is cleared before the callback runs. A null description is passed on as an
            // empty string, so onResult never receives null.
            onValueChanged.clearFocus()
            onResult(descriptionInputUiModel.description.orEmpty())
        }
        16 -> {
            val existingId = data as String
            val newId = detail as String
            "Core_UserAttributeHandler processUserUniqueId(): Existing Id: $existingId, New Id: $newId "
        }
        17 -> {
            val currentUid = data as String
            val alias = detail as String
            "Core_UserIdentityHandler onAliasTracked() : Current UID: $currentUid, Alias: $alias"
        }
        18 -> {
            val htmlNudgeViewEngine = owner as HtmlNudgeViewEngine
            val position = detail as NudgePosition
            val margin = data as Margins
            "${htmlNudgeViewEngine.tag} transformMarginForInAppPosition() : Position: $position, Margin: $margin"
        }
        19 -> {
            val conflictHolder = data as ConflictHolder
            // owner and detail are the two conflicting values, appended by toString, so a null
            // shows as the word null. The field name comes from casting conflictHolder.field to
            // FormatField.
            val buffer = StringBuilder()
            buffer.append("Attempting to assign conflicting values '")
                .append(owner).append("' and '").append(detail)
                .append("' to field '")
            buffer.append((conflictHolder.field as FormatField).fieldName)
            buffer.append('\'')
            buffer.toString()
        }
        20 -> {
            val onCategoryClick = owner as ChipType
            val onResult = detail as (String) -> Unit
            val onComplete = data as () -> Unit
            // Any other ChipType maps to the empty string. onResult still receives that string,
            // and onComplete runs after it.
            val value = when (onCategoryClick) {
                ChipType.YEAR -> "year"
                ChipType.PRICE -> "price"
                ChipType.SORTING -> "sort"
                ChipType.TYPE -> "body"
                ChipType.MILEAGE -> "km"
                ChipType.FUEL -> "fuel"
                ChipType.TRANSMISSION -> "transmission"
                else -> ""
            }
            onResult(value)
            onComplete()
        }
        21 -> {
            val onResult = owner as (CarSelection) -> Unit
            val onComplete = detail as () -> Unit
            val make = data as State<Make?>
            // Only the make is passed on, and it may itself be null. The other two CarSelection
            // values are always null here.
            onResult(CarSelection(make.value, null, null))
            onComplete()
        }
        22 -> {
            val filterType = owner as State<CarFilterType?>
            val filterTypeState = detail as MutableState<CarFilterType?>
            val searchBarInputState = data as MutableState<String>
            // A null current filter type falls back to MODEL, and the search text is cleared in
            // the same call.
            filterTypeState.value = filterType.value ?: CarFilterType.MODEL
            searchBarInputState.value = ""
            Unit
        }
        23 -> {
            val handle = owner as SoftwareKeyboardController?
            val onFocusEventState = detail as FocusRequester
            val focusRequestedState = data as () -> Unit
            // The keyboard is hidden only when a controller exists. Focus is requested and the
            // callback runs either way, in that order.
            handle?.hide()
            onFocusEventState.requestFocus()
            focusRequestedState()
        }
        24 -> {
            val dragState = owner as h_2
            val defaultFlingBehavior = detail as z2
            val dragScope = data as c_2
            val requestQueue = dragState.C
            // Resume queued requests from the newest one until one is not yet satisfied
            while (true) {
                val requests = requestQueue.b as MutableVector<*>
                // An empty vector ends the loop at once, so nothing is resumed.
                if (requests.size == 0) {
                    break
                }
                // The last entry's a is invoked and cast to b_2?. A null result does not stop the
                // loop, so such an entry is removed and resumed just like one for which Q0 returns
                // true.
                val bounds = (requests.last() as f_2).a.invoke() as b_2?
                if (bounds != null && !h_2.Q0(dragState, bounds, 0L, 0L, 3)) {
                    break
                }
                // The entry is removed before it is resumed, so this loop resumes each entry at
                // most once.
                val pending = requestQueue.b as MutableVector<*>
                (pending.removeAt(pending.size - 1) as f_2).b.resume(Unit)
            }
            // When D is true, it is cleared only if B yields a non-null value for which Q0 returns
            // true. A null from B leaves D true.
            if (dragState.D) {
                val bounds = dragState.B.invoke() as b_2?
                if (bounds != null && h_2.Q0(dragState, bounds, 0L, 0L, 3)) {
                    dragState.D = false
                }
            }
            // Runs last, after the queue is drained and D is updated.
            defaultFlingBehavior.e = h_2.P0(dragState, dragScope, 0L)
            Unit
        }
        25 -> {
            val onResult = owner as (DeleteReason?) -> Unit
            val selectedDeleteReasonUireState = detail as MutableState<DeleteReason?>
            val deletionReasonTextState = data as State<String>
            // Only a reason that requires text is replaced, by a copy whose name is the typed
            // text. It is written back to the state before onResult sees it. Other reasons, and
            // null, pass through unchanged.
            if (selectedDeleteReasonUireState.value?.isTextRequired == true) {
                selectedDeleteReasonUireState.value = selectedDeleteReasonUireState.value?.copy(
                    name = deletionReasonTextState.value
                )
            }
            onResult(selectedDeleteReasonUireState.value)
        }
        else -> {
            // Every kind outside 0 to 25 lands here. The given reason, possibly null, becomes the
            // selection, and the typed text is reset to empty.
            val deleteReason = owner as DeleteReason?
            val selectedDeleteReasonUireState = detail as MutableState<DeleteReason?>
            val deletionReasonTextState = data as MutableState<String>
            selectedDeleteReasonUireState.value = deleteReason
            deletionReasonTextState.value = ""
            Unit
        }
    }
}
