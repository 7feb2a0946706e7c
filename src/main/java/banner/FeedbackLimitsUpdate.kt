package banner

import androidx.datastore.preferences.core.MutablePreferences
import app.coroutine3.FeedbackPreferences
import kotlin.coroutines.Continuation

/**
 * The preferences edit that keeps the feedback limits of the remote config: the session count
 * after which the prompt may show, and how many times its banner may be shown.
 */
class FeedbackLimitsUpdate(
    private val sessionThreshold: Int,
    private val maxBannerShown: Int,
    private val continuation: Continuation<*>?
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        prefs[FeedbackPreferences.prevSessionThresholdKey] = sessionThreshold
        prefs[FeedbackPreferences.prevMaxBannerShownKey] = maxBannerShown
    }
}
