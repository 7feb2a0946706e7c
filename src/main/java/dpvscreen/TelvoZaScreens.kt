package dpvscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.compose.ListingGalleryHeader
import app.compose.ListingSummaryCard
import app.compose.PerformanceSection
import app.compose.UpgradeOptionsSection
import app.core.NavActionHandler2
import app.model.ListingNavigation
import app.favorites2.FavoritesTaskCoroutine
import app.dto.DeleteReason
import app.listing.events.ListingEvent
import app.listing.events.ShowSnackbar
import app.listing.events.UiEvent
import app.listing4.ListingDetail
import app.navigation.CheckoutNavArgs
import app.navigation.TelvoZaRoute
import app.postad.event.NavigationEvent
import app.postad.event.OnApplyProducts
import app.postad.event.OnDeleteListing
import app.postad.event.OnNavigate
import app.postad.event.OnNavigateBackWithResult
import app.result.Error
import app.result.Success
import app.telvoza.TelvoZaUiState
import app.telvoza.TelvoZaViewModel
import app.theme.AppTheme
import app.ui.components2.ScreenComponents
import feedback2.AppLocals
import com.brarotia.brarotia_egypt.R
import kotlinx.coroutines.flow.Flow
import navigation.BackStackUtils
import upsell.ui.CheckoutResultEffect

/**
 * A seller's own listing, [TelvoZaRoute] (app/auth/navigation/NavDestinationContent's last kind,
 * left out, moved here as @Composable code): [TelvoZaViewModel] is given the route's listing
 * (FavoritesTaskCoroutine kind 2) and loads it. The screen's navigation is ListingAction kind 20's
 * (left out): back pops, an applied product's result goes to the previous entry as
 * APPLIED_PRODUCT_RESULT (the pair my ads reads); the edit opens the post-ad form with the route's
 * listing (NavActionHandler2 case 3) and an upgrade the checkout (case 4); once the listing is
 * deleted its id goes to the previous entry as LISTING_DELETED_RESULT and the page closes, while
 * it is resumed (the tree's view model reports the delete in its state). A paid checkout's result
 * (the entry's CHECKOUT_RESULT, which that kind reads once as it comes back, for its
 * app.syvinia.UpsellSuspendLambda, in no file) is handed on to my ads by the upsell page's
 * [CheckoutResultEffect], as the upsell page hands its own on.
 */
@Composable
fun TelvoZaRouteContent(navController: NavHostController, entry: NavBackStackEntry) {
    val viewModel: TelvoZaViewModel = hiltViewModel()
    val route = remember(entry) { entry.toRoute<TelvoZaRoute>() }
    LaunchedEffect(route.myListingInfo) { FavoritesTaskCoroutine(viewModel, route, 2)(null) }
    val state by viewModel.uiState.collectAsState()
    CheckoutResultEffect(navController, entry)
    // Read on every recomposition, as the original did.
    val showViewsStats = viewModel.remoteConfig.remoteConfig.getBoolean("show_views_stats")
    val onNavigate: (NavigationEvent) -> Unit = { event ->
        if (event is OnNavigateBackWithResult) {
            navController.previousBackStackEntry?.savedStateHandle
                ?.set("APPLIED_PRODUCT_RESULT", Pair(event.listingId, event.listingSlug))
            navController.popBackStack()
        }
        // TelvoZaDestination.Empty: the screen shows the failed load itself.
    }
    val onDeleted: (Int) -> Unit = { listingId ->
        if (BackStackUtils.isResumed(entry)) {
            navController.previousBackStackEntry?.savedStateHandle?.set("LISTING_DELETED_RESULT", listingId)
            navController.popBackStack()
        }
    }
    TelvoZaScreens.telvoZaScreen(
        state, showViewsStats, viewModel.events, navController::navigateUp, onNavigate,
        route.myListingInfo?.let { info -> { NavActionHandler2(navController, 3)(info, entry) } },
        { args -> NavActionHandler2(navController, 4)(args, entry) }, viewModel::dispatch, onDeleted,
        AppLocals.LocalAppConfiguration.current.getCountryConfig().currencyCode(),
    )
}

