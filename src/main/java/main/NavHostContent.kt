package main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.core.MainRoute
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
        NavHost(holder.navHostController, startDestination = MainRoute()) { mainNavGraph() }
    }
}

/**
 * The destinations of the host. Only routes whose screens are in the build are registered: the
 * main screen's own content (its bottom bar, BottomBarContent, and the tab host,
 * PaddedContentLambda) is not yet, so its destination draws an empty full-size surface.
 */
fun NavGraphBuilder.mainNavGraph() {
    composable<MainRoute> { Box(Modifier.fillMaxSize()) }
}
