package app.ads.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdUnitIds
import app.analytics.AnalyticsLogger
import app.config.AppConfigurationProvider
import app.core.CarFormOptionsLoader
import app.core.AppConstants
import app.core.AppPreferences
import app.coroutines.ResponseMapper
import app.countries2.CountryRegistry
import app.dto.CarFinancingRates
import app.favorites.FavoritesViewModel
import app.lambdas.ListingComposablesKt
import app.listing.ViewStateHolder
import app.listing.DynamicFields
import app.domain.ReportAdReasonsDomain
import app.dto.ModelCache
import app.garteria.retryWhenOnline
import app.listing.Features
import app.listing.ListingModel
import app.listings.BoxResponse
import app.listings.FetchStateJob
import app.listings.ListingMapper
import app.listings.MemberReportStats
import app.listings.SearchRepository
import app.search.StickyAdListener
import app.listings2.ListingImporter
import app.placement.AdPlacement
import app.result.Loading
import app.result.Result
import app.result.Success
import app.storage.AnalyticsEvents
import app.tasks.ContactMetricsJob
import app.dto.ListingActions
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Holds the state for one listing's detail screen; the id comes from saved state, and the loads
 * are started by selectListing.
 */
class OfferDetailViewModel(
    val appContext: Context,
    val offerRepository: SearchRepository,
    savedStateHandle: SavedStateHandle,
    val userManager: ListingActions,
    val appConstants: AppConstants,
    val appConfigurationProvider: AppConfigurationProvider,
    val countriesData: CountryRegistry,
    val favoriteRepository: FavoritesViewModel,
    val solvelorRepository: ListingImporter,
    val remoteConfig: CarFormOptionsLoader,
    val analytics: AnalyticsLogger
) : ViewModel() {

    var pageViewTracked = false
    var currentId: String? = null

    // The repository's connectivity state; every load below combines with it to retry when back
    // online.
    val loadState = offerRepository.connectedState

    /**
     * The "id" key is read first, and "listing_id" is used as its initial value; if neither is
     * present the id is the empty string.
     */
    val idState = savedStateHandle.getStateFlow("id", savedStateHandle.get<String>("listing_id") ?: "")
    val preSelectedImageIndex = savedStateHandle.getStateFlow<Int?>("preSelectedImageIndex", null)

    // Where the user opened this listing from, sent with the page view
    val interactedFrom: String? = savedStateHandle.get<String>("interactedFrom")

    // Country of the deep link; foreign when it differs from the configured country
    val deepLinkCountryCode: String? = savedStateHandle.get<String>("deepLinkCountryCode")
    /**
     * Compared with the configured country only once, at construction; a later configuration
     * change does not update it.
     */
    val isDeepLinkForeign: Boolean = deepLinkCountryCode != null && deepLinkCountryCode != appConfigurationProvider.getCountryConfig().countryCode

    // State for the ad currently being displayed
    val modelState = MutableStateFlow(ListingModel())
    val modelFlow = modelState

    val adViewState = mutableStateOf<ViewStateHolder?>(null)
    val adViewHolder = mutableStateOf<ViewStateHolder?>(null)

    // The price figures of the listing's make and year (OfferDetailLoader's make-and-year query).
    val sectionState = MutableStateFlow<Result<BoxResponse<MemberReportStats>>>(Loading)
    val sectionFlow = sectionState.asStateFlow()

    val headerState = MutableStateFlow<Result<List<ListingModel>>>(Loading)
    val headerFlow = headerState.asStateFlow()
    val groupedState = MutableStateFlow<Result<List<Map.Entry<String, List<Features>>>>>(Loading)
    val groupedFlow = groupedState
    val extraState = MutableStateFlow<Result<List<Any?>>>(Loading)
    val extraFlow = extraState
    // The price figures of the listing's make, model and year (ContactMetricsJob).
    val contactState = MutableStateFlow<Result<BoxResponse<MemberReportStats>>>(Loading)
    val contactFlow = contactState
    /**
     * Starts at 6 items.
     */
    val maxItems = MutableStateFlow(6)
    // The related listings (OfferDetailFetcher's last kind).
    val ratingState = MutableStateFlow<Result<List<ListingModel>>>(Loading)
    val ratingFlow = ratingState.asStateFlow()

    val combinedState: StateFlow<Result<ReportAdReasonsDomain>>
    // The car financing rates kept in the preferences (the detail page's financing figures).
    val recentsFlow: StateFlow<CarFinancingRates?>

    /**
     * This block must stay after the flow properties it reads and before the properties declared
     * below it, because Kotlin runs initializers in declaration order.
     */
    init {
        // The report reasons ("ad_complaint"): asked again while the stats trigger lets values
        // through, and the trigger flips when a failure is seen online.
        val trigger = offerRepository.isLoadingStats
        val options = flow { trigger.collect(ListingMapper(this, offerRepository, 5)) }
            .transformLatest { FetchStateJob(1, deepLinkCountryCode, "ad_complaint", offerRepository)(this, it) }
        val mapper: suspend (Boolean, Any?) -> Result<ReportAdReasonsDomain> =
            { online, result -> (result as Result<ReportAdReasonsDomain>).also { retryWhenOnline(online, trigger, it) } }
        combinedState = combine(loadState, options, mapper)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(15000L), Loading)
        // Fails with a cast exception if the preference manager is not the AppPreferences.
        val preferences = offerRepository.preferenceManager as AppPreferences
        recentsFlow = preferences.carFinancingRates().stateIn(viewModelScope, SharingStarted.Lazily, null)
    }

    val mutableEvents = MutableSharedFlow<Any>()
    val eventFlow = mutableEvents.asSharedFlow()

    val isLoading = mutableStateOf(false)
    // The index of the photo shown, which the details page and its photos page share (listingdetail.openGallery).
    val pagingSource = mutableIntStateOf(0)

    val favoriteFlow = favoriteRepository.favoritesState
    val selectionState = mutableStateOf<Any?>(null)
    val loadingFlow = MutableStateFlow<Result<Int>>(Loading)
    val loadingState = loadingFlow.asStateFlow()

    /**
     * Placed after eventFlow and loadingFlow are initialized, so the launched collectors can use
     * them.
     */
    init {
        // The id in the saved state selects the listing (FlowCollectionLambda 0, as a plain lambda).
        viewModelScope.launch { idState.collect { selectListing(it) } }
        // Once the listing's agency is known, its listings' conditions are loaded into loadingFlow
        // (FlowCollectionLambda 1, as a plain lambda).
        viewModelScope.launch {
            modelState.mapNotNull { it.agency?.slug }.distinctUntilChanged().collectLatest { OfferDetailLoader(this@OfferDetailViewModel, it, 0)(this) }
        }
    }

    override fun onCleared() {
        // Both held ad views are destroyed when the view model is cleared, so their resources are
        // released.
        adViewHolder.value?.onDestroy?.invoke()
        adViewState.value?.onDestroy?.invoke()
    }

    fun getCountryCode(): String {
        // A deep-link country takes precedence over the configured one.
        return deepLinkCountryCode ?: appConfigurationProvider.getCountryConfig().countryCode
    }

    /**
     * Sends two metrics for the same listing, VIEW and then LEAD, both tagged as coming from
     * details.
     */
    fun trackListingView(model: ListingModel) {
        solvelorRepository.recordListings(
            listOf(model),
            MetricActionEnum.VIEW,
            MetricSourceEnum.DETAILS,
            MetricEntityEnum.WHATSAPP,
            deepLinkCountryCode
        )

        solvelorRepository.recordListings(
            listOf(model),
            MetricActionEnum.LEAD,
            MetricSourceEnum.DETAILS,
            MetricEntityEnum.WHATSAPP,
            deepLinkCountryCode
        )
    }

    /**
     * Repeated calls with the current id do nothing. Only a listing found in the cache gets its
     * model, groups and page view published at once, along with the follow-up loads for its
     * details, related items and contact metrics; otherwise only the record fetch runs.
     */
    fun selectListing(s2: String) {
        if (currentId != s2) {
            currentId = s2
            val cached = ModelCache.cache[s2]
            if (cached != null) {
                val modelState = this.modelState
                // Retries until compareAndSet succeeds, so a concurrent writer cannot make the
                // cached model get lost.
                while (true) {
                    val modelValue = modelState.value
                    if (modelState.compareAndSet(
                            modelValue,
                            cached
                        )
                    ) {
                        break
                    }
                }
                publishGroupedItems(cached.dynamicFields)
                trackPageView(cached)
            }

            val countryCode = deepLinkCountryCode

            if (cached != null) {
                // The cached listing's record is asked again (ListingDetails 11, as a plain lambda):
                // through the search trigger, counted on searchCount and asked again when a
                // failure is seen online; a fresh record replaces the cached model and its groups.
                viewModelScope.launch {
                    val trigger = offerRepository.isLoadingSearch
                    val records = flow { trigger.collect(ListingMapper(this, offerRepository, 2)) }
                        .transformLatest { FetchStateJob(0, countryCode, s2, offerRepository)(this, it) }
                    combine(loadState, records) { online, result -> (result as Result<*>).also { retryWhenOnline(online, trigger, it) } }
                        .collect { if (it is Success<*>) (it.data as ListingModel).let { fresh -> modelState.value = fresh; publishGroupedItems(fresh.dynamicFields) } }
                }
            } else {
                viewModelScope.launch(
                    block = OfferDetailFetcher(
                        this,
                        s2,
                        countryCode,
                        1
                    )
                )
            }

            if (cached != null) {
                // The country code is passed as the loader's agencySlug, and switch 1 takes the
                // year and make branch.
                viewModelScope.launch(
                    block = OfferDetailLoader(
                        this,
                        countryCode,
                        1
                    )
                )
                trackContactMetrics(countryCode)
                viewModelScope.launch(
                    block = OfferDetailFetcher(
                        this,
                        s2,
                        countryCode,
                        2
                    )
                )
                viewModelScope.launch(
                    block = OfferDetailFetcher(
                        this,
                        s2,
                        countryCode,
                        0
                    )
                )
            }
        }
    }

    /**
     * Nothing is launched unless model slug, make slug and year are all present.
     */
    fun trackContactMetrics(countryCode: String?) {
        val model = modelState.value
        val modelName = model.vehicleModel?.slug
        if (modelName != null) {
            val makeName = model.vehicleMake?.slug
            if (makeName != null) {
                val year = model.year
                if (year != null) {
                    viewModelScope.launch(
                        block = ContactMetricsJob(
                            this,
                            modelName,
                            makeName,
                            year,
                            countryCode,
                            null
                        )
                    )
                }
            }
        }
    }

    /**
     * Logs a page_view event for the listing, at most once per view model.
     */
    fun trackPageView(listing: ListingModel) {
        // Listings without a listingId are skipped and do not count as the tracked view, so a
        // later listing that has one is still logged.
        if (pageViewTracked || listing.listingId == null) return
        val params = AnalyticsEvents.baseParams(
            userManager,
            "buy",
            "offerdetail",
            interactedFrom
        )
        // Adds the listing's own parameters
        params.putAll(ListingComposablesKt.listingParams(listing))
        analytics.logEvent(params, "page_view")
        // Set only after the event is logged, which keeps the at-most-once rule per view model.
        pageViewTracked = true
    }

    fun publishGroupedItems(fields: DynamicFields) {
        @Suppress("UNCHECKED_CAST")
        val items = fields.features as List<Features>
        // Groups the items by group name, keeping first-seen order
        val groups = LinkedHashMap<String, MutableList<Features>>()

        for (item in items) {
            // Items whose group has no name are grouped under the empty string.
            val groupName = item.dynamicSection.name ?: ""
            var list = groups[groupName]
            if (list == null) {
                list = mutableListOf()
                groups[groupName] = list
            }
            list.add(item)
        }

        val entries = groups.entries
        // The groups are sorted after grouping, so the final order comes from the comparator and
        // first-seen order only settles ties it leaves.
        val sorted = entries.sortedWith(ResponseMapper(18))
        groupedState.value = Success(sorted)
        // The highlighted points are published together with the groups, so both change in the
        // same call.
        extraState.value = Success(fields.highlightedPoints)
    }

    companion object {
        @JvmStatic
        fun createAdView(viewModel: OfferDetailViewModel) {
            val adView = AdManagerAdView(viewModel.appContext)
            adView.setAdSizes(AdSize.MEDIUM_RECTANGLE)
            adView.adUnitId = AdUnitIds.forPlacement(AdPlacement.DPV)
            // Loads the ad with the listing's targeting (SheetActionHandler kind 23, as a plain
            // lambda); the holder runs it at once with its loaded state.
            val load = { isAdLoaded: Any? ->
                // The listener is attached before the ad request is built and passed to loadAd.
                adView.setAdListener(StickyAdListener(isAdLoaded as MutableState<*>, 5))
                val model = viewModel.modelState.value
                val countryCode = viewModel.getCountryCode()
                val languageCode = viewModel.userManager.getTag()
                val debug = viewModel.appConstants.isDebug
                val builder = AdManagerAdRequest.Builder()
                builder.addCustomTargeting("brarotia_section", "cars")
                val make = model.vehicleMake
                if (make != null) {
                    val name = make.value
                    if (name != null) {
                        builder.addCustomTargeting("brarotia_make", name)
                    }
                }
                val vehicleModel = model.vehicleModel
                if (vehicleModel != null) {
                    val name = vehicleModel.value
                    if (name != null) {
                        builder.addCustomTargeting("brarotia_model", name)
                    }
                }
                val imported = model.imported
                // Sent as "true" only when imported.value equals "yes"; a missing imported value
                // gives "false".
                builder.addCustomTargeting("brarotia_imported", ((if (imported != null) imported.value else null) == "yes").toString())
                val year = model.year
                if (year != null) {
                    builder.addCustomTargeting("year", year.toInt().toString())
                }
                val condition = model.condition
                if (condition != null) {
                    val name = condition.value
                    if (name != null) {
                        // Locale.ROOT keeps the lowercase form the same on every device locale; a
                        // Turkish locale, for example, would change how "I" is lowercased.
                        builder.addCustomTargeting("condition", name.lowercase(Locale.ROOT))
                    }
                }
                val bodyType = model.bodyType
                if (bodyType != null) {
                    val name = bodyType.label
                    if (name != null) {
                        builder.addCustomTargeting("body_type", name.lowercase(Locale.ROOT))
                    }
                }
                builder.addCustomTargeting("country", countryCode)
                builder.addCustomTargeting("language", languageCode)
                builder.addCustomTargeting("debug", debug.toString().lowercase(Locale.ROOT))
                builder.addCustomTargeting("slot_index", "0")
                adView.loadAd(builder.build())
            }
            val adState = ViewStateHolder(
                adView,
                adView::destroy,
                adView::pause,
                adView::resume,
                load
            )
            // The ad goes into adViewHolder, not adViewState; onCleared destroys both.
            viewModel.adViewHolder.value = adState
        }
    }
}
