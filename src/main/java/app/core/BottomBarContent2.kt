package app.core

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import app.dto.Shareable
import app.dto.TopLevelRoute
import app.theme.AppPalette

/** The main screen's bottom navigation bar and its items. */
object BottomBarContent2 {
    /**
     * The bottom bar with one item a tab, shown while [isVisible] holds. An item is selected as
     * [isSelected] says of its route, or, without it, when [currentDestination] is the route's.
     * A click hands the item's route to [onItemClick]. [showProfileOnboarding],
     * [onProfileOnboardingShown] and [onProfileOnboardingDismissed] drive the profile tab's
     * onboarding balloon, which BottomBarContent (not in the build) anchors to that tab.
     */
    @Composable
    fun BottomBarNavigation(
        modifier: Modifier = Modifier,
        items: List<TopLevelRoute<*>>,
        onItemClick: (Any) -> Any?,
        currentDestination: NavDestination?,
        isVisible: Boolean,
        isSelected: ((Any) -> Boolean)?,
        showProfileOnboarding: Boolean,
        onProfileOnboardingShown: () -> Unit,
        onProfileOnboardingDismissed: () -> Unit,
    ) {
        if (isVisible) {
            NavigationBar(modifier, containerColor = AppPalette.LocalAppPalette.current.neutralWhiteColor) {
                for (item in items) {
                    val route: Shareable = item.route
                    // A supplied filter always decides selection; the current destination is
                    // consulted only when there is no filter, and no destination means nothing
                    // is selected.
                    val selected = isSelected?.invoke(route)
                        ?: (currentDestination?.hasRoute(route::class) == true)
                    BottomBarItem.content(selected, item, { onItemClick(route) }, Modifier.weight(1f))
                }
            }
        }
    }

    /**
     * One tab: its icon, [selectedIcon] while [selected] and [unselectedIcon] otherwise, over its
     * title [titleTextId]; a click calls [onClick], and the tab reads as selected while [selected].
     */
    @Composable
    fun NavigationItemIcon(
        selected: Boolean,
        selectedIcon: Int,
        unselectedIcon: Int,
        titleTextId: Int,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier.selectable(selected, onClick = onClick).padding(vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Shows the selected icon when the boolean is true and the unselected one otherwise,
            // with the title as its description.
            Crossfade(selected) { isSelected ->
                Image(painterResource(if (isSelected) selectedIcon else unselectedIcon), stringResource(titleTextId))
            }
            // The icons are one drawable in both states: the title's colour tells the selected tab.
            Text(stringResource(titleTextId), color = if (selected) AppPalette.LocalAppPalette.current.primary else AppPalette.LocalAppPalette.current.grey6Color)
        }
    }
}

/** A bottom bar item drawn from its [TopLevelRoute]. */
object BottomBarItem {
    @Composable
    fun content(isSelected: Boolean, item: TopLevelRoute<*>, onClick: () -> Unit, modifier: Modifier) {
        BottomBarContent2.NavigationItemIcon(isSelected, item.selectedIcon, item.unselectedIcon, item.titleTextId, onClick, modifier)
    }
}
