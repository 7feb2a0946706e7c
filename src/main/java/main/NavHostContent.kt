package main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import app.core.MainRoute
import app.core.MainScreen
import app.core.WebRoute
import app.auth.navigation.loginDestination
import app.ui.components2.ScreenComponents
import ui.nav.NavHostHolder

/**
 * The app's navigation host, drawn inside the theme by MainActivity's content: it runs on the
 * holder's controller, keeps its entries' view models in the holder's store owner (the activity)
 * and opens at the main screen, [MainRoute].
 */
object NavHostContent {
    @Composable
    fun render(holder: NavHostHolder) {
        val owner = holder.storeOwner
        if (owner != null) {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { Host(holder) }
        } else {
            Host(holder)
        }
    }

    @Composable
    private fun Host(holder: NavHostHolder) {
        NavHost(holder.navHostController, startDestination = MainRoute()) { mainNavGraph(holder) }
    }
}

/**
 * The destinations of the host. Only routes whose screens are in the build are registered: the
 * main screen, with its bottom bar and tab host, on the root [holder], the in-app web page and the
 * login.
 */
fun NavGraphBuilder.mainNavGraph(holder: NavHostHolder) {
    composable<MainRoute> { MainScreen(holder) }
    composable<WebRoute> {
        val route = it.toRoute<WebRoute>()
        ScreenComponents.webPageScreen(title = route.title, url = route.url, onBack = holder.navHostController::navigateUp)
    }
    loginDestination(holder.navHostController)
}
