package fasttrack

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import app.checkout.onlineApiCaller
import app.config.AppConfigurationProvider
import app.config.CountryConfiguration
import app.countries.ApiService
import app.countries.CountryApiProvider
import app.countries2.CountryRegistry
import app.dto.ListingActions
import app.dto.Tagged
import app.dto.UserData
import app.listings.SearchRepository
import app.searchapi.SearchService
import core.network.error.NetworkMonitor
import dagger.Lazy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.lang.reflect.Proxy

// The fast-track form opens from the route the detail page navigates with: the deposit is the
// chosen share of the price, and the user's mobile number comes without the country's dial code.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FastTrackViewModelTest {
    private val context: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun formStartsFromTheRouteAndTheSignedInUser() {
        val nav = NavController(context).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = "start") {
            composable("start") {}
            composable<FastTrackRoute> {}
        }
        nav.navigate(FastTrackRoute("Rio", "4.5", "+20", 333333, 15, true, 3, 9, "used_car"))
        val handle = SavedStateHandle.createHandle(nav.currentBackStackEntry!!.arguments ?: Bundle(), null)
        val user = UserData(name = "Mona", phone = "0100", email = "m@example.invalid", mobile = "+201001234567")

        val state = FastTrackViewModel(repository(), handle, SignedIn(user), Egypt).uiStateFlow.value

        assertEquals("1001234567", state.phoneNumber)
        assertEquals(49999, state.depositAmountPriceEgp)
        assertEquals(4, state.loanDurationYears)
        assertEquals(listOf("Mona", "+20", "used_car"), listOf(state.name, state.phoneDialCode, state.leadType))
    }

    private fun repository(): SearchRepository {
        val idle = CoroutineScope(Job().apply { cancel() })
        val retrofit = Retrofit.Builder().baseUrl("https://example.invalid/").build()
        return SearchRepository(
            onlineApiCaller(context),
            CountryApiProvider(unused(ApiService::class.java), retrofit, CountryRegistry(), Egypt),
            net.garrobex.ApiServiceProvider(unused(SearchService::class.java), retrofit, CountryRegistry(), Egypt, Lazy { OkHttpClient() }),
            Json, SignedIn(null), NetworkMonitor(context, idle), object : Tagged {}, idle,
        )
    }

    private fun <T> unused(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, _, _ -> throw UnsupportedOperationException() })

    private object Egypt : AppConfigurationProvider {
        private val country = object : CountryConfiguration {
            override val countryCode = "EG"
            override val configurations = CountryRegistry().findByCountryCode("EG")
        }
        override fun getCountryConfig(): CountryConfiguration = country
        override suspend fun refresh() {}
        override suspend fun applyCountry(activity: Activity) {}
    }

    private class SignedIn(private val user: UserData?) : ListingActions {
        override suspend fun execute(): String = "EG"
        override fun reset() {}
        override fun getKey(): String = "l1"
        override fun isReady(): Boolean = true
        override fun getCount(): Int? = null
        override fun getAmount(): Flow<Boolean> = emptyFlow()
        override fun getHasMore(): Boolean = false
        override fun getFee(): Flow<UserData> = emptyFlow()
        override fun getTag(): String = "ar"
        override fun getBalance(): Flow<Boolean> = emptyFlow()
        override fun getSettings(): UserData? = user
    }
}