object TelvoZaScreens {
    /**
     * The listing's page, written plainly (the first commit has no file of it): while it loads a
     * loader, a failed load the error, else the listing's photos (with the share of its link), its summary card (title, price
     * grouped in thousands in [currencyUnit], location, id, specs, badges, posted date) and expiry date, its performance (the views too when [showViewsStats]), and its upgrade options (the first commit's upgrade cards): a refresh, signature
     * or turbo not yet applied, the seller's credits known, goes to [onEvent] as [OnApplyProducts]
     * when those credits cover it, else to [onCheckout] with the credits it lacks. [onEdit], when given and
     * the listing may be edited, opens its form; a listing that may be deleted offers the delete
     * reasons, the chosen one going to [onEvent] as [OnDeleteListing], and a finished delete goes
     * to [onDeleted]. The view model's snackbars are shown and its navigation events go to
     * [onNavigate].
     */
    @Composable
    fun telvoZaScreen(
        state: TelvoZaUiState,
        showViewsStats: Boolean,
        events: Flow<UiEvent>,
        onBack: () -> Unit,
        onNavigate: (NavigationEvent) -> Unit,
        onEdit: (() -> Unit)?,
        onCheckout: (CheckoutNavArgs) -> Unit,
        onEvent: (ListingEvent) -> Unit,
        onDeleted: (Int) -> Unit,
        currencyUnit: String,
    ) {
        val context = LocalContext.current
        val snackbarHostState = remember { SnackbarHostState() }
        LaunchedEffect(events) {
            events.collect { event ->
                when (event) {
                    is ShowSnackbar -> snackbarHostState.showSnackbar(event.message.resolve(context))
                    is OnNavigate -> onNavigate(event.event)
                }
            }
        }
        val model = state.telvoZaUiModel
        val listingId = (model as? Success)?.data?.product?.infoCard?.listingId
        LaunchedEffect(state.deleteListingState) { if (state.deleteListingState is Success && listingId != null) onDeleted(listingId) }
        val reasons = (state.deleteReasons as? Success)?.data.orEmpty()
        Box(Modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize()) {
                ScreenComponents.TitleBar(title = stringResource(R.string.car_details), onBack = onBack)
                when (model) {
                    is Success -> ListingPage(model.data.product, showViewsStats, currencyUnit, onBack, onEdit, onCheckout, reasons, onEvent) { onEvent(OnDeleteListing(listingId, it)) }
                    is Error -> ScreenComponents.ErrorMessage(stringResource(R.string.something_went_wrong), Modifier.padding(16.dp))
                    else -> Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = AppTheme.colors.primary) }
                }
            }
            SnackbarHost(snackbarHostState, Modifier.align(Alignment.BottomCenter)) { Snackbar(it, containerColor = AppTheme.colors.onBackground, contentColor = AppTheme.colors.background) }
        }
    }

    @Composable
    private fun ListingPage(
        listing: ListingDetail, showViewsStats: Boolean, currencyUnit: String, onBack: () -> Unit, onEdit: (() -> Unit)?, onCheckout: (CheckoutNavArgs) -> Unit,
        reasons: List<DeleteReason>, onEvent: (ListingEvent) -> Unit, onDelete: (DeleteReason) -> Unit,
    ) {
        val card = listing.infoCard
        var askReason by remember { mutableStateOf(false) }
        // A reason that asks for text (isTextRequired) is sent with the typed text as its name (the
        // first commit's delete sheet, ServiceSheetContent variant 1, and its confirm, DelayedAction kind 25).
        var textReason by remember { mutableStateOf<DeleteReason?>(null) }
        var reasonText by remember { mutableStateOf("") }
        if (askReason) AlertDialog(
            onDismissRequest = { askReason = false },
            confirmButton = { textReason?.let { reason -> TextButton(onClick = { askReason = false; onDelete(reason.copy(name = reasonText)) }, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.delete_listing)) } } },
            title = { Text(stringResource(R.string.delete_listing)) },
            text = {
                Column {
                    reasons.forEach { reason -> TextButton(onClick = { reasonText = ""; if (reason.isTextRequired) textReason = reason else { askReason = false; onDelete(reason) } }, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(reason.name) } }
                    if (textReason != null) OutlinedTextField(reasonText, { reasonText = it }, label = { Text(stringResource(R.string.reason)) }, placeholder = { Text(stringResource(R.string.write_your_message_here)) }, colors = AppTheme.colors.let { OutlinedTextFieldDefaults.colors(focusedTextColor = it.textPrimary, unfocusedTextColor = it.textPrimary, focusedBorderColor = it.primary, unfocusedBorderColor = it.border, cursorColor = it.primary, focusedLabelColor = it.textSecondary, unfocusedLabelColor = it.textSecondary) })
                }
            },
            // The app's colours, not MaterialTheme's filler
            containerColor = AppTheme.colors.background, titleContentColor = AppTheme.colors.textPrimary,
        )
        val stats = listing.performanceStats
        LazyColumn(Modifier.fillMaxSize()) {
            // The first commit's gallery header of this page: the photos, back, and the share of the
            // listing's link (app.util.shareListing) when it has one. No file of the tree holds the
            // full-screen photo viewer that a photo's tap asks for, so that tap goes nowhere.
            item { ListingGalleryHeader(listing.imageHeader) { if (it == ListingNavigation.Back) onBack() } }
            item {
                // The first commit's summary card; the options and info sheets that its taps open are in
                // no file of the tree, so its options stay hidden and the edit and delete stand below it.
                ListingSummaryCard(card, currencyUnit, showOptions = false, onViewListingOptions = {}, onViewListingInfo = {})
                Column(Modifier.fillMaxWidth().padding(16.dp)) {
                    Text("${stringResource(R.string.expiring_on)} ${card.expiryDate}")
                    if (onEdit != null && card.permittedAction.canBeEdited) {
                        TextButton(onClick = onEdit, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.edit)) }
                    }
                    if (card.permittedAction.canBeDeleted && reasons.isNotEmpty()) {
                        TextButton(onClick = { askReason = true }, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.delete_listing)) }
                    }
                }
                HorizontalDivider(color = AppTheme.colors.divider)
            }
            // The first commit's performance section: clicks and leads (calls, WhatsApp) always, the
            // views too when [showViewsStats] (its full form).
            item {
                PerformanceSection(performance = stats, isFull = showViewsStats)
                HorizontalDivider(color = AppTheme.colors.divider)
            }
            // The first commit's upgrade section: a card per product, its status, price and time left; an
            // applied one takes no tap.
            if (listing.upgradeOption.isNotEmpty()) item {
                UpgradeOptionsSection(ArrayList(listing.upgradeOption), { option ->
                    val productId = option.productId
                    val credits = option.requiredCredits
                    val days = option.expiryDays
                    val available = option.availableCredits
                    // As the first commit's app/colorpicker/DispatchLambda (its last kind), only these three
                    // products, with both credit counts known, are upgraded: applied at once when the credits
                    // at hand cover them; otherwise the checkout buys the credits lacking
                    // (app/layout/box/DispatchLambda's last kind).
                    if (productId != null && credits != null && days != null &&
                        available != null && option.slug in setOf("refresh", "signature-listing", "turbo")) {
                        if (available >= credits) {
                            onEvent(OnApplyProducts(card.listingId, productId, option.title))
                        } else onCheckout(CheckoutNavArgs(card.listingId, productId, option.title, credits - available, days, option.slug, option.creditUnitPrice ?: 1.0))
                    }
                }, currencyUnit)
            }
        }
    }
}
