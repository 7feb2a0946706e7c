package feedback2

import callbacks.FeedbackClickListener

/**
 * Whether the feedback banner is shown, and the handler invoked when feedback is clicked.
 */
data class FeedbackEntryPoints(
    val showFeedbackBanner: Boolean,
    val onFeedbackClick: FeedbackClickListener
)
