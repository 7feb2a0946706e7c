package postlisting.presentation

import app.carfilter.BrandSearchSource
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that loads the car types of [repository]; [kind] picks which argument is left at its default. */
class LoadCoroutine(
    private val repository: BrandSearchSource,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * kind 0 loads with a null page, which loadCarTypes fetches as page 0; any other kind passes
     * page 0. The scope argument is not used.
     */
    override suspend fun invoke(launcher: CoroutineScope) {
        when (kind) {
            0 -> repository.loadCarTypes(page = null)
            else -> repository.loadCarTypes(page = 0)
        }
    }
}
