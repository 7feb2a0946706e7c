/*
 * Builds the listing screens in Compose. AdDetailsScreen is a full-screen image gallery on a black
 * Scaffold, and it hoists one PagerState that its bars and content share. AdDetailsContent is the
 * details page. It turns its Resource inputs into an ordered list of DetailSectionItem; that list
 * sets the lazy list rows, and a filtered copy of it sets the header tabs. Two effects keep the
 * tabs and the list in step through selectedSection and isTabClicked. The rest are small pieces: a
 * close row, a thumbnail strip, an image counter, a zoomable pager, a tracked action button and a
 * helper that finds the visible item nearest the viewport centre.
 */
package app.ads.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ads.sections.DetailSection
import app.ads.sections.DetailSectionItem
import app.ads.sections.FavoriteToast
import app.agency.AgencyActions
import app.fasttrack.FastTrackConfig
import app.listing.ListingExtras
import app.listing.ListingModel
import app.listing.extensions.isNewCar
import app.listing.extensions.seller
import feedback2.AppLocals.LocalAnalytics
import app.locals.LocalConfigProvider
import app.locals.LocalEventTracker
import feedback2.AppLocals.LocalLanguage
import app.serializers.alt.PriceRange
import app.pricing.PriceTrend
import app.result.Resource
import app.theme.LocalAppColors
import app.theme.LocalAppShapes
import app.theme.LocalAppSpacing
import app.theme.LocalAppTypography
import app.ui.icons.AppIcons
import app.ui.RemoteImage
import app.ui.systembar.SystemBarIcons
import com.brarotia.brarotia_egypt.R
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Gallery screen for one listing. currentImageIndex sets the first page and moves the pager
 * whenever the caller changes it. Back presses and the top bar report the page on screen through
 * onBackPressed, so the caller can restore that position.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdDetailsScreen(
    model: ListingModel,
    currentImageIndex: Int,
    onBackPressed: (Int) -> Unit,
    onCurrentImageChanged: (Int) -> Unit,
    onPhoneClick: (String) -> Unit,
    onWhatsAppClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    SystemBarIcons(false)
    // With skipPartiallyExpanded set, the contact sheet is either hidden or fully expanded, never
    // half open.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // The bottom bar and the content both receive this flag. hideContactSheet is the path that
    // sets it back to false.
    val isContactSheetVisible: MutableState<Boolean> = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // The page count lambda reads model.images.size, so the pager follows the current image count.
    // initialPage only applies the first time the state is created. Later index changes go through
    // the LaunchedEffect below.
    val pagerState: PagerState = rememberPagerState(initialPage = currentImageIndex) { model.images.size }
    val analytics = LocalAnalytics.current
    val tracker = LocalEventTracker.current
    // This is remembered without keys, so it keeps the first scope and sheetState it captured.
    // Both of those are remembered too, so they stay the same object across recompositions.
    val hideContactSheet: () -> Unit = remember {
        {
            // The flag is cleared only when the hide coroutine completes, whether the animation
            // finishes or is cancelled. This keeps the sheet in composition while it animates out.
            scope.launch { sheetState.hide() }.invokeOnCompletion {
                isContactSheetVisible.value = false
            }
        }
    }

    // The page on screen goes back to the caller. For example, after swiping to the fourth image,
    // back reports 3.
    BackHandler {
        onBackPressed(pagerState.currentPage)
    }
    // The effect is keyed on the incoming index, so it runs once on entry and again on each new
    // value. scrollToPage jumps without animation.
    LaunchedEffect(currentImageIndex) {
        pagerState.scrollToPage(currentImageIndex)
    }

    // The system bar insets reach GalleryContent as paddingValues, so the content is inset from
    // the status and navigation bars.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            GalleryTopBar(model, analytics, tracker, onBackPressed, pagerState)
        },
        bottomBar = {
            GalleryBottomBar(model, onWhatsAppClick, analytics, tracker, context, onPhoneClick, isContactSheetVisible)
        },
        containerColor = Color.Black,
        contentWindowInsets = WindowInsets.systemBars
    ) { paddingValues ->
        GalleryContent(
            paddingValues,
            sheetState,
            model,
            pagerState,
            onCurrentImageChanged,
            isContactSheetVisible,
            onPhoneClick,
            analytics,
            tracker,
            context,
            hideContactSheet
        )
    }
}

