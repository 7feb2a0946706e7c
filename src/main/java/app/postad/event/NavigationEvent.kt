package app.postad.event

/** A navigation request of the listing screens, carried to the screen inside [OnNavigate]. */
interface NavigationEvent
