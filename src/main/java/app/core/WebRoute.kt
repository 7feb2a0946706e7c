package app.core

import androidx.navigation.NavController
import kotlinx.serialization.Serializable

/** The in-app web page: a page [url] shown under a top bar that reads [title]. */
@Serializable
data class WebRoute(val title: String, val url: String)

/** Opens [url] in the in-app web page, under [title] (the deep links pass an empty one). */
fun NavController.navigateToWeb(title: String, url: String) {
    navigate(WebRoute(title, url))
}

/** Opens [route] on this controller (the deep links' screens, PendingTokenSync). */
fun NavController.navigateTo(route: Any) {
    navigate(route)
}