/**
 * Details page for one listing. Every Resource input can add a section to carTotalList or leave it
 * out. The header tabs, the lazy list and the snackbars are all driven from the state created
 * here, and the caller is told about page views, sticky-ad position and toast consumption through
 * callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdDetailsContent(
    modifier: Modifier = Modifier,
    model: ListingModel,
    highlightedPoints: Resource<List<*>>,
    features: Resource<List<*>>,
    similarAds: Resource<List<*>>,
    adsInSameBudget: Resource<List<*>>,
    priceRange: Resource<PriceRange>,
    isLoggedIn: Boolean,
    currentPageProvider: () -> Int,
    currencyUnit: String,
    countryCode: String,
    favoriteIdsState: Resource<*>,
    showFavorite: Boolean,
    isFavoriteAdded: Boolean?,
    onFavoriteToastShown: () -> Unit,
    onBackPressed: (() -> Unit)?,
    onDescriptionViewMoreToggled: () -> Unit,
    onCurrentImageChanged: (Int) -> Unit,
    onAdClicked: (ListingModel) -> Unit,
    onFavoriteToggle: (ListingModel, Boolean) -> Unit,
    onNavigateToGalleryView: (Int) -> Unit,
    reportReasons: Resource<*>,
    onReportAdEvent: (String) -> Unit,
    favoriteToast: FavoriteToast?,
    onNavigateToPriceWebView: (String, String, String) -> Unit,
    onNavigateToSellerDetails: (String, String) -> Unit,
    onDetailPageViewed: () -> Unit,
    onPhoneClick: (String, String) -> Unit,
    onWhatsAppClick: (String) -> Unit,
    showContactSnackbar: Boolean,
    onFastTrackClick: (String) -> Unit,
    onNavigateToTotalWebview: () -> Unit,
    showTotalBanner: Boolean,
    onStickyAdUpdate: (Int) -> Unit,
    primaryExtras: ListingExtras?,
    secondaryExtras: ListingExtras?,
    showStatsSnackbar: Boolean,
    agencyStats: Resource<*>,
    agencyActions: AgencyActions?,
    priceTrend: Resource<PriceTrend>,
    selectedDuration: Int,
    onDurationChipSelected: (Int) -> Unit,
    fastTrackConfig: FastTrackConfig?
) {
    // Keyed on Unit, so onDetailPageViewed fires once each time this composable enters
    // composition, not on recompositions.
    LaunchedEffect(Unit) {
        onDetailPageViewed()
    }
    val analytics = LocalAnalytics.current
    // The config is read again on every recomposition. The section rules below use the value read
    // during the run that rebuilt the list.
    val remoteConfig = LocalConfigProvider.current.config()
    val language: String = LocalLanguage.current
    val tracker = LocalEventTracker.current
    val context = LocalContext.current
    val clipboard = LocalClipboard.current
    val density = LocalDensity.current
    val resources = LocalResources.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // This starts on TOP_LEVEL_DETAILS, the section that is always added first. Both the tabs and
    // the scroll-follow effect write this state.
    val selectedSection: MutableState<DetailSection> = remember { mutableStateOf(DetailSection.TOP_LEVEL_DETAILS) }
    // This is true while a tab started the scroll. During that time the scroll-follow effect stops
    // overwriting selectedSection, so the tab the user picked is not replaced by the sections the
    // list passes over.
    val isTabClicked: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Makes for which the total banner may be shown
    val totalBannerMakes: List<String> = remember { listOf("aston-martin", "mercedes", "gac", "jetour") }

    // The order of the sections here is the order of the lazy list items. Tab scrolling and tab
    // selection both rely on an item's position in this list, so adding or reordering sections
    // shifts those indices. The list is rebuilt when model, fastTrackConfig, the total banner flag
    // or any of the Resources read here change.
    val carTotalList: List<DetailSectionItem> = remember(
        model, priceRange, priceTrend, fastTrackConfig, highlightedPoints, features, similarAds,
        adsInSameBudget, showTotalBanner
    ) {
        // Each add below appends at the next index, so a section's list position depends on which
        // conditional sections before it were added.
        buildList {
            add(DetailSectionItem(DetailSection.TOP_LEVEL_DETAILS, null, false))
            add(DetailSectionItem(DetailSection.ADDITIONAL_CAR_DETAILS, R.string.car_details, true))
            add(DetailSectionItem(DetailSection.DESCRIPTION, null, false))
            // All three checks must pass. If make is null, its slug is null, which is not in
            // totalBannerMakes, so the banner is left out.
            if (model.make?.slug in totalBannerMakes && remoteConfig.isTotalBannerEnabled() && showTotalBanner) {
                add(DetailSectionItem(DetailSection.TOTAL_BANNER, null, false))
            }
            // Loading still adds the section so its slot and tab exist while data arrives. Success
            // with an empty list leaves it out. Any other Resource state also leaves it out.
            // Features follows the same rule.
            if (highlightedPoints is Resource.Success) {
                if (highlightedPoints.data.isNotEmpty()) {
                    add(DetailSectionItem(DetailSection.HIGHLIGHTED_POINTS, R.string.highlighted_points, true))
                }
            } else if (highlightedPoints is Resource.Loading) {
                add(DetailSectionItem(DetailSection.HIGHLIGHTED_POINTS, R.string.highlighted_points, true))
            }
            if (features is Resource.Success) {
                if (features.data.isNotEmpty()) {
                    add(DetailSectionItem(DetailSection.FEATURES, R.string.features, true))
                }
            } else if (features is Resource.Loading) {
                add(DetailSectionItem(DetailSection.FEATURES, R.string.features, true))
            }
            // For example, with minPrice 400000, a price of 500000, year 2021, the flag on and a
            // used car, FAST_TRACK is added. A null price counts as 0 and a null year counts as 0,
            // so either one usually fails its check.
            if (fastTrackConfig != null) {
                val isFastTrackEnabled: Boolean = remoteConfig.isFastTrackEnabled()
                val minPrice: Long = fastTrackConfig.minPrice
                val isPriceEligible: Boolean = (model.price ?: 0L) >= minPrice
                val year: Int = model.year ?: 0
                if (isPriceEligible && year >= 2021 && isFastTrackEnabled && !model.isNewCar()) {
                    add(DetailSectionItem(DetailSection.FAST_TRACK, R.string.financing, true))
                }
            }
            // GOOGLE_AD is always added, with showInTabs false, so it takes a list position but
            // never gets a tab.
            add(DetailSectionItem(DetailSection.GOOGLE_AD, null, false))
            // MARKET_INSIGHTS needs a Success with both bounds present and non-negative, and the
            // model must have a price. Unlike the lists above, Loading does not reserve this
            // section.
            if (priceRange is Resource.Success) {
                val range: PriceRange = priceRange.data
                if (range.max != null && range.min != null && model.price != null) {
                    if (range.max!! >= 0L && range.min!! >= 0L) {
                        add(DetailSectionItem(DetailSection.MARKET_INSIGHTS, R.string.price_range, true))
                    }
                }
            }
            // The section needs at least 6 months. For example, a monthCount of 5 leaves
            // PRICE_TREND out.
            if (priceTrend is Resource.Success && priceTrend.data.monthCount >= 6) {
                add(DetailSectionItem(DetailSection.PRICE_TREND, R.string.price_trend, true))
            }
            // The seller section is only added when the seller's name is neither null nor empty.
            val sellerName: String? = model.seller().name
            if (!sellerName.isNullOrEmpty()) {
                add(DetailSectionItem(DetailSection.SELLER_DETAILS, R.string.seller_detail, true))
            }
            add(DetailSectionItem(DetailSection.INTERNAL_LINK_CHIPS, null, false))
            add(DetailSectionItem(DetailSection.REPORT_AD, null, false))
            // SIMILAR_ADS and SAME_BUDGET_ADS follow the loading rule of the earlier lists: shown
            // while loading, dropped when loaded empty.
            if (similarAds is Resource.Success && similarAds.data.isNotEmpty()) {
                add(DetailSectionItem(DetailSection.SIMILAR_ADS, R.string.similar_ads, true))
            } else if (similarAds is Resource.Loading) {
                add(DetailSectionItem(DetailSection.SIMILAR_ADS, R.string.similar_ads, true))
            }
            if (adsInSameBudget is Resource.Success && adsInSameBudget.data.isNotEmpty()) {
                add(DetailSectionItem(DetailSection.SAME_BUDGET_ADS, R.string.cars_in_same_budget, true))
            } else if (adsInSameBudget is Resource.Loading) {
                add(DetailSectionItem(DetailSection.SAME_BUDGET_ADS, R.string.cars_in_same_budget, true))
            }
        }
    }
    // Sections that appear as tabs in the header
    val filter: List<DetailSectionItem> = remember(carTotalList) {
        // filter keeps carTotalList order, so tab order matches list order. Tab positions differ
        // from list positions, so the effects below look sections up by value, not by tab index.
        carTotalList.filter { item: DetailSectionItem ->
            item.showInTabs
        }
    }

    val contactSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The contact and report sheets each have their own state, so one can animate without
    // affecting the other.
    val reportSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val isReportSheetVisible: MutableState<Boolean> = remember { mutableStateOf(false) }
    val isContactSheetVisible: MutableState<Boolean> = remember { mutableStateOf(false) }
    val isFastTrackSheetVisible: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Every change to contact visibility, opening or closing, first clears the report sheet flag.
    // The fast track flag is left as it is.
    val onContactSheetVisibilityChange: (Boolean) -> Unit = remember {
        { visible: Boolean ->
            scope.launch {
                isReportSheetVisible.value = false
                isContactSheetVisible.value = visible
            }
        }
    }
    val listState: LazyListState = rememberLazyListState()

    // The status bar height is added to both header heights, so the header content sits below the
    // status bar at either size.
    val statusBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val noAdsCardWidth = remember(statusBarHeight) { 240.dp + statusBarHeight }
    val collapsedHeaderHeight = remember(statusBarHeight) { 118.dp + statusBarHeight }
    // The offset limit is minus the gap between the expanded and collapsed heights. For example,
    // with a 24dp status bar the header runs from 264dp down to 142dp, a limit of -122dp converted
    // to pixels.
    val expandedHeightPx: Float = with(density) { noAdsCardWidth.toPx() }
    val collapsedHeightPx: Float = with(density) { collapsedHeaderHeight.toPx() }
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(
        rememberTopAppBarState(initialHeightOffsetLimit = -(expandedHeightPx - collapsedHeightPx))
    )
    // heightOffset runs from 0 down to the negative limit, so headerOffset is 0dp when expanded
    // and about -122dp when fully collapsed in the example above.
    val headerOffset = with(density) { scrollBehavior.state.heightOffset.toDp() }
    val collapsedFraction: Float = scrollBehavior.state.collapsedFraction
    // The header counts as collapsed once it is more than 20% collapsed. For example, an offset of
    // -30dp against -122dp gives about 0.25, which is collapsed.
    val isCollapsed: Boolean = collapsedFraction > 0.2f

    Box(modifier = modifier.fillMaxSize()) {
        // The nested scroll connection lets list scrolling shrink the header before the list
        // itself moves, following exitUntilCollapsed behaviour.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(scrollBehavior.nestedScrollConnection),
            topBar = {
                AdDetailsTopBar(
                    noAdsCardWidth,
                    headerOffset,
                    collapsedFraction,
                    isCollapsed,
                    favoriteIdsState,
                    currentPageProvider,
                    model,
                    showFavorite,
                    onFavoriteToggle,
                    context,
                    onCurrentImageChanged,
                    onBackPressed,
                    onNavigateToGalleryView,
                    filter,
                    collapsedHeaderHeight,
                    selectedSection,
                    isTabClicked
                )
            },
            bottomBar = {
                AdDetailsBottomBar(
                    onWhatsAppClick,
                    model,
                    analytics,
                    tracker,
                    context,
                    onPhoneClick,
                    isContactSheetVisible
                )
            },
            snackbarHost = {
                SnackbarHost(snackbarHostState)
            },
            containerColor = LocalAppColors.current.white
        ) { paddingValues ->
            AdDetailsSections(
                paddingValues,
                listState,
                carTotalList,
                model,
                currencyUnit,
                scope,
                clipboard,
                resources,
                language,
                isLoggedIn,
                onDescriptionViewMoreToggled,
                fastTrackConfig,
                onFastTrackClick,
                remoteConfig,
                onNavigateToTotalWebview,
                highlightedPoints,
                features,
                primaryExtras,
                priceRange,
                onNavigateToPriceWebView,
                priceTrend,
                selectedDuration,
                onDurationChipSelected,
                agencyActions,
                onNavigateToSellerDetails,
                agencyStats,
                similarAds,
                favoriteIdsState,
                onAdClicked,
                onFavoriteToggle,
                adsInSameBudget,
                analytics,
                tracker,
                contactSheetState,
                reportSheetState,
                secondaryExtras,
                snackbarHostState,
                isFastTrackSheetVisible,
                isReportSheetVisible,
                onContactSheetVisibilityChange,
                countryCode,
                reportReasons,
                onReportAdEvent,
                isContactSheetVisible,
                onPhoneClick,
                context,
                onStickyAdUpdate
            )
        }
    }

    // snapshotFlow only emits when the first visible index changes, so onStickyAdUpdate receives
    // each new index once, not every pixel of scroll.
    LaunchedEffect(listState) {
        snapshotFlow { listState.firstVisibleItemIndex }.collect { index ->
            onStickyAdUpdate(index)
        }
    }
    // Scrolls to the section picked from the tabs
    LaunchedEffect(selectedSection.value) {
        // Nothing happens unless a tab set isTabClicked before changing the section. indexOfFirst
        // returns -1 for a section not in the list, and that case is skipped.
        if (isTabClicked.value) {
            val index: Int = carTotalList.indexOfFirst { it.section == selectedSection.value }
            if (index >= 0) {
                listState.animateScrollToItem(index)
            }
            // animateScrollToItem suspends until the scroll ends, so the flag is cleared only
            // after the list settles. Until then, the follow effect leaves the selection alone.
            isTabClicked.value = false
        }
    }
    // Keeps the selected tab in line with the scrolled section
    LaunchedEffect(listState, carTotalList.size) {
        // Keying on the list size restarts the collector when sections are added or removed.
        // getOrNull returns null for an index past the end, which covers a list that shrank. For
        // example, first visible index 2 selects DESCRIPTION.
        snapshotFlow { listState.firstVisibleItemIndex }.collect { index ->
            if (!isTabClicked.value) {
                carTotalList.getOrNull(index)?.let { item ->
                    selectedSection.value = item.section
                }
            }
        }
    }
    // This reruns whenever the toast or the added flag changes.
    LaunchedEffect(favoriteToast, isFavoriteAdded) {
        showFavoriteToast(favoriteToast, isFavoriteAdded, snackbarHostState, scope, onFavoriteToastShown, resources)
    }
    // Leaving composition reports the toast as shown, so a pending toast is consumed and not shown
    // again later.
    DisposableEffect(Unit) {
        onDispose {
            onFavoriteToastShown()
        }
    }
    // This reruns on each flag change. showContactMessage gets the flag and decides what to show.
    LaunchedEffect(showContactSnackbar) {
        showContactMessage(showContactSnackbar, resources, snackbarHostState)
    }
    LaunchedEffect(showStatsSnackbar) {
        showStatsMessage(showStatsSnackbar, resources, snackbarHostState)
    }
}

/**
 * Header row with a title and a round close control. The 16dp padding is applied before the black
 * background, so it stays outside the black area. The status bar padding comes after the
 * background, so the black fills the space under the status bar.
 */
