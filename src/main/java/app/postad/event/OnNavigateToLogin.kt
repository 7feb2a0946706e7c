package app.postad.event

/** The session has ended: the user is sent to sign in. */
data object OnNavigateToLogin : NavigationEvent
