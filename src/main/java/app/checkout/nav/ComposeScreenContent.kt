/*
 * Renders one of two composables chosen by kind, casting the untyped constructor values and call
 * arguments to what that branch needs. Kind 0 shows MyListingDestination from a nav controller and
 * back stack entry. Any other kind shows a zoomable image from a URL list and three animated
 * transforms. A value of the wrong type throws ClassCastException during composition.
 */
package app.checkout.nav

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import form.event.LoginStateChangedIntent
import app.postad.PostAdFormViewModel
import app.listing6.PostAdScreen
import common.EntryCallback
import imageviewer.ZoomableImage
import feedback2.AppLocals.LocalAnalytics
import feedback2.AppLocals.LocalEventTracker
import feedback2.AppLocals.LocalUserManager
import navactions.PostAdBackAction
import postadform.PostAdFormCallback
import postadnav.PostAdNavigationHandler

class ComposeScreenContent(
    private val primary: Any,
    private val secondary: Any,
    private val tertiary: Any,
    private val quaternary: Any,
    private val callback: Any,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            // Moved, with small mends, to MyListingDestination, which MyListingRoute's registration calls.
            0 -> MyListingDestination(primary as NavHostController, p2 as NavBackStackEntry)

            // Kind 1 (the post-ad form) stands at its only call site, postlisting/PostListingGraph.kt.

            else -> {
                // The URL list must hold Strings, since the chosen item is cast again before
                // display.
                val imageUrls = primary as List<*>
                val scale = secondary as Animatable<Float, *>
                val offsetX = tertiary as Animatable<Float, *>
                val offsetY = quaternary as Animatable<Float, *>
                // The page index must be inside imageUrls; for example, page 3 with three URLs
                // throws IndexOutOfBoundsException.
                val page = p2 as Int
                // Reading each Animatable's value during composition recomposes the image as scale
                // and offsets animate.
                ZoomableImage(
                    imageUrls[page] as String,
                    scale.value, offsetX.value, offsetY.value,
                    callback as MutableState<Boolean>, null
                )
            }
        }
    }
}
