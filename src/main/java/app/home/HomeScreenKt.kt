/*
 * Builds a car-listing home screen in Jetpack Compose and provides three analytics helpers for it.
 * HomeScreen works out the header's expanded and collapsed heights from the status bar inset. It
 * connects SearchHeader to scrolling through a TopAppBarState, an exit-until-collapsed scroll
 * behavior and the Scaffold's nested scroll connection. It also owns the info, brands, models and
 * cities bottom-sheet states, the snackbar host and two tooltip windows, and hands them with every
 * data value and callback to HomeContent. The section composables each draw one block and report
 * taps through the lambdas passed in. The tracking helpers start from AnalyticsEvents.baseBundle,
 * add fixed home-page keys and log one named event.
 */
@file:JvmName("HomeScreenKt")
@file:OptIn(ExperimentalMaterial3Api::class)

package app.home

import app.analytics.AnalyticsLogger
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import callbacks.ListingCallbacks
import com.brarotia.brarotia_egypt.R
import app.ui.components2.AppModalBottomSheet
import app.ui.image.AppImage
import components.CategoryTile
import components.SearchBarField
import app.theme.AppTheme as DesignTheme
import icons.categoryIconRes
import kotlinx.coroutines.launch
import app.listing.AdHolder
import app.listing.BodyType
import app.listing.FilterConfigurations
import feedback2.AppLocals.LocalAnalytics
import locals.LocalHomeNavigator
import locals.LocalRemoteConfig
import feedback2.AppLocals.LocalUserManager
import onboarding.OnboardingController
import app.result.Result
import systembars.SetStatusBarDarkIcons
import app.theme.LocalAppColors
import app.theme.LocalDimensions
import app.theme.LocalAppShapes
import app.theme.ThemeTypography.Companion.LocalTypography
import tooltip.rememberTooltipBuilder
import tooltip.rememberTooltipWindow
import tooltip.tooltipAnchor
import app.storage.AnalyticsEvents
import app.ui.modifiers.flipForRtl
import app.dto.ListingActions

/**
 * Shows at most six brands as two rows of equal-weight tiles, so anything past the sixth brand
 * never appears. With four brands the first row gets three tiles and the second row gets one. That
 * single tile stretches across the whole row because every tile has weight 1. A null label becomes
 * empty text, and a null slug reaches categoryIconRes as an empty string. An empty list still
 * draws two empty rows separated by dimensions.spacing.
 */
@Composable
internal fun LatestSection(brands: List<BodyType>, onBrandClick: (BodyType) -> Unit, modifier: Modifier = Modifier) {
    val dimensions = LocalDimensions.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensions.horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(dimensions.spacing),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(dimensions.spacing),
        ) {
            // take(3) on a shorter list returns whatever is there, so fewer than three brands
            // never throws and simply leaves fewer tiles.
            brands.take(3).forEach { brand ->
                CategoryTile(
                    brand.label ?: "",
                    categoryIconRes(brand.slug ?: ""),
                    { onBrandClick(brand) },
                    Modifier.weight(1f),
                    false,
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(dimensions.spacing),
        ) {
            // drop(3) followed by take(3) selects indexes 3 to 5; with three or fewer brands it
            // yields nothing and this row stays empty.
            brands.drop(3).take(3).forEach { brand ->
                CategoryTile(
                    brand.label ?: "",
                    categoryIconRes(brand.slug ?: ""),
                    { onBrandClick(brand) },
                    Modifier.weight(1f),
                    false,
                )
            }
        }
    }
}

/**
 * Places the brands in a horizontally scrolling grid of two fixed rows inside a 116dp tall box.
 * The grid fills column by column: item 0 sits top-left, item 1 below it, item 2 starts the second
 * column. Five brands therefore take three columns, and the last column holds only the fifth brand
 * in its top row. The horizontal content padding lines the first column up with the rest of the
 * screen while still letting the grid scroll edge to edge.
 */