@Composable
fun CloseArrowButton(
    title: String?,
    onClose: () -> Unit,
    modifier: Modifier
) {
    val colors = LocalAppColors.current
    Row(
        modifier = modifier
            .padding(16.dp)
            .background(Color.Black)
            .statusBarsPadding(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null title becomes empty text. The title takes the remaining width, stops at two lines
        // and ends with an ellipsis.
        Text(
            text = title ?: "",
            modifier = Modifier.weight(1f),
            color = colors.white,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = LocalAppTypography.current.title.bold
        )
        // The control is clipped to a pill before clickable, so the touch target and ripple are
        // limited to the 26dp shape.
        Box(
            modifier = Modifier
                .clip(LocalAppShapes.current.pill)
                .size(26.dp)
                .background(colors.overlay)
                .clickable(onClick = onClose),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = AppIcons.CloseArrow,
                contentDescription = "close arrow",
                modifier = Modifier.size(16.dp),
                tint = colors.white
            )
        }
    }
}

/**
 * Thumbnail strip kept in sync with selectedIndex in both directions. An outside change scrolls
 * the strip, and a user scroll reports the first visible thumbnail back through onItemSelected.
 */
@Composable
fun IndicatorRow(
    items: List<String>,
    selectedIndex: Int,
    onItemSelected: (Int) -> Unit
) {
    val itemSize = 44.dp
    val listState: LazyListState = rememberLazyListState(initialFirstVisibleItemIndex = selectedIndex)
    val isUserScrolling: MutableState<Boolean> = remember { mutableStateOf(false) }
    // derivedStateOf limits updates to changes of the first visible index, not every scroll
    // offset. Despite its name, centerIndex is that first visible index.
    val centerIndex = remember { derivedStateOf { listState.firstVisibleItemIndex } }

    LaunchedEffect(centerIndex.value) {
        // The report only happens while isUserScrolling is true and the index differs from
        // selectedIndex. This stops the programmatic scroll below from reporting a selection back
        // to the caller.
        if (isUserScrolling.value && centerIndex.value != selectedIndex) {
            onItemSelected(centerIndex.value)
        }
    }
    // The list starts at selectedIndex, and this effect animates to every later value.
    LaunchedEffect(selectedIndex) {
        listState.animateScrollToItem(selectedIndex)
    }
    BoxWithConstraints(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        ThumbnailRow(itemSize, listState, items, onItemSelected, isUserScrolling)
    }
}

