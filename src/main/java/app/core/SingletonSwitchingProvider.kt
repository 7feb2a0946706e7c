/*
 * Resolves one singleton-component binding per instance, chosen by id. Each get() reads the
 * application context, then builds the binding for its id, either by calling an AppModule factory
 * method or by constructing the class directly. Dependencies come from the component's own
 * providers, so their scoping holds. That also ties ids together: for example, 6 (app preferences)
 * reads the providers of the data store, the Json, the constants and the legacy database. This
 * class caches nothing; repeat calls return one instance only where the component wraps the
 * provider in DoubleCheck.
 */
package app.core

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.countries2.CountryRegistry
import app.coroutine2.AppCheckTokenProvider
import app.dispatchers.DispatcherProvider
import app.legacy.LegacyDatabase
import app.notifications.AppDependencies as NotificationsAppDependencies
import app.recaptcha.RecaptchaProvider
import app.ui.home.AppCheckInterceptor
import app.ui.home.UnauthorizedInterceptor
import core.network.error.NetworkMonitor
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import session2.SessionManager

/**
 * The singleton component's switching provider: [id] picks the binding of [component] that get()
 * builds, from AppModule's @Provides methods and the classes built directly. Scoping is left to
 * the component, which wraps the @Singleton ids in DoubleCheck.
 */
class SingletonSwitchingProvider(
    @JvmField val component: Dependencies,
    @JvmField val id: Int
) : Provider<Any?> {

    /**
     * Each call builds a fresh object. The context is looked up on every call, even for ids that
     * never use it.
     */
    override fun get(): Any? {
        val c = component
        val context: Context = ApplicationContextModule_ProvideContextFactory.provideContext(c.appModule)
        // Ids with no branch, such as 25, 27 or anything above 29, reach else and throw an
        // AssertionError that carries the id.
        return when (id) {
            // The component's providers return Any?, so each dependency is cast to the parameter
            // type the factory method expects.
            0 -> AppModule.provideCountryConfigProvider(c.appPreferences.get() as AppPreferences, c.countryRegistry.get() as CountryRegistry, c.appConstantsProvider.get() as AppConstants, c.moEngageManagerProvider.get() as NotificationsAppDependencies)
            1 -> AppModule.provideSharedPrefs(context)
            2 -> DeviceAppConstants(context)
            3 -> AppModule.appDataStore(context)
            4 -> AppModule.provideCountryRegistry()
            5 -> AppModule.provideJson()
            6 -> AppModule.provideAppPreferences(context, c.dataStore.get() as DataStore<Preferences>, c.jsonFormat.get() as Json, c.appConstantsProvider.get() as AppConstants, c.legacyDatabase.get() as LegacyDatabase)
            7 -> AppModule.provideAppDependencies(ApplicationContextModule_ProvideApplicationFactory.provideApplication(c.appModule), c.appPreferences.get() as AppPreferences, c.appConstantsProvider.get() as AppConstants)
            8 -> AppModule.provideApplicationScope()
            9 -> AppModule.appCheckTokenProvider()
            // A new SessionCommands wraps the application context on each call. The scope comes
            // from the clipboardCallbacks provider, as in ids 17, 18, 24 and 29.
            10 -> AppModule.provideSessionManager(c.clipboardCallbacks.get() as CoroutineScope, DispatcherProvider.provide(), SessionCommands(context))
            11 -> AppModule.provideOkHttpClient(c.appCheckInterceptor.get() as AppCheckInterceptor, c.appConstantsProvider.get() as AppConstants, c.appPreferences.get() as AppPreferences, context)
            // DoubleCheck.lazy puts off building the OkHttp client until Retrofit first asks for
            // it. From then on, that Lazy returns the same client.
            12 -> AppModule.provideRetrofit(DoubleCheck.lazy(c.clientOkHttpClientProvider) as dagger.Lazy<OkHttpClient>, c.jsonFormat.get() as Json)
            13 -> {
                val session = c.sessionManager.get() as SessionManager
                // The session manager is read once and handed to both the auth interceptor and the
                // authenticator, so the two act on one session. These two are built here on each
                // call, not taken from a component provider. The plain client is passed as a Lazy
                // and is built only when first used.
                AppModule.provideOkHttpClientLocal(AppModule.provideAuthInterceptor(session), c.unauthorizedInterceptor.get() as UnauthorizedInterceptor, AppModule.provideSessionAuthenticator(session), DoubleCheck.lazy(c.okHttpClientProvider) as dagger.Lazy<OkHttpClient>)
            }
            14 -> AppModule.provideFeedbackDataStore(context)
            15 -> AppModule.provideFeedbackTimeTracker(context)
            16 -> AppModule.provideFirebaseAnalytics(context, c.appConfigurationProvider.get() as app.config.AppConfigurationProvider)
            17 -> AppModule.provideNetworkMonitor(context, c.clipboardCallbacks.get() as CoroutineScope)
            // The analytics logger goes in as its Provider, not as an instance, so the callee
            // resolves it only when it needs it.
            18 -> AppModule.providesApiCallerCore(c.networkMonitor.get() as NetworkMonitor, c.clipboardCallbacks.get() as CoroutineScope, DispatcherProvider.provide(), c.analyticsLogger as Provider<app.analytics.AnalyticsLogger>)
            19 -> AppModule.provideFormOptionsLoader(c.appConfigurationProvider.get() as app.config.AppConfigurationProvider, c.jsonFormat.get() as Json, c.appPreferences.get() as AppPreferences)
            20 -> EmptyHolder()
            21 -> AppModule.provideFeedbackPreferences(c.feedbackDataStore.get() as DataStore<Preferences>, c.carFormOptionsLoader.get() as CarFormOptionsLoader)
            // The TalroZo data store is built inside this call rather than taken from a component
            // provider. Its analytics logger is lazy, so the logger is built only on first use.
            22 -> AppModule.provideTalroZoPreferences(AppModule.provideTalroZoDataStore(context, DoubleCheck.lazy(c.analyticsLogger) as dagger.Lazy<app.analytics.AnalyticsLogger>))
            23 -> RecaptchaProvider(ApplicationContextModule_ProvideApplicationFactory.provideApplication(c.appModule) as Application)
            24 -> AppModule.provideCoroutineScope(DispatcherProvider.provide(), c.clipboardCallbacks.get() as CoroutineScope)
            26 -> AppModule.providesCrashlytics(context)
            28 -> AppModule.providesAppCheckInterceptor(DispatcherProvider.provide(), c.appCheckTokenProvider.get() as AppCheckTokenProvider)
            // Takes the same session manager binding as id 13. Whether both see one instance
            // depends on the component's scoping of id 10.
            29 -> AppModule.provideUnauthorizedInterceptor(c.sessionManager.get() as SessionManager, c.appPreferences.get() as AppPreferences, c.clipboardCallbacks.get() as CoroutineScope)
            else -> throw AssertionError(id)
        }
    }
}