@Composable
fun FeaturedCarousel(brands: List<BodyType>, onBrandClick: (BodyType) -> Unit, modifier: Modifier = Modifier) {
    val dimensions = LocalDimensions.current
    LazyHorizontalGrid(
        rows = GridCells.Fixed(2),
        modifier = modifier
            .fillMaxWidth()
            .height(116.dp),
        contentPadding = PaddingValues(horizontal = dimensions.horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(dimensions.spacing),
        horizontalArrangement = Arrangement.spacedBy(dimensions.spacing),
    ) {
        // The list and click handler go to featuredCarouselItems unchanged; this composable only
        // supplies the grid geometry.
        featuredCarouselItems(brands, onBrandClick)
    }
}

/**
 * Collapsing top bar that stacks a background image, the brand header and the search field in one
 * bottom-aligned Box. Its height and fade are read from scrollBehavior.state, which HomeScreen
 * drives through the Scaffold's nested scroll connection. The search tooltip window is built once
 * from searchBarTooltipStyle and anchored to the search field. Whether it opens is left to
 * showSearchBarTooltip, run from an effect. The onboarding controller may be null and is only
 * handed on to the tooltip content.
 */
@Composable
fun SearchHeader(
    scrollBehavior: TopAppBarScrollBehavior,
    expandedHeight: Dp,
    onSearchBarClick: () -> Unit,
    modifier: Modifier = Modifier,
    onboarding: OnboardingController?,
    showSearchOnboarding: Boolean,
) {
    val density = LocalDensity.current
    val isLtr = LocalLayoutDirection.current == LayoutDirection.Ltr
    val analytics = LocalAnalytics.current
    val userManager = LocalUserManager.current
    val searchTooltip = rememberTooltipWindow(
        rememberTooltipBuilder { builder -> searchBarTooltipStyle(builder, analytics, userManager) }
    )
    // The effect restarts only when showSearchOnboarding changes, not on each recomposition.
    // showSearchBarTooltip runs on first composition and on every flip, including flips to false,
    // since it receives the flag itself.
    LaunchedEffect(showSearchOnboarding) {
        showSearchBarTooltip(searchTooltip, analytics, showSearchOnboarding, userManager)
    }
    val headerHeight by remember(expandedHeight, density) {
        // heightOffset is zero or negative, so the header height runs from expandedHeight down to
        // expandedHeight plus the limit, which is the collapsed height. derivedStateOf keeps the
        // Box resizing per scroll frame without recomposing the whole header; remember is keyed on
        // expandedHeight and density, so a change to either rebuilds it.
        derivedStateOf { expandedHeight + with(density) { scrollBehavior.state.heightOffset.toDp() } }
    }
    val dimensions = LocalDimensions.current
    // The gradient runs top to bottom between two fixed colours. The height comes from
    // headerHeight, so the whole box shrinks as the content scrolls.
    Box(
        modifier = modifier
            .background(Brush.verticalGradient(listOf(Color(0xFF3160A5), Color(0xFF13253F))))
            .fillMaxWidth()
            .height(headerHeight),
    ) {
        // collapsedFraction goes from 0 (expanded) to 1 (collapsed), so headerAlpha goes from 1 to
        // 0. At a fraction of 0.6, headerAlpha is 0.4 and is kept as the target. At 0.7 it is 0.3,
        // which is below 0.35, so the target drops to 0 and the 100ms tween runs. The cutoff is
        // therefore a collapsed fraction of 0.65.
        val headerAlpha by remember { derivedStateOf { 1f - scrollBehavior.state.collapsedFraction } }
        // The logo block fades out completely once most of the header has collapsed
        val animatedAlpha by animateFloatAsState(
            targetValue = if (headerAlpha > 0.35f) headerAlpha else 0f,
            animationSpec = tween(100),
        )
        // Alignment.BottomEnd and BottomStart already follow layout direction. Choosing
        // BottomStart in RTL therefore pins this image to the physical right edge in both
        // directions. fillMaxHeight with FillWidth scaling makes it follow the shrinking header
        // height.
        AppImage(
            R.drawable.ic_home_header_background,
            Modifier
                .align(if (isLtr) Alignment.BottomEnd else Alignment.BottomStart)
                .fillMaxHeight(),
            null,
            ContentScale.FillWidth,
            R.drawable.ic_home_header_background,
            R.drawable.ic_home_header_background,
        )
        // BrandHeader also sits at BottomCenter. The xxxLarge bottom padding lifts it above the
        // search field, and the animated alpha hides it during collapse while the search field
        // stays visible.
        BrandHeader(
            Modifier
                .align(Alignment.BottomCenter)
                .alpha(animatedAlpha)
                .padding(bottom = dimensions.xxxLarge)
        )
        // Modifiers apply outside in, and the tooltip anchor is outermost so the tooltip is placed
        // against the whole field. Horizontal padding comes before clickable, so the side margins
        // do not react to taps. The bottom padding comes after clickable, so that strip is part of
        // the tap target.
        SearchBarField(
            Modifier
                .tooltipAnchor(searchTooltip) {
                    SearchBarTooltipContent(searchTooltip, analytics, userManager, onboarding)
                }
                .align(Alignment.BottomCenter)
                .padding(horizontal = dimensions.horizontalPadding)
                .clickable(onClick = onSearchBarClick)
                .clip(LocalAppShapes.current.medium)
                .padding(bottom = dimensions.medium),
            stringResource(R.string.search_by_car_brand_or_model),
            null,
            false,
            false,
            ColorFilter.tint(LocalAppColors.current.textHint),
            null,
        )
    }
}

/**
 * Logo-and-caption column at the start and a car image at the end, pushed apart by SpaceBetween.
 * The row has start padding only, so the car image reaches the trailing edge. The row
 * bottom-aligns its children, so the shorter text column rests on the same baseline area as the
 * 92dp image.
 */
@Composable
internal fun BrandHeader(modifier: Modifier) {
    val dimensions = LocalDimensions.current
    Row(
        modifier = modifier
            .padding(start = dimensions.horizontalPadding, bottom = dimensions.horizontalPadding)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom,
    ) {
        // IntrinsicSize.Max sizes the column to its widest child's unwrapped width, so the caption
        // is measured on one line instead of taking whatever width the Row leaves.
        Column(
            modifier = Modifier
                .width(IntrinsicSize.Max)
                .padding(bottom = dimensions.small),
        ) {
            Image(
                painter = painterResource(R.drawable.logo),
                contentDescription = null,
                modifier = Modifier.size(86.dp, 46.dp),
                contentScale = ContentScale.Fit,
            )
            Text(
                text = stringResource(R.string.buy_or_sell_used_and_new_cars),
                color = Color.White,
                style = LocalTypography.current.medium.caption,
            )
        }
        // FillHeight scaling at a fixed 92dp height lets the width follow the drawable's aspect
        // ratio.
        Image(
            painter = painterResource(R.drawable.yellow_title_car),
            contentDescription = null,
            modifier = Modifier.height(92.dp).flipForRtl(),
            contentScale = ContentScale.FillHeight,
        )
    }
}

/**
 * Root of the home screen; it keeps no data itself beyond UI state for the header, sheets,
 * snackbar and tooltips. Each composition sets the header's heightOffsetLimit on topAppBarState
 * before creating the scroll behavior from it. That behavior then feeds SearchHeader's height and
 * fade. The four sheets follow one pattern: a full-height sheet state, a visibility flag or
 * content holder, and a remembered hide lambda. Each hide lambda animates the sheet away on the
 * composition's scope before clearing state and calling the matching dismiss callback.
 */
@Composable
fun HomeScreen(
    selectedSearchTab: Int,
    selectedDealersTab: DealerFilter,
    currencyUnit: String,
    usedCarsModel: Result<*>,
    latestNewCars: Result<*>,
    latestGarteRia: Result<*>,
    dealersInfo: Result<*>,
    topCategories: FilterConfigurations,
    topBrands: Result<*>,
    topModels: Result<*>,
    topCities: Result<*>,
    hasFeaturedDealers: Boolean,
    showTotalBanner: Boolean,
    isOffline: Boolean,
    adModelOne: AdHolder,
    adModelTwo: AdHolder,
    lazyListState: LazyListState,
    topAppBarState: TopAppBarState,
    showNotificationReminder: Boolean,
    onNotificationReminderAllow: () -> Unit,
    onNotificationReminderDismiss: () -> Unit,
    showDraftSheet: Boolean,
    draftAdsForSheet: List<*>,
    draftAdsCount: Int?,
    onDraftSheetDismiss: () -> Unit,
    onPostNow: (Any?) -> Unit,
    allBrands: List<*>,
    selectedBrand: String?,
    selectedModel: String?,
    allModels: List<*>,
    selectedCity: String?,
    allCities: List<*>,
    favoriteIdsList: Result<*>,
    showFavoriteToast: Boolean?,
    listingCallbacks: ListingCallbacks?,
    onSearchTypeTabSelected: (Int) -> Unit,
    onDealersTabSelected: (DealerFilter) -> Unit,
    onSearchBarClick: () -> Unit,
    onSpecificNewCarClick: (Any?) -> Unit,
    onNewCarsClick: () -> Unit,
    onNewCarPricesClick: () -> Unit,
    onUsedCarPricesClick: () -> Unit,
    onElectricVehiclesClick: () -> Unit,
    onTotalBannerClick: () -> Unit,
    onCarReviewClick: () -> Unit,
    onNavigateToNewCarFinancing: () -> Unit,
    onNavigateToMyMaintenance: (Any?) -> Unit,
    onGarteRiaViewAllClick: () -> Unit,
    onSpecificGarteRiaClick: (Any?, Any?) -> Unit,
    onBrandSelected: (Any?) -> Unit,
    onModelSelected: (Any?) -> Unit,
    onBudgetRangeSelected: (Any?) -> Unit,
    onBodyTypeSelected: (Any?) -> Unit,
    onCitySelected: (Any?) -> Unit,
    onCcRangeSelected: (Any?) -> Unit,
    onNavigateToUsedCarLpv: () -> Unit,
    onShowroomViewAllClick: (Any?) -> Unit,
    onSpecificShowroomClick: (Any?, Any?) -> Unit,
    onNavigateToPostAd: () -> Unit,
    onPhoneClick: (Any?, Any?) -> Unit,
    onWhatsAppClick: (Any?) -> Unit,
    onNavigateToUsedCarFinancing: () -> Unit,
    onBrandSheetItemSelected: (Any?) -> Unit,
    onViewAllBrandsClick: () -> Unit,
    onBrandsSheetDismiss: () -> Unit,
    onModelSheetItemSelected: (Any?) -> Unit,
    onViewAllModelsClick: () -> Unit,
    onModelsSheetDismiss: () -> Unit,
    onCitySheetItemSelected: (Any?) -> Unit,
    onViewAllCitiesClick: () -> Unit,
    onCitiesSheetDismiss: () -> Unit,
    onEmailUsClick: () -> Unit,
    onContactSalesClick: () -> Unit,
    onHelpSupportClick: () -> Unit,
    onFavToggle: (Any?) -> Unit,
    onFavoriteToastShown: () -> Unit,
    onboarding: OnboardingController?,
    showTopCategoriesOnboarding: Boolean,
    onTopCategoriesOnBoardingShown: () -> Unit,
    showSearchOnboarding: Boolean,
    onCarComparisonClick: () -> Unit,
) {
    val remoteConfig = LocalRemoteConfig.current
    val density = LocalDensity.current
    val context = LocalContext.current
    val resources = LocalResources.current
    val analytics = LocalAnalytics.current
    val navigator = LocalHomeNavigator.current
    val userManager = LocalUserManager.current
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // The status bar inset is added so the 200dp of header content sits below the bar; remember
    // is keyed on the inset, so a later inset change is picked up. With a 24dp bar the header spans
    // 224dp.
    val expandedHeight = remember(statusBarHeight) { 200.dp + statusBarHeight }
    // With a 24dp status bar the collapsed header is 114dp, leaving 90dp of content under the bar.
    val collapsedHeight = remember(statusBarHeight) { 90.dp + statusBarHeight }
    // This difference is how far the header can shrink: 224 − 114 = 110dp in the 24dp example.
    val collapsibleHeight = remember { expandedHeight - collapsedHeight }
    // TopAppBarState works in pixels, so the distance is converted with the current density: 110dp
    // at density 2.75 is 302.5px.
    val collapsibleHeightPx = remember { with(density) { collapsibleHeight.toPx() } }
    // The header may collapse from its expanded height down to the collapsed height
    topAppBarState.heightOffsetLimit = -collapsibleHeightPx
    // An exit-until-collapsed behavior collapses the bar as content scrolls up and expands it
    // again only once the content is back at its top. Its nestedScrollConnection has to be
    // installed on the Scaffold, or no scroll delta ever reaches it.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(topAppBarState)
    SetStatusBarDarkIcons(false)

    // skipPartiallyExpanded = true makes each of these sheets open straight to full height with no
    // half-open stop.
    val infoSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // A null value means the info sheet has no content to show; anything else is the content for
    // HomeContent to render.
    val infoSheetContent = remember { mutableStateOf<Any?>(null) }
    val hideInfoSheet = remember<() -> Unit> {
        {
            // The content is cleared in invokeOnCompletion, after the hide animation, so the sheet
            // keeps its content while sliding out. The handler also runs if the hide coroutine is
            // cancelled, so the content is still cleared when the animation is interrupted.
            scope.launch { infoSheetState.hide() }.invokeOnCompletion { infoSheetContent.value = null }
        }
    }
    val pendingSheetData = remember { mutableStateOf<Any?>(null) }

    val brandsSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showBrandsSheet = remember { mutableStateOf(false) }
    // The flag is cleared and onBrandsSheetDismiss is called only after the hide animation ends or
    // is cancelled. Clearing the flag first means the sheet is already marked hidden when the
    // callback runs.
    val hideBrandsSheet = remember<() -> Unit> {
        {
            scope.launch { brandsSheetState.hide() }.invokeOnCompletion {
                showBrandsSheet.value = false
                onBrandsSheetDismiss()
            }
        }
    }

    val modelsSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showModelsSheet = remember { mutableStateOf(false) }
    // Same hide-then-clear order as the brands sheet, ending with onModelsSheetDismiss.
    val hideModelsSheet = remember<() -> Unit> {
        {
            scope.launch { modelsSheetState.hide() }.invokeOnCompletion {
                showModelsSheet.value = false
                onModelsSheetDismiss()
            }
        }
    }

    val citiesSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val showCitiesSheet = remember { mutableStateOf(false) }
    // Same hide-then-clear order as the brands sheet, ending with onCitiesSheetDismiss.
    val hideCitiesSheet = remember<() -> Unit> {
        {
            scope.launch { citiesSheetState.hide() }.invokeOnCompletion {
                showCitiesSheet.value = false
                onCitiesSheetDismiss()
            }
        }
    }

    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on isOffline, so each connectivity change restarts the effect, and the restart cancels
    // the coroutine started for the previous value.
    LaunchedEffect(isOffline) {
        showOfflineSnackbar(isOffline, resources, snackbarHostState)
    }

    // Each tooltip window is built once from its own style function with analytics and the user
    // manager. The window objects are passed down to HomeContent, where the anchors live.
    val topCategoriesTooltip = rememberTooltipWindow(
        rememberTooltipBuilder { builder -> topCategoriesTooltipStyle(builder, analytics, userManager) }
    )
    val sectionTooltip = rememberTooltipWindow(
        rememberTooltipBuilder { builder -> sectionTooltipStyle(builder, analytics, userManager) }
    )
    // Only the top-categories tooltip is driven from here. The onTopCategoriesOnBoardingShown
    // callback is handed to showTopCategoriesTooltip together with the flag that restarts this
    // effect.
    LaunchedEffect(showTopCategoriesOnboarding) {
        showTopCategoriesTooltip(
            showTopCategoriesOnboarding,
            topCategoriesTooltip,
            analytics,
            userManager,
            onTopCategoriesOnBoardingShown,
        )
    }

    // The top bar's measured height changes as SearchHeader collapses, so the innerPadding given
    // to HomeContent changes with it. The snackbar swaps the screen's background and onBackground
    // colours. HomeContent receives everything positionally, and many arguments share a type such
    // as (Any?) -> Unit or Result<*>. Reordering either list would still compile but wire
    // callbacks to the wrong actions.
    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            SearchHeader(
                scrollBehavior,
                expandedHeight,
                onSearchBarClick,
                Modifier,
                onboarding,
                showSearchOnboarding,
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) { Snackbar(it, containerColor = LocalAppColors.current.onBackground, contentColor = LocalAppColors.current.background) } },
        containerColor = LocalAppColors.current.background,
    ) { innerPadding ->
        HomeContent(
            innerPadding,
            isOffline, lazyListState, navigator, analytics, userManager, topCategoriesTooltip, scope,
            sectionTooltip, selectedSearchTab, onSearchTypeTabSelected, topBrands, onBrandSelected,
            onViewAllBrandsClick, topModels, onModelSelected, onViewAllModelsClick, topCities, onCitySelected,
            onViewAllCitiesClick, topCategories, currencyUnit, onBudgetRangeSelected, onBodyTypeSelected,
            onCcRangeSelected, usedCarsModel, onNavigateToUsedCarLpv, favoriteIdsList, onPhoneClick,
            onWhatsAppClick, context, listingCallbacks, onFavToggle, showTotalBanner, onTotalBannerClick,
            adModelOne, remoteConfig, onNewCarPricesClick, onUsedCarPricesClick, onElectricVehiclesClick,
            onCarReviewClick, onNavigateToNewCarFinancing, onNavigateToMyMaintenance, onCarComparisonClick,
            onNavigateToPostAd, onNavigateToUsedCarFinancing, latestNewCars, onSpecificNewCarClick,
            onNewCarsClick, dealersInfo, selectedDealersTab, onShowroomViewAllClick, hasFeaturedDealers,
            onDealersTabSelected, onSpecificShowroomClick, adModelTwo, latestGarteRia, onGarteRiaViewAllClick,
            onSpecificGarteRiaClick, onEmailUsClick, onContactSalesClick, onHelpSupportClick, showFavoriteToast,
            resources, onFavoriteToastShown, showNotificationReminder, onNotificationReminderAllow,
            onNotificationReminderDismiss, showDraftSheet, draftAdsForSheet, draftAdsCount, onDraftSheetDismiss,
            onPostNow, selectedBrand, allBrands, hideBrandsSheet, brandsSheetState, selectedModel, allModels,
            hideModelsSheet, modelsSheetState, selectedCity, allCities, hideCitiesSheet, citiesSheetState,
            showBrandsSheet, showModelsSheet, showCitiesSheet, infoSheetContent, pendingSheetData,
            snackbarHostState, hideInfoSheet, infoSheetState, onBrandSheetItemSelected, onModelSheetItemSelected,
            onCitySheetItemSelected,
        )
    }
}

