package app.core

import feedback2.FeedbackRepository
import feedback.CheckoutViewModel as FeedbackViewModel
import android.content.Context
import app.session.CheckIcons
import dynamicfield.DynamicFieldResponseDto
import java.io.IOException
import prefs.PreferenceKeys
import accountsettings.AccountViewModel
import app.searchapi.SearchService as ActiveListingApi
import net.garrobex.ApiServiceProvider as SearchServiceFactory
import app.ads.ui.OfferDetailViewModel
import app.adsapi.AdsLocalService
import app.adsapi.AdsRemoteService
import repository.CartRepository
import repository.CheckoutRepository
import app.analytics.AnalyticsLogger
import app.auth.AuthViewModel
import app.auth.ResetPasswordViewModel
import network.AuthService
import network.AuthServiceFactory
import app.builder.RequestBuilder
import app.carfilter.BrandSearchSource
import app.carfilter.BrandTypeConfig
import app.carfilter.ModelSearchSource
import app.carfilter.ModelTypeConfig
import app.carfilter.TrimSearchSource
import app.carfilter.TrimTypeConfig
import app.carfilter.YearRangeViewModel
import app.carform.AddOrEditServiceViewModel
import app.carform.MaintenanceSettingsViewModel
import app.carform.MaintenanceViewModel
import app.carform.MaintenanceViewModel2
import app.garteria.SearchRepository as GarteRiaRepository
import app.catalog.ModelCatalog
import app.checkout.CheckoutViewModel
import kotlinx.coroutines.CoroutineScope
import app.config.AppConfigurationProvider
import app.countries.ApiService
import app.countries.CountriesApi
import app.countries.CountryApiProvider
import app.countries2.CountryRegistry
import app.coroutines.ProfileComponent
import app.listing.api.DeletionService
import app.dispatchers.DispatcherProvider
import app.dto.ListingActions
import app.dto.Tagged
import dagger.hilt.android.internal.Contexts
import app.favorites.FavoritesViewModel
import app.favorites2.FavoritesViewModel as FavoritesViewModel2
import app.home.HomeViewModel
import app.imports.ImportApi
import services.OvationServiceFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import api.ItemService
import kotlinx.serialization.json.Json
import app.legacy.LegacyDatabase
import app.listing2.ListingLoader
import app.listing3.PostAdViewModel
import app.listing5.AdsApi
import app.listing5.CountryCodeCache
import app.listing5.PostAdRepository
import app.listings4.ListingApi
import app.listings2.ListingImporter
import app.listings3.ListingRepository
import app.location.LocationViewModel
import app.telvoza.TelvoZaViewModel
import retrofit2.Retrofit
import app.notifications.AppDependencies as NotificationsAppDependencies
import app.pages.PageRepository
import app.talrozo.DataLoader
import app.talrozo.TalroZoPreferences
import app.talrozo.TalroZoRepository
import app.postad.PostAdFormViewModel
import api.ProfileApi
import api.ProfileRemote
import api.ProfileService
import app.recaptcha.RecaptchaProvider
import app.search.CarSearchViewModel
import app.search.repository.ApiSearchRepository
import app.search3.SearchFilters
import app.searchapi.Syncer
import app.sellerapi.SellerApi
import listing.ListingFilter
import app.session.ContextProvider
import app.session.CountryRepository
import app.session.ProviderState
import app.sessionstate.SessionStateHolder
import app.products.viewmodel.UpsellViewModel
import app.upsell.api.UpsellApi
import upsell.data.ApplicableProductsRepository
import app.userdata.UserListRepository
import app.model.ModelRepository
import auth.session.AuthRepository
import cartype.data.CarTypeLocalHolder
import cartype.data.CarTypeRepositories
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import fasttrack.FastTrackViewModel
import feature.search.FeatureViewModel
import okhttp3.Credentials
import okhttp3.OkHttpClient
import postlisting.data.postad.DynamicFieldsApiService
import session2.SessionManager

/**
 * Builds the dependency selected by [providerId] from the application and view model components.
 */
