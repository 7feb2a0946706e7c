/*
 * Calls refresh on the owning view model; kind 0 does so only when the current settings report
 * enabled, every other kind always does.
 */
package app.search

import kotlinx.coroutines.CoroutineScope

class LazyLoadCoroutine(
    val kind: Int,
    val owner: CarSearchViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                if (owner.settings.current().isEnabled()) {
                    owner.refresh()
                }
            }
            else -> owner.refresh()
        }
    }
}
