/*
 * Builds the dependency graph for one view model. Each field wraps a ProviderFactory with an
 * index. The fields typed ProviderFactory go to Hilt through getHiltViewModelMap, which looks up
 * the one for the view model class being created. Plain providers call the factory on every get(),
 * while DoubleCheck.provider fields build once and return that object for the life of this
 * component. getDatabase, createSyncManager and createAuthManager assemble objects from
 * appComponent's providers and from these fields. The Room database is kept in the static
 * DatabaseHolder across calls and components, and PreferenceBackedConfig.reset clears it.
 */
package app.core

import dagger.hilt.internal.GeneratedComponent
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.room.Room
import app.config.AppConfigurationProvider
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.LazyClassKeyMap
import dagger.internal.Provider
import net.garrobex.ApiServiceProvider as SearchServiceFactory
import data.serialization.SearchSerializer
import core.database.db.AppDatabase
import app.countries.CountryApiProvider
import app.coroutine3.FeedbackPreferences
import app.coroutine3.FeedbackSubmitter
import kotlinx.serialization.json.Json
import kotlinx.coroutines.CoroutineScope
import app.dto.ListingActions
import app.dto.Tagged
import app.analytics.AnalyticsLogger
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import app.listings.SearchRepository
import app.database.DatabaseHolder
import support.FeedbackService

/**
 * The view-model component: holds one provider per binding; each ProviderFactory is keyed by the
 * integer index that picks what it builds, so indices must stay unique and match the factory's cases.
 */
