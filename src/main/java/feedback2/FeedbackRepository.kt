package feedback2

import androidx.datastore.preferences.core.edit
import app.coroutine3.FeedbackPayload
import app.coroutine3.FeedbackPreferences
import feedback.IssueType
import support.FeedbackService

/**
 * The feedback sheet's data source, held by the feedback view model: it sends a feedback through
 * the feedback [service]'s submitter, with the device, app version, country and signed-in user.
 */
class FeedbackRepository(private val service: FeedbackService) {
    /** Sends a rating with the issue and comment, if any; once sent, the feedback banner stops. */
    suspend fun submit(rating: Int, issueType: IssueType?, comment: String?, locale: String): Result<Unit> {
        val user = service.authRepository.getSettings()
        val constants = service.listing
        val result = service.feedbackSubmitter.submitFeedback(
            FeedbackPayload(
                rating, issueType?.name, comment, user?.id?.toString(), user?.email, user?.mobile, user?.displayName,
                constants.deviceId, constants.appVersionName, service.appConfigProvider.getCountryConfig().countryCode, locale,
            )
        )
        if (result.isSuccess) {
            service.feedbackPreferences.dataStore.edit {
                it[FeedbackPreferences.submittedKey] = true
                it[FeedbackPreferences.showBannerKey] = false
            }
        }
        return result
    }
}
