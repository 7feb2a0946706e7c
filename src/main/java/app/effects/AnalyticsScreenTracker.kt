package app.effects

import app.analytics.AnalyticsLogger
import app.dto.ListingActions
import app.storage.AnalyticsEvents
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The page_view a screen logs once it is shown (LaunchedEffect): kind 7 is the More screen's,
 * the "buy" section's "more_screen" page. The continuation argument is the compiler's and unused.
 */
class AnalyticsScreenTracker(
    private val analytics: AnalyticsLogger,
    private val userManager: ListingActions,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pageType = when (kind) {
            7 -> "more_screen"
            else -> return
        }
        analytics.logEvent(AnalyticsEvents.pageViewBundle(userManager, "buy", pageType, null), "page_view")
    }
}