class AppDependencies(
    val appComponent: Dependencies,
    savedStateRegistryOwner: SingletonProvider,
    savedStateHandle: SavedStateHandle,
) : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /**
     * A val with no initializer, so the init block below must assign it from the constructor
     * argument of the same name.
     */
    val savedStateHandle: SavedStateHandle

    /**
     * A plain ProviderFactory, as are the other dataSource fields, rather than wrapped in
     * DoubleCheck.provider.
     */
    val dataSourceOne: Provider<Any?> = ProviderFactory(appComponent, this, 1)
    /**
     * Wrapped in DoubleCheck.provider, like the other lazy fields, so these share one wrapper per holder
     * instead of a bare factory; several methods below read lazyConfigStore expecting
     * ListingActions.
     */
    val lazyConfigStore: Provider<Any?> =
        DoubleCheck.provider(
            ProviderFactory(
                this.appComponent,
                this,
                2
            )
        )
    /**
     * Index 3. Like every plain ProviderFactory field, get() goes to the factory on each call and
     * nothing is kept here, so two calls may yield separate objects.
     */
    val dataSourceTwo: Provider<Any?> = ProviderFactory(appComponent, this, 3)
    /**
     * DoubleCheck calls the inner factory on the first get(). After that it returns the same
     * object, across threads as well, for as long as this component lives.
     */
    val lazyCoordinator: Provider<Any?> =
        DoubleCheck.provider(
            ProviderFactory(
                this.appComponent,
                this,
                4
            )
        )
    /**
     * Index 6 is declared before index 5. Field order plays no part; only the index passed to
     * ProviderFactory decides what is built.
     */
    val dataSourceThree: Provider<Any?> = ProviderFactory(appComponent, this, 6)
    val lazyRouter: Provider<Any?> =
        DoubleCheck.provider(
            ProviderFactory(
                this.appComponent,
                this,
                5
            )
        )
    /**
     * Each field typed ProviderFactory appears exactly once as a value in getHiltViewModelMap.
     * Index 0 is the factory mapped to AddOrEditServiceViewModel.
     */
    val factoryOne: ProviderFactory = ProviderFactory(this.appComponent, this, 0)
    val factoryTwo: ProviderFactory = ProviderFactory(this.appComponent, this, 7)
    val dataSourceFour: Provider<Any?> = ProviderFactory(appComponent, this, 10)
    val dataSourceFive: Provider<Any?> = ProviderFactory(appComponent, this, 11)
    val dataSourceSix: Provider<Any?> = ProviderFactory(appComponent, this, 9)
    val factorySeven: ProviderFactory = ProviderFactory(this.appComponent, this, 8)
    val dataSourceEight: Provider<Any?> = ProviderFactory(appComponent, this, 14)
    val dataSourceNine: Provider<Any?> = ProviderFactory(appComponent, this, 13)
    val factoryTen: ProviderFactory = ProviderFactory(this.appComponent, this, 12)
    val dataSourceEleven: Provider<Any?> = ProviderFactory(appComponent, this, 17)
    /**
     * Cached the same way as lazyConfigStore, so every get() on this component returns one shared
     * object.
     */
    val lazyTwelve: Provider<Any?> =
        DoubleCheck.provider(
            ProviderFactory(
                this.appComponent,
                this,
                16
            )
        )
    val dataSourceThirteen: Provider<Any?> = ProviderFactory(appComponent, this, 19)
    val lazyFourteen: Provider<Any?> =
        DoubleCheck.provider(
            ProviderFactory(
                this.appComponent,
                this,
                18
            )
        )
    /**
     * Index 15 backs the app.checkout CheckoutViewModel entry, while factoryTwentyEight backs
     * feedback.CheckoutViewModel. The two classes with the same simple name get separate factories
     * because the map keys are full class names.
     */
    val factoryFifteen: ProviderFactory = ProviderFactory(this.appComponent, this, 15)
    val dataSourceSixteen: Provider<Any?> = ProviderFactory(appComponent, this, 22)
    val dataSourceSeventeen: Provider<Any?> = ProviderFactory(appComponent, this, 21)
    val dataSourceEighteen: Provider<Any?> = ProviderFactory(appComponent, this, 24)
    val dataSourceNineteen: Provider<Any?> = ProviderFactory(appComponent, this, 23)
    val dataSourceTwenty: Provider<Any?> = ProviderFactory(appComponent, this, 25)
    val dataSourceTwentyOne: Provider<Any?> = ProviderFactory(appComponent, this, 28)
    val dataSourceTwentyTwo: Provider<Any?> = ProviderFactory(appComponent, this, 27)
    val dataSourceTwentyThree: Provider<Any?> = ProviderFactory(appComponent, this, 26)
    val factoryTwentyFour: ProviderFactory = ProviderFactory(this.appComponent, this, 20)
    val factoryTwentyFive: ProviderFactory = ProviderFactory(this.appComponent, this, 29)
    val factoryTwentySix: ProviderFactory = ProviderFactory(this.appComponent, this, 30)
    val factoryTwentySeven: ProviderFactory = ProviderFactory(this.appComponent, this, 31)
    val factoryTwentyEight: ProviderFactory = ProviderFactory(this.appComponent, this, 32)
    val factoryTwentyNine: ProviderFactory = ProviderFactory(this.appComponent, this, 33)
    val dataSourceThirty: Provider<Any?> = ProviderFactory(appComponent, this, 35)
    val dataSourceThirtyOne: Provider<Any?> = ProviderFactory(appComponent, this, 36)
    val dataSourceThirtyTwo: Provider<Any?> = ProviderFactory(appComponent, this, 38)
    val dataSourceThirtyThree: Provider<Any?> = ProviderFactory(appComponent, this, 40)
    val dataSourceThirtyFour: Provider<Any?> = ProviderFactory(appComponent, this, 39)
    val lazyThirtyFive: Provider<Any?> =
        DoubleCheck.provider(
            ProviderFactory(
                this.appComponent,
                this,
                37
            )
        )
    val factoryThirtySix: ProviderFactory = ProviderFactory(this.appComponent, this, 34)
    val factoryThirtySeven: ProviderFactory = ProviderFactory(this.appComponent, this, 41)
    val dataSourceThirtyEight: Provider<Any?> = ProviderFactory(appComponent, this, 44)
    val dataSourceThirtyNine: Provider<Any?> = ProviderFactory(appComponent, this, 46)
    val lazyFourty: Provider<Any?> =
        DoubleCheck.provider(
            ProviderFactory(
                this.appComponent,
                this,
                45
            )
        )
    val dataSourceFortyOne: Provider<Any?> = ProviderFactory(appComponent, this, 43)
    val factoryFortyTwo: ProviderFactory = ProviderFactory(this.appComponent, this, 42)
    val factoryFortyThree: ProviderFactory = ProviderFactory(this.appComponent, this, 47)
    val factoryFortyFour: ProviderFactory = ProviderFactory(this.appComponent, this, 48)
    val factoryFortyFive: ProviderFactory = ProviderFactory(this.appComponent, this, 49)
    val dataSourceFortySix: Provider<Any?> = ProviderFactory(appComponent, this, 52)
    val lazyFortySeven: Provider<Any?> =
        DoubleCheck.provider(
            ProviderFactory(
                this.appComponent,
                this,
                51
            )
        )
    val factoryFortyEight: ProviderFactory = ProviderFactory(this.appComponent, this, 50)
    val factoryFortyNine: ProviderFactory = ProviderFactory(this.appComponent, this, 53)
    val dataSourceFifty: Provider<Any?> = ProviderFactory(appComponent, this, 56)
    val lazyFiftyOne: Provider<Any?> =
        DoubleCheck.provider(
            ProviderFactory(
                this.appComponent,
                this,
                55
            )
        )
    val dataSourceFiftyTwo: Provider<Any?> = ProviderFactory(appComponent, this, 58)
    val dataSourceFiftyThree: Provider<Any?> = ProviderFactory(appComponent, this, 59)
    val dataSourceFiftyFour: Provider<Any?> = ProviderFactory(appComponent, this, 60)
    val lazyFiftyFive: Provider<Any?> =
        DoubleCheck.provider(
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
    val dataSourceSixtyOne: Provider<Any?> = ProviderFactory(appComponent, this, 67)
    val lazySixtyTwo: Provider<Any?> =
        DoubleCheck.provider(
            ProviderFactory(
                this.appComponent,
                this,
                66
            )
        )
    val factorySixtyThree: ProviderFactory = ProviderFactory(this.appComponent, this, 65)
    /**
     * Across these fields, indices 0 through 68 are each used exactly once. A new binding
     * therefore needs a number outside that range and a matching case in ProviderFactory.
     */
    val factorySixtyFour: ProviderFactory = ProviderFactory(this.appComponent, this, 68)

    /**
     * Kotlin runs property initializers and init blocks in source order, so this assignment runs
     * only after all 69 providers exist. A factory that read savedStateHandle during construction
     * would run before it is set.
     */
    init {
        this.savedStateHandle = savedStateHandle
    }

    /**
     * The view-model factories of this component, keyed by the view model's class name as
     * SingletonProvider.VIEW_MODELS lists them; Hilt's factory picks the one of the class asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> =
        LazyClassKeyMap.of(
            mapOf(
                "accountsettings.AccountViewModel" to factoryFiftySeven,
                "app.ads.ui.OfferDetailViewModel" to factoryTwentyFour,
                "app.auth.AuthViewModel" to factorySeven,
                "app.auth.ResetPasswordViewModel" to factoryFiftyEight,
                "app.carfilter.BrandSearchSource" to factoryTen,
                "app.carfilter.ModelSearchSource" to factoryFortyFive,
                "app.carfilter.TrimSearchSource" to factorySixty,
                "app.carfilter.YearRangeViewModel" to factorySixtyFour,
                "app.carform.AddOrEditServiceViewModel" to factoryOne,
                "app.carform.MaintenanceSettingsViewModel" to factoryFortyThree,
                "app.carform.MaintenanceViewModel" to factoryFortyFour,
                "app.carform.MaintenanceViewModel2" to factoryTwo,
                "app.checkout.CheckoutViewModel" to factoryFifteen,
                "feedback.CheckoutViewModel" to factoryTwentyEight,
                "app.core.MainViewModel" to factoryFortyTwo,
                "app.favorites2.FavoritesViewModel" to factoryTwentySix,
                "app.home.HomeViewModel" to factoryThirtySix,
                "app.listing3.PostAdViewModel" to factoryFortyNine,
                "app.location.LocationViewModel" to factoryThirtySeven,
                "app.postad.PostAdFormViewModel" to factoryFiftySix,
                "app.products.viewmodel.UpsellViewModel" to factorySixtyThree,
                "app.search.CarSearchViewModel" to factoryFiftyNine,
                "app.sessionstate.SessionStateHolder" to factoryTwentyNine,
                "app.telvoza.TelvoZaViewModel" to factoryFortyEight,
                "fasttrack.FastTrackViewModel" to factoryTwentyFive,
                "feature.search.FeatureViewModel" to factoryTwentySeven,
            ) as Map<String, javax.inject.Provider<ViewModel>>
        )

    /** No view model of the app is built with assisted injection. */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * Returns the single Room database held in DatabaseHolder, creating it on first use with a
     * file name built from the selected country. For country code "fr", the file is
     * "fr_app_database_v1.db". Once created, the same instance comes back on every call, even
     * after the selected country changes, until PreferenceBackedConfig.reset sets the holder to
     * null.
     */
    fun getDatabase(): AppDatabase {
        // Context, config and Json are fetched on every call, though only the creation branch uses
        // the context and the Json.
        val context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.appModule)
        val currentConfig =
            (appComponent.appConfigurationProvider.get() as AppConfigurationProvider).getCountryConfig()
        val json = appComponent.jsonFormat.get() as Json

        // Read before the null check, so apart from the log lines it only matters when a new
        // database is being built.
        val countryCode = currentConfig.selectedCountryCode
        Log.d("AppConfig", "Getting database instance $countryCode")

        // Without this check, each call would build a new Room instance over the same file.
        if (DatabaseHolder.database == null) {
            Log.d("AppConfig", "Creating database instance $countryCode")
            // The instance is stored in the shared static holder rather than in this component, so
            // other components and later view models reuse it.
            DatabaseHolder.database = Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "${countryCode}_app_database_v1.db"
            )
                .addMigrations(DatabaseHolder.defaultLogSupplier)
                // Registers a serializer that reads the shared Json for stored search data.
                .addTypeConverter(SearchSerializer(json))
                .build()
        }

        // Non-null at this point, because the branch above fills an empty holder.
        return DatabaseHolder.database!!
    }

    /**
     * Builds a new SearchRepository on each call from eight dependencies, passed in the
     * constructor's order. The local names don't describe the values, so the casts are what show
     * each value's type. If a binding's type changes, the call fails here with a
     * ClassCastException.
     */
    internal fun createSyncManager(): SearchRepository {
        val api = appComponent.apiCaller.get() as ApiCaller
        val context = dataSourceSeventeen.get() as CountryApiProvider
        val geocoder = dataSourceNineteen.get() as SearchServiceFactory
        val json = appComponent.jsonFormat.get() as Json
        // Comes from the cached lazyConfigStore, so within one component this repository and
        // createAuthManager's FeedbackService hold the same ListingActions.
        val database = lazyConfigStore.get() as ListingActions
        val sharedPreferences = appComponent.networkMonitor.get() as NetworkMonitor
        val userService = appComponent.appPreferences.get() as Tagged
        val crashReporter = appComponent.clipboardCallbacks.get() as CoroutineScope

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
     * Builds a new FeedbackService on each call. Every argument comes from appComponent except
     * authRepository, which reuses the cached ListingActions from lazyConfigStore.
     */
    fun createAuthManager():FeedbackService {
        return FeedbackService(
            feedbackSubmitter = appComponent.feedbackSubmitter.get() as FeedbackSubmitter,
            feedbackPreferences = appComponent.feedbackPreferences.get() as FeedbackPreferences,
            listing = appComponent.appConstantsProvider.get() as AppConstants,
            appConfigProvider = appComponent.appConfigurationProvider.get() as AppConfigurationProvider,
            authRepository = lazyConfigStore.get() as ListingActions
        )
    }
}
