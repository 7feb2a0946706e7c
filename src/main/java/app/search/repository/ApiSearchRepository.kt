package app.search.repository

import api.ItemService
import app.builder.RequestBuilder
import app.postad.data.LazyProvider
import core.network.error.ApiCaller

class ApiSearchRepository(
    val apiService: ItemService,
    val serviceExecutor: ApiCaller
) : RequestBuilder {

    /**
     * The lazy value is computed by LazyProvider on first access only and then reused by this
     * repository instance.
     */
    val lazyValue = lazy(LazyProvider(23))
}
