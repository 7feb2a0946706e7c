package app.screenevents

/** Leaves the current screen for the one before it. */
data object NavigateBack
