/*
 * Builds the Jetpack Compose UI for a checkout payment step: a Scaffold entry point that collects
 * one-off events, a web-view host for redirect payments, and the cards inside the screen for
 * picking a payment method, showing its details and summing the order. Data flows down as plain
 * parameters: CheckoutState into PaymentScreen, a list of PaymentMode values and the selected
 * PaymentMethod into PaymentMethodsList. User actions flow back up through the onIntent and
 * onNavigationIntent callbacks, and the only remembered state is the snackbar host.
 * PaymentMethodDetails chooses its detail card from the selected method and from whether a code
 * and an expiry are both present. Most visible cards have a shimmer placeholder built with the
 * same border, shape and header height, so swapping between loading and loaded views keeps the
 * layout close to steady.
 */
@file:JvmName("PaymentScreensKt")

package app.payment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.brarotia.brarotia_egypt.R
import kotlinx.coroutines.flow.Flow
import app.checkout.CheckoutState
import app.payment.event.PaymentEvent as CheckoutEvent
import checkoutresult.CheckoutResultIntent as NavigationIntent
import app.payment.event.PaymentEvent as PaymentIntent
import app.dispatch.PaymentMethod
import app.dispatch.PaymentMode
import app.theme.LocalAppPalette as AppPalette
import app.theme.LocalAppSpacing as AppLocalSpacing
import app.theme.LocalAppShapes as AppLocalShapes
import app.theme.LocalAppTypography as AppLocalTypography
import app.theme.AppTheme
import app.ui.LocalAppSession
import feedback2.AppLocals.LocalEventTracker
import app.ui.PaymentBottomBar
import app.ui.PaymentTopBar
import app.ui.RedirectWebView
import app.payment.ResultsContent
import app.shop.model.OrderSummaryUiModel
import app.util2.NumberFormats
import app.payment.event.CopyFawryCodeToClipboard
import app.ui.handlePaymentUiEvent
import app.ui.shimmerListItems
import app.ui.shimmerPaymentOptions

/**
 * Entry point for Payment screen.
 * Collects one-off UI events and hosts the content inside a Scaffold.
 */
@Composable
fun PaymentScreen(
    state: CheckoutState,
    onIntent: (CheckoutEvent) -> Unit,
    onNavigationIntent: (NavigationIntent) -> Unit,
    uiEvents: Flow<*>
) {
    // Remembered so the same host survives recomposition; the event collector below and the
    // Scaffold's SnackbarHost must share this one instance, or shown messages would go to a host
    // nobody draws.
    val snackbarHostState = remember { SnackbarHostState() }
    // The context, session and tracker are read once here and then passed down as plain values,
    // because the bottom bar, the content and the event handler take them as parameters rather
    // than reading the locals themselves.
    val context = LocalContext.current
    val appSession = LocalAppSession.current
    val eventTracker = LocalEventTracker.current

    // Handle UI events (actions) for the whole lifetime of the screen
    LaunchedEffect(Unit) {
        // Keyed on Unit, so collection starts when the screen enters composition and is cancelled
        // when it leaves; a different uiEvents flow or onIntent lambda passed on a later
        // recomposition is not picked up by this running collector. Each event is handed to
        // handlePaymentUiEvent together with the snackbar host and onIntent, so the handler can
        // show a message or send a follow-up intent.
        uiEvents.collect { event ->
            handlePaymentUiEvent(event, context, snackbarHostState, onIntent)
        }
    }

    // The bar slots get the navigation callback, and the bottom bar also gets the checkout intent
    // callback. The snackbar colours are swapped against the page (onBackground as container,
    // background as text), so messages stand out from the screen behind them.
    Scaffold(
        modifier = Modifier.fillMaxHeight(),
        topBar = { PaymentTopBar(onNavigationIntent = onNavigationIntent) },
        bottomBar = {
            PaymentBottomBar(state, context, appSession, eventTracker, onNavigationIntent, onIntent)
        },
        snackbarHost = { SnackbarHost(snackbarHostState) { Snackbar(it, containerColor = AppPalette.current.onBackground, contentColor = AppPalette.current.background) } },
        containerColor = AppPalette.current.background
    ) { paddingValues ->
        ResultsContent(
            state = state,
            contentPadding = paddingValues,
            appSession = appSession,
            eventTracker = eventTracker,
            onIntent = onIntent
        )
    }
}

