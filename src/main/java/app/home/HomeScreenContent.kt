/*
 * Acts as a function from a LazyListScope to Unit: invoking it with a lazy list's scope registers
 * the home screen sections as keyed items, top to bottom in the order the calls run. Every value a
 * section needs arrives through the constructor and is only read here, while state objects such as
 * the MutableState maps and the ad view holders are handed on to the sections. Sections are gated
 * in three ways: by a flag or Boolean, by a loaded Result not being Result.Error, or by switches
 * read from the app configuration. The categories, promotion and support items are always added.
 */
package app.home

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.analytics.AnalyticsLogger
import app.balloon.BalloonController
import app.clipboard.ClipboardCallbacks
import app.config.AppConfigurationProvider
import app.dto.ListingActions
import app.images.CarImageProvider
import app.listing.FilterConfigurations
import app.listing.ViewStateHolder
import app.result.Result
import feedback2.FeedbackEntryPoints

/**
 * Home screen content composition.
 *
 * Adds every home section to the lazy column, in display order. Some
 * sections are skipped when their data failed to load or when the app
 * configuration disables them.
 */
class HomeScreenContent(
    val feedbackState: FeedbackEntryPoints,
    val exploreCarsState: Result<*>,
    val showTotalBanner: Boolean,
    val adViewOneState: ViewStateHolder,
    val appConfiguration: AppConfigurationProvider,
    val dealersState: Result<*>,
    val adViewTwoState: ViewStateHolder,
    val newsState: Result<*>,
    val currentUser: AnalyticsLogger,
    val onAction: ListingActions,

    val navigation: BalloonController,
    val str: ClipboardCallbacks,
    val lazyListState: LazyListState,

    val listingModel: BalloonController,
    val onAdListingClick: Int,
    val categories: Function1<Any?, Unit>,
    val selectedCategory: Result<*>,
    val onChangeCategory: Function1<Any?, Unit>,
    val onSellCarClick: Function0<Unit>,
    val listings: Result<*>,
    val formatPrice: Function1<Any?, Unit>,
    val onBuyCarClick: Function0<Unit>,
    val loadingMoreListings: Result<*>,
    val priceText: Function1<Any?, Unit>,
    val hasFilters: Function0<Unit>,
    val onImageGalleryClick: FilterConfigurations,
    val exploreCars: String,
    val onExploreSeeAllClick: Function1<Any?, Unit>,
    val onCategoryItemClick: Function1<Any?, Unit>,
    val onBrandItemClick: Function1<Any?, Unit>,
    val adImagesMap: MutableState<*>,
    val modelsMap: MutableState<*>,
    val categoryIconsMap: MutableState<*>,
    val onAdImageClick: Function0<Unit>,

    val exploreCarsViewState: Result<*>,
    val onExploreCarClick: Function2<Any?, Any?, Unit>,
    val onExploreFavoriteClick: Function1<Any?, Unit>,
    val context: Context,
    val imageProvider: CarImageProvider,
    val onShowAllUsedCarsClick: Function1<Any?, Unit>,
    val usedCarImages: MutableState<*>,
    val usedCarLogos: MutableState<*>,
    val onTotalBannerClick: Function0<Unit>,

    val onBlogClick: Function0<Unit>,
    val onShortVideosClick: Function0<Unit>,
    val onReviewsClick: Function0<Unit>,
    val onOurOffersClick: Function0<Unit>,
    val onMotorcyclesClick: Function0<Unit>,
    val onHowItWorksClick: Function1<Any?, Unit>,
    val onNewsClick: Function0<Unit>,
    val onPromotionClick: Function0<Unit>,
    val onPromotionDismiss: Function0<Unit>,

    val newlyAddedCarsState: Result<*>,
    val onNewlyAddedCarClick: Function1<Any?, Unit>,
    val onShowMoreClick: Function0<Unit>,
    val dealerFiltersState: DealerFilters,
    val onDealerFilterSelected: Function1<Any?, Unit>,
    val shouldShowAllDealers: Boolean,
    val onAllDealersClicked: Function1<Any?, Unit>,
    val onFeatureDealerSortFilter: Function2<Any?, Any?, Unit>,

    val onAllNewsClick: Function0<Unit>,
    val onNewsArticleClick: Function2<Any?, Any?, Unit>,
    val onHelpLinesClick: Function0<Unit>,
    val onChatClick: Function0<Unit>,
    val onCustomerServiceClick: Function0<Unit>,
) : (LazyListScope) -> Unit {

    // Each item call registers a key and a composable lambda that the list composes lazily. Keys
    // must be unique within one lazy list, and each key here is a distinct literal added at most
    // once per call, so the list can keep each item's remembered state when earlier optional items
    // appear or disappear.
    override fun invoke(scope: LazyListScope) {
        // Both names refer to the same LazyListScope, so items added through either one land in
        // the same list, in call order.
        val modifier = scope

        // Feedback banner, only when enabled
        if (feedbackState.showFeedbackBanner) {
            // The flag is checked while items are registered, not inside the item, so when it is
            // false the banner gets no slot and no key at all.
            modifier.item(key = "feedback_banner") {
                FeedbackSection(
                    navController = currentUser,
                    str = onAction,
                    surveysManager = feedbackState,
                )
            }
        }

        // Top categories
        modifier.item(key = "top_categories") {
            // Always added, directly below the optional feedback banner. The arguments are
            // positional, so their order must follow HomeCategoriesSection's parameter order;
            // several share the type Function1<Any?, Unit>, so swapping two of them would still
            // compile.
            HomeCategoriesSection(
                navigation,
                currentUser,
                onAction,
                str,
                lazyListState,
                listingModel,
                onAdListingClick,
                categories,
                selectedCategory,
                onChangeCategory,
                onSellCarClick,
                listings,
                formatPrice,
                onBuyCarClick,
                loadingMoreListings,
                priceText,
                hasFilters,
                onImageGalleryClick,
                exploreCars,
                onExploreSeeAllClick,
                onCategoryItemClick,
                onBrandItemClick,
                adImagesMap,
                modelsMap,
                categoryIconsMap,
            )
        }

        // Explore used cars carousel
        if (exploreCarsState !is Result.Error) {
            // Any Result that is not Result.Error adds the carousel, and the section receives
            // exploreCarsState itself to decide what to draw for it.
            modifier.item(key = "explore_used_cars_carousel") {
                ExploreOurCarsSection(
                    exploreCarsState,
                    onAdImageClick,
                    exploreCarsViewState,
                    exploreCars,
                    onExploreCarClick,
                    currentUser,
                    onAction,
                    onExploreFavoriteClick,
                    context,
                    imageProvider,
                    onShowAllUsedCarsClick,
                    usedCarImages,
                    usedCarLogos,
                )
            }
        }

        // Total banner
        if (showTotalBanner) {
            // Gated by a constructor Boolean, so the caller decides whether the banner shows
            // before building this holder.
            modifier.item(key = "total_banner") {
                TotalBannerSection(onClick = onTotalBannerClick)
            }
        }

        // First ad view
        if (adViewOneState.visible.value) {
            // The first ad slot exists only while the holder's visible value is true, and that
            // same holder is passed on to the section.
            scope.item(key = "ad_view_one") { SearchBarAdsSection(adViewOneState) }
        }

        // "More" section
        if (appConfiguration.appConfig.isMoreSectionEnabled()) {
            // The eight-callback constructor of HomeSectionLambda selects its "more" list-item
            // branch (type 1). The holder is created while items are registered and captured by
            // the item lambda.
            val moreSection = HomeSectionLambda(
                onBlogClick,
                onShortVideosClick,
                onReviewsClick,
                onOurOffersClick,
                onMotorcyclesClick,
                onHowItWorksClick,
                onNewsClick,
                listingModel,
            )
            // Passing this supplies the item scope as the receiver argument, which the list-item
            // branch does not read.
            modifier.item(key = "more_on_brarotia_Section") { moreSection(this) }
        }

        // Promotion banners
        modifier.item(key = "promotion_banners_section") {
            // Always registered; the section receives the configuration and a dismiss callback,
            // and any hiding of individual promotions is left to it.
            PromotionBannersSection(
                appConfiguration = appConfiguration,
                onPromotionClick = onPromotionClick,
                navController = currentUser,
                str = onAction,
                onPromotionDismiss = onPromotionDismiss,
            )
        }

        // Newly added cars
        if (appConfiguration.appConfig.isNewlyAddedSectionEnabled()) {
            // Gated only by configuration and not by newlyAddedCarsState, so an error state
            // reaches the section instead of removing the item, unlike the explore, dealers and
            // news items.
            modifier.item(key = "newly_added_cars_section") {
                NewlyAddedCarsSection(
                    newlyAddedCarsState = newlyAddedCarsState,
                    str = exploreCars,
                    onUseCarClick = onNewlyAddedCarClick,
                    onShowMoreClick = onShowMoreClick,
                )
            }
        }

        // Dealers
        if (dealersState !is Result.Error) {
            // Both checks must pass: dealersState must not be Result.Error, and the dealers switch
            // in the configuration must be on. The reload callback is the ClipboardCallbacks value
            // str, which is also given to the categories section.
            if (appConfiguration.appConfig.isDealersSectionEnabled()) {
                modifier.item(key = "dealers_section") {
                    TrustedDealersSection(
                        dealerFiltersState = dealerFiltersState,
                        onDealerFilterSelected = onDealerFilterSelected,
                        shouldShowAllDealers = shouldShowAllDealers,
                        onAllDealersClicked = onAllDealersClicked,
                        featuredDealersState = dealersState,
                        navController = currentUser,
                        str = onAction,
                        onFeatureDealerSortFilter = onFeatureDealerSortFilter,
                        onReloadClick = str,
                    )
                }
            }
        }

        // Second ad view
        if (adViewTwoState.visible.value) { scope.item(key = "ad_view_two") { SearchBarAdsSection(adViewTwoState) } }

        // Latest car news
        if (newsState !is Result.Error) {
            // Added unless newsState is Result.Error; the all-news callback is passed through the
            // parameter named str.
            modifier.item(key = "latest_car_news_section") {
                LatestGarteRiaSection(
                    newsState = newsState,
                    str = onAllNewsClick,
                    onUseCarClick = onNewsArticleClick,
                )
            }
        }

        // Support
        modifier.item(key = "support_section") {
            // Always registered last, so it ends the list no matter which optional sections were
            // skipped.
            HomeSupportSection(
                onHelpLinesClick = onHelpLinesClick,
                onChatClick = onChatClick,
                onCustomerServiceClick = onCustomerServiceClick,
            )
        }
    }
}
