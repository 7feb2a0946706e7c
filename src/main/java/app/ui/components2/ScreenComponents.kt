package app.ui.components2

import android.os.Bundle
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import app.core.WebViewHandler
import app.webview.StateBundleFunction
import app.webview.WebViewConfig
import app.webview.WebViewNavigationAction
import feedback2.AppLocals
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.RemoteImage
import model.ModelWithMake

/** The building blocks the screens share: error views, sheet headers, chips and cards. */
object ScreenComponents {

    /** An error text under a field, in the error colour. */
    @JvmStatic
    @Composable
    fun ErrorMessage(text: String, modifier: Modifier = Modifier) {
        Text(
            text = text,
            modifier = modifier,
            color = AppTheme.colors.error,
            style = AppTheme.typography.caption.body
        )
    }

    /** A card with a model's make logo, then the make and model names. */
    @JvmStatic
    @Composable
    fun ModelCard(model: ModelWithMake, onClick: () -> Unit, selected: Boolean = false, modifier: Modifier = Modifier) {
        val colors = AppTheme.colors
        val shape = AppTheme.shapes.medium
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clip(shape)
                .background(if (selected) colors.selectedBackground else colors.surface)
                .border(1.dp, if (selected) colors.selectedBorder else colors.border, shape)
                .clickable(onClick = onClick)
                .padding(AppTheme.spacing.regular),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.regular),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RemoteImage(model = model.make.logo, modifier = Modifier.size(32.dp), contentScale = ContentScale.Fit)
            Column {
                Text(text = model.model.label, color = colors.textPrimary, style = AppTheme.typography.label.body)
                Text(text = model.make.label, color = colors.textSecondary, style = AppTheme.typography.caption.body)
            }
        }
    }

    /**
     * A screen's title bar: [title], with [icon] (the back arrow unless given; null for none)
     * before it that calls [onBack], and [actions] after it; on the app's background, as the
     * first commit's screens set their own colours (MaterialTheme's roles are all one filler).
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun TitleBar(
        modifier: Modifier = Modifier,
        icon: ImageVector? = Icons.AutoMirrored.Filled.ArrowBack,
        title: String,
        actions: (@Composable RowScope.() -> Unit)? = null,
        onBack: () -> Unit,
    ) {
        TopAppBar(
            title = { Text(text = title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.title.title) },
            modifier = modifier,
            navigationIcon = {
                if (icon != null) {
                    IconButton(onClick = onBack) { Icon(icon, contentDescription = null) }
                }
            },
            actions = { actions?.invoke(this) },
            colors = barColors()
        )
    }

    /** The title bars' colours: the app's background under its primary text colour. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun barColors(): TopAppBarColors = AppTheme.colors.let {
        TopAppBarDefaults.topAppBarColors(containerColor = it.background, titleContentColor = it.textPrimary,
            navigationIconContentColor = it.textPrimary, actionIconContentColor = it.textPrimary)
    }

    /** Sets a screen's loading flag, such as the WebView's while a page loads. */
    @JvmStatic
    fun setState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /**
     * The in-app web page: [title] in a top bar (when [showTopBar]) over the page at [url], which
     * WebViewHandler (kind 1) builds with the user's access token, and a loader over the page while
     * it loads. Back, from the bar or (when [handleBack]) the system, steps back through the page's
     * history first and leaves through [onBack] once there is none. Each link the page follows is
     * offered to [onDeepLink] (as from the web view) first, and one that it takes stays unloaded;
     * the site's sell-your-car links go to [onSellYourCarClick], and dial, mail, WhatsApp and PDF
     * links open outside the page (WebViewNavigationClient). The page's state is kept in a
     * saved bundle when its view goes, so coming back restores it.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun webPageScreen(
        modifier: Modifier = Modifier,
        title: String,
        url: String,
        onBack: () -> Unit,
        showTopBar: Boolean = true,
        handleBack: Boolean = true,
        onDeepLink: (String, Boolean) -> Boolean = { _, _ -> false },
        onSellYourCarClick: (() -> Unit)? = null,
    ) {
        val context = LocalContext.current
        val webView = remember { mutableStateOf<WebView?>(null) }
        val savedState = rememberSaveable { Bundle() }
        val loading = remember { mutableStateOf(false) }
        val pageTitle = remember(title) { mutableStateOf(title) }
        val canGoBack = remember { mutableStateOf(false) }
        val lifecycleState = LocalLifecycleOwner.current.lifecycle.currentStateAsState()
        val back = remember(onBack) { WebViewNavigationAction(onBack, webView, 0) }
        val tokenStore = AppLocals.LocalUserManager.current
        val constants = AppLocals.LocalAppConstants.current
        BackHandler(enabled = handleBack) { back.invoke() }
        Scaffold(
            modifier = modifier,
            topBar = {
                if (showTopBar) {
                    TopAppBar(
                        title = { Text(pageTitle.value) },
                        navigationIcon = {
                            IconButton(onClick = { back.invoke() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
                        },
                        colors = barColors()
                    )
                }
            },
            containerColor = AppTheme.colors.background
        ) { padding ->
            Box(modifier = Modifier.padding(padding).fillMaxSize()) {
                val client = WebViewNavigationClient(
                    { link -> onDeepLink(link, true) }, context, title, loading, pageTitle, webView, canGoBack,
                    lifecycleState, onSellYourCarClick
                )
                val factory = WebViewHandler(WebViewConfig(), constants, client, savedState, url, {}, tokenStore, webView)
                AndroidView(
                    factory = { viewContext -> factory(viewContext) as WebView },
                    modifier = Modifier.fillMaxSize(),
                    onRelease = { StateBundleFunction(0, savedState)(it) }
                )
                if (loading.value) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        AppLoader(size = 100, color = AppTheme.colors.primary)
                    }
                }
            }
        }
    }

    /**
     * A labelled text input: [label] above an outlined field showing [placeholder] while empty and
     * [suffix] (a unit such as km or the currency) after the text; [inputConfig] sets its keyboard,
     * and [indicatorColor] its border while focused. [isError] draws the border in the error colour.
     */
    @JvmStatic
    @Composable
    fun TextInput(
        value: String,
        onValueChange: (String) -> Unit,
        label: String,
        placeholder: String,
        suffix: String?,
        modifier: Modifier = Modifier,
        readOnly: Boolean = false,
        isError: Boolean = false,
        inputConfig: KeyboardOptions = KeyboardOptions.Default,
        indicatorColor: Color = AppTheme.colors.primary
    ) {
        val colors = AppTheme.colors
        Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.xSmall)) {
            Text(text = label, color = colors.textSecondary, style = AppTheme.typography.caption.body)
            OutlinedTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.fillMaxWidth(),
                readOnly = readOnly,
                isError = isError,
                singleLine = true,
                placeholder = { Text(text = placeholder, color = colors.textSecondary) },
                suffix = suffix?.let { { Text(text = it, color = colors.textSecondary) } },
                keyboardOptions = inputConfig,
                shape = AppTheme.shapes.medium,
                colors = OutlinedTextFieldDefaults.colors(focusedTextColor = colors.textPrimary, unfocusedTextColor = colors.textPrimary, focusedBorderColor = indicatorColor, unfocusedBorderColor = colors.border, cursorColor = indicatorColor)
            )
        }
    }
}