@Composable
fun ImageCounter(
    currentIndex: Int,
    desc: Int,
    modifier: Modifier = Modifier
) {
    // The counter is 1-based: a currentIndex of 0 with desc 12 reads "1 / 12".
    val bitmap: String = "${currentIndex + 1} / $desc"
    val colors = LocalAppColors.current
    val spacing = LocalAppSpacing.current

    Text(
        text = bitmap,
        modifier = modifier
            .clip(LocalAppShapes.current.pill)
            .background(colors.black.copy(alpha = 0.6f))
            .padding(horizontal = spacing.medium, vertical = spacing.small),
        color = colors.white,
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.label.medium
    )
}

/**
 * Pager of zoomable images at a fixed 445dp height. Each page's AnimatedImage can switch
 * isPagerScrollEnabled off while zoomed, which stops swiping to the next image.
 */
@Composable
fun GalleryDialog(
    images: List<String>,
    pagerState: PagerState,
    modifier: Modifier = Modifier
) {
    val isPagerScrollEnabled: MutableState<Boolean> = remember { mutableStateOf(true) }

    HorizontalPager(
        state = pagerState,
        modifier = modifier
            .fillMaxWidth()
            .height(445.dp),
        userScrollEnabled = isPagerScrollEnabled.value
    ) { page ->
        AnimatedImage(images[page], pagerState, page, isPagerScrollEnabled)
    }
}

