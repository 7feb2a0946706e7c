package app.session

import app.result.Result
import app.result.Success
import core.network.error.ApiCaller
import okhttp3.ResponseBody
import postlisting.data.postad.DynamicFieldsApiService

/**
 * The remote side of a country's dynamic fields: fetches their JSON for the configured country,
 * which CountryCodeCache then keeps in the country's cache file.
 */
class CountryRepository(
    val dynamicFieldsService: DynamicFieldsApiService,
    val apiCaller: ApiCaller,
) {
    /** Success holds the response body as text; failures come back as apiCaller maps them. */
    suspend fun fetchCountryCode(): Result<Any?> {
        val result = apiCaller.execute { dynamicFieldsService.getDynamicFields() }
        return if (result is Success<*>) Success((result.data as ResponseBody?)?.string()) else result
    }
}
