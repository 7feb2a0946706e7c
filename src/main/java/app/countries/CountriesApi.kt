package app.countries

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import service.consumer.model.BlogModelDto

/**
 * The API of the country's site, on its own host (ProviderFactory 35 builds it on the country base
 * URL): the latest car news. The home screen asks for the news in the reader's language; the other
 * filters narrow it to a make, model and trim and to new or used cars.
 */
interface CountriesApi {
    @GET("latest_car_news")
    suspend fun fetchGarteRia(
        @Query("lang") language: String,
        @Query("make") make: String? = null,
        @Query("model") model: String? = null,
        @Query("trim") trim: String? = null,
        @Query("is_new") isNew: Boolean? = null,
        @Query("integration_type_slug[]") integrationTypeSlug: List<String>? = null,
        @Query("is_used") isUsed: Boolean? = null,
    ): Response<List<BlogModelDto>>
}
