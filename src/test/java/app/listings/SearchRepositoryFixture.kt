/*
 * Builds a SearchRepository for tests out of fixed collaborators. Egypt supplies the country
 * configuration and SignedIn the user manager, and unreachable makes services that throw on any
 * call. A test that passes no real service therefore fails loudly if the repository calls one.
 */
package app.listings

import android.app.Activity
import android.app.Application
import app.checkout.onlineApiCaller
import app.config.AppConfigurationProvider
import app.config.CountryConfiguration
import app.countries.ApiService
import app.countries.CountryApiProvider
import app.countries2.CountryRegistry
import app.dto.ListingActions
import app.dto.Tagged
import app.dto.UserData
import app.searchapi.SearchService
import core.network.error.NetworkMonitor
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.json.Json
import net.garrobex.ApiServiceProvider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.lang.reflect.Proxy

/** Egypt as the configured country, from the tree's country registry. */
object Egypt : AppConfigurationProvider {
    private val country = object : CountryConfiguration {
        override val countryCode = "EG"
        // The configuration is looked up in CountryRegistry by the same EG code that countryCode
        // reports.
        override val configurations = CountryRegistry().findByCountryCode("EG")
    }
    override fun getCountryConfig(): CountryConfiguration = country
    override suspend fun refresh() {}
    override suspend fun applyCountry(activity: Activity) {}
}

/** A user manager with [user] signed in (or none) and the default language. */
class SignedIn(private val user: UserData?) : ListingActions {
    /**
     * Answers EG, the code Egypt reports, and en for both the key and the tag.
     */
    override suspend fun execute(): String = "EG"
    override fun reset() {}
    override fun getKey(): String = "en"
    override fun isReady(): Boolean = true
    override fun getCount(): Int? = null
    override fun getAmount(): Flow<Boolean> = emptyFlow()
    override fun getHasMore(): Boolean = false
    override fun getFee(): Flow<UserData> = emptyFlow()
    override fun getTag(): String = "en"
    override fun getBalance(): Flow<Boolean> = emptyFlow()
    override fun getSettings(): UserData? = user
}

/** A SearchRepository over the given services; by default ones that no test may reach (each call throws). */
fun offlineSearchRepository(
    context: Application,
    user: UserData? = null,
    consumer: ApiService = unreachable(ApiService::class.java),
    search: SearchService = unreachable(SearchService::class.java),
    prefs: Tagged = object : Tagged {},
): SearchRepository {
    // The scope's Job is cancelled before use, so any coroutine started in it is cancelled at once
    // instead of running in the background.
    val idle = CoroutineScope(Job().apply { cancel() })
    // Retrofit needs a base URL to build. The reserved .invalid name never resolves, so no request
    // can reach a host.
    val retrofit = Retrofit.Builder().baseUrl("https://example.invalid/").build()
    return SearchRepository(
        onlineApiCaller(context),
        CountryApiProvider(consumer, retrofit, CountryRegistry(), Egypt),
        ApiServiceProvider(search, retrofit, CountryRegistry(), Egypt, Lazy { OkHttpClient() }),
        Json { ignoreUnknownKeys = true }, SignedIn(user), NetworkMonitor(context, idle), prefs, idle,
    )
}

/**
 * Every call on the proxy, including toString and equals, goes to the handler and throws
 * UnsupportedOperationException. The type must be an interface, or Proxy.newProxyInstance throws
 * IllegalArgumentException.
 */
fun <T> unreachable(type: Class<T>): T =
    type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> throw UnsupportedOperationException() })
