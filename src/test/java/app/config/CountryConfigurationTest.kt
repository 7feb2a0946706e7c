/*
 * Checks which URLs Retrofit services send when built on the base URLs a country configuration
 * gives. An OkHttp interceptor records each request and answers it itself with a 404 and an empty
 * body, so no request leaves the process. Each test builds a Retrofit over that client, makes the
 * service calls inside runBlocking, and compares the recorded list, kept in call order, with the
 * expected one.
 */
package app.config

import api.ProfileService
import app.countries.ApiService
import app.countries.CountryApiProvider
import app.countries2.CountryRegistry
import app.listings.Egypt
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.AuthService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

// The account services (ProviderFactory ids 10 and 60) stand on the country's secondaryBaseUrl:
// the current user and the reset link's check reach the auth routes, /api/surge/auth/, where the
// reset link that MainViewModel reads lives.
class CountryConfigurationTest {
    @Test
    fun theAccountServicesReachTheAuthRoutes() {
        // Only countryCode and configurations are given here. The secondaryBaseUrl() used below is
        // taken from this object, so the "EG" registry entry decides the base URL.
        val egypt = object : CountryConfiguration {
            override val countryCode = "EG"
            override val configurations = CountryRegistry().findByCountryCode("EG")
        }
        // Only the encoded path is kept, so this test checks routes and not hosts. The query
        // string is not part of encodedPath.
        val sent = mutableListOf<String>()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            sent += chain.request().url.encodedPath
            // The interceptor never calls chain.proceed, so this built 404 is the whole reply. The
            // body is empty and has no media type.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(404).message("Not found")
                .body("".toResponseBody(null)).build()
        }.build()
        // Retrofit's Builder rejects a base URL that does not end in "/", so secondaryBaseUrl()
        // must keep that trailing slash. Relative service paths are then resolved under it.
        val retrofit = Retrofit.Builder().baseUrl(egypt.secondaryBaseUrl()).client(client)
            .addConverterFactory(Json.asConverterFactory("application/json".toMediaType())).build()
        runBlocking {
            retrofit.create(ProfileService::class.java).getCurrentUser()
            // The token "reset-7" does not appear in the expected path, so it travels outside the
            // path, in the query or the body.
            retrofit.create(AuthService::class.java).verifyToken("reset-7")
        }
        // The paths must appear in exactly this order, current user first, because the list holds
        // the calls in the order they were made.
        assertEquals(listOf("/api/surge/auth/current", "/api/surge/auth/password/edit"), sent)
    }

    // The country's ApiService (ProviderFactory id 22, on apiBaseUrl) and another country's
    // (CountryApiProvider, on that country's registry baseUrl) ask a listing at the same path.
    @Test
    fun aListingIsAskedAtTheSamePathForTheHomeAndAnotherCountry() {
        val sent = mutableListOf<String>()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            sent += chain.request().url.run { "$host$encodedPath" }
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(404).message("Not found")
                .body("".toResponseBody(null)).build()
        }.build()
        // This base URL is only the starting point. The newBuilder() copies below keep this client
        // and converter, so their requests also pass through the recording interceptor.
        val retrofit = Retrofit.Builder().baseUrl("https://example.invalid/").client(client)
            .addConverterFactory(Json.asConverterFactory("application/json".toMediaType())).build()
        val home = retrofit.newBuilder().baseUrl(Egypt.getCountryConfig().apiBaseUrl()).build().create(ApiService::class.java)
        val provider = CountryApiProvider(home, retrofit, CountryRegistry(), Egypt)
        runBlocking {
            // Both countries ask for the same id "7", so only the host may differ between the two
            // recorded entries.
            provider.serviceForCountry("EG").fetchRecord("7")
            provider.serviceForCountry("SA").fetchRecord("7")
        }
        assertEquals(listOf("eg.autos.example/api/surge/listings/7", "ksa.autos.example/api/surge/listings/7"), sent)
    }
}