/**
 * One tappable support card: title and subtitle in a column weighted to take the remaining width,
 * and a 32dp icon box at the end. The clip comes before border, background and clickable, so the
 * press ripple stays inside the large rounded shape. The padding comes last, so the whole padded
 * card is the tap target.
 */
@Composable
internal fun ContactOption(
    title: String,
    subtitle: String,
    iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = DesignTheme.colors
    val shapes = DesignTheme.shapes
    val spacing = DesignTheme.spacing
    val typography = DesignTheme.typography
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(shapes.large)
            .background(colors.surface, shapes.large)
            .border(1.dp, colors.border, shapes.large)
            .clickable(onClick = onClick)
            .padding(horizontal = spacing.horizontal, vertical = spacing.verticalPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = colors.textPrimary, style = typography.medium.subtitle)
            Spacer(Modifier.height(spacing.tiny))
            Text(text = subtitle, color = colors.textSecondary, style = typography.regular.bodyMedium)
        }
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(colors.surfaceVariant, shapes.medium),
            contentAlignment = Alignment.Center,
        ) {
            // The title doubles as the icon's content description, so accessibility services read
            // the option's name for the icon.
            Image(
                painter = painterResource(iconRes),
                contentDescription = title,
                modifier = Modifier.size(18.dp),
            )
        }
    }
}

