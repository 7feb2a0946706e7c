/*
 * Holds the feedback flow's step, rating, issue, comment, errors and submitting flag, defaulting
 * to a fresh start.
 */
package feedback

data class FeedbackUiState(
    val step: FeedbackStep = FeedbackSteps,
    val rating: Int = 0,
    val selectedIssueType: IssueType? = null,
    val comment: String = "",
    val commentError: String? = null,
    val isSubmitting: Boolean = false,
    val submitError: FeedbackError? = null,
)
