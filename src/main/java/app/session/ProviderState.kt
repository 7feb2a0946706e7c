package app.session

import app.config.AppConfigurationProvider
import app.dto.ListingActions
import app.form.ui.FormUiModel
import app.listing5.CountryCodeCache
import app.postad.Async
import app.postad.IFormRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The post-ad form's fields as the wiring fills them in, field by field: the country's cached
 * dynamic fields (repository), the user whose language the labels follow (userManager), the app's
 * configuration, and lazyValue, the form's fields read once from the cached or bundled JSON of the
 * selected country.
 */
class ProviderState : IFormRepository {
    lateinit var repository: CountryCodeCache
    lateinit var userManager: ListingActions
    lateinit var appConfigurationProvider: AppConfigurationProvider
    lateinit var lazyValue: Lazy<Any?>

    /** The first call reads the files off the main thread; later calls reuse what it read. */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getFormResponse(): Async<List<FormUiModel>> =
        withContext(Dispatchers.IO) { Async.Success(lazyValue.value as List<FormUiModel>) }
}
