package feedback

/** The page the feedback sheet is on. The sheet starts at [FeedbackSteps]. */
sealed interface FeedbackStep : StateMarker

/** First page: the user picks a star rating. */
data object FeedbackSteps : FeedbackStep

/** The user picks what the problem was. */
data object StepPhotoStep : FeedbackStep

/** Thanks for a good rating, with the offer to rate the app in the store. */
data object StepLocationStep : FeedbackStep

/** Thanks for a review that was sent. */
data object StepReviewStep : FeedbackStep
