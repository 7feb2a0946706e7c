package app.auth.event

/** An event that a screen of the auth flow hands to its navigation handler (BooleanEventHandler). */
interface UiEvent

/** The flow ended: [value] is true when the user signed in. */
class BooleanEvent(val value: Boolean) : UiEvent
