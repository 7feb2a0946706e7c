package app.form.ui

/** Where the description field stands with AI generation. */
sealed class DescriptionState {
    /** Nothing generating; the text is the user's own. */
    data object Idle : DescriptionState()

    /** A generation request is running; the field is read-only meanwhile. */
    data object Generating : DescriptionState()

    /** The text came from the last generation. */
    data object Generated : DescriptionState()
}
