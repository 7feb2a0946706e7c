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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.unit.Dp
import com.brarotia.brarotia_egypt.R
import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.RemoteImage
import app.ui.components.PrimaryButton
import errors.ErrorState
import model.ModelWithMake

/** The building blocks the screens share: error views, sheet headers, chips and cards. */
object ScreenComponents {

    /**
     * A full-size error screen: the error's illustration, title and description and, when the
     * error offers one, its call-to-action button, which calls [onRetry].
     */
    @JvmStatic
    @Composable
    fun ErrorView(modifier: Modifier = Modifier, error: ErrorState, onRetry: () -> Unit) {
        Column(
            modifier = modifier.fillMaxSize().padding(AppTheme.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(error.imageRes),
                contentDescription = null,
                modifier = Modifier.size(160.dp)
            )
            Text(
                text = stringResource(error.title),
                modifier = Modifier.padding(top = AppTheme.spacing.medium),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title.title,
                textAlign = TextAlign.Center
            )
            Text(
                text = stringResource(error.description),
                modifier = Modifier.padding(top = AppTheme.spacing.small),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.paragraph.body,
                textAlign = TextAlign.Center
            )
            val ctaTitle = error.ctaTitle
            if (ctaTitle != null) {
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth().padding(top = AppTheme.spacing.large),
                    text = stringResource(ctaTitle),
                    onClick = onRetry
                )
            }
        }
    }

    /** The drag handle drawn at the top of a bottom sheet. */
    @JvmStatic
    @Composable
    fun SheetDragHandle(modifier: Modifier = Modifier) {
        Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Box(
                modifier = Modifier
                    .padding(vertical = AppTheme.spacing.small)
                    .width(40.dp)
                    .height(4.dp)
                    .clip(AppTheme.shapes.small)
                    .background(AppTheme.colors.grey3Color)
            )
        }
    }

    /**
     * A bottom sheet's heading: [title], then [description] followed by [highlighted] in bold
     * (such as the phone number a code was sent to).
     */
    @JvmStatic
    @Composable
    fun SheetHeader(modifier: Modifier = Modifier, title: String, description: String, highlighted: String) {
        Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)) {
            Text(text = title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.title.title)
            Text(
                text = buildAnnotatedString {
                    append(description)
                    withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(highlighted) }
                },
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.paragraph.body
            )
        }
    }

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

    /** A text chip that shows whether it is selected. */
    @JvmStatic
    @Composable
    fun selectableChip(text: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
        val colors = AppTheme.colors
        val shape = AppTheme.shapes.medium
        Text(
            text = text,
            modifier = modifier
                .clip(shape)
                .background(if (selected) colors.selectedBackground else colors.surface)
                .border(1.dp, if (selected) colors.selectedBorder else colors.border, shape)
                .clickable(onClick = onClick)
                .padding(horizontal = AppTheme.spacing.regular, vertical = AppTheme.spacing.small),
            color = if (selected) colors.chipSelectedText else colors.chipText,
            style = AppTheme.typography.label.body,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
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
     * before it that calls [onBack], and [actions] after it.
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
            actions = { actions?.invoke(this) }
        )
    }

    /** Sets a screen's loading flag, such as the WebView's while a page loads. */
    @JvmStatic
    fun setState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /**
     * A grid of [itemCount] cells in rows of [columns] equal-width cells; [carContentItem] draws the
     * cell of each index. It scrolls by itself only when [isScrollable].
     */
    @JvmStatic
    @Composable
    fun ItemsGrid(
        columns: Int,
        itemCount: Int,
        modifier: Modifier = Modifier,
        horizontalSpacing: Dp,
        verticalSpacing: Dp,
        isScrollable: Boolean,
        carContentItem: @Composable (Int) -> Unit
    ) {
        Column(
            modifier = if (isScrollable) modifier.verticalScroll(rememberScrollState()) else modifier,
            verticalArrangement = Arrangement.spacedBy(verticalSpacing)
        ) {
            // The last row may be partly empty; its free cells keep their width.
            val rows = (itemCount + columns - 1) / columns
            for (row in 0 until rows) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(horizontalSpacing)
                ) {
                    for (column in 0 until columns) {
                        val index = row * columns + column
                        Box(modifier = Modifier.weight(1f)) {
                            if (index < itemCount) carContentItem(index)
                        }
                    }
                }
            }
        }
    }

    /** A read-only field showing [label] above the chosen [text]; a tap calls [onClick]. */
    @JvmStatic
    @Composable
    fun SelectorField(text: String, label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
        val colors = AppTheme.colors
        val shape = AppTheme.shapes.medium
        Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.xSmall)) {
            Text(text = label, color = colors.textSecondary, style = AppTheme.typography.caption.body)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape)
                    .border(1.dp, colors.border, shape)
                    .clickable(onClick = onClick)
                    .padding(horizontal = AppTheme.spacing.regular, vertical = AppTheme.spacing.regular),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = text,
                    modifier = Modifier.weight(1f),
                    color = colors.textPrimary,
                    style = AppTheme.typography.label.body,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_down),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = colors.iconTint
                )
            }
        }
    }

    /** A text option button that shows whether it is [selected], as in an option grid. */
    @JvmStatic
    @Composable
    fun labelButton(label: String, onClick: () -> Unit, modifier: Modifier = Modifier, selected: Boolean = false) {
        val colors = AppTheme.colors
        val shape = AppTheme.shapes.medium
        Box(
            modifier = modifier
                .clip(shape)
                .background(if (selected) colors.selectedBackground else colors.surface)
                .border(1.dp, if (selected) colors.selectedBorder else colors.border, shape)
                .clickable(onClick = onClick)
                .padding(horizontal = AppTheme.spacing.regular, vertical = AppTheme.spacing.regular),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = label,
                color = if (selected) colors.chipSelectedText else colors.chipText,
                style = AppTheme.typography.label.body,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }

    /** A list row with a model's make logo, the model and make names, and a check mark when [selected]. */
    @JvmStatic
    @Composable
    fun ModelRow(model: ModelWithMake, onClick: () -> Unit, selected: Boolean, modifier: Modifier = Modifier) {
        val colors = AppTheme.colors
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = AppTheme.spacing.medium, vertical = AppTheme.spacing.regular),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.regular),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RemoteImage(model = model.make.logo, modifier = Modifier.size(32.dp), contentScale = ContentScale.Fit)
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = model.model.label,
                    color = colors.textPrimary,
                    style = AppTheme.typography.label.body,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(text = model.make.label, color = colors.textSecondary, style = AppTheme.typography.caption.body)
            }
            if (selected) {
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = colors.primary
                )
            }
        }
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
                        }
                    )
                }
            }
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
                colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = indicatorColor, unfocusedBorderColor = colors.border)
            )
        }
    }
}
