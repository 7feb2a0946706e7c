package app.screenevents

/** Leaves the current screen for the home screen. */
data object NavigateHome
