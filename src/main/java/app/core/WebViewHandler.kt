/*
 * Acts as a one-argument function whose behavior is fixed by the constructor that built it. The
 * constructor taking a WebViewConfig sets kind 1, and invoking with a Context builds a WebView: it
 * applies settings, cookies, a client and a download listener, then either restores saved state or
 * loads the URL, and publishes the view to webViewState. The bottom-navigation constructor sets
 * kind 0, and invoking with a route gives haptic feedback, logs the tab or login entry, and
 * navigates unless the route is already current. In that case only Home scrolls back to the top.
 * Fields that the chosen constructor leaves null are dereferenced with !! only on the branch that
 * needs them.
 */
package app.core

import android.content.Context
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.analytics.AnalyticsLogger
import app.dispatch.ListingRoute
import car.route.NewCarRoute
import car.route.UsedCarRoute
import app.dto.AccountRoute
import app.dto.Shareable
import app.dto.ListingActions
import app.home.StartRoute
import app.more.ProfileRoute as MoreRoute
import app.core.NavBackStackHandler as NavigationOptions
import favorite.SavedAdRoute
import app.tracking.trackLoginEntry
import app.tracking.trackTabSelected
import app.webview.DownloadHandler
import app.webview.WebViewConfig
import core.model.enums.CarConditionEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Either builds the page WebView from a [Context] (kind 1)
 * or handles a bottom-navigation click on an [AppRoute] (kind 0).
 */
@OptIn(ExperimentalMaterial3Api::class)
class WebViewHandler : (Any?) -> Any {
    /**
     * Only 0 takes the navigation branch in invoke; any other value, including the 1 set below,
     * builds the WebView.
     */
    private val kind: Int
    /**
     * Both constructors set this field, so it is the only one used on both branches without a null
     * check.
     */
    private val tokenStore: ListingActions
    private val webViewState: MutableState<WebView?>?
    private val settings: WebViewConfig?
    private val userAgentProvider: AppConstants?
    private val client: WebViewClient?
    private val state: Bundle?
    private val url: String?
    private val downloadHandler: (() -> Unit)?
    private val hapticFeedback: HapticFeedback?
    private val analytics: AnalyticsLogger?
    private val navController: NavController?
    private val scope: CoroutineScope?
    private val backStackEntry: MutableState<NavBackStackEntry?>?
    private val listState: LazyListState?
    private val topBarState: TopAppBarState?

    constructor(
        settings: WebViewConfig,
        userAgentProvider: AppConstants,
        client: WebViewClient?,
        state: Bundle,
        url: String,
        downloadHandler: () -> Unit,
        tokenStore: ListingActions,
        webViewState: MutableState<WebView?>
    ) {
        kind = 1
        this.settings = settings
        this.userAgentProvider = userAgentProvider
        this.client = client
        this.state = state
        this.url = url
        this.downloadHandler = downloadHandler
        this.tokenStore = tokenStore
        this.webViewState = webViewState
        hapticFeedback = null
        analytics = null
        navController = null
        scope = null
        backStackEntry = null
        listState = null
        topBarState = null
    }

    constructor(
        hapticFeedback: HapticFeedback,
        analytics: AnalyticsLogger,
        tokenStore: ListingActions,
        navController: NavController,
        scope: CoroutineScope,
        backStackEntry: MutableState<NavBackStackEntry?>,
        listState: LazyListState,
        topBarState: TopAppBarState
    ) {
        kind = 0
        this.hapticFeedback = hapticFeedback
        this.analytics = analytics
        this.tokenStore = tokenStore
        this.navController = navController
        this.scope = scope
        this.backStackEntry = backStackEntry
        this.listState = listState
        this.topBarState = topBarState
        webViewState = null
        settings = null
        userAgentProvider = null
        client = null
        state = null
        url = null
        downloadHandler = null
    }

