package androidx.lifecycle

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RangeSliderState
import java.io.Serializable

/**
 * Runs one of several captured actions, chosen by [a], on the captured value [b]: 1 the range
 * slider's start and end (app/carsearch/SuspendActionLambda2), 15 a log text of the SDK's trigger
 * evaluator (app/db/SdkHelper). Id 20, the WebView local-storage directory, is a plain lambda in
 * app/misc/ActionRouter, its only builder.
 * R8 merged it with library lambdas (lifecycle's SavedStateHandlesProvider, Coil, Firestore
 * pipelines, Material3, Play app update) and the SDK's other log texts, which nothing in the tree
 * builds; those were left out of the group.
 */
class v0_2(@JvmField val b: Any?, @JvmField val a: Int) : () -> Any? {
    /**
     * The first argument is ignored; only the serializable value and the selector are kept.
     */
    constructor(unused: Any?, serializable: Serializable, a: Int) : this(serializable, a)

    @OptIn(ExperimentalMaterial3Api::class)
    override fun invoke(): Any? {
        when (a) {
            1 -> {
                val values = b as RangeSliderState
                val start = values.activeRangeStart
                val end = values.activeRangeEnd
                return Pair(start, end)
            }

            else -> {
                return "TriggerEvaluator_2.3.1_CampaignPathManager getLastNodesForPath() : last size = ${(b as LinkedHashSet<*>).size}"
            }
        }
    }
}
