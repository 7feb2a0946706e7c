package app.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import app.analytics.AnalyticsLogger
import app.dto.ListingActions
import app.storage.AnalyticsEvents
import onboarding.OnboardingController
import tooltip.TooltipBuilder
import tooltip.TooltipWindow

/*
 * The home screen's onboarding tooltips: the search bar's tap target and the top categories' tip.
 * A dismissal without "next" is reported as a dismissed tap target; a shown tip as an impression.
 */

/** The search bar tip's settings: its dismissal is reported. */
internal fun searchBarTooltipStyle(builder: TooltipBuilder, analytics: AnalyticsLogger, userManager: ListingActions) {
    builder.onDismiss = { AnalyticsEvents.sendDismissTapTarget(analytics, userManager) }
}

/** The top categories tip's settings: its dismissal is reported. */
internal fun topCategoriesTooltipStyle(builder: TooltipBuilder, analytics: AnalyticsLogger, userManager: ListingActions) {
    builder.onDismiss = { AnalyticsEvents.sendDismissTapTarget(analytics, userManager) }
}

/** The section tip's settings: its dismissal is reported. */
internal fun sectionTooltipStyle(builder: TooltipBuilder, analytics: AnalyticsLogger, userManager: ListingActions) {
    builder.onDismiss = { AnalyticsEvents.sendDismissTapTarget(analytics, userManager) }
}

/** Shows the search bar's tip when [show] is set, reporting the impression. */
internal fun showSearchBarTooltip(window: TooltipWindow, analytics: AnalyticsLogger, show: Boolean, userManager: ListingActions) {
    if (show && !window.isShowing) {
        window.show()
        AnalyticsEvents.report(analytics, userManager)
    }
}

/** Shows the top categories' tip when [show] is set, reporting the impression, then tells [onShown]. */
internal fun showTopCategoriesTooltip(
    show: Boolean,
    window: TooltipWindow,
    analytics: AnalyticsLogger,
    userManager: ListingActions,
    onShown: () -> Unit,
) {
    if (show && !window.isShowing) {
        window.show()
        AnalyticsEvents.report(analytics, userManager)
        onShown()
    }
}

/**
 * The search bar tip's body: the search entry card, whose "next" closes the tip without
 * reporting a dismissal and moves the onboarding on.
 */
@Composable
internal fun SearchBarTooltipContent(
    window: TooltipWindow,
    analytics: AnalyticsLogger,
    userManager: ListingActions,
    onboarding: OnboardingController?,
) {
    SearchEntryCard(Modifier.width(300.dp).padding(8.dp)) {
        val onDismiss = window.builder.onDismiss
        window.builder.onDismiss = null
        window.dismiss()
        window.builder.onDismiss = onDismiss
        onboarding?.onSearchOnboardingDone()
    }
}