/**
 * A heading followed by three support cards in fixed order: email, sales, then help, each tied to
 * its own callback. The heading adds its own bottom padding on top of spacedBy. With a spacing of
 * 8dp, the gap under the heading is 16dp while the cards are 8dp apart.
 */
@Composable
internal fun ContactSupportSection(
    onEmailUsClick: () -> Unit,
    onContactSalesClick: () -> Unit,
    onHelpSupportClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val dimensions = LocalDimensions.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimensions.horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(dimensions.spacing),
    ) {
        Text(
            text = stringResource(R.string.need_support_title),
            modifier = Modifier.padding(bottom = dimensions.spacing),
            color = LocalAppColors.current.textTitle,
            style = LocalTypography.current.bold.headline,
        )
        ContactOption(
            stringResource(R.string.str_email_us),
            stringResource(R.string.contact_email_address),
            R.drawable.ic_email_us,
            onEmailUsClick,
        )
        ContactOption(
            stringResource(R.string.str_contact_sales),
            stringResource(R.string.get_in_touch_sales),
            R.drawable.ic_contact_sales,
            onContactSalesClick,
        )
        ContactOption(
            stringResource(R.string.str_help_support),
            stringResource(R.string.send_us_queries),
            R.drawable.ic_contact_us,
            onHelpSupportClick,
        )
    }
}