/**
 * Scaffold hosting the payment redirect page.
 */
@Composable
fun RedirectNotice(
    paymentUrl: String?,
    onClose: () -> Unit,
    onRedirect: (String) -> Unit
) {
    // Only the page background is set; the web view fills the Scaffold content and forwards both
    // of its callbacks unchanged.
    Scaffold(
        containerColor = AppPalette.current.background
    ) {
        // paymentUrl is passed on as it is, null included, so RedirectWebView decides what an
        // absent URL means.
        RedirectWebView(
            url = paymentUrl,
            onClose = onClose,
            onRedirect = onRedirect
        )
    }
}

/**
 * UI-only composable for payment steps display.
 */
@Composable
fun PaymentSteps(
    modifier: Modifier
) {
    // Checkout payment guidance steps
    val stepsInput = listOf(
        buildStepText(
            R.string.str_step1,
            R.string.str_step_1_description
        ),
        buildStepText(
            R.string.str_step2,
            R.string.str_step_2_description
        ),
        buildStepText(
            R.string.str_step3,
            R.string.str_step_3_description
        )
    )

    // The caller's modifier goes first, and the padding is added after it, inside whatever size or
    // border the caller set. FawryCodeCard and the details shimmer use the same lg/xl/md paddings.
    Column(
        modifier = modifier
            .padding(
                top = AppTheme.dimens.lg,
                bottom = AppTheme.dimens.xl,
                start = AppTheme.dimens.md,
                end = AppTheme.dimens.md
            )
            .fillMaxWidth()
    ) {
        // Decorative image, so contentDescription is null and accessibility services skip it.
        Image(
            painter = painterResource(R.drawable.ic_fawry_card_machine),
            contentDescription = null,
            modifier = Modifier
                .padding(AppTheme.dimens.sm)
                .fillMaxWidth()
        )
        Text(
            text = stringResource(R.string.str_pay_with_fawry),
            modifier = Modifier
                .padding(bottom = AppTheme.dimens.md)
                .fillMaxWidth(),
            color = AppTheme.colors.textTitle,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.medium.body
        )
        // The divider is drawn with a 1.dp border in the divider colour on top of its own line.
        Divider(
            modifier = Modifier.border(1.dp, AppTheme.colors.lineDivider)
        )

        // Display payment guidance steps
        stepsInput.forEachIndexed { _, step ->
            Text(
                text = step,
                modifier = Modifier.padding(top = AppLocalSpacing.current.md)
            )
        }
    }
}

/**
 * Helper function to build step text.
 * The step title uses the medium style, the description the regular one,
 * both in the secondary text color.
 */
@Composable
fun buildStepText(stepResId: Int, descriptionResId: Int): AnnotatedString {
    // These are read before buildAnnotatedString because CompositionLocal reads need the
    // composable scope. That scope is also why this helper is @Composable and can only be called
    // during composition, as PaymentSteps does.
    val textColor = AppPalette.current.textSecondary
    val stepStyle = AppLocalTypography.current.medium.body
    val descriptionStyle = AppLocalTypography.current.regular.body
    // The result is one AnnotatedString holding two spans, so title and description wrap together
    // as a single paragraph. For a title "A" and a description "B", the text is "A B", with only
    // the title in the medium weight.
    return buildAnnotatedString {
        // Step title followed by a space
        withStyle(
            SpanStyle(
                color = textColor,
                fontSize = stepStyle.fontSize,
                fontWeight = AppLocalTypography.current.medium.body.fontWeight,
                fontFamily = stepStyle.fontFamily
            )
        ) {
            // The trailing space sits inside the title span, so it takes the title's font size
            // rather than the description's.
            append(stringResource(stepResId) + " ")
        }
        // Step description
        withStyle(
            SpanStyle(
                color = textColor,
                fontSize = descriptionStyle.fontSize,
                fontWeight = AppLocalTypography.current.regular.body.fontWeight,
                fontFamily = descriptionStyle.fontFamily
            )
        ) {
            // Only colour, size, weight and family are copied from the description style; other
            // TextStyle fields, such as line height, come from the Text that shows the string.
            append(stringResource(descriptionResId))
        }
    }
}

/**
 * UI-only composable for Fawry code card display.
 */
