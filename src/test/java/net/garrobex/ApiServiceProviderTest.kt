/*
 * Builds an ApiServiceProvider from a Retrofit aimed at the EG search host, a CountryRegistry, a
 * configuration provider fixed to EG and a recording client. It then checks which service, index
 * and request URL each country code yields. Every request, whether from the default service or
 * from one built for another country, passes the same interceptor.
 */
package net.garrobex

import app.config.AppConfigurationProvider
import app.config.CountryConfiguration
import app.countries2.CountryRegistry
import app.dto.Configurations
import app.searchapi.SearchService
import dagger.Lazy
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

// Search services per country: the app's own country reuses the built service and its listing
// index; another country gets a client on its own search host and its own index. No network: the
// shared client's interceptor answers.
class ApiServiceProviderTest {
    private val registry = CountryRegistry()
    /**
     * Every request the interceptor sees, in order; the final assert expects exactly one.
     */
    private val sent = mutableListOf<Request>()
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        sent += chain.request()
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("{}".toResponseBody("application/json".toMediaType())).build()
    }.build()
    /**
     * The base URL's host serves EG; the SA request must end up on a different host.
     */
    private val retrofit = Retrofit.Builder().baseUrl("https://eg.autos.example/api/search/").client(client)
        .addConverterFactory(Json.asConverterFactory("application/json".toMediaType())).build()
    private val defaultService = retrofit.create(SearchService::class.java)
    private val egypt = object : AppConfigurationProvider {
        override fun getCountryConfig() = object : CountryConfiguration {
            override val countryCode = "EG"
            // It is looked up in the same registry the provider receives, so both agree on the EG
            // configuration.
            override val configurations: Configurations = registry.findByCountryCode("EG")
        }
        override suspend fun refresh() {}
        override suspend fun applyCountry(activity: android.app.Activity) {}
    }
    /**
     * The Lazy returns the same recording client, so services the provider builds for other
     * countries still reach the interceptor.
     */
    private val provider = ApiServiceProvider(defaultService, retrofit, registry, egypt, Lazy { client })

    @Test
    fun ownCountryReusesTheServiceAndAnotherGetsItsHostAndIndex() {
        // A null country returns the injected service instance itself, not a new one.
        assertSame(defaultService, provider.createService(null))
        assertEquals("brarotia_eg_listings_live", provider.indexFor("EG"))
        assertEquals("brarotia_sa_listings_live", provider.indexFor("SA"))

        // runBlocking is needed because search suspends; only the URL it sends is checked, not the
        // empty answer.
        runBlocking { provider.createService("SA").search(provider.indexFor("SA"), JsonObject(emptyMap())) }
        // single() fails on zero or several requests. The index sits in the path just before
        // _search.
        assertEquals("https://ksa.autos.example/api/search/brarotia_sa_listings_live/_search", sent.single().url.toString())
    }
}
