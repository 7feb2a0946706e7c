package app.inapp.view

import action.custom.Action
import app.campaign.CampaignPayload
import on.TestInAppEvent
import app.favorites.FavoritesViewModel
import session.SessionTerminationType

/**
 * Dispatches a zero-argument lambda by caseId. target must be of the type cast in the chosen case,
 * otherwise invoke throws ClassCastException. The libraries' kinds that nothing of the app builds
 * are gone: 2-3 (kotlinx.datetime's parse errors), 4-5 (Compose foundation's text nodes clearing
 * a text substitution), 6 (navigation's SavedStateHandle of a back stack entry), 11 (firebase's
 * Timestamp with an offset), 12 and 16 (Compose UI internals: a modifier node caching a local it
 * reads, a compose root's state owner looked up), 13 and the last (kotlinx.serialization's
 * polymorphic descriptor and descriptor-builder hash), 17 (DataStore releasing its file), 18 (a
 * library holder's release: the tree's two release() are Coil's system callbacks' and
 * kotlinx.serialization's char pool's), and the in-app SDK's own 14-15 (the video engine's log
 * texts) and 19 (its rating bar's refresh), whose classes the tree lacks.
 */
class SwitchLambda(private val target: Any, private val caseId: Int) : () -> Any? {
    override fun invoke(): Any? = when (caseId) {
        0 -> "InApp_9.9.1_ViewEngineUtils onClick() : Will execute actionType: ${target as Action}"
        1 -> {
            (target as () -> Any?).invoke()
            Unit
        }

        7 -> "InApp_9.9.1_TestInAppEventHelper trackSessionTerminationEvent(): Session Termination Reason ${target as SessionTerminationType}"
        8 -> "InApp_9.9.1_TestInAppEventHelper trackTestInAppEvent(): ${target as TestInAppEvent}"
        9 -> "hasCampaignPathChanged() : CurrentCampaignPath: ${target as CampaignPayload}"
        10 -> (target as FavoritesViewModel).isLoading.value
        else -> throw IllegalArgumentException("SwitchLambda kind $caseId")
    }
}
