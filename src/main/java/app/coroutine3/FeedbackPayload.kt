package app.coroutine3

/**
 * Payload for feedback submission.
 */
data class FeedbackPayload(
    val rating: Int,
    val issueType: String?,
    val comment: String?,
    val userId: String?,
    val userEmail: String?,
    val userMobile: String?,
    val userName: String?,
    val deviceId: String,
    val appVersion: String,
    val countryCode: String,
    val locale: String
)
