package app.core2

import app.ui.animation.ContentFunction

/**
 * An item of the fade-in/fade-out animation, identified by [key] and shown by [transition].
 */
data class FadeInFadeOutItem(
    val key: FadeItemKey?,
    val transition: ContentFunction
) {
    /**
     * The text names FadeInFadeOutAnimationItem, not the class name FadeInFadeOutItem.
     */
    override fun toString(): String =
        "FadeInFadeOutAnimationItem(key=$key, transition=$transition)"
}
