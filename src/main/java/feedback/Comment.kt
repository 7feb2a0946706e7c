/*
 * A FeedbackStep holding an optional issue title and a four-star flag.
 */
package feedback

data class Comment(
    val issueTitle: String?,
    val isFourStar: Boolean,
) : FeedbackStep