@Composable
fun FawryCodeCard(
    modifier: Modifier,
    code: String,
    expiry: String,
    onIntent: (PaymentIntent) -> Unit
) {
    // Unlike PaymentSteps, the column centres its children horizontally, so the code row and the
    // expiry line sit in the middle even though they do not fill the width.
    Column(
        modifier = modifier
            .padding(
                top = AppTheme.dimens.lg,
                bottom = AppTheme.dimens.xl,
                start = AppTheme.dimens.md,
                end = AppTheme.dimens.md
            )
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Image, title and divider match the top of PaymentSteps, so switching to this card once a
        // code arrives keeps the upper part of the layout in place.
        Image(
            painter = painterResource(R.drawable.ic_fawry_card_machine),
            contentDescription = null,
            modifier = Modifier
                .padding(AppTheme.dimens.sm)
                .fillMaxWidth()
        )
        Text(
            text = stringResource(R.string.str_pay_with_fawry),
            modifier = Modifier
                .padding(bottom = AppTheme.dimens.md)
                .fillMaxWidth(),
            color = AppTheme.colors.textTitle,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.medium.body
        )
        Divider(
            modifier = Modifier.border(1.dp, AppTheme.colors.lineDivider)
        )

        // Service code info
        ServiceCodeNote()

        // Comes after ServiceCodeNote, which lays the note out at full width with start alignment,
        // so that text stays left-aligned even inside this centred column.
        Text(
            text = stringResource(R.string.str_use_following_code),
            modifier = Modifier.padding(top = AppTheme.dimens.md),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.regular.body
        )

        // Fawry code with copy action
        Row(
            modifier = Modifier
                .padding(vertical = AppTheme.dimens.sm)
                .background(AppTheme.colors.codeBackground, AppTheme.shapes.small)
                .padding(vertical = AppTheme.dimens.sm, horizontal = AppTheme.dimens.lg),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The code is shown exactly as received; no spacing or formatting is added.
            Text(
                text = code,
                color = AppTheme.colors.primary,
                style = AppTheme.typography.bold.body
            )
            // A padding-only Spacer with no size: its width comes from the horizontal padding,
            // twice xxs, and it has no height.
            Spacer(modifier = Modifier.padding(horizontal = AppTheme.dimens.xxs))
            // Only this 16.dp icon is clickable, not the code text. A tap sends
            // CopyFawryCodeToClipboard carrying the displayed code through onIntent; any copying
            // or confirmation happens in whoever handles that intent.
            Image(
                painter = painterResource(R.drawable.ic_copy_clipboard),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .clickable { onIntent(CopyFawryCodeToClipboard(code)) }
            )
        }

        // The label and the expiry are joined with no separator, so any space or colon has to be
        // part of the valid_until string itself.
        Text(
            text = "${stringResource(R.string.valid_until)}$expiry",
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.regular.body
        )
    }
}

/**
 * UI-only composable for Fawry service code info.
 */
@Composable
fun ServiceCodeNote() {
    // Two spans: the lead-in text in the secondary colour and regular size, then the service
    // number in the primary colour at the bold body size. Both spans set only colour, size and
    // family.
    val noteText = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = AppPalette.current.textSecondary,
                fontSize = AppLocalTypography.current.regular.body.fontSize,
                fontFamily = AppLocalTypography.current.regular.body.fontFamily
            )
        ) {
            // The space sits at the end of the first span, so it takes the regular size and not
            // the highlighted one.
            append(stringResource(R.string.str_pay_with_service_code) + " ")
        }
        withStyle(
            SpanStyle(
                color = AppPalette.current.primary,
                fontSize = AppLocalTypography.current.bold.body.fontSize,
                fontFamily = AppLocalTypography.current.bold.body.fontFamily
            )
        ) {
            // The number is a fixed literal in the UI, not a parameter, and every caller shows the
            // same value.
            append("788")
        }
    }
    // maxLines = 2 keeps the note from wrapping to a third line; with no overflow given, the Text
    // default applies to anything that is cut off.
    Text(
        text = noteText,
        modifier = Modifier
            .padding(top = AppLocalSpacing.current.md)
            .fillMaxWidth(),
        textAlign = TextAlign.Start,
        maxLines = 2
    )
}

