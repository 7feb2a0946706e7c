/*
 * Builds a log line that shows a campaign filter and the tracked attributes. Kind 0 uses the
 * evaluate() wording and any other kind uses evaluateFilters(). The evaluator argument is unused.
 */
package app.log

import app.campaign.CampaignPayload
import app.evaluator.ConditionEvaluator

internal class EvaluateLogMessage(ignored: ConditionEvaluator, val filter: CampaignPayload, val trackedAttributes: CampaignPayload, val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        0 -> "ConditionEvaluator_ConditionEvaluator evaluate(): campaignFilterCondition = $filter, trackedEventAttributes = $trackedAttributes"
        else -> "ConditionEvaluator_ConditionEvaluator evaluateFilters(): campaignFilter = $filter, trackedEventAttribute = $trackedAttributes"
    }
}
