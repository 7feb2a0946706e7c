package upsell.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import app.theme.AppTheme
import app.theme.LocalAppColors
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.core.NavActionHandler2
import app.core.navigateToMyListings
import app.dto.CheckoutLineItem
import app.dto.ItemType
import app.payments.ExpandableSummaryCard
import app.payments.ItemCard
import app.payments.model.CreditsInfo
import app.payments.model.ItemSummary
import app.payments.model.PlaceholderItem
import app.payments.sellContent
import app.products.viewmodel.UpsellViewModel
import app.sell.SelectionState
import app.shop.model.SelectionOptions
import app.storage.AnalyticsEvents
import app.ui.components2.ScreenComponents
import checkoutnav.NavIntent
import checkoutnav.NavIntent2
import checkoutnav.NavIntent3
import com.brarotia.brarotia_egypt.R
import feedback2.AppLocals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import upsell.state.UpsellUiState

/**
 * The upsell destination (app/syvinia/ComposeScreenLambda kind 0, left out, which drew
 * FocusHelper.UpsellScreen over [UpsellViewModel]; the view model reads the route itself): the
 * checkout opens through NavActionHandler2's post-ad case (5) with a [NavIntent2], as the first
 * commit's upsell navigation intents go there, "Go to my ads" the my-ads screen; picks that the
 * credits at hand cover are applied through the view model. A paid checkout's result (the entry's CHECKOUT_RESULT, which kind 0 reads once as it
 * comes back) is handed on to my ads as a [NavIntent3] once the page is resumed (case 5 needs
 * that), by [CheckoutResultEffect]; how the original's effect of that name, in no file, did it the tree does not show. Its
 * screen-tracking effect (ScreenTrackingEffect) is in no file and is not run.
 */
@Composable
fun UpsellRouteContent(navController: NavHostController, entry: NavBackStackEntry) {
    val viewModel: UpsellViewModel = hiltViewModel()
    val state by viewModel.state.collectAsState()
    CheckoutResultEffect(navController, entry)
    // Picks applied from the credits at hand updated the listing too: on to my ads the same way.
    val applied = state.appliedProduct
    LaunchedEffect(applied) {
        if (applied != null) NavActionHandler2(navController, 5)(NavIntent3(state.listingId ?: return@LaunchedEffect, applied), entry)
    }
    UpsellScreen(
        state, navController::navigateUp, { intent -> NavActionHandler2(navController, 5)(intent, entry) },
        { navController.navigateToMyListings() }, viewModel::handleNetworkIntent,
    )
}

/**
 * The upsell page as the first commit draws it (app/util4/FocusHelperScreens.kt's
 * renderCreditsScreen, hand-written Composer code over another version of the state): the body is
 * app.payments' [sellContent] (the ad over the phone image, its status, the ad types and the
 * badges), priced in the currency while the user has no credits and in credits otherwise; below
 * it, the purchase's lines and total ([ExpandableSummaryCard]) and, when the credits at hand fall
 * short, how much is left to pay ([ItemCard]). The checkout ([onNavigationIntent]) buys the
 * credits still lacking for the picked ad type and badges, as the first commit's other upgrade
 * path (app/layout/box/DispatchLambda's last kind) sends the total less the balance; the badges go
 * as badge lines, as the product selection's checkout (app/dispatch/ActionRunner kind 2) lists them.
 * With nothing lacking, the checkout applies the picks at once ([onApply]).
 */
