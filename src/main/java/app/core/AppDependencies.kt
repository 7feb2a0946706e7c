package app.core

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import binding.ComponentBinder
import com.google.android.gms.internal.ads.a_2.n
import component.ComponentHolder
import config.AppConfigurationProvider
import connectivity.ConnectivityChecker
import data.serialization.SearchSerializer
import core.database.db.AppDatabase
import app.countries.CountryApiProvider
import app.coroutine3.FeedbackPreferences
import app.coroutine3.FeedbackSubmitter
import format.JsonFormat
import kotlinx.coroutines.CoroutineScope
import app.dto.Listing
import app.dto.ListingActions
import app.dto.Tagged
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import app.listings.SearchRepository
import app.database.DatabaseHolder
import support.FeedbackService

/**
 * Holds one provider per binding; each ProviderFactory or n(...) call is keyed by the integer
 * index that picks what it builds, so indices must stay unique and match the factory's cases.
 */
class AppDependencies(
    val appComponent: AppComponent,
    savedStateRegistryOwner: SingletonProvider,
    savedStateHandle: SavedStateHandle,
) : ComponentHolder, ComponentBinder {
    val savedStateHandle: SavedStateHandle

    /**
     * Built with n(...), as are the other dataSource fields, rather than wrapped in vr.a_2.b.
     */
    val dataSourceOne: vr.c_2<Any?> = n(appComponent, this, 1)
    /**
     * Wrapped in vr.a_2.b, like the other lazy fields, so these share one wrapper per holder
     * instead of a bare factory; several methods below read lazyConfigStore expecting
     * ListingActions.
     */
    val lazyConfigStore: vr.c_2<Any?> =
        vr.a_2.b(
            ProviderFactory(
                this.appComponent,
                this,
                2
            )
        )
    val dataSourceTwo: vr.c_2<Any?> = n(appComponent, this, 3)
    val lazyCoordinator: vr.c_2<Any?> =
        vr.a_2.b(
            ProviderFactory(
                this.appComponent,
                this,
                4
            )
        )
    val dataSourceThree: vr.c_2<Any?> = n(appComponent, this, 6)
    val lazyRouter: vr.c_2<Any?> =
        vr.a_2.b(
            ProviderFactory(
                this.appComponent,
                this,
                5
            )
        )
    /**
     * Plain factories are left unwrapped, so each get goes straight to ProviderFactory.
     */
    val factoryOne: ProviderFactory = ProviderFactory(this.appComponent, this, 0)
    val factoryTwo: ProviderFactory = ProviderFactory(this.appComponent, this, 7)
    val dataSourceFour: vr.c_2<Any?> = n(appComponent, this, 10)
    val dataSourceFive: vr.c_2<Any?> = n(appComponent, this, 11)
    val dataSourceSix: vr.c_2<Any?> = n(appComponent, this, 9)
    val factorySeven: ProviderFactory = ProviderFactory(this.appComponent, this, 8)
    val dataSourceEight: vr.c_2<Any?> = n(appComponent, this, 14)
    val dataSourceNine: vr.c_2<Any?> = n(appComponent, this, 13)
    val factoryTen: ProviderFactory = ProviderFactory(this.appComponent, this, 12)
    val dataSourceEleven: vr.c_2<Any?> = n(appComponent, this, 17)
    val lazyTwelve: vr.c_2<Any?> =
        vr.a_2.b(
            ProviderFactory(
                this.appComponent,
                this,
                16
            )
        )
    val dataSourceThirteen: vr.c_2<Any?> = n(appComponent, this, 19)
    val lazyFourteen: vr.c_2<Any?> =
        vr.a_2.b(
            ProviderFactory(
                this.appComponent,
                this,
                18
            )
        )
    val factoryFifteen: ProviderFactory = ProviderFactory(this.appComponent, this, 15)
    val dataSourceSixteen: vr.c_2<Any?> = n(appComponent, this, 22)
    val dataSourceSeventeen: vr.c_2<Any?> = n(appComponent, this, 21)
    val dataSourceEighteen: vr.c_2<Any?> = n(appComponent, this, 24)
    val dataSourceNineteen: vr.c_2<Any?> = n(appComponent, this, 23)
    val dataSourceTwenty: vr.c_2<Any?> = n(appComponent, this, 25)
    val dataSourceTwentyOne: vr.c_2<Any?> = n(appComponent, this, 28)
    val dataSourceTwentyTwo: vr.c_2<Any?> = n(appComponent, this, 27)
    val dataSourceTwentyThree: vr.c_2<Any?> = n(appComponent, this, 26)
    val factoryTwentyFour: ProviderFactory = ProviderFactory(this.appComponent, this, 20)
    val factoryTwentyFive: ProviderFactory = ProviderFactory(this.appComponent, this, 29)
    val factoryTwentySix: ProviderFactory = ProviderFactory(this.appComponent, this, 30)
    val factoryTwentySeven: ProviderFactory = ProviderFactory(this.appComponent, this, 31)
    val factoryTwentyEight: ProviderFactory = ProviderFactory(this.appComponent, this, 32)
    val factoryTwentyNine: ProviderFactory = ProviderFactory(this.appComponent, this, 33)
    val dataSourceThirty: vr.c_2<Any?> = n(appComponent, this, 35)
    val dataSourceThirtyOne: vr.c_2<Any?> = n(appComponent, this, 36)
    val dataSourceThirtyTwo: vr.c_2<Any?> = n(appComponent, this, 38)
    val dataSourceThirtyThree: vr.c_2<Any?> = n(appComponent, this, 40)
    val dataSourceThirtyFour: vr.c_2<Any?> = n(appComponent, this, 39)
    val lazyThirtyFive: vr.c_2<Any?> =
        vr.a_2.b(
            ProviderFactory(
                this.appComponent,
                this,
                37
            )
        )
    val factoryThirtySix: ProviderFactory = ProviderFactory(this.appComponent, this, 34)
    val factoryThirtySeven: ProviderFactory = ProviderFactory(this.appComponent, this, 41)
    val dataSourceThirtyEight: vr.c_2<Any?> = n(appComponent, this, 44)
    val dataSourceThirtyNine: vr.c_2<Any?> = n(appComponent, this, 46)
    val lazyFourty: vr.c_2<Any?> =
        vr.a_2.b(
            ProviderFactory(
                this.appComponent,
                this,
                45
            )
        )
    val dataSourceFortyOne: vr.c_2<Any?> = n(appComponent, this, 43)
    val factoryFortyTwo: ProviderFactory = ProviderFactory(this.appComponent, this, 42)
    val factoryFortyThree: ProviderFactory = ProviderFactory(this.appComponent, this, 47)
    val factoryFortyFour: ProviderFactory = ProviderFactory(this.appComponent, this, 48)
    val factoryFortyFive: ProviderFactory = ProviderFactory(this.appComponent, this, 49)
    val dataSourceFortySix: vr.c_2<Any?> = n(appComponent, this, 52)
    val lazyFortySeven: vr.c_2<Any?> =
        vr.a_2.b(
            ProviderFactory(
                this.appComponent,
                this,
                51
            )
        )
    val factoryFortyEight: ProviderFactory = ProviderFactory(this.appComponent, this, 50)
    val factoryFortyNine: ProviderFactory = ProviderFactory(this.appComponent, this, 53)
    val dataSourceFifty: vr.c_2<Any?> = n(appComponent, this, 56)
    val lazyFiftyOne: vr.c_2<Any?> =
        vr.a_2.b(
            ProviderFactory(
                this.appComponent,
                this,
                55
            )
        )
    val dataSourceFiftyTwo: vr.c_2<Any?> = n(appComponent, this, 58)
    val dataSourceFiftyThree: vr.c_2<Any?> = n(appComponent, this, 59)
    val dataSourceFiftyFour: vr.c_2<Any?> = n(appComponent, this, 60)
    val lazyFiftyFive: vr.c_2<Any?> =
        vr.a_2.b(
            ProviderFactory(
                this.appComponent,
                this,
                57
            )
        )
    val factoryFiftySix: ProviderFactory = ProviderFactory(this.appComponent, this, 54)
    val factoryFiftySeven: ProviderFactory = ProviderFactory(this.appComponent, this, 61)
    val factoryFiftyEight: ProviderFactory = ProviderFactory(this.appComponent, this, 62)
    val factoryFiftyNine: ProviderFactory = ProviderFactory(this.appComponent, this, 63)
    val factorySixty: ProviderFactory = ProviderFactory(this.appComponent, this, 64)
    val dataSourceSixtyOne: vr.c_2<Any?> = n(appComponent, this, 67)
    val lazySixtyTwo: vr.c_2<Any?> =
        vr.a_2.b(
            ProviderFactory(
                this.appComponent,
                this,
                66
            )
        )
    val factorySixtyThree: ProviderFactory = ProviderFactory(this.appComponent, this, 65)
    val factorySixtyFour: ProviderFactory = ProviderFactory(this.appComponent, this, 68)

    init {
        this.savedStateHandle = savedStateHandle
    }

    /**
     * Returns the process-wide database, creating it on first use; later calls return the cached
     * instance even if the selected country has changed, until something clears
     * DatabaseHolder.database.
     */
    fun getDatabase(): AppDatabase {
        val context = appComponent.appModule.context
        val currentConfig =
            (appComponent.appConfigProvider.get() as AppConfigurationProvider).current()
        val json = appComponent.json.get() as JsonFormat

        val countryCode = currentConfig.selectedCountryCode
        Log.d("AppConfig", "Getting database instance $countryCode")

        // Only the null check guards creation, so two threads arriving together could both build
        // an instance and the last assignment wins.
        if (DatabaseHolder.database == null) {
            Log.d("AppConfig", "Creating database instance $countryCode")
            // The name is prefixed with the country code, so each country gets its own file, e.g.
            // code "de" gives "de_app_database_v1.db".
            DatabaseHolder.database = go.a_2.l(
                context,
                AppDatabase::class.java,
                "${countryCode}_app_database_v1"
            ).apply {
                r = "${countryCode}_app_database_v1.db"
                a(DatabaseHolder.defaultLogSupplier)
                // Registers a serializer that reads the shared JsonFormat for stored search data.
                e.add(SearchSerializer(json))
            }.b() as AppDatabase
        }

        // Non-null here because the branch above assigns it when it is missing.
        return DatabaseHolder.database!!
    }

    /**
     * Arguments are passed by position, so their order must match the SearchRepository constructor
     * whatever the local names say.
     */
    fun createSyncManager(): SearchRepository {
        val api = appComponent.apiCaller.get() as ApiCaller
        val context = dataSourceSeventeen.get() as CountryApiProvider
        val geocoder = dataSourceNineteen.get() as ConnectivityChecker
        val json = appComponent.json.get() as JsonFormat
        // The ListingActions comes from lazyConfigStore, the same provider the method below uses.
        val database = lazyConfigStore.get() as ListingActions
        val sharedPreferences = appComponent.networkMonitor.get() as NetworkMonitor
        val userService = appComponent.tagged.get() as Tagged
        val crashReporter = appComponent.clipboard.get() as CoroutineScope

        return SearchRepository(
            api,
            context,
            geocoder,
            json,
            database,
            sharedPreferences,
            userService,
            crashReporter
        )
    }

    /**
     * Builds a new FeedbackService on each call; only authRepository comes from this holder, the
     * rest come from appComponent.
     */
    fun createAuthManager():FeedbackService {
        return FeedbackService(
            feedbackSubmitter = appComponent.feedbackSubmitter.get() as FeedbackSubmitter,
            feedbackPreferences = appComponent.feedbackPreferences.get() as FeedbackPreferences,
            listing = appComponent.listing.get() as Listing,
            appConfigProvider = appComponent.appConfigProvider.get() as AppConfigurationProvider,
            authRepository = lazyConfigStore.get() as ListingActions
        )
    }
}
