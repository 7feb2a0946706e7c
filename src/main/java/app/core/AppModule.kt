/*
 * Builds the app's shared singletons for Dagger: HTTP clients, Retrofit, JSON, preference stores,
 * analytics, sessions and country configuration. Two OkHttpClients exist: the base one with a disk
 * cache and request-shaping interceptors, and a @Client one derived from it with the auth
 * interceptor, the unauthorized interceptor and the authenticator added; Retrofit sends its calls
 * through the @Client one. One Json instance is shared by the Retrofit converter, AppPreferences
 * and CarFormOptionsLoader. The @ApplicationScope coroutine scope is shared by Launcher,
 * SessionManager, UnauthorizedInterceptor, ApiCaller and NetworkMonitor. Three preference
 * DataStores are provided: the default context.dataStore, "feedback_register" and
 * "compare_register".
 */
package app.core

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import app.countries2.CountryRegistry
import app.legacy.LegacyDatabase
import app.coroutine2.AppCheckTokenProvider
import app.coroutine2.SessionAuthenticator
import app.coroutine3.FeedbackPreferences
import app.coroutine3.FeedbackSubmitter
import app.coroutine3.Launcher
import app.notifications.AppDependencies
import app.talrozo.TalroZoPreferences
import app.preferences.dataStore
import app.dto.Tagged
import core.network.error.ApiCaller
import app.ui.home.AppCheckInterceptor
import app.ui.home.AuthInterceptor
import core.network.error.NetworkMonitor
import session2.SessionManager
import app.ui.home.UnauthorizedInterceptor
import dagger.Lazy
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Provider
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import app.serializer.AnySerializer
import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit

@dagger.Module
object AppModule {
    @Provides
    @Singleton
    fun provideOkHttpClient(
        appCheckTokenInterceptor: AppCheckInterceptor,
        constants: AppConstants,
        preferenceManager: Tagged,
        @ApplicationContext context: Context,
    ): OkHttpClient {
        // error() throws IllegalStateException when this provider runs on the main thread, so the
        // client has to be resolved off it; provideRetrofit reaches it only through a Lazy.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            error("OkHttpClient should not be created on the main thread")
        }

        val loggingInterceptor = HttpLoggingInterceptor()

        // Full request and response bodies are logged only when constants.isDebug is true;
        // otherwise nothing is logged.
        loggingInterceptor.level = if (constants.isDebug)
            HttpLoggingInterceptor.Level.BODY
        else
            HttpLoggingInterceptor.Level.NONE

        // Under filesDir rather than cacheDir, so the system does not clear the HTTP cache when
        // storage runs low.
        val cacheDirectory = File(context.filesDir, "okhttp_cache")
        // The cache may grow to 10 MiB.
        val cache = Cache(cacheDirectory, 10L * 1024 * 1024)

        // Application interceptors run in the order they are added, so the logging interceptor
        // sees the request after the constants, header and App Check interceptors have changed it;
        // pingInterval sends HTTP/2 pings every minute to keep idle connections alive.
        return OkHttpClient.Builder()
            .cache(cache)
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .pingInterval(1, TimeUnit.MINUTES)
            .addInterceptor(ConstantsInterceptor(constants, preferenceManager))
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(appCheckTokenInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()
    }

    @Provides
    @Singleton
    fun providesAppCheckInterceptor(
        dispatcher: CoroutineDispatcher,
        appCheck: AppCheckTokenProvider
    ): AppCheckInterceptor {
        return AppCheckInterceptor(dispatcher, appCheck)
    }

    @Provides
    @Singleton
    fun appCheckTokenProvider() = AppCheckTokenProvider()

    @Provides
    @Singleton
    fun providesCrashlytics(
        @ApplicationContext context: Context
    ): CrashlyticsHolder = CrashlyticsHolder(context)

