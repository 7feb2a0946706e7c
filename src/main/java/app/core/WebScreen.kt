package app.core

import android.os.Bundle
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.webview.StateBundleFunction
import app.webview.WebViewConfig
import app.webview.WebViewNavigationAction
import feedback2.AppLocals

/**
 * The in-app web page of a [WebRoute]: the route's title over the page, which WebViewHandler
 * (kind 1) builds with the user's access token. Back, from the bar or the system, steps back
 * through the page's history first and leaves through [onBack] once there is none; the page's
 * state is kept in a saved bundle when its view goes, so coming back restores it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WebScreen(route: WebRoute, onBack: () -> Unit) {
    val webView = remember { mutableStateOf<WebView?>(null) }
    val savedState = rememberSaveable { Bundle() }
    val back = remember(onBack) { WebViewNavigationAction(onBack, webView, 0) }
    val tokenStore = AppLocals.LocalUserManager.current
    val constants = AppLocals.LocalAppConstants.current
    BackHandler { back.invoke() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(route.title) },
                navigationIcon = {
                    IconButton(onClick = { back.invoke() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
                }
            )
        }
    ) { padding ->
        val factory = WebViewHandler(WebViewConfig(), constants, null, savedState, route.url, {}, tokenStore, webView)
        AndroidView(
            factory = { context -> factory(context) as WebView },
            modifier = Modifier.padding(padding).fillMaxSize(),
            onRelease = { StateBundleFunction(0, savedState)(it) }
        )
    }
}
