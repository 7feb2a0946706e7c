package app.core

import androidx.lifecycle.ViewModel
import support.FeedbackService

/**
 * A view model of the main screen that the view-model component builds with the feedback flow's
 * service (submitter, preferences, constants, configuration and user).
 */
class AdRepository(val feedbackService: FeedbackService) : ViewModel()