/**
 * Shows the notification reminder in a full-height bottom sheet. The sheet state is created here,
 * so it starts fresh each time this composable enters composition. Only onAllow reaches the
 * sheet's content; onDismiss is wired only to the sheet's dismiss request.
 */
@Composable
fun NotificationReminderDialog(onAllow: () -> Unit, onDismiss: () -> Unit) {
    AppModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    ) {
        NotificationReminderContent(onAllow)
    }
}

/**
 * Uses the same two-row, 116dp grid geometry as FeaturedCarousel, but for plain strings. selected
 * may be null and goes to filterChipItems unchanged with the items and onSelect.
 */
@Composable
fun FilterChipsSection(
    items: List<String>,
    selected: String?,
    onSelect: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val dimensions = LocalDimensions.current
    LazyHorizontalGrid(
        rows = GridCells.Fixed(2),
        modifier = modifier
            .fillMaxWidth()
            .height(116.dp),
        contentPadding = PaddingValues(horizontal = dimensions.horizontalPadding),
        verticalArrangement = Arrangement.spacedBy(dimensions.spacing),
        horizontalArrangement = Arrangement.spacedBy(dimensions.spacing),
    ) {
        filterChipItems(items, selected, onSelect)
    }
}

/**
 * Onboarding card with an image on top, a title and description, and a Next button at the trailing
 * end. The image gets 16dp of vertical padding only in LTR layouts. Because the padding follows
 * background, the surface-variant fill, rounded only at the top corners, also covers that padded
 * band. FillBounds stretches the image to the full width without keeping its aspect ratio.
 */
