package app.core

import app.analytics.AnalyticsLogger
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.core.net.toUri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.dto.ListingActions
import app.listing.ListingModel
import app.listings2.ListingImporter
import app.notifications.AppDependencies
import app.searchapi.Syncer
import session2.SessionManager
import app.urls.DeepLinkState
import app.urls.SiteUrls
import auth.session.AuthRepository
import app.config.AppConfigurationProvider
import app.legacy.LegacyDatabase
import filter.FilterState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import support.FeedbackService

class MainViewModel(
    application: Application,
    val userManager: ListingActions,
    val authRepository: AuthRepository,
    val appConfigurationProvider: AppConfigurationProvider,
    val solvelorRepository: ListingImporter,
    val moEngageManager: AppDependencies,
    val remoteConfig: CarFormOptionsLoader,
    val analytics: AnalyticsLogger,
    val preferenceManager: AppPreferences,
    val syncRepository : Syncer,
    val sessionManager : SessionManager,
    val dispatcher: CoroutineDispatcher,
    val migration : LegacyDatabase,
    val iAnalytics : AnalyticsLogger,
    val appConstants : AppConstants,
    val appSettings: FeedbackService
) : AndroidViewModel(application) {


    // InterstitialAdManager
    var interstitialManager: InterstitialAdManager? = null
    var adsEnabled = false

    /** Set once the notification permission state has been reported for this view model. */
    var notificationStateSent = false

    /** Push token and topic requests for MainActivity, which makes the Firebase messaging calls. */
    val messagingEvents = MutableSharedFlow<MessagingEvent>()

    /** Told when a stored setting that screens show (the notification reminder) changed. */
    val refreshEvents = MutableSharedFlow<Unit>()

    val eventChannel = MutableSharedFlow<String>()
    val events = eventChannel.asSharedFlow()

    /** The signed-in user (null while signed out) and the country the app runs for. */
    val configState = userManager.getFee()
    val countryState = appConfigurationProvider.countryState

    val userState = userManager.getAmount().stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val sessionState = sessionManager.sessionActiveState.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val mutableStatus = MutableStateFlow<ResetStatus>(ResetStatus.INITIAL)
    val status = mutableStatus.asStateFlow()

    val navigationTarget = mutableStateOf<DeepLinkState?>(null)

    val myListingsFilter = MutableStateFlow<String?>(null)
    val myListingsFlow = myListingsFilter.asStateFlow()

    /** A web link of the app's site to open in the app; cleared once it is shown. */
    val pendingWebUrl = MutableStateFlow<String?>(null)

    val detailId = MutableStateFlow<String?>(null)
    val detailIdFlow = detailId.asStateFlow()

    private val countryCode = MutableStateFlow<String?>(null)
    val countryCodeFlow = countryCode.asStateFlow()


    val passwordResetToken = MutableStateFlow<String?>(null)
    val passwordResetTokenFlow = passwordResetToken.asStateFlow()

    val accessToken = MutableStateFlow<String?>(null)
    val accessTokenFlow = accessToken.asStateFlow()

    /** The last sign-in link's token signed in with (app.auth.AuthStateCoroutine). */
    val lastToken = MutableStateFlow<String?>(null)
    val lastTokenFlow = lastToken.asStateFlow()

    private val loggedInUser = MutableStateFlow<String?>(null)
    val loggedInUserFlow = loggedInUser.asStateFlow()

    private val carFilter = MutableStateFlow<FilterState?>(null)
    val carFilterFlow = carFilter.asStateFlow()

    val selectedFilter = MutableStateFlow<FilterState?>(null)
    val selectedFilterFlow = selectedFilter.asStateFlow()

    val isLoading = mutableStateOf(false)
    val isRefreshing = mutableStateOf(false)

    /** The profile tab's onboarding balloon was shown: it is not offered again in this run. */
    fun onProfileOnboardingShown() { isLoading.value = false }

    /** The profile tab's onboarding balloon was dismissed: it hides. */
    fun onProfileOnboardingDismissed() { isLoading.value = false }

    /** The start's syncAndLoad; a sign-in link's token is kept only once it is done (app.auth.AuthStateCoroutine). */
    val start: Job

    init {
        start = viewModelScope.launch {
            syncAndLoad()
        }
        // Each signed-in user has the push token synced again (NavCoroutineTask case 3), for
        // MainActivity's collector of messagingEvents (MainActivityTask kind 1).
        viewModelScope.launch { NavCoroutineTask(this@MainViewModel, 3).run() }
        viewModelScope.launch {
            eventChannel.onEach {

            }.launchIn(viewModelScope)
        }
    }

    val currentTab = MutableStateFlow("home")
    val currentTabFlow = currentTab.asStateFlow()


    suspend fun syncAndLoad() {
        viewModelScope.launch {
            syncRepository.runSync()
        }
        preferenceManager.runMigration()
        sessionManager.clearSession().join()
        appConfigurationProvider.refresh()
    }


    /**
     * Maps country subdomains to country codes.
     * Used for extracting country code from deep link URIs.
     */
    private val countryCodes = mapOf(
        "eg" to "EG",
        "ksa" to "SA",
        "uae" to "AE",
        "jordan" to "JO",
        "qatar" to "QA",
        "oman" to "OM",
        "kuwait" to "KW"
    )

    /**
     * Extracts country code from host domain, using the first host label that is a known country.
     */
    private fun countryCodeFor(host: String?): String? {
        return host?.split(".")?.firstNotNullOfOrNull { countryCodes[it] }
    }

    /**
     * Returns true when the host is the site domain or one of its subdomains.
     * The current country's site (CountryConfiguration.countryBaseUrl), where the in-app web pages
     * open, is the site too: its pages are not sent to the browser.
     */
    private fun isSiteHost(host: String?): Boolean {
        val siteDomain = "carmarket.example"
        val normalized = host?.lowercase()?.trimEnd('.') ?: return false
        if (normalized == appConfigurationProvider.baseUrl().toUri().host) return true
        return normalized == siteDomain || normalized.endsWith(".$siteDomain")
    }

    /**
     * Handles a deep link URL.
     * Links outside the app are opened externally and report false. App links update the matching
     * state, or else are mapped to an in-app navigation target.
     *
     * Returns true when the link was handled in the app.
     */
    fun handleDeepLink(url: String, isFromWebView: Boolean): Boolean {
        val uri = runCatching { url.toUri() }.getOrNull()
            ?: return false
        val host = uri.host
        val isAppLink =
            uri.scheme == "carmarket" || isSiteHost(host)
        if (!isAppLink) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                getApplication<Application>().startActivity(intent)
            } catch (exception: Exception) {
                analytics.logError(exception)
            }
            return false
        }

        val path = uri.path ?: return false

        when {
            path.contains("/api/surge/auth/password/edit") -> {
                uri.getQueryParameter("token")?.let { token ->
                    passwordResetToken.value = token
                    return true
                }
            }


            path.startsWith("/login") && uri.getQueryParameter("access_token") != null -> {
                // Handle access token and country auto-login
                accessToken.value = uri.getQueryParameter("access_token")
                val countryCode = countryCodeFor(uri.host)
                loggedInUser.value = countryCode
                return true
            }

            path.contains("/listings") -> {
                myListingsFilter.value = "my_listings"
                return true
            }

            else -> {
                uri.lastPathSegment?.let { id ->
                    if (id.all { it.isDigit() } && id.length > 5) {
                        // Extract country code from the host
                        val countryCode = countryCodeFor(uri.host)
                        this.countryCode.value = countryCode
                        detailId.value = id
                        return true
                    }
                }
            }
        }

        // Fallback to path-based deep linking
        val newUrl = url.replace("carmarket://", "https://www.carmarket.example/")
        val newUri = runCatching { newUrl.toUri() }.getOrNull()
        val parts = try { newUri?.path?.split("/")?.filter { it.isNotEmpty() } ?: emptyList() } catch (e: Exception) { emptyList() }
        val finalDeepLink = newUri?.let {
            if (SiteUrls.allUrls.isNotEmpty() && SiteUrls.allUrls.any { url.contains(it) }) {
                if (isFromWebView) null else url
            } else if (SiteUrls.newCarUrls.isNotEmpty() && SiteUrls.newCarUrls.any {
                    url.contains(
                        it
                    )
                }) {
                if (isFromWebView) null else "carmarket://new_cars"
            }  else if (parts.isNotEmpty() && parts.any {
                    it in SiteUrls.pathKeywords
                }) {
                    null
                }else if (parts.firstOrNull()?.all { it.isDigit() } == true && (parts.firstOrNull()?.length ?: 0) > 5) {
                "carmarket://detail/" + parts.firstOrNull()
            } else if ((parts.size > 1 && parts[1] == "car") || parts.contains("imported-car")) {
                val token = parts.drop(2)
                val isImported = parts.contains("imported-car")
                val queryString = runCatching { newUri.query }.getOrNull().orEmpty()
                if (isImported) {
                    "carmarket://listing?imported=true"
                } else {
                    if (token.isEmpty() && queryString.isBlank()) {
                        "carmarket://listing"
                    } else {
                        val sb = StringBuilder("carmarket://listing")
                        var cityValue: String? = null
                        val pathTokens = if (token.isNotEmpty()) {
                            val cityIndex = token.indexOf("city")
                            if (cityIndex != -1 && cityIndex + 1 < token.size) {
                                cityValue = token[cityIndex + 1]
                                token.filterIndexed { idx, _ -> idx != cityIndex && idx != cityIndex + 1 }
                            } else token
                        } else token
                        if (pathTokens.isNotEmpty()) {
                            sb.append(pathTokens.take(2).joinToString("/", prefix = "/"))
                        }
                        if (queryString.isNotBlank()) {
                            sb.append("?$queryString")
                            if (cityValue != null) sb.append("&city=$cityValue")
                        } else if (cityValue != null) {
                            sb.append("?city=$cityValue")
                        }
                        sb.toString()
                    }
                }
            } else if ("sell-your-car" in parts) {
                "carmarket://postAd"
            } else if (parts.firstOrNull() == "car-selection") {
                "carmarket://login/saved_ads"
            } else if ("maintenance-services" in parts) {
                newUri.getQueryParameter("carId")?.let { carId ->
                    "carmarket://login/maintenance_services?carId=$carId"
                }
            } else null
        }

        navigationTarget.value = finalDeepLink?.let { DeepLinkState(it, isFromWebView) }
        return navigationTarget.value != null && navigationTarget.value?.deepLink?.contains("https") != true

    }

    /**
     * Shows the cached interstitial ad if it can be shown and runs the action once the ad is dismissed.
     * Without a cached ad the action runs right away, after requesting a new ad when [showAd] is set.
     */
    fun showAdThen(
        onAction: () -> Unit,
        showAd: Boolean,
        listing: ListingModel? = null,
        filter: FilterState? = null
    ) {
        val manager = interstitialManager

        // No ad manager: run the action immediately
        if (manager == null) {
            onAction()
            return
        }
        val hasCachedAd = manager.cachedAd != null && !manager.isLoading
        if (hasCachedAd) {
            val currentActivity = manager.activityRef.get()
            if (currentActivity == null || !manager.isAdEnabledForCountry()) {
                onAction()
                return
            }
            // Try to show the cached ad
            val ad = manager.cachedAd ?: return
            if (manager.isLoading) {
                Log.d("InterstitialAdManager", "Ad already shown, reload required")
                return
            }
            try {
                // Store action to be executed when ad is dismissed
                this.interstitialManager?.onDismissed = onAction
                this.interstitialManager?.isLoading = true

                // Set full screen callback to handle dismissal
                ad.fullScreenContentCallback = InterstitialCallback(manager)

                // Show the ad
                ad.show(currentActivity)

            } catch (e: Exception) {
                Log.e("InterstitialAdManager", "Failed to show ad", e)
                val onDismiss = this.interstitialManager?.onDismissed
                // Fallback: clear state and run action
                this.interstitialManager?.cachedAd = null
                this.interstitialManager?.isLoading = false
                this.interstitialManager?.onDismissed = null
                onDismiss?.invoke()

            }
            return
        }
        if (showAd) {
            when {
                listing != null -> manager.loadInterstitial(listing, null)
                filter != null -> manager.loadInterstitial(null, filter)
                else -> manager.loadInterstitial(null, null)
            }
        }
        onAction()

    }

    // Clear the ad manager's state
    override fun onCleared() {
        interstitialManager?.let { manager ->
            manager.cachedAd = null
            manager.isLoading = false
            manager.onDismissed = null
        }
        Log.d("AppConfig", "on main view model cleared...")
    }

    suspend fun changeCountry(newCountryCode: String?, activity: Activity): Boolean {
        if (newCountryCode == null) return false
        // Check if country actually changed
        val currentCode = appConfigurationProvider.getCountryConfig().countryCode
        if (newCountryCode == currentCode) {
            return false // No change, skip reconfiguration
        }
        userManager.reset()
        preferenceManager.saveSelectedCountry(newCountryCode)
        analytics.logCountry(newCountryCode)

        appConfigurationProvider.applyCountry(activity)
        return true
    }
}
