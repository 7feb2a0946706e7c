/*
 * Pairs an evaluation status code with capping counts, which may be null.
 */
package app.inapp.frequencycapping

import session.EvaluationStatus

internal data class FrequencyCappingEvaluationStatus(
    val frequencyData: CappingCounts?,
    val evaluationStatusCode: EvaluationStatus,
)
