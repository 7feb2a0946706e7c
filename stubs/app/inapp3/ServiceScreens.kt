// Stands in for the in-app SDK's tables of delivery-stat keys (its published package is not served
// here), under the name the delivery logger reads: the stat key recorded for a campaign's
// evaluation status when a list of campaigns is evaluated, when one campaign's status is updated
// and when a display is evaluated. The SDK's keys are not in the tree, so no status is mapped:
// the delivery logger records no stat for an evaluation status (it logs an invalid status).
package app.inapp3

import session.EvaluationStatus

object ServiceScreens {
    val evaluationStatusKeys: Map<EvaluationStatus, String> = emptyMap()
    val statusUpdateKeys: Map<EvaluationStatus, String> = emptyMap()
    val displayStatusKeys: Map<EvaluationStatus, String> = emptyMap()
}