    @Provides
    @Singleton
    fun provideAppPreferences(
        @ApplicationContext context: Context,
        dataStore: DataStore<Preferences>,
        json: Json,
        dbg: AppConstants,
        legacyPref: LegacyDatabase
    ): AppPreferences {
        return AppPreferences(
            context = context,
            dataStore = dataStore,
            json = json,
            appConstants = dbg,
            legacyDb = legacyPref
        )
    }

    @Provides
    @Singleton
    fun appDataStore(@ApplicationContext context: Context): DataStore<Preferences>{
        return context.dataStore
    }

    @Provides
    @Singleton
    fun provideJson(): Json {
        // ignoreUnknownKeys lets the server add fields; isLenient accepts malformed JSON such as
        // unquoted strings; explicitNulls = false omits nulls when encoding and reads missing
        // nullable fields as null; coerceInputValues turns a null for a non-null property, or an
        // unknown enum value, into the property's default; encodeDefaults writes properties even
        // when they hold their default value.
        return Json {
            ignoreUnknownKeys = true
            isLenient = true
            explicitNulls = false
            coerceInputValues = true
            encodeDefaults = true
            // The models' @Contextual Any values (UserData.settings).
            serializersModule = SerializersModule { contextual(Any::class, AnySerializer()) }
        }
    }

    @Provides
    @Singleton
    fun provideSharedPrefs(@ApplicationContext context: Context): LegacyDatabase {
        return LegacyDatabase(context)
    }

    @Provides
    @Singleton
    fun provideAppDependencies(
        application: Application,
        preferenceManager: Tagged,
        constants: AppConstants
    ): AppDependencies {
        return AppDependencies(
            application = application,
            preferenceManager = preferenceManager,
            appConstants = constants
        )
    }

    /**
     * Unscoped, so each injection gets a new ListLambda.
     */
    @Provides
    fun provideListener(): ListingListener {
        return ListLambda()
    }

    @Provides
    @Singleton
    fun provideCoroutineScope(
        dispatcher: CoroutineDispatcher,
        @ApplicationScope applicationScope: CoroutineScope
    ): Launcher {
        // Launcher is built on the injected dispatcher and the shared application scope, not on a
        // scope of its own.
        return Launcher(dispatcher, applicationScope)
    }

