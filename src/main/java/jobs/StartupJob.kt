package jobs

import app.core.MainViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The start-up jobs of [owner] that MainActivity launches on the view model's dispatcher; [kind] 10
 * is the one it starts once the interstitial manager is set: whether this country shows ads, and
 * if so an interstitial loaded ahead of the first action that may show one.
 */
class StartupJob(
    private val owner: MainViewModel,
    private val continuation: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (kind != 10) return
        val manager = owner.interstitialManager ?: return
        owner.adsEnabled = manager.isAdEnabledForCountry()
        // Ad loads run on the main thread; one already cached or loading is not asked for again.
        if (owner.adsEnabled && manager.cachedAd == null && !manager.isLoading) {
            withContext(Dispatchers.Main) { manager.loadInterstitial(null, null) }
        }
    }
}