@Composable
fun UpsellScreen(
    state: UpsellUiState,
    onBack: () -> Unit,
    onNavigationIntent: (NavIntent) -> Unit,
    onMyListings: () -> Unit,
    onApply: (List<Int>) -> Unit,
) {
    val response = state.categorizedProducts
    val wallet = response?.userCreditsInformation
    val currencyUnit = AppLocals.LocalAppConfiguration.current.getCountryConfig().currencyCode()
    var selectedId by rememberSaveable { mutableStateOf<Int?>(null) }
    var badgeIds by rememberSaveable { mutableStateOf(listOf<Int>()) }
    var notRequired by rememberSaveable { mutableStateOf(false) }
    var expanded by rememberSaveable { mutableStateOf(false) }
    val products = response?.products.orEmpty()
    val selected = products.firstOrNull { it.id == selectedId }
    val badges = response?.badges.orEmpty()
    val selectedBadges = badges.filter { it.id in badgeIds }
    // Any credits switch the prices to credits; with none the currency prices show (renderCreditsScreen).
    val balance = wallet?.credits ?: 0
    val usesCredits = balance > 0
    val requiredCredits = (selected?.takeUnless { it.isFree }?.requiredQuantity ?: 0) + selectedBadges.sumOf { it.requiredQuantity }
    val totalPrice = (selected?.takeUnless { it.isFree }?.requiredPrice ?: 0) + selectedBadges.sumOf { it.price }
    val lacking = requiredCredits - balance
    val selection = SelectionState(
        state.listingDetails, state.isLive,
        ArrayList(products.map { product ->
            val icon = when (product.slug) { "turbo" -> R.drawable.ic_turbo; "refresh" -> R.drawable.ic_pump; else -> R.drawable.ic_coins }
            SelectionOptions(icon, product.title, product.description, product.requiredPrice, product.requiredQuantity,
                product.id, product.id == selectedId, product.isFree, product.slug)
        }),
        badges, selectedBadges, notRequired, state.isLoading,
    )
    val creditsLabel = stringResource(R.string.lbl_credits)
    // The first commit's badge toggle (app/dispatch/SearchActionHandler kind 4) caps the badges at the
    // limit (its badgeLimit, here the response's remaining badge slots; 4 when none is given) and, like
    // its missing-selection event, tells the user in a snackbar.
    val badgeLimit = response?.badgesRemainingSlots ?: 4
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    val limitText = stringResource(R.string.badge_selection_limit_reached, badgeLimit)
    val pickText = stringResource(R.string.please_select_an_option)
    val analyticsLogger = AppLocals.LocalAnalyticsLogger.current
    val session = AppLocals.LocalSession.current
    Scaffold(containerColor = LocalAppColors.current.background,
        snackbarHost = { SnackbarHost(snackbarHostState) { Snackbar(it, containerColor = LocalAppColors.current.onBackground, contentColor = LocalAppColors.current.background) } },
        topBar = {
            ScreenComponents.TitleBar(title = stringResource(R.string.upgrade_your_listings), onBack = onBack, actions = {
                if (state.isSuccessShown) TextButton(onClick = onMyListings, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.go_to_my_ads)) }
            })
        },
        bottomBar = {
            if (selected != null) Column {
                if (usesCredits && lacking > 0) ItemCard(CreditsInfo(currencyUnit, (lacking * wallet!!.currency).toInt()))
                // A free ad type is listed at nothing, as the total leaves it out.
                val lines = listOf(PlaceholderItem(selected.title, if (selected.isFree) 0 else if (usesCredits) selected.requiredQuantity else selected.requiredPrice, selected.isFree)) +
                    selectedBadges.map { PlaceholderItem(it.title, if (usesCredits) it.requiredQuantity else it.price, false) }
                val total = if (usesCredits) "$requiredCredits $creditsLabel" else "$totalPrice $currencyUnit"
                // The card's last flag is handed to its button as the loading one (a post-ad form passes
                // its warning there, app/screens/ActionLambda.java): none here, so the button shows its text.
                ExpandableSummaryCard(Modifier, ItemSummary(total, lines), expanded, { expanded = it },
                    stringResource(R.string.checkout), state.isLoading, false) {
                    // A badge or "Not required" must be picked first (ActionRunner kind 2 skips the checkout without).
                    if (selectedBadges.isEmpty() && !notRequired) {
                        scope.launch { snackbarHostState.showSnackbar(pickText) }
                        return@ExpandableSummaryCard
                    }
                    // Credits that cover the picks apply them at once (the first commit's
                    // handleNetworkIntent: the badges' ids, then the ad type's): nothing is left to buy
                    // at the checkout. A free ad type is listed at nothing, as ActionRunner kind 2 lists
                    // an included product.
                    if (lacking <= 0) return@ExpandableSummaryCard onApply(selectedBadges.map { it.id } + selected.id)
                    // The checkout is logged first (app/dispatch/ActionRunner kind 2's click_checkout).
                    analyticsLogger.logEvent(AnalyticsEvents.baseBundle(session).apply { putString("listing_id", state.listingId.toString()); putString("website_section", "sell"); putString("page_type", "product_selection"); putString("name", selected.slug) }, "click_checkout")
                    val items = (listOf(CheckoutLineItem(selected.id, if (selected.isFree) 0 else selected.requiredQuantity, selected.slug, ItemType.PRODUCT)) +
                        selectedBadges.map { CheckoutLineItem(it.id, it.requiredQuantity, it.slug, ItemType.SELLABLE_BADGE) })
                    onNavigationIntent(NavIntent2(state.listingId ?: return@ExpandableSummaryCard, lacking, selected.expiryDays, wallet!!.currency, items))
                }
            }
        },
    ) { padding ->
        Column {
            sellContent(
                selection, padding, currencyUnit, if (balance == 0) currencyUnit else null,
                // A picked ad type is logged (app/syvinia/LambdaDispatcher kind 3's select_product).
                { analyticsLogger.logEvent(AnalyticsEvents.baseBundle(session).apply { putString("listing_id", state.listingId.toString()); putString("website_section", "sell"); putString("page_type", "product_selection"); putString("page_section", it.slug) }, "select_product"); selectedId = it.productId },
                { badge ->
                    if (badge.id in badgeIds) badgeIds = badgeIds - badge.id
                    else if (badgeIds.size >= badgeLimit) scope.launch { snackbarHostState.showSnackbar(limitText) }
                    else { notRequired = false; badgeIds = badgeIds + badge.id }
                },
                { notRequired = it; if (it) badgeIds = emptyList() },
                Modifier.weight(1f),
            )
            if (state.isError) ScreenComponents.ErrorMessage(stringResource(R.string.something_went_wrong), Modifier.padding(16.dp))
        }
    }
}

/**
 * The page's paid checkout result (its entry's CHECKOUT_RESULT, read once as the page comes back),
 * handed on to my ads as a [NavIntent3] once the page is resumed (NavActionHandler2 case 5 needs
 * that): the upsell's and a seller's own listing's.
 */
@Composable
fun CheckoutResultEffect(navController: NavHostController, entry: NavBackStackEntry) {
    val checkoutResult = remember { entry.savedStateHandle.get<Pair<Int?, String?>>("CHECKOUT_RESULT") }
    LaunchedEffect(checkoutResult) {
        val listingId = checkoutResult?.first ?: return@LaunchedEffect
        entry.savedStateHandle["CHECKOUT_RESULT"] = null
        entry.lifecycle.currentStateFlow.first { it == Lifecycle.State.RESUMED }
        NavActionHandler2(navController, 5)(NavIntent3(listingId, checkoutResult.second), entry)
    }
}