/**
 * Outlined text button that records analytics before running onClick, so tracking happens even if
 * onClick navigates away.
 */
@Composable
fun ActionButton(text: String, model: ListingModel, onClick: () -> Unit) {
    val analytics = LocalAnalytics.current
    val tracker = LocalEventTracker.current
    val remoteConfig = LocalConfigProvider.current.config()
    val language: String = LocalLanguage.current
    val colors = LocalAppColors.current
    val shapes = LocalAppShapes.current

    // Clipping before clickable limits the ripple to the rounded shape. Border, background and
    // padding are drawn inside the clickable area.
    Text(
        text = text,
        modifier = Modifier
            .clip(shapes.rounded)
            .clickable {
                trackActionButtonClick(remoteConfig, language, model, analytics, tracker, text)
                onClick()
            }
            .border(1.dp, colors.outline, shapes.rounded)
            .background(colors.surface, shapes.rounded)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        color = colors.textPrimary,
        style = LocalAppTypography.current.body.regular
    )
}

/**
 * One zoomable page. Pinch changes scale and pan moves the image, and a double tap resets both.
 * While the image is zoomed past 1, it turns off swiping in the shared pager flag.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AnimatedImage(
    imageUrl: String,
    pagerState: PagerState,
    page: Int,
    isPagerScrollEnabled: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    minScale: Float = 1f,
    maxScale: Float = 5f
) {
    var scale by remember { mutableFloatStateOf(1f) }
    // animatedScale eases toward the target, which is clamped to minScale..maxScale. The gesture
    // handler separately clamps scale to a fixed 1..5.
    val animatedScale by animateFloatAsState(
        targetValue = scale.coerceIn(minScale, maxScale),
        label = "scaleAnim"
    )
    var offsetX by remember { mutableFloatStateOf(0f) }
    var offsetY by remember { mutableFloatStateOf(0f) }
    // This is the window container width in pixels, used to bound horizontal panning.
    val screenWidth: Int = LocalWindowInfo.current.containerSize.width

    // Resets the zoom once another page is shown
    LaunchedEffect(pagerState.currentPage) {
        // When another page becomes current, this page drops its zoom and pan and turns pager
        // swiping back on. Returning to it then shows it unzoomed.
        if (pagerState.currentPage != page) {
            scale = 1f
            offsetX = 0f
            offsetY = 0f
            isPagerScrollEnabled.value = true
        }
    }
    // With indication set to null, taps and double taps show no ripple. onClick is empty so that
    // double taps are still detected.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Transparent)
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onDoubleClick = {
                    scale = 1f
                    offsetX = 0f
                    offsetY = 0f
                    isPagerScrollEnabled.value = true
                },
                onClick = {}
            )
            .pointerInput(Unit) {
                // Each gesture event multiplies scale by the pinch factor. For example, 2.0 times
                // 1.5 gives 3.0, and 4.0 times 1.5 is held at 5.
                detectTransformGestures { _, pan, zoom, _ ->
                    scale = (scale * zoom).coerceIn(1f, 5f)
                    // The pan bound uses the animated scale at the time of the event. For example,
                    // a width of 1080 at scale 2 allows offsetX from -540 to 540. At scale 1 the
                    // bound is 0, so horizontal pan stays at 0.
                    val maxOffset: Float = screenWidth * (animatedScale - 1f) / 2f
                    offsetX = (offsetX + pan.x).coerceIn(-maxOffset, maxOffset)
                    // offsetY adds pan.y with no bound.
                    offsetY += pan.y
                    // Pager swiping is allowed only when scale is back at 1. Any zoom above 1
                    // turns it off.
                    isPagerScrollEnabled.value = scale <= 1f
                }
            }
    ) {
        RemoteImage(
            imageUrl,
            Modifier
                .align(Alignment.Center)
                .graphicsLayer {
                    // graphicsLayer scales and moves the image at draw time, without changing its
                    // layout size.
                    scaleX = animatedScale
                    scaleY = animatedScale
                    translationX = offsetX
                    translationY = offsetY
                }
                .fillMaxWidth(),
            null,
            ContentScale.Fit,
            R.drawable.ic_image_placeholder,
            R.drawable.ic_image_placeholder
        )
    }
}

/**
 * Returns the index of the visible item whose centre is nearest the viewport's vertical centre. It
 * returns -1 when nothing is visible or that index is outside 0 until totalImages.
 */
fun findCenterItemIndex(listState: LazyListState, totalImages: Int): Int {
    val layoutInfo: LazyListLayoutInfo = listState.layoutInfo
    val visibleItems: List<LazyListItemInfo> = layoutInfo.visibleItemsInfo

    if (visibleItems.isEmpty()) {
        return -1
    }

    // Offsets are measured from the viewport start, so an item's centre is offset plus half its
    // size. For example, with a viewport height of 1000, an item at offset 450 with size 100 is
    // exactly centred.
    val viewportCenter: Float = layoutInfo.viewportSize.height / 2f
    val centerItem: LazyListItemInfo? = visibleItems.minByOrNull { item: LazyListItemInfo ->
        abs((item.size / 2f) + item.offset - viewportCenter)
    }

    val carTotalIndex: Int = centerItem?.index ?: -1

    // If two items tie, minByOrNull keeps the first. For example, with totalImages 5, an item at
    // index 5 gives -1.
    return if (carTotalIndex in 0 until totalImages) carTotalIndex else -1
}
