package app.dialogs

/** Shows or hides a dialog: the dialogs' dismiss clicks send it with [visible] false. */
data class VisibilityChange(val visible: Boolean)