    @ApplicationScope
    @Provides
    @Singleton
    fun provideApplicationScope(): CoroutineScope {
        // With a SupervisorJob, one failing child coroutine does not cancel the scope or its
        // sibling coroutines; nothing in this module ever cancels the scope.
        return CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    @Provides
    @Singleton
    fun provideCountryConfigProvider(
        featureFlags: AppPreferences,
        registry: CountryRegistry,
        debugConstants: AppConstants,
        coreComponents: AppDependencies
    ): app.core.CountryConfigProvider {
        return app.core.CountryConfigProvider(featureFlags, registry, debugConstants, coreComponents)
    }

    @Provides
    fun provideCountryRegistry(): CountryRegistry {
        return CountryRegistry()
    }

    @Provides
    @Singleton
    fun provideRetrofit(
        @Client okHttpClient: Lazy<OkHttpClient>,
        json: Json
    ): Retrofit{
        // The callFactory calls okHttpClient.get() only when a request is created, so the @Client
        // client and the base client behind it are built on that first call's thread, not when
        // Retrofit is built.
        return Retrofit.Builder()
            .baseUrl("https://api.carmarket.example")
            .callFactory { okHttpClient.get().newCall(it) }
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
    }

    @Provides
    @Singleton
    @Client
    fun provideOkHttpClientLocal(
        authInterceptor: AuthInterceptor,
        unauthorizedInterceptor: UnauthorizedInterceptor,
        tokenAuthenticator: SessionAuthenticator,
        okHttpClient: Lazy<OkHttpClient>
    ): OkHttpClient{
        // Same main-thread guard as the base client; this provider also forces the base client
        // through its Lazy.
        if(Looper.getMainLooper() == Looper.myLooper()){
            error("OkHttpClient should not be created on the main thread")
        }

        // newBuilder shares the base client's connection pool, dispatcher and cache and keeps its
        // interceptors; the two added here run after them, so the base logging interceptor does
        // not see headers these add. OkHttp calls the authenticator when a response is 401.
        return okHttpClient.get().newBuilder().apply {
            addInterceptor(authInterceptor)
            addInterceptor(unauthorizedInterceptor)
            authenticator(tokenAuthenticator)
        }.build()
    }

    @Provides
    fun provideAuthInterceptor(session: SessionManager): AuthInterceptor{
        return AuthInterceptor(session)
    }

    @Provides
    @Singleton
    fun provideSessionManager(
        @ApplicationScope applicationScope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        commands: SessionCommands
    ): SessionManager{
        return SessionManager(applicationScope, dispatcher, commands)
    }

    @Provides
    @Singleton
    fun provideUnauthorizedInterceptor(
        sessionManager: SessionManager,
        preferenceManager: Tagged,
        @ApplicationScope applicationScope: CoroutineScope
    ): UnauthorizedInterceptor{
        return UnauthorizedInterceptor(sessionManager, preferenceManager, applicationScope)
    }

    @Provides
    fun provideSessionAuthenticator(session: SessionManager): SessionAuthenticator {
        return SessionAuthenticator(session)
    }

    @Provides
    @Singleton
    fun providesApiCallerCore(
        networkMonitor: NetworkMonitor,
        @ApplicationScope applicationScope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        analytics: Provider<app.analytics.AnalyticsLogger>
    ): ApiCaller{
        return ApiCaller(
            networkMonitor,
            applicationScope,
            dispatcher,
            analytics
        )
    }

    @Provides
    @Singleton
    fun provideNetworkMonitor(
        @ApplicationContext context: Context,
        @ApplicationScope applicationScope: CoroutineScope,
    ) : NetworkMonitor{
        return NetworkMonitor(context, applicationScope)
    }

    @Provides
    @Singleton
    fun provideFirebaseAnalytics(
        @ApplicationContext context: Context,
        appConfigurationProvider: app.config.AppConfigurationProvider
    ): app.analytics.AnalyticsLogger {
        return app.core.FirebaseAnalyticsTracker(context, appConfigurationProvider)
    }

    @Provides
    @Singleton
    fun provideFormOptionsLoader(
        appConfigurationProvider: app.config.AppConfigurationProvider,
        json: Json,
        preferenceManager: Tagged
    ): CarFormOptionsLoader {
        return app.core.CarFormOptionsLoader(appConfigurationProvider, json, preferenceManager)
    }

    @Provides
    @Singleton
    fun provideFeedbackTimeTracker(@ApplicationContext context: Context): FeedbackSubmitter {
        return FeedbackSubmitter(context)
    }

    @Provides
    @Singleton
    fun provideFeedbackPreferences(
        @FeedbackRegister dataStore: DataStore<Preferences>,
        formOptionsLoader: CarFormOptionsLoader
    ): FeedbackPreferences {
        return FeedbackPreferences(dataStore, formOptionsLoader)
    }

    @Provides
    @Singleton
    @FeedbackRegister
    fun provideFeedbackDataStore(
        @ApplicationContext context: Context
    ): DataStore<Preferences> {
        return PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler { emptyPreferences() },
            produceFile = { context.preferencesDataStoreFile("feedback_register") }
        )
    }

    @Provides
    @CompareRegister
    fun provideTalroZoDataStore(
        @ApplicationContext context: Context,
        analytics: Lazy<app.analytics.AnalyticsLogger>
    ): DataStore<Preferences> {
        // A corrupt file is reported before it is replaced with empty preferences.
        return PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler { analytics.get().logError(it); emptyPreferences() },
            produceFile = { context.preferencesDataStoreFile("compare_register") }
        )
    }

    @Provides
    @Singleton
    fun provideTalroZoPreferences(
        @CompareRegister dataStore: DataStore<Preferences>
    ): TalroZoPreferences {
        return TalroZoPreferences(dataStore)
    }

}
