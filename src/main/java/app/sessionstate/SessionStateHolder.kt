package app.sessionstate

import androidx.lifecycle.ViewModel
import support.FeedbackService

/**
 * A view model that the view-model component builds with the feedback flow's service (submitter,
 * preferences, constants, configuration and user).
 */
class SessionStateHolder(val feedbackService: FeedbackService) : ViewModel()