/**
 * UI-only composable for the order summary card: a row per cart line, its title and price (the
 * free text for a free line), then the total row, as the first commit's FilterSink kind 27 draws it.
 */
@Composable
fun OrderSummary(summary: OrderSummaryUiModel) {
    // The clip comes before the border and background, so the background is cut to the medium
    // shape and the border follows the same outline.
    Column(
        modifier = Modifier
            .clip(AppTheme.shapes.medium)
            .border(1.dp, AppTheme.colors.lineDivider, AppTheme.shapes.medium)
            .background(AppTheme.colors.background)
    ) {
        // The rows follow the order of lineItems. An empty list draws only the total row.
        summary.lineItems.forEach { line ->
            val price = if (line.isFree) stringResource(R.string.free) else summary.currencyLabel + " " + NumberFormats.formatNumber(line.amount)
            // Line rows use the regular body style, while the total row below uses the medium one,
            // which sets the total apart.
            OrderSummaryRow(line.title, price, AppTheme.typography.regular.body)
            // A divider follows every line, including the last one, so one divider always
            // separates the last line from the total.
            Divider(modifier = Modifier.fillMaxWidth(), color = AppTheme.colors.lineDivider)
        }
        // The total is read from summary.totalAmount and not summed here, so it is not checked
        // against the line amounts shown above it.
        OrderSummaryRow(stringResource(R.string.str_total), summary.currencyLabel + " " + NumberFormats.formatNumber(summary.totalAmount), AppTheme.typography.medium.body)
    }
}

/**
 * Draws one label/value pair, with the label pushed to the start and the value to the end by
 * SpaceBetween. OrderSummary uses it for every line and for the total; the caller-chosen style is
 * the only difference between rows.
 */
@Composable
private fun OrderSummaryRow(label: String, value: String, style: TextStyle) {
    // Padding comes before fillMaxWidth, so the row fills its parent while the texts are inset by
    // lg on each side.
    Row(
        modifier = Modifier
            .padding(vertical = AppTheme.dimens.md, horizontal = AppTheme.dimens.lg)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = label, color = AppTheme.colors.textColor, style = style)
        Text(text = value, color = AppTheme.colors.textColor, style = style)
    }
}

/**
 * Loading placeholder card with a title bar and two rows.
 */
@Composable
fun PaymentCardShimmer() {
    // Uses the same clip, border and background chain as OrderSummary, so the placeholder has the
    // same outline as the card it stands in for.
    Column(
        modifier = Modifier
            .clip(AppTheme.shapes.medium)
            .border(1.dp, AppTheme.colors.lineDivider, AppTheme.shapes.medium)
            .background(AppTheme.colors.background)
    ) {
        Box(
            modifier = Modifier
                .padding(vertical = AppTheme.dimens.md, horizontal = AppTheme.dimens.lg)
                .height(18.dp)
                .width(120.dp)
                .clip(AppTheme.shapes.small)
                .background(AppTheme.colors.shimmer)
        )
        Divider(modifier = Modifier.fillMaxWidth(), color = AppTheme.colors.lineDivider)
        // Stands in for an ordinary line row, with smaller 14.dp blocks in the divider colour.
        Row(
            modifier = Modifier
                .padding(vertical = AppTheme.dimens.md, horizontal = AppTheme.dimens.lg)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .height(14.dp)
                    .width(100.dp)
                    .clip(AppTheme.shapes.small)
                    .background(AppTheme.colors.lineDivider)
            )
            Box(
                modifier = Modifier
                    .height(14.dp)
                    .width(60.dp)
                    .clip(AppTheme.shapes.small)
                    .background(AppTheme.colors.lineDivider)
            )
        }
        Divider(modifier = Modifier.fillMaxWidth(), color = AppTheme.colors.lineDivider)
        // Stands in for the total row, with taller 16.dp blocks in the shimmer colour, echoing the
        // heavier total style.
        Row(
            modifier = Modifier
                .padding(vertical = AppTheme.dimens.md, horizontal = AppTheme.dimens.lg)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .height(16.dp)
                    .width(90.dp)
                    .clip(AppTheme.shapes.small)
                    .background(AppTheme.colors.shimmer)
            )
            Box(
                modifier = Modifier
                    .height(16.dp)
                    .width(70.dp)
                    .clip(AppTheme.shapes.small)
                    .background(AppTheme.colors.shimmer)
            )
        }
    }
}

