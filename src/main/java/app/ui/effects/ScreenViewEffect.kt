package app.ui.effects

import app.analytics.AnalyticsLogger
import app.dto.ListingActions
import app.storage.AnalyticsEvents
import kotlinx.coroutines.CoroutineScope

/**
 * The screen-view effects that screens launch once as they enter composition, over the analytics
 * [logger] and the user's session [actions] (whose language every event carries); [kind] picks
 * the screen: 1 is the new-cars tab's page, a page view of the buy section.
 */
class ScreenViewEffect(
    private val logger: AnalyticsLogger,
    private val actions: ListingActions,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> AnalyticsEvents.logPageView(logger, "new_cars", actions, "buy")
        }
    }
}
