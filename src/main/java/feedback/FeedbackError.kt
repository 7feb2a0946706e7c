package feedback

/** Why sending the feedback failed. */
sealed interface FeedbackError : ActionMarker

data object NoInternetError : FeedbackError

data object GenericError : FeedbackError
