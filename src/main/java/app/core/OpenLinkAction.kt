package app.core

import androidx.navigation.NavController

/** Opens a page, by its title and address, in the in-app web page of [navController]'s host. */
class OpenLinkAction(private val navController: NavController) : (String, String) -> Unit {
    override fun invoke(title: String, url: String) {
        navController.navigateToWeb(title, url)
    }
}
