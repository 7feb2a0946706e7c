package app.core

import android.graphics.Point
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import app.analytics.AnalyticsLogger
import app.balloon.BalloonAnchors
import app.balloon.BalloonController
import app.dto.ListingActions
import app.dto.TopLevelRoute
import app.more.ProfileRoute
import app.ui.effects.BalloonContentLambda

/** The bottom bar's row of items, the profile item anchoring the profile onboarding balloon. */
@Composable
fun RowScope.BottomBarContent(
    items: List<TopLevelRoute<*>>,
    filter: ((Any) -> Boolean)?,
    currentDestination: NavDestination?,
    balloonState: BalloonController,
    anchor: Point,
    offsetDp: Float,
    onClick: (Any) -> Any?,
    analyticsLogger: AnalyticsLogger,
    listingActions: ListingActions,
    onOpen: () -> Unit,
) {
    for (item in items) {
        val selector = filter
        // A supplied filter always decides selection; the current destination is consulted
        // only when there is no filter, and no destination means nothing is selected.
        val isSelected = if (selector != null) {
            selector.invoke(item.route)
        } else {
            val destination = currentDestination
            if (destination != null) {
                destination.hasRoute(item.route::class)
            } else {
                false
            }
        }
        // Only the profile item gets the balloon anchor and position tracking; every other
        // item keeps the plain modifier.
        val isProfile = item.route == ProfileRoute.INSTANCE
        var slotModifier: Modifier = Modifier
        if (isProfile) {
            // The profile item is anchored to the balloon and reports its position.
            val anchored = BalloonAnchors.balloonAnchor(
                slotModifier,
                balloonState,
                rememberComposableLambda(-1625468658, true, BalloonContentLambda(balloonState, analyticsLogger, listingActions, onOpen, 5)),
            )
            // The position callback is rebuilt when either input changes.
            val onPositioned = remember(anchor, offsetDp) { PositionLambda(anchor, offsetDp, 0) }
            slotModifier = anchored.onGloballyPositioned(onPositioned)
        }

        // The click handler is rebuilt when the callback or the item instance changes, so it
        // never invokes a stale item.
        val itemClick = remember(onClick, item) { { onClick(item.route); Unit } }
        BottomBarItem.content(isSelected, item, itemClick, slotModifier)
    }
}