/**
 * UI-only composable for credit/debit card details.
 * Displayed for the card payment methods.
 */
@Composable
fun CreditCardDetails(
    modifier: Modifier
) {
    // Reads spacing from the AppLocalSpacing composition local, while PaymentSteps uses
    // AppTheme.dimens, with the same lg/xl/md sizes.
    Column(
        modifier = modifier
            .padding(
                top = AppLocalSpacing.current.lg,
                bottom = AppLocalSpacing.current.xl,
                start = AppLocalSpacing.current.md,
                end = AppLocalSpacing.current.md
            )
            .fillMaxWidth()
    ) {
        Text(
            text = stringResource(R.string.credit_debit_card_details),
            color = AppPalette.current.textSecondary,
            style = AppLocalTypography.current.regular.body
        )
    }
}

/**
 * UI-only composable for full payment methods section.
 */
@Composable
fun PaymentMethodsList(
    paymentModes: List<PaymentMode>,
    selectedPaymentMethodEnum: PaymentMethod,
    isLoadingPaymentModes: Boolean,
    fawryCode: String?,
    fawryExpiry: String?,
    onPaymentModeSelected: (PaymentMode) -> Unit,
    onIntent: (PaymentIntent) -> Unit
) {
    // The border gets the medium shape, but there is no clip, so the background is drawn as a
    // plain rectangle inside the rounded border.
    Column(
        modifier = Modifier
            .border(1.dp, AppPalette.current.lineDivider, AppLocalShapes.current.medium)
            .background(AppPalette.current.background)
            .padding(vertical = AppLocalSpacing.current.md)
    ) {
        // The option row comes first, then the details of the selected method. Both read the same
        // selectedPaymentMethodEnum, so the highlighted option and the detail card change
        // together.
        PaymentModeList(
            paymentModes = paymentModes,
            selectedPaymentMethodEnum = selectedPaymentMethodEnum,
            isLoadingPaymentModes = isLoadingPaymentModes,
            onPaymentModeSelected = onPaymentModeSelected
        )

        // Given a bare Modifier, so PaymentMethodDetails adds its own padding and border here.
        PaymentMethodDetails(
            modifier = Modifier,
            selectedPaymentMethodEnum = selectedPaymentMethodEnum,
            fawryCode = fawryCode,
            fawryExpiry = fawryExpiry,
            onIntent = onIntent
        )
    }
}

/**
 * Loading placeholder for the payment methods section.
 */
@Composable
fun PaymentMethodsListShimmer() {
    // Uses the same border, background and padding chain as PaymentMethodsList, so the placeholder
    // fills the same frame.
    Column(
        modifier = Modifier
            .border(1.dp, AppPalette.current.lineDivider, AppLocalShapes.current.medium)
            .background(AppPalette.current.background)
            .padding(vertical = AppLocalSpacing.current.md)
    ) {
        // The md spacer between the two placeholders is added only in this shimmer.
        PaymentModeListShimmer()
        Spacer(modifier = Modifier.height(AppLocalSpacing.current.md))
        PaymentMethodDetailsShimmer()
    }
}

/**
 * UI-only composable for payment option in list.
 * A disabled option gets a translucent overlay and is not clickable.
 */
