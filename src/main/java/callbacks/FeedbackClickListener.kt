package callbacks

/** Opens the feedback flow; the argument names the screen it was opened from ("home", "more_screen"). */
typealias FeedbackClickListener = (source: String) -> Unit