@Composable
internal fun SearchEntryCard(modifier: Modifier = Modifier, onNextClick: () -> Unit) {
    val colors = DesignTheme.colors
    val shapes = DesignTheme.shapes
    val typography = DesignTheme.typography
    val isLtr = LocalLayoutDirection.current == LayoutDirection.Ltr
    Column(
        modifier = modifier
            .background(colors.surface, shapes.large)
            .padding(bottom = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Image(
            painter = painterResource(R.drawable.home_screen_search_tap_target),
            contentDescription = "search_bar_tap_target",
            modifier = Modifier
                .background(colors.surfaceVariant, RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp))
                .then(if (isLtr) Modifier.padding(vertical = 16.dp) else Modifier)
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth(),
            contentScale = ContentScale.FillBounds,
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text(
                text = stringResource(R.string.all_new_search),
                color = colors.textPrimary,
                style = typography.bold.title,
            )
            Text(
                text = stringResource(R.string.all_new_search_description),
                color = colors.textSecondary,
                style = typography.regular.bodySmall,
            )
        }
        // Arrangement.End follows layout direction, so the Next button sits on the right in LTR
        // and on the left in RTL.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
        ) {
            // The earlier clip to shapes.medium bounds everything drawn after it. The
            // RectangleShape background therefore still shows rounded corners, and the ripple from
            // clickable is rounded too.
            Text(
                text = stringResource(R.string.next),
                modifier = Modifier
                    .clip(shapes.medium)
                    .border(1.dp, colors.border, shapes.medium)
                    .clickable(onClick = onNextClick)
                    .background(colors.surfaceVariant, RectangleShape)
                    .padding(horizontal = 24.dp, vertical = 4.dp),
                color = colors.primary,
                style = typography.bold.bodySmall,
            )
        }
    }
}