@Composable
fun PaymentOption(
    iconResId: Int,
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean
) {
    Box {
        // The tile is a fixed 130 by 70 dp. clickable is added only when enabled, after clip and
        // background and before the inner start padding, so the touch area and ripple cover the
        // whole rounded tile.
        Column(
            modifier = Modifier
                .size(130.dp, 70.dp)
                .clip(AppTheme.shapes.medium)
                .border(
                    1.dp,
                    if (isSelected) AppTheme.colors.primary else AppTheme.colors.lineDivider,
                    AppTheme.shapes.medium
                )
                .background(
                    if (isSelected) AppTheme.colors.selectedBackground else AppTheme.colors.background,
                    AppTheme.shapes.medium
                )
                .let { if (enabled) it.clickable { onClick() } else it }
                .padding(start = AppTheme.dimens.smd),
            verticalArrangement = Arrangement.Center
        ) {
            // A disabled icon gets a faint background at 3% alpha; the overlay below does the main
            // dimming.
            Image(
                painter = painterResource(iconResId),
                contentDescription = null,
                modifier = if (!enabled) {
                    Modifier.background(AppTheme.colors.lineDivider.copy(alpha = 0.03f))
                } else {
                    Modifier
                }
            )
            // Selection decides the weight (bold or medium) and also wins over the enabled flag
            // for colour: a selected tile shows the primary colour even while disabled, and only
            // an unselected disabled tile uses the disabled text colour.
            val textStyles = if (isSelected) AppTheme.typography.bold else AppTheme.typography.medium
            val textColor = if (isSelected) {
                AppTheme.colors.primary
            } else if (enabled) {
                AppTheme.colors.textPrimary
            } else {
                AppTheme.colors.textDisabled
            }
            Text(
                text = text,
                modifier = Modifier.padding(top = AppTheme.dimens.xs),
                color = textColor,
                style = textStyles.body
            )
        }
        // The overlay is drawn last in the Box, so it sits above the tile. matchParentSize makes
        // it the tile's exact size without changing the Box's measured size.
        if (!enabled) {
            // Half-transparent background plus a divider-coloured border over the tile, which also
            // hides a primary selection border underneath.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(AppTheme.colors.background.copy(alpha = 0.5f), AppTheme.shapes.medium)
                    .border(1.dp, AppTheme.colors.lineDivider, AppTheme.shapes.medium)
            )
        }
    }
}

/**
 * UI-only composable for payment method details.
 */
@Composable
fun PaymentMethodDetails(
    modifier: Modifier,
    selectedPaymentMethodEnum: PaymentMethod,
    fawryCode: String?,
    fawryExpiry: String?,
    onIntent: (PaymentIntent) -> Unit
) {
    // The same modifier is applied to this outer column and passed again to the chosen detail
    // card, so any padding the caller sets on it is applied at both levels.
    Column(
        modifier = modifier
            .padding(vertical = AppTheme.dimens.md, horizontal = AppTheme.dimens.md)
            .border(1.dp, AppTheme.colors.cardBorder, AppTheme.shapes.medium)
    ) {
        // Header row fixed at 54.dp; the details shimmer uses the same height so the header does
        // not jump when loading ends.
        Row(
            modifier = Modifier
                .background(AppTheme.colors.selectedBackground, AppTheme.shapes.medium)
                .padding(horizontal = AppTheme.dimens.md)
                .height(54.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(selectedPaymentMethodEnum.label),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.bold.title
            )
            // The choice is keyed on the label resource, not on the enum constant: a method whose
            // label is payment_credit_card shows the combined credit and debit banner, and any
            // other method shows its own icon.
            Image(
                painter = painterResource(
                    if (selectedPaymentMethodEnum.label == R.string.payment_credit_card) {
                        R.drawable.ic_credit_debit_banner
                    } else {
                        selectedPaymentMethodEnum.icon
                    }
                ),
                contentDescription = null
            )
        }
        // Both card methods share CreditCardDetails, so credit and debit show the same text.
        when (selectedPaymentMethodEnum) {
            PaymentMethod.CREDIT_CARD -> {
                CreditCardDetails(modifier = modifier)
            }
            PaymentMethod.FAWRY -> {
                // A code card needs both values; if either the code or the expiry is null, the
                // payment steps guide is shown instead.
                if (fawryCode != null && fawryExpiry != null) {
                    FawryCodeCard(
                        modifier = modifier,
                        code = fawryCode,
                        expiry = fawryExpiry,
                        onIntent = onIntent
                    )
                } else {
                    // The guide is the fallback before a code has been issued.
                    PaymentSteps(modifier = modifier)
                }
            }
            // Same card as CREDIT_CARD. The header above still differs, because only the
            // credit-card label switches to the banner image.
            PaymentMethod.DEBIT_CARD -> {
                CreditCardDetails(modifier = modifier)
            }
        }
    }
}

/**
 * Loading placeholder for the payment method details.
 */