    /**
     * Returns Unit for navigation clicks and the created WebView otherwise; if p1 does not match
     * the kind, the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val route = p1 as Shareable
                val navController = navController!!
                val analytics = analytics!!
                // Feedback fires before any route check, so every click gives it, even a click on
                // the current tab.
                hapticFeedback!!.performHapticFeedback(HapticFeedbackType.ContextClick)

                // Computed once because it drives both the analytics label and the scroll-to-top
                // on re-selection below.
                val isHome = route is StartRoute
                if (isHome) {
                    trackTabSelected(tokenStore, "home", analytics)
                } else if (route is UsedCarRoute) {
                    trackTabSelected(tokenStore, "used_cars", analytics)
                } else if (route is NewCarRoute) {
                    trackTabSelected(tokenStore, "new_cars", analytics)
                } else if (route is MoreRoute) {
                    trackTabSelected(tokenStore, "more", analytics)
                } else if (route is SavedAdRoute) {
                    trackTabSelected(tokenStore, "saved_ads", analytics)
                } else if (route is AccountRoute) {
                    // Account clicks are logged as a login entry with source bottom_nav instead of
                    // as a tab selection; any other route logs nothing.
                    trackLoginEntry(analytics, "bottom_nav", session = tokenStore)
                }

                // The used-car route always navigates, with option kind 3, and skips the
                // already-current check; every other route goes through that check and uses kind
                // 4.
                if (route is UsedCarRoute) {
                    navController.navigate(
                        route,
                        NavigationOptions(navController, 3)
                    )
                } else {
                    val destination = backStackEntry!!.value?.destination
                    // hasRoute matches by the route's class, not its property values, so a route
                    // of the same type as the current destination counts as a re-selection.
                    if (destination != null && destination.hasRoute(route::class)) {
                        // Re-selecting the current tab: only Home reacts, by scrolling back to the top
                        if (isHome) {
                            val listState = listState!!
                            val topBarState = topBarState!!
                            // The launch is needed because invoke cannot suspend; listState and
                            // topBarState are unwrapped before launching, so a null fails at the
                            // click rather than inside the coroutine.
                            scope!!.launch { scrollHomeToTop(listState, topBarState) }
                        }
                        // Returns without navigating, so a re-selected tab is not pushed again.
                        return Unit
                    }
                    navController.navigate(route, NavigationOptions(navController, 4))
                }
                return Unit
            }

            else -> {
                // The required fields are unwrapped up front, so a handler built by the navigation
                // constructor throws NullPointerException here.
                val context = p1 as Context
                val config = settings!!
                val savedState = state!!
                val pageUrl = url!!

                val wv = WebView(context).apply {
                    settings.apply {
                        javaScriptEnabled = config.javaScriptEnabled
                        domStorageEnabled = config.domStorageEnabled
                        val ua = userAgentProvider!!.userAgent
                        // A |webview suffix is appended to the provided user agent; for example,
                        // Foo/1.0 becomes Foo/1.0|webview.
                        userAgentString = "$ua|webview"
                    }

                    CookieManager.getInstance().apply {
                        setAcceptCookie(true)
                        // Each (domain, cookie) pair is set and flushed before the page loads, so
                        // the first request can carry the cookies.
                        config.cookies.forEach { (domain, cookie) ->
                            setCookie(domain, cookie)
                        }
                        flush()
                    }

                    // A null client falls back to a default WebViewClient.
                    webViewClient = client ?: WebViewClient()
                    setDownloadListener(DownloadHandler(downloadHandler!!, context))

                    // Restore a previous session, otherwise load the page with the access token header
                    if (!savedState.isEmpty) {
                        // A non-empty saved Bundle takes precedence: the page comes from restored
                        // history, and pageUrl and the token are not used.
                        restoreState(savedState)
                    } else {
                        // getSettings may return null; a null or empty token leaves the header map
                        // empty, so the page loads without ht_access_token.
                        val token = tokenStore.getSettings()?.accessToken
                        val headers = HashMap<String, String>().apply {
                            if (!token.isNullOrEmpty()) {
                                this["ht_access_token"] = token
                            }
                        }
                        loadUrl(pageUrl, headers)
                    }
                }

                // The new view is published to the shared state before it is returned, so holders
                // of webViewState see this same instance.
                webViewState!!.value = wv
                return wv
            }
        }
    }
}

/** Scrolls the home list back to its first item and expands the home top bar. */
@OptIn(ExperimentalMaterial3Api::class)
suspend fun scrollHomeToTop(listState: LazyListState, topBarState: TopAppBarState) {
    // Scrolls to the first item first, then sets heightOffset to 0, which shows the top bar fully
    // expanded.
    listState.animateScrollToItem(0)
    topBarState.heightOffset = 0f
}