/**
 * Top brands as a two-row horizontal grid, 158dp tall, with a "view all" strip below. The Result
 * is passed to topBrandItems as is, so loading, success and error handling all happen there.
 * animateContentSize animates any change in the column's measured size instead of jumping.
 */
@Composable
internal fun BrandsSection(
    brands: Result<*>,
    onBrandSelected: (Any?) -> Unit,
    onViewAllClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = DesignTheme.colors
    val shapes = DesignTheme.shapes
    val spacing = DesignTheme.spacing
    val typography = DesignTheme.typography
    Column(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LazyHorizontalGrid(
            rows = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxWidth()
                .height(158.dp),
            contentPadding = PaddingValues(horizontal = spacing.horizontal),
            verticalArrangement = Arrangement.spacedBy(spacing.small),
            horizontalArrangement = Arrangement.spacedBy(spacing.small),
        ) {
            topBrandItems(brands, onBrandSelected)
        }
        // Top and horizontal padding sit outside the clip, background and clickable, so only the
        // 33dp strip between the margins is tinted and tappable. The small vertical padding is
        // applied inside and shrinks the room for the text and arrow.
        Row(
            modifier = Modifier
                .padding(top = spacing.verticalPadding)
                .padding(horizontal = spacing.horizontal)
                .fillMaxWidth()
                .height(33.dp)
                .clip(shapes.small)
                .background(colors.surfaceVariant, RectangleShape)
                .clickable(onClick = onViewAllClick)
                .padding(vertical = spacing.small),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.view_all_brands),
                color = colors.primary,
                style = typography.medium.bodySmall,
            )
            Image(
                painter = painterResource(R.drawable.ic_arrow_down1),
                contentDescription = null,
                modifier = Modifier.padding(start = 4.dp),
            )
        }
    }
}

/**
 * Onboarding card with the same text and Next-button layout as SearchEntryCard, but the image is
 * clipped to top-rounded corners instead of painted on a background. Inside scaling only shrinks
 * the drawable to fit and never enlarges it, and no LTR-only padding is applied.
 */
@Composable
internal fun TopCategoriesOnboarding(modifier: Modifier = Modifier, onNextClick: () -> Unit) {
    val colors = DesignTheme.colors
    val shapes = DesignTheme.shapes
    val typography = DesignTheme.typography
    Column(
        modifier = modifier
            .background(colors.surface, shapes.large)
            .padding(bottom = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Image(
            painter = painterResource(R.drawable.ic_top_categories_onboarding),
            contentDescription = "search_bar_tap_target",
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp))
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .flipForRtl(),
            contentScale = ContentScale.Inside,
        )
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text(
                text = stringResource(R.string.see_whats_trending),
                color = colors.textPrimary,
                style = typography.bold.title,
            )
            Text(
                text = stringResource(R.string.top_categories_onboarding_description),
                color = colors.textSecondary,
                style = typography.regular.bodySmall,
            )
        }
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
        ) {
            Text(
                text = stringResource(R.string.next),
                modifier = Modifier
                    .clip(shapes.medium)
                    .border(1.dp, colors.border, shapes.medium)
                    .clickable(onClick = onNextClick)
                    .background(colors.surfaceVariant, RectangleShape)
                    .padding(horizontal = 24.dp, vertical = 4.dp),
                color = colors.primary,
                style = typography.bold.bodySmall,
            )
        }
    }
}

/**
 * Same layout and padding rules as BrandsSection, with the grid filled by topCityItems and the
 * strip labelled for cities.
 */