class ProviderFactory(
    @JvmField val appComponent: Dependencies,
    @JvmField val activityComponent: AppDependencies,
    @JvmField val providerId: Int
) : Provider<Any?> {

    /**
     * Handles ids 0 through 68 and throws AssertionError carrying the id for any other value.
     * Arguments are evaluated left to right, so every dependency provider's get() runs before the
     * constructor it feeds. An exception thrown by a dependency's get() therefore propagates out
     * of this call before the object is constructed.
     */
    override fun get(): Any {
        // Short aliases for the two holders. Branches 34, 45, 54 and 63 also read application-wide
        // values through deps.appComponent instead of the singletons alias.
        val deps = activityComponent
        val singletons = appComponent
        return when (providerId) {
            // The casts to ModelCatalog, ModelRepository and UserListRepository are the types that
            // ids 1, 3 and 4 construct. The same trio also feeds CarTypeRepositories (id 14).
            0 -> AddOrEditServiceViewModel(deps.savedStateHandle, deps.dataSourceOne.get() as ModelCatalog, deps.dataSourceTwo.get() as ModelRepository, deps.lazyCoordinator.get() as UserListRepository, deps.lazyRouter.get() as RequestBuilder)
            // Preconditions.checkNotNullFromProvides throws NullPointerException when the DAO
            // accessor returns null, so a missing DAO fails here and does not surface later inside
            // ModelCatalog.
            1 -> ModelCatalog(Preconditions.checkNotNullFromProvides(deps.getDatabase().recentSearchDao()), deps.lazyConfigStore.get() as ListingActions)
            // Built only from application-wide values. appPreferences is cast to Tagged here and
            // to AppPreferences in ids 9, 42, 54, so the object that provider returns must
            // implement both types.
            2 -> PreferenceBackedConfig(singletons.appPreferences.get() as Tagged, singletons.clipboardCallbacks.get() as CoroutineScope)
            // Takes three DAOs, one from each getDatabase() call, and the same ListingActions that
            // most screen-level objects receive from lazyConfigStore.
            3 -> ModelRepository(Preconditions.checkNotNullFromProvides(deps.getDatabase().variantDao()), Preconditions.checkNotNullFromProvides(deps.getDatabase().relationFetcher()), Preconditions.checkNotNullFromProvides(deps.getDatabase().makeFetcher()), deps.lazyConfigStore.get() as ListingActions)
            4 -> UserListRepository(Preconditions.checkNotNullFromProvides(deps.getDatabase().metricBatchWriter()), deps.lazyConfigStore.get() as ListingActions)
            // Wraps the ItemService interface, whose Retrofit construction is id 6, with the
            // shared ApiCaller.
            5 -> ApiSearchRepository(deps.dataSourceThree.get() as ItemService, singletons.apiCaller.get() as ApiCaller)
            6 -> { 
                // Retrofit.newBuilder() copies the shared instance's configuration, including its
                // converters and call factory. Only the base URL changes, and the shared Retrofit
                // is left untouched.
                val retrofitBuilder = (singletons.retrofitInstance.get() as Retrofit).newBuilder()
                // The base URL string is read once from the country config when this id is
                // provided. A later change of selected country does not move a service that was
                // already built.
                retrofitBuilder.baseUrl((singletons.appConfigurationProvider.get() as AppConfigurationProvider).getCountryConfig().apiBaseUrl())
                // create() returns a Retrofit-generated implementation of the interface, bound to
                // the base URL set above.
                retrofitBuilder.build().create(ItemService::class.java)
            }
            7 -> MaintenanceViewModel2(deps.lazyRouter.get() as RequestBuilder, deps.savedStateHandle)
            // provideContext(appModule) yields the application context, not the calling screen's
            // context. The same call appears in every branch below that needs a Context.
            8 -> AuthViewModel(deps.dataSourceSix.get() as AuthRepository, ApplicationContextModule_ProvideContextFactory.provideContext(singletons.appModule), deps.lazyConfigStore.get() as ListingActions, singletons.analyticsLogger.get() as AnalyticsLogger, singletons.appConstantsProvider.get() as AppConstants, singletons.recaptchaProvider.get() as RecaptchaProvider)
            // Receives both a ready AuthService and an AuthServiceFactory. AuthServiceFactory
            // itself also holds an AuthService, so AuthRepository ends up with two routes to the
            // auth API.
            9 -> AuthRepository(deps.dataSourceFour.get() as AuthService, deps.dataSourceFive.get() as AuthServiceFactory, singletons.apiCaller.get() as ApiCaller, singletons.appPreferences.get() as AppPreferences, singletons.sessionManager.get() as SessionManager, singletons.appConfigurationProvider.get() as AppConfigurationProvider, singletons.clipboardCallbacks.get() as CoroutineScope)
            10 -> { 
                val retrofitBuilder2 = (singletons.retrofitInstance.get() as Retrofit).newBuilder()
                // AuthService uses secondaryBaseUrl rather than apiBaseUrl. ProfileService (id 60)
                // is the only other interface built on that URL.
                retrofitBuilder2.baseUrl((singletons.appConfigurationProvider.get() as AppConfigurationProvider).getCountryConfig().secondaryBaseUrl())
                retrofitBuilder2.build().create(AuthService::class.java)
            }
            // Has the same input shape as the factories noted at id 21: a prebuilt AuthService
            // plus the shared Retrofit, CountryRegistry and configuration.
            11 -> AuthServiceFactory(deps.dataSourceFour.get() as AuthService, singletons.retrofitInstance.get() as Retrofit, singletons.countryRegistry.get() as CountryRegistry, singletons.appConfigurationProvider.get() as AppConfigurationProvider)
            // Ids 12, 49 and 64 share one CarTypeLocalHolder source and differ only in the config
            // object passed: BrandTypeConfig, ModelTypeConfig or TrimTypeConfig.
            12 -> BrandSearchSource(deps.dataSourceNine.get() as CarTypeLocalHolder, BrandTypeConfig.INSTANCE)
            // Wraps CarTypeRepositories (id 14), which bundles the catalog, model and user-list
            // repositories used by id 0.
            13 -> CarTypeLocalHolder(deps.dataSourceEight.get() as CarTypeRepositories)
            14 -> CarTypeRepositories(deps.dataSourceOne.get() as ModelCatalog, deps.dataSourceTwo.get() as ModelRepository, deps.lazyCoordinator.get() as UserListRepository)
            // This is app.checkout.CheckoutViewModel. It is a different class from
            // feedback.CheckoutViewModel, which is imported as FeedbackViewModel and built at id
            // 32.
            15 -> CheckoutViewModel(deps.lazyTwelve.get() as CheckoutRepository, deps.lazyFourteen.get() as CartRepository, ApplicationContextModule_ProvideContextFactory.provideContext(singletons.appModule))
            // Reads the AdsRemoteService interface that id 17 creates on apiBaseUrl.
            16 -> CheckoutRepository(deps.dataSourceEleven.get() as AdsRemoteService, singletons.apiCaller.get() as ApiCaller)
            17 -> { 
                val retrofitBuilder3 = (singletons.retrofitInstance.get() as Retrofit).newBuilder()
                retrofitBuilder3.baseUrl((singletons.appConfigurationProvider.get() as AppConfigurationProvider).getCountryConfig().apiBaseUrl())
                retrofitBuilder3.build().create(AdsRemoteService::class.java)
            }
            // The AdsLocalService cast here is the Retrofit-created interface from id 19, which
            // uses the same apiBaseUrl as AdsRemoteService.
            18 -> CartRepository(deps.dataSourceThirteen.get() as AdsLocalService, singletons.apiCaller.get() as ApiCaller, deps.lazyConfigStore.get() as ListingActions)
            19 -> { 
                val retrofitBuilder4 = (singletons.retrofitInstance.get() as Retrofit).newBuilder()
                retrofitBuilder4.baseUrl((singletons.appConfigurationProvider.get() as AppConfigurationProvider).getCountryConfig().apiBaseUrl())
                retrofitBuilder4.build().create(AdsLocalService::class.java)
            }
            // deps.createSyncManager() is called directly instead of through a provider. The same
            // call is made again for FastTrackViewModel (id 29).
            20 -> OfferDetailViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletons.appModule), deps.createSyncManager(), deps.savedStateHandle, deps.lazyConfigStore.get() as ListingActions, singletons.appConstantsProvider.get() as AppConstants, singletons.appConfigurationProvider.get() as AppConfigurationProvider, singletons.countryRegistry.get() as CountryRegistry, deps.dataSourceTwenty.get() as FavoritesViewModel, deps.dataSourceTwentyThree.get() as ListingImporter, singletons.carFormOptionsLoader.get() as CarFormOptionsLoader, singletons.analyticsLogger.get() as AnalyticsLogger)
            // CountryApiProvider, OvationServiceFactory and SearchServiceFactory receive both an already
            // built API and the Retrofit instance with the country registry, so they can build
            // country-specific clients in addition to the default one.
            21 -> CountryApiProvider(deps.dataSourceSixteen.get() as ApiService, singletons.retrofitInstance.get() as Retrofit, singletons.countryRegistry.get() as CountryRegistry, singletons.appConfigurationProvider.get() as AppConfigurationProvider)
            // ApiService is used by CountryApiProvider, FavoritesViewModel, Syncer,
            // HomeViewModel's repository and SearchFilters, all of which read it through
            // dataSourceSixteen.
            22 -> { 
                val retrofitBuilder5 = (singletons.retrofitInstance.get() as Retrofit).newBuilder()
                retrofitBuilder5.baseUrl((singletons.appConfigurationProvider.get() as AppConfigurationProvider).getCountryConfig().apiBaseUrl())
                retrofitBuilder5.build().create(ApiService::class.java)
            }
            // The factory gets the OkHttp client as a Dagger Lazy. DoubleCheck.lazy calls
            // okHttpClientProvider once, on the first get(), and returns that same result on later
            // get() calls.
            23 -> SearchServiceFactory(
                deps.dataSourceEighteen.get() as ActiveListingApi, 
                singletons.retrofitInstance.get() as Retrofit, 
                singletons.countryRegistry.get() as CountryRegistry, 
                singletons.appConfigurationProvider.get() as AppConfigurationProvider, 
                DoubleCheck.lazy<OkHttpClient>(singletons.okHttpClientProvider as Provider<OkHttpClient>)
            )
            // Builds the ActiveListingApi (SearchService) interface on listingBaseUrl. Its
            // requests go through a client that adds a Basic Authorization header and no API key.
            24 -> {
                val appConfig = singletons.appConfigurationProvider.get() as AppConfigurationProvider
                val retrofitInstance = singletons.retrofitInstance.get() as Retrofit
                // Holds off asking okHttpClientProvider for the base client until the authorized
                // client below is first needed.
                val httpClient = DoubleCheck.lazy(singletons.okHttpClientProvider)
                // The Kotlin lazy runs on the first request, not when this id is provided. The
                // username and password are therefore read from whichever country config is
                // current at that moment, while the base URL was fixed earlier. Credentials.basic
                // encodes username:password in ISO-8859-1, Base64-encodes it and prefixes it with
                // "Basic ".
                val okHttpClient: Lazy<OkHttpClient> = lazy { authorizedClient(httpClient.get() as OkHttpClient, Credentials.basic(appConfig.getCountryConfig().username(), appConfig.getCountryConfig().password(), Charsets.ISO_8859_1), null) }
                val retrofitBuilder6 = (retrofitInstance).newBuilder()
                retrofitBuilder6.baseUrl(appConfig.getCountryConfig().listingBaseUrl())
                // Replacing the call factory makes every call from this service go through the
                // authorized client. Other services built from the shared Retrofit keep its
                // original client.
                retrofitBuilder6.callFactory { okHttpClient.value.newCall(it) }
                retrofitBuilder6.build().create(ActiveListingApi::class.java)
            }
            // Several other objects take this app.favorites FavoritesViewModel as a dependency
            // through dataSourceTwenty: ids 20, 30, 34, 61 and 63.
            25 -> FavoritesViewModel(deps.dataSourceSixteen.get() as ApiService, singletons.apiCaller.get() as ApiCaller, Preconditions.checkNotNullFromProvides(deps.getDatabase().favoriteDao()), singletons.clipboardCallbacks.get() as CoroutineScope, DispatcherProvider.provide(), deps.lazyConfigStore.get() as ListingActions)
            // Depends on OvationServiceFactory (id 27), which wraps ImportApi, and on the metric
            // DAO. appPreferences is cast to Tagged here.
            26 -> ListingImporter(deps.dataSourceTwentyTwo.get() as OvationServiceFactory, singletons.apiCaller.get() as ApiCaller, singletons.appConstantsProvider.get() as AppConstants, singletons.appPreferences.get() as Tagged, Preconditions.checkNotNullFromProvides(deps.getDatabase().metricDao()), DispatcherProvider.provide(), singletons.clipboardCallbacks.get() as CoroutineScope)
            27 -> OvationServiceFactory(deps.dataSourceTwentyOne.get() as ImportApi, singletons.retrofitInstance.get() as Retrofit, singletons.countryRegistry.get() as CountryRegistry, singletons.appConfigurationProvider.get() as AppConfigurationProvider)
            28 -> { 
                val retrofitBuilder7 = (singletons.retrofitInstance.get() as Retrofit).newBuilder()
                // ImportApi is the only plain Retrofit interface in this factory that uses
                // importBaseUrl.
                retrofitBuilder7.baseUrl((singletons.appConfigurationProvider.get() as AppConfigurationProvider).getCountryConfig().importBaseUrl())
                retrofitBuilder7.build().create(ImportApi::class.java)
            }
            // Uses its own createSyncManager() result and the same ListingActions source as the
            // other screens.
            29 -> FastTrackViewModel(deps.createSyncManager(), deps.savedStateHandle, deps.lazyConfigStore.get() as ListingActions, singletons.appConfigurationProvider.get() as AppConfigurationProvider)
            // The app.favorites2 view model wraps the app.favorites FavoritesViewModel together
            // with ListingImporter.
            30 -> FavoritesViewModel2(deps.dataSourceTwenty.get() as FavoritesViewModel, deps.dataSourceTwentyThree.get() as ListingImporter, singletons.analyticsLogger.get() as AnalyticsLogger, deps.lazyConfigStore.get() as ListingActions)
            // Takes no constructor arguments. YearRangeViewModel (id 68) is the only other such
            // case here.
            31 -> FeatureViewModel()
            // The feedback sheet's view model (feedback.CheckoutViewModel over its repository; the
            // generator's name here was AdRepository) and SessionStateHolder (id 33) each get the
            // result of their own createAuthManager call, so they do not receive a shared manager
            // object from this factory.
            32 -> FeedbackViewModel(FeedbackRepository(deps.createAuthManager()))
            33 -> SessionStateHolder(deps.createAuthManager())
            // The GarteRiaRepository nested here is built fresh for each HomeViewModel and is not
            // registered under any id, so no other consumer can share it.
            34 -> HomeViewModel(
                GarteRiaRepository(
                    deps.dataSourceEighteen.get() as ActiveListingApi, 
                    deps.appComponent.apiCaller.get() as ApiCaller, 
                    deps.dataSourceSixteen.get() as ApiService, 
                    deps.dataSourceThirty.get() as CountriesApi, 
                    deps.appComponent.appConfigurationProvider.get() as AppConfigurationProvider, 
                    deps.appComponent.jsonFormat.get() as Json, 
                    deps.lazyConfigStore.get() as ListingActions, 
                    deps.appComponent.carFormOptionsLoader.get() as CarFormOptionsLoader, 
                    ListingFilter(ApplicationContextModule_ProvideContextFactory.provideContext(deps.appComponent.appModule), deps.appComponent.jsonFormat.get() as Json, DoubleCheck.lazy<AnalyticsLogger>(deps.appComponent.analyticsLogger as Provider<AnalyticsLogger>), DispatcherProvider.provide()), 
                    deps.appComponent.appPreferences.get() as Tagged, 
                    deps.appComponent.clipboardCallbacks.get() as CoroutineScope, 
                    deps.appComponent.networkMonitor.get() as NetworkMonitor
                ),
                deps.dataSourceTwo.get() as ModelRepository, 
                deps.dataSourceOne.get() as ModelCatalog, 
                deps.dataSourceThirtyOne.get() as ListingRepository, 
                singletons.carFormOptionsLoader.get() as CarFormOptionsLoader, 
                deps.dataSourceTwentyThree.get() as ListingImporter, 
                ApplicationContextModule_ProvideContextFactory.provideContext(singletons.appModule), 
                singletons.appConstantsProvider.get() as AppConstants, 
                singletons.appConfigurationProvider.get() as AppConfigurationProvider, 
                deps.lazyConfigStore.get() as ListingActions, 
                singletons.analyticsLogger.get() as AnalyticsLogger, 
                deps.dataSourceTwenty.get() as FavoritesViewModel, 
                singletons.appPreferences.get() as Tagged, 
                deps.lazyThirtyFive.get() as ListingLoader
            )
            // Repeats the pattern of id 24 for CountriesApi on countryBaseUrl. The authorized
            // client built here is separate from id 24's client. OkHttpClient.newBuilder still
            // shares the base client's connection pool and dispatcher.
            35 -> { 
                val appConfig2 = singletons.appConfigurationProvider.get() as AppConfigurationProvider
                val retrofitInstance2 = singletons.retrofitInstance.get() as Retrofit
                val httpClient2 = DoubleCheck.lazy(singletons.okHttpClientProvider)
                // Passes null for the API key, so only the Authorization header is added. Like id
                // 24, the credentials are read at the first request.
                val okHttpClient2: Lazy<OkHttpClient> = lazy { authorizedClient(httpClient2.get() as OkHttpClient, Credentials.basic(appConfig2.getCountryConfig().username(), appConfig2.getCountryConfig().password(), Charsets.ISO_8859_1), null) }
                val retrofitBuilder8 = (retrofitInstance2).newBuilder()
                retrofitBuilder8.baseUrl(appConfig2.getCountryConfig().countryBaseUrl())
                // Routes CountriesApi through the client built above and sets the country base
                // URL.
                retrofitBuilder8.callFactory { okHttpClient2.value.newCall(it) }
                retrofitBuilder8.build().create(CountriesApi::class.java)
            }
            // Backed by the location DAO. ListingRepository serves as a source for HomeViewModel,
            // LocationViewModel and CarSearchViewModel through dataSourceThirtyOne.
            36 -> ListingRepository(
                Preconditions.checkNotNullFromProvides(deps.getDatabase().locationDao()), 
                deps.lazyConfigStore.get() as ListingActions
            )
            // Combines ListingApi (id 38) and TalroZoRepository (id 39) with the shared ApiCaller.
            // Providing this id therefore also triggers the providers of those two ids.
            37 -> ListingLoader(
                deps.dataSourceThirtyTwo.get() as ListingApi, 
                singletons.apiCaller.get() as ApiCaller, 
                deps.dataSourceThirtyFour.get() as TalroZoRepository, 
                deps.lazyConfigStore.get() as ListingActions
            )
            38 -> { 
                val retrofitBuilder9 = (singletons.retrofitInstance.get() as Retrofit).newBuilder()
                retrofitBuilder9.baseUrl((singletons.appConfigurationProvider.get() as AppConfigurationProvider).getCountryConfig().apiBaseUrl())
                retrofitBuilder9.build().create(ListingApi::class.java)
            }
            // The analytics logger is wrapped in DoubleCheck.lazy, so analyticsLogger is not asked
            // for a logger until the repository first uses it.
            39 -> TalroZoRepository(
                ApplicationContextModule_ProvideContextFactory.provideContext(singletons.appModule), 
                DispatcherProvider.provide(), 
                deps.dataSourceThirtyThree.get() as DataLoader, 
                singletons.apiCaller.get() as ApiCaller, 
                singletons.talroZoPrefs.get() as TalroZoPreferences, 
                singletons.jsonFormat.get() as Json, 
                DoubleCheck.lazy<AnalyticsLogger>(singletons.analyticsLogger as Provider<AnalyticsLogger>)
            )
            40 -> { 
                val retrofitBuilder10 = (singletons.retrofitInstance.get() as Retrofit).newBuilder()
                retrofitBuilder10.baseUrl((singletons.appConfigurationProvider.get() as AppConfigurationProvider).getCountryConfig().apiBaseUrl())
                // DataLoader is created as a Retrofit interface on apiBaseUrl and consumed only by
                // TalroZoRepository.
                retrofitBuilder10.build().create(DataLoader::class.java)
            }
            // Shares ListingRepository and ListingActions with the search and home screens.
            41 -> LocationViewModel(deps.dataSourceThirtyOne.get() as ListingRepository, deps.lazyConfigStore.get() as ListingActions)
            // analyticsLogger.get() is called twice, for two separate parameters, and
            // appPreferences is cast to AppPreferences. The final argument is yet another
            // createAuthManager() call, separate from the ones made for ids 32 and 33.
            // Contexts.getApplication turns the application context into the Application instance.
            42 -> MainViewModel(
                Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(singletons.appModule)), 
                deps.lazyConfigStore.get() as ListingActions, 
                deps.dataSourceSix.get() as AuthRepository, 
                singletons.appConfigurationProvider.get() as AppConfigurationProvider, 
                deps.dataSourceTwentyThree.get() as ListingImporter, 
                singletons.moEngageManagerProvider.get() as NotificationsAppDependencies, 
                singletons.carFormOptionsLoader.get() as CarFormOptionsLoader, 
                singletons.analyticsLogger.get() as AnalyticsLogger, 
                singletons.appPreferences.get() as AppPreferences, 
                deps.dataSourceFortyOne.get() as Syncer, 
                singletons.sessionManager.get() as SessionManager, 
                DispatcherProvider.provide(), 
                singletons.legacyDatabase.get() as LegacyDatabase, 
                singletons.analyticsLogger.get() as AnalyticsLogger, 
                singletons.appConstantsProvider.get() as AppConstants, 
                deps.createAuthManager()
            )
            // Takes four DAOs from the database plus SellerApi (id 44), CountryCodeCache (through
            // lazyFourty) and ApiService. Building it can therefore set up the authenticated
            // seller client and the country cache.
            43 -> Syncer(
                Preconditions.checkNotNullFromProvides(deps.getDatabase().recentSearchDao()), 
                Preconditions.checkNotNullFromProvides(deps.getDatabase().variantDao()), 
                Preconditions.checkNotNullFromProvides(deps.getDatabase().metricBatchWriter()), 
                Preconditions.checkNotNullFromProvides(deps.getDatabase().locationDao()), 
                singletons.apiCaller.get() as ApiCaller, 
                deps.dataSourceThirtyEight.get() as SellerApi, 
                singletons.jsonFormat.get() as Json, 
                DispatcherProvider.provide(), 
                singletons.appConfigurationProvider.get() as AppConfigurationProvider, 
                singletons.appPreferences.get() as Tagged, 
                singletons.carFormOptionsLoader.get() as CarFormOptionsLoader, 
                deps.lazyFourty.get() as CountryCodeCache, 
                deps.dataSourceSixteen.get() as ApiService
            )
            // Same as id 24 but on apiBaseUrl. It is the only authorized client here that also
            // passes the config's apiKey, so its requests carry both Authorization and x-api-key.
            44 -> {
                val appConfig3 = singletons.appConfigurationProvider.get() as AppConfigurationProvider
                val retrofitInstance3 = singletons.retrofitInstance.get() as Retrofit
                val httpClient3 = DoubleCheck.lazy(singletons.okHttpClientProvider)
                // The apiKey is read lazily together with the credentials. If apiKey() returns
                // null at the first request, only the Authorization header is set.
                val okHttpClient3: Lazy<OkHttpClient> = lazy { authorizedClient(httpClient3.get() as OkHttpClient, Credentials.basic(appConfig3.getCountryConfig().username(), appConfig3.getCountryConfig().password(), Charsets.ISO_8859_1), appConfig3.getCountryConfig().apiKey()) }
                val retrofitBuilder11 = (retrofitInstance3).newBuilder()
                retrofitBuilder11.baseUrl(appConfig3.getCountryConfig().apiBaseUrl())
                retrofitBuilder11.callFactory { okHttpClient3.value.newCall(it) }
                retrofitBuilder11.build().create(SellerApi::class.java)
            }
            // ContextProvider and CountryRepository are constructed inline and not registered
            // under any id. dynamicFields later reads this cache's contextSource and
            // appConfigurationProvider.
            45 -> CountryCodeCache(
                ContextProvider(ApplicationContextModule_ProvideContextFactory.provideContext(deps.appComponent.appModule), deps.appComponent.jsonFormat.get() as Json), 
                CountryRepository(deps.dataSourceThirtyNine.get() as DynamicFieldsApiService, deps.appComponent.apiCaller.get() as ApiCaller), 
                singletons.appConfigurationProvider.get() as AppConfigurationProvider
            )
            46 -> { 
                val retrofitBuilder12 = (singletons.retrofitInstance.get() as Retrofit).newBuilder()
                retrofitBuilder12.baseUrl((singletons.appConfigurationProvider.get() as AppConfigurationProvider).getCountryConfig().apiBaseUrl())
                // DynamicFieldsApiService on apiBaseUrl. Its only consumer here is the
                // CountryRepository inside CountryCodeCache.
                retrofitBuilder12.build().create(DynamicFieldsApiService::class.java)
            }
            // Ids 0, 7, 47 and 48 all take their RequestBuilder from lazyRouter. Only id 48 builds
            // without savedStateHandle.
            47 -> MaintenanceSettingsViewModel(deps.lazyRouter.get() as RequestBuilder, deps.savedStateHandle)
            48 -> MaintenanceViewModel(deps.lazyRouter.get() as RequestBuilder)
            49 -> ModelSearchSource(deps.dataSourceNine.get() as CarTypeLocalHolder, ModelTypeConfig.INSTANCE)
            // Gets PageRepository (id 51) through lazyFortySeven, alongside configuration,
            // ListingActions and the form options loader.
            50 -> TelvoZaViewModel(deps.lazyFortySeven.get() as PageRepository, singletons.appConfigurationProvider.get() as AppConfigurationProvider, deps.lazyConfigStore.get() as ListingActions, singletons.carFormOptionsLoader.get() as CarFormOptionsLoader)
            // Built from DeletionService (id 52) and TalroZoRepository, plus the shared network
            // monitor and a CoroutineScope.
            51 -> PageRepository(
                singletons.apiCaller.get() as ApiCaller, 
                deps.dataSourceFortySix.get() as DeletionService, 
                deps.dataSourceThirtyFour.get() as TalroZoRepository, 
                singletons.appPreferences.get() as Tagged, 
                singletons.networkMonitor.get() as NetworkMonitor, 
                singletons.clipboardCallbacks.get() as CoroutineScope
            )
            52 -> { 
                val retrofitBuilder13 = (singletons.retrofitInstance.get() as Retrofit).newBuilder()
                retrofitBuilder13.baseUrl((singletons.appConfigurationProvider.get() as AppConfigurationProvider).getCountryConfig().apiBaseUrl())
                retrofitBuilder13.build().create(DeletionService::class.java)
            }
            // Shares ListingLoader (id 37) with HomeViewModel through lazyThirtyFive.
            53 -> PostAdViewModel(deps.lazyThirtyFive.get() as ListingLoader, singletons.appConfigurationProvider.get() as AppConfigurationProvider, deps.lazyConfigStore.get() as ListingActions, singletons.carFormOptionsLoader.get() as CarFormOptionsLoader)
            // The three ProviderState fields are assigned before lazyValue is set. Because the
            // lazy captures providerState itself, dynamicFields only runs on the first read of
            // lazyValue, and by then repository and userManager are in place. Reordering so that
            // the lazy is read before these assignments would make it read fields that are not yet
            // set.
            54 -> {
                val repository = deps.lazyFourty.get() as CountryCodeCache
                val userManager = deps.lazyConfigStore.get() as ListingActions
                val appConfigurationProvider = deps.appComponent.appConfigurationProvider.get() as AppConfigurationProvider
                val providerState = ProviderState()
                providerState.repository = repository
                providerState.userManager = userManager
                providerState.appConfigurationProvider = appConfigurationProvider
                providerState.lazyValue = lazy { dynamicFields(providerState) }
                // lazyConfigStore.get() is called again for the view model's own ListingActions
                // argument, and lazyFiftyFive.get() is passed twice as ProfileComponent.
                PostAdFormViewModel(
                    providerState, 
                    deps.lazyFiftyOne.get() as PostAdRepository, 
                    ApplicationContextModule_ProvideContextFactory.provideContext(singletons.appModule), 
                    singletons.jsonFormat.get() as Json, 
                    singletons.analyticsLogger.get() as AnalyticsLogger, 
                    deps.lazyConfigStore.get() as ListingActions, 
                    deps.lazyFiftyFive.get() as ProfileComponent, 
                    deps.lazyFiftyFive.get() as ProfileComponent, 
                    singletons.appPreferences.get() as AppPreferences, 
                    singletons.recaptchaProvider.get() as RecaptchaProvider, 
                    singletons.appConfigurationProvider.get() as AppConfigurationProvider, 
                    deps.savedStateHandle
                )
            }
            // Wraps AdsApi, the Retrofit interface built at id 56, with the shared ApiCaller.
            55 -> PostAdRepository(deps.dataSourceFifty.get() as AdsApi, singletons.apiCaller.get() as ApiCaller)
            56 -> { 
                val retrofitBuilder14 = (singletons.retrofitInstance.get() as Retrofit).newBuilder()
                retrofitBuilder14.baseUrl((singletons.appConfigurationProvider.get() as AppConfigurationProvider).getCountryConfig().apiBaseUrl())
                retrofitBuilder14.build().create(AdsApi::class.java)
            }
            // Combines three Retrofit interfaces, ids 58, 59 and 60. The first two use apiBaseUrl
            // and ProfileService uses secondaryBaseUrl.
            57 -> ProfileComponent(deps.dataSourceFiftyTwo.get() as ProfileRemote, deps.dataSourceFiftyThree.get() as ProfileApi, deps.dataSourceFiftyFour.get() as ProfileService, singletons.apiCaller.get() as ApiCaller)
            58 -> { 
                val retrofitBuilder15 = (singletons.retrofitInstance.get() as Retrofit).newBuilder()
                retrofitBuilder15.baseUrl((singletons.appConfigurationProvider.get() as AppConfigurationProvider).getCountryConfig().apiBaseUrl())
                retrofitBuilder15.build().create(ProfileRemote::class.java)
            }
            59 -> { 
                val retrofitBuilder16 = (singletons.retrofitInstance.get() as Retrofit).newBuilder()
                retrofitBuilder16.baseUrl((singletons.appConfigurationProvider.get() as AppConfigurationProvider).getCountryConfig().apiBaseUrl())
                retrofitBuilder16.build().create(ProfileApi::class.java)
            }
            60 -> { 
                val retrofitBuilder17 = (singletons.retrofitInstance.get() as Retrofit).newBuilder()
                retrofitBuilder17.baseUrl((singletons.appConfigurationProvider.get() as AppConfigurationProvider).getCountryConfig().secondaryBaseUrl())
                retrofitBuilder17.build().create(ProfileService::class.java)
            }
            // appPreferences is passed twice, both times cast to Tagged, for two separate
            // parameters.
            61 -> AccountViewModel(
                deps.lazyConfigStore.get() as ListingActions, 
                singletons.appPreferences.get() as Tagged, 
                deps.lazyFiftyFive.get() as ProfileComponent, 
                singletons.appConfigurationProvider.get() as AppConfigurationProvider, 
                singletons.appConstantsProvider.get() as AppConstants, 
                ApplicationContextModule_ProvideContextFactory.provideContext(singletons.appModule), 
                singletons.appPreferences.get() as Tagged, 
                singletons.recaptchaProvider.get() as RecaptchaProvider, 
                singletons.countryRegistry.get() as CountryRegistry, 
                deps.dataSourceSix.get() as AuthRepository, 
                deps.dataSourceTwenty.get() as FavoritesViewModel, 
                singletons.analyticsLogger.get() as AnalyticsLogger
            )
            // Needs only the saved state and AuthRepository (id 9 via dataSourceSix).
            62 -> ResetPasswordViewModel(deps.savedStateHandle, deps.dataSourceSix.get() as AuthRepository)
            63 -> {
                // SearchFilters is built inline for each CarSearchViewModel and is not shared. The
                // application context is obtained twice, once for SearchFilters and once for the
                // view model.
                CarSearchViewModel(
                    ApplicationContextModule_ProvideContextFactory.provideContext(singletons.appModule), 
                    SearchFilters(
                        deps.dataSourceEighteen.get() as ActiveListingApi, 
                        deps.dataSourceSixteen.get() as ApiService, 
                        deps.appComponent.apiCaller.get() as ApiCaller, 
                        Preconditions.checkNotNullFromProvides(deps.getDatabase().configDao()), 
                        deps.appComponent.jsonFormat.get() as Json, 
                        deps.appComponent.carFormOptionsLoader.get() as CarFormOptionsLoader, 
                        deps.lazyConfigStore.get() as ListingActions, 
                        deps.appComponent.networkMonitor.get() as NetworkMonitor, 
                        deps.appComponent.clipboardCallbacks.get() as CoroutineScope, 
                        ApplicationContextModule_ProvideContextFactory.provideContext(deps.appComponent.appModule), 
                        DispatcherProvider.provide(), 
                        deps.appComponent.appConfigurationProvider.get() as AppConfigurationProvider, 
                        deps.appComponent.analyticsLogger.get() as AnalyticsLogger
                    ), 
                    deps.savedStateHandle, 
                    deps.dataSourceOne.get() as ModelCatalog, 
                    deps.dataSourceTwo.get() as ModelRepository, 
                    deps.dataSourceThirtyOne.get() as ListingRepository, 
                    singletons.carFormOptionsLoader.get() as CarFormOptionsLoader, 
                    deps.lazyConfigStore.get() as ListingActions, 
                    singletons.appConfigurationProvider.get() as AppConfigurationProvider, 
                    deps.dataSourceTwenty.get() as FavoritesViewModel, 
                    deps.dataSourceTwentyThree.get() as ListingImporter, 
                    singletons.appConstantsProvider.get() as AppConstants, 
                    singletons.analyticsLogger.get() as AnalyticsLogger
                )
            }
            // Third of the car-type search sources, using TrimTypeConfig.
            64 -> TrimSearchSource(deps.dataSourceNine.get() as CarTypeLocalHolder, TrimTypeConfig.INSTANCE)
            // Receives ApplicableProductsRepository (id 66) through lazySixtyTwo.
            65 -> UpsellViewModel(deps.lazySixtyTwo.get() as ApplicableProductsRepository, deps.savedStateHandle, deps.lazyConfigStore.get() as ListingActions, singletons.analyticsLogger.get() as AnalyticsLogger)
            // Wraps UpsellApi (id 67) with ApiCaller and ListingActions.
            66 -> ApplicableProductsRepository(deps.dataSourceSixtyOne.get() as UpsellApi, singletons.apiCaller.get() as ApiCaller, deps.lazyConfigStore.get() as ListingActions)
            67 -> { 
                val retrofitBuilder18 = (singletons.retrofitInstance.get() as Retrofit).newBuilder()
                retrofitBuilder18.baseUrl((singletons.appConfigurationProvider.get() as AppConfigurationProvider).getCountryConfig().apiBaseUrl())
                retrofitBuilder18.build().create(UpsellApi::class.java)
            }
            // Takes no constructor arguments.
            68 -> YearRangeViewModel()
            else -> throw AssertionError(providerId)
        }
    }

    /**
     * The shared client with the Basic [credentials] on every request, and the [apiKey] in its
     * header when one is given.
     */
    private fun authorizedClient(client: OkHttpClient, credentials: String, apiKey: String?): OkHttpClient =
        client.newBuilder().addInterceptor { chain ->
            val request = chain.request().newBuilder().header("Authorization", credentials)
            // Request.Builder.header replaces any earlier value for the same header name rather
            // than appending a second one. The builder is mutated in place, so the returned value
            // can be ignored.
            if (apiKey != null) request.header("x-api-key", apiKey)
            // Continues the chain with the modified request, so the interceptor runs on every call
            // made through this client.
            chain.proceed(request.build())
        }.build()
}

