package app.core

import kotlinx.serialization.Serializable

/**
 * The main screen with its bottom tabs. [gotoFeed] opens it on the feed tab, [setProfile] on the
 * profile tab; [source] names the flow that sent the user there, for analytics.
 */
@Serializable
data class MainRoute(
    val gotoFeed: Boolean = true,
    val setProfile: Boolean = false,
    val source: String? = null,
)