@Composable
internal fun CitiesSection(
    cities: Result<*>,
    onCitySelected: (Any?) -> Unit,
    onViewAllClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = DesignTheme.colors
    val shapes = DesignTheme.shapes
    val spacing = DesignTheme.spacing
    val typography = DesignTheme.typography
    Column(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LazyHorizontalGrid(
            rows = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxWidth()
                .height(158.dp),
            contentPadding = PaddingValues(horizontal = spacing.horizontal),
            verticalArrangement = Arrangement.spacedBy(spacing.small),
            horizontalArrangement = Arrangement.spacedBy(spacing.small),
        ) {
            topCityItems(cities, onCitySelected)
        }
        Row(
            modifier = Modifier
                .padding(top = spacing.verticalPadding)
                .padding(horizontal = spacing.horizontal)
                .fillMaxWidth()
                .height(33.dp)
                .clip(shapes.small)
                .background(colors.surfaceVariant, RectangleShape)
                .clickable(onClick = onViewAllClick)
                .padding(vertical = spacing.small),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.view_all_cities),
                color = colors.primary,
                style = typography.medium.bodySmall,
            )
            Image(
                painter = painterResource(R.drawable.ic_arrow_down1),
                contentDescription = null,
                modifier = Modifier.padding(start = 4.dp),
            )
        }
    }
}

/**
 * Same layout and padding rules as BrandsSection, with the grid filled by topModelItems and the
 * strip labelled for models.
 */
@Composable
internal fun ModelsSection(
    models: Result<*>,
    onModelSelected: (Any?) -> Unit,
    onViewAllClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = DesignTheme.colors
    val shapes = DesignTheme.shapes
    val spacing = DesignTheme.spacing
    val typography = DesignTheme.typography
    Column(
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LazyHorizontalGrid(
            rows = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxWidth()
                .height(158.dp),
            contentPadding = PaddingValues(horizontal = spacing.horizontal),
            verticalArrangement = Arrangement.spacedBy(spacing.small),
            horizontalArrangement = Arrangement.spacedBy(spacing.small),
        ) {
            topModelItems(models, onModelSelected)
        }
        Row(
            modifier = Modifier
                .padding(top = spacing.verticalPadding)
                .padding(horizontal = spacing.horizontal)
                .fillMaxWidth()
                .height(33.dp)
                .clip(shapes.small)
                .background(colors.surfaceVariant, RectangleShape)
                .clickable(onClick = onViewAllClick)
                .padding(vertical = spacing.small),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.view_all_models),
                color = colors.primary,
                style = typography.medium.bodySmall,
            )
            Image(
                painter = painterResource(R.drawable.ic_arrow_down1),
                contentDescription = null,
                modifier = Modifier.padding(start = 4.dp),
            )
        }
    }
}

/**
 * Logs "click_view_all" with the base bundle from AnalyticsEvents plus three home-page keys. With
 * sectionName "brands" the event carries website_section=buy, page_type=home and
 * page_section=brands. The keys are put after baseBundle returns, so Bundle.putString overwrites
 * any same-named key baseBundle already set.
 */
fun trackViewAllClick(
    userManager: ListingActions,
    sectionName: String,
    analyticsUseCase: AnalyticsLogger
) {
    val bundle = AnalyticsEvents.baseBundle(userManager).apply {
        putString("website_section", "buy")
        putString("page_type", "home")
        putString("page_section", sectionName)
    }
    analyticsUseCase.logEvent(bundle, "click_view_all")
}

/**
 * Logs the generic "click" event with page_section fixed to "more_on_motorhub" and the tapped
 * service under selected_service. Because the event name is shared, selected_service is the only
 * field that tells these clicks apart.
 */
fun trackServiceClick(
    userManager: ListingActions,
    serviceName: String,
    analyticsUseCase: AnalyticsLogger
) {
    val bundle = AnalyticsEvents.baseBundle(userManager).apply {
        putString("website_section", "buy")
        putString("page_type", "home")
        putString("page_section", "more_on_motorhub")
        putString("selected_service", serviceName)
    }
    analyticsUseCase.logEvent(bundle, "click")
}

/**
 * Unlike the other two helpers, this one takes the analytics logger as its first argument. The
 * category becomes the bundle key itself, with paramValue as its value. A category of "city" with
 * paramValue "x" adds city=x next to the fixed home-page keys before "click_filter" is logged.
 */
fun trackFilterClick(
    analytics: AnalyticsLogger,
    userManager: ListingActions,
    category: String?,
    paramValue: String
) {
    val pageContextData = AnalyticsEvents.baseBundle(userManager)
    pageContextData.putString("website_section", "buy")
    pageContextData.putString("page_type", "home")
    pageContextData.putString("page_section", "popular_searches_widget")
    pageContextData.putString(category, paramValue)
    analytics.logEvent(pageContextData, "click_filter")
}