/**
 * The sell form's fields for ProviderFactory id 54's lazy value (the country's dynamic fields,
 * cached or bundled, through prefs.PreferenceKeys.select); the first commit had it as
 * app.render2.DeferredTask kind 3.
 */
private fun dynamicFields(request: ProviderState): Any? {
    // The steps up to the first try run unguarded, so an exception from getKey or from reading the
    // country config propagates to whoever first reads the lazy value.
    val cache = request.repository
    // The key is applied to the decoded response by PreferenceKeys.select and does not affect
    // which file or cache entry is read.
    val key = request.userManager.getKey()
    val source = cache.contextSource
    // The selected country code picks both the cache entry and the bundled asset path.
    val countryCode = cache.appConfigurationProvider.getCountryConfig().selectedCountryCode
    // The empty list is what every failure path returns.
    var fields: Any? = emptyList<Any?>()
    // Any exception while reading the cache returns the empty list immediately, without trying the
    // bundled asset. Only a null result falls through to the asset.
    val cached: String? = try {
        source.readCached(countryCode)
    } catch (_: Exception) {
        return fields
    }
    var json: String? = cached
    // The bundled asset is read only when the cache returned null. A cached string that later
    // fails to decode gives the empty list, and the asset is not tried as a fallback.
    if (json == null) {
        json = try {
            // source.context is cast to Context. use closes the asset stream even if readBytes
            // throws.
            val stream = (source.context as Context).assets.open(CheckIcons.assetPathFor(countryCode))
            stream.use { String(it.readBytes(), Charsets.UTF_8) }
        } catch (e: IOException) {
            // A missing or unreadable asset gives a null json, which skips decoding and returns
            // the empty list. Any other exception returns the same empty list directly.
            null
        } catch (e: Exception) {
            return fields
        }
    }
    if (json != null) {
        try {
            // Decodes the text into DynamicFieldResponseDto with the cache's Json and filters it
            // with the key. An exception thrown by select is swallowed too. For example, if the
            // cache returns null and a valid asset exists, the result is whatever select returns
            // for that response and key.
            fields = PreferenceKeys.select(
                source.jsonFormat.decodeFromString(DynamicFieldResponseDto.serializer(), json),
                key
            )
        } catch (e: Exception) {
            // A parse failure leaves the empty default.
        }
    }
    // The result is either the empty list or select's result.
    return fields
}