@Composable
fun PaymentMethodDetailsShimmer() {
    // Mirrors PaymentMethodDetails: same cardBorder outline and 54.dp header row, but with only
    // horizontal outer padding.
    Column(
        modifier = Modifier
            .padding(horizontal = AppTheme.dimens.md)
            .border(1.dp, AppTheme.colors.cardBorder, AppTheme.shapes.medium)
    ) {
        Row(
            modifier = Modifier
                .background(AppTheme.colors.selectedBackground, AppTheme.shapes.medium)
                .padding(horizontal = AppTheme.dimens.md)
                .height(54.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .height(16.dp)
                    .width(100.dp)
                    .clip(AppTheme.shapes.small)
                    .background(AppTheme.colors.shimmer)
            )
            Box(
                modifier = Modifier
                    .size(60.dp, 24.dp)
                    .clip(AppTheme.shapes.small)
                    .background(AppTheme.colors.shimmer)
            )
        }
        // Uses the same lg/xl/md padding as PaymentSteps and FawryCodeCard, so the blocks below
        // sit where the image, title and step lines will appear.
        Column(
            modifier = Modifier
                .padding(
                    top = AppTheme.dimens.lg,
                    bottom = AppTheme.dimens.xl,
                    start = AppTheme.dimens.md,
                    end = AppTheme.dimens.md
                )
                .fillMaxWidth()
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .padding(AppTheme.dimens.sm)
                    .clip(AppTheme.shapes.medium)
                    .background(AppTheme.colors.lineDivider)
            )
            Box(
                modifier = Modifier
                    .padding(top = AppTheme.dimens.md)
                    .fillMaxWidth(0.6f)
                    .height(14.dp)
                    .align(Alignment.CenterHorizontally)
                    .clip(AppTheme.shapes.small)
                    .background(AppTheme.colors.shimmer)
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.md))
            Divider(color = AppTheme.colors.lineDivider)
            Spacer(modifier = Modifier.height(AppTheme.dimens.md))
            // Three bars stand in for the three guide steps built by PaymentSteps.
            repeat(3) { index ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(12.dp)
                        .clip(AppLocalShapes.current.small)
                        .background(AppPalette.current.lineDivider)
                )
                // No spacer after the last line
                if (index < 2) {
                    Spacer(modifier = Modifier.height(AppLocalSpacing.current.smd))
                }
            }
        }
    }
}

/**
 * UI-only composable for payment methods list.
 */
@Composable
fun PaymentModeList(
    paymentModes: List<PaymentMode>,
    selectedPaymentMethodEnum: PaymentMethod,
    isLoadingPaymentModes: Boolean,
    onPaymentModeSelected: (PaymentMode) -> Unit
) {
    // Lazy, so only tiles on screen are composed. The xs spacing and md edge padding match
    // PaymentModeListShimmer.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = AppLocalSpacing.current.md),
        horizontalArrangement = Arrangement.spacedBy(AppLocalSpacing.current.xs)
    ) {
        // A tile is selected when its method equals the selected enum, so several modes sharing
        // one method would all show as selected. While isLoadingPaymentModes is true every tile is
        // drawn disabled and ignores taps.
        items(paymentModes) { paymentMode ->
            PaymentOption(
                iconResId = paymentMode.iconResId,
                text = paymentMode.name,
                isSelected = paymentMode.method == selectedPaymentMethodEnum,
                onClick = { onPaymentModeSelected(paymentMode) },
                enabled = !isLoadingPaymentModes
            )
        }
    }
}

/**
 * Loading placeholder for the payment methods row.
 */
@Composable
fun PaymentModeListShimmer() {
    // Same row setup as PaymentModeList, so placeholder tiles line up with the real ones.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = AppLocalSpacing.current.md),
        horizontalArrangement = Arrangement.spacedBy(AppLocalSpacing.current.xs)
    ) {
        // shimmerPaymentOptions adds its items straight into this LazyRow scope, so it must be
        // called inside a lazy list builder, as here.
        shimmerPaymentOptions()
    }
}

/**
 * Loading placeholder list.
 */
@Composable
fun PaymentListShimmer(
    modifier: Modifier = Modifier.fillMaxSize(),
    contentPadding: PaddingValues = PaddingValues()
) {
    // fillMaxHeight is applied on top of the caller's modifier; the default already fills the
    // whole size. The md horizontal padding is added after it, and contentPadding, such as
    // Scaffold insets, is passed through to the list.
    LazyColumn(
        modifier = modifier
            .fillMaxHeight()
            .padding(horizontal = AppLocalSpacing.current.md),
        contentPadding = contentPadding
    ) {
        // shimmerListItems adds its placeholder items straight into this LazyColumn scope.
        shimmerListItems()
    }
}
