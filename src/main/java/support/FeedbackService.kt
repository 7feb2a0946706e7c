package support

import app.config.AppConfigurationProvider
import app.coroutine3.FeedbackPreferences
import app.coroutine3.FeedbackSubmitter
import app.core.AppConstants
import app.dto.ListingActions

/**
 * What the feedback flow works with, built afresh for each view model that shows it: the
 * submitter that sends a feedback form, the preferences that keep when it was shown, the app's
 * constants, the current country's configuration and the signed-in user.
 */
class FeedbackService(
    val feedbackSubmitter: FeedbackSubmitter,
    val feedbackPreferences: FeedbackPreferences,
    val listing: AppConstants,
    val appConfigProvider: AppConfigurationProvider,
    val authRepository: ListingActions,
)
