package app.search

import app.compare.SortComparator
import com.brarotia.brarotia_egypt.R
import app.core.AppPreferences
import app.dto.ListingPermissions
import app.dto2.ListingResponse
import app.error.ErrorFactory
import app.listing.ListingModel
import app.listing4.AmenitiesSection
import app.listing4.Badge
import app.listing4.Detail
import app.listing4.ImageHeader
import app.listing4.InfoCard
import app.listing4.ListingDetail
import app.listing4.PerformanceStats
import app.listing4.Upgrade
import app.locale.Localization
import app.pages.PageRepository
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import dto.request.ListingStatsRequest
import app.titles.ListingTitles
import app.types.ListingFeatureType
import app.util2.DateHelper
import core.errors.NoDataFoundException
import kotlinx.coroutines.flow.FlowCollector

/**
 * stateIndex picks the branch. 0, 1 and 2 expect a CarSearchViewModel receiver and a Success
 * payload that is a Pair whose second element is a List. Any other index expects a PageRepository
 * receiver and a ListingResponse payload. A different receiver or payload type throws
 * ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class SearchEmitter(
    val downstream: FlowCollector<Any?>,
    val receiver: Any?,
    val mode: Int,
    val stateIndex: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (stateIndex) {
            0 -> {
                // Loading and Error pass through unchanged in meaning. Only Success is decorated,
                // using the "discover other cars" heading.
                val result: Result<*> = when (val state = value as Result<*>) {
                    is Loading -> Loading
                    is Error -> ErrorFactory.errorOf(state.exception, "exception", state.exception)
                    is Success<*> -> {
                        val myList = (state.data as Pair<*, *>).second as List<ListingModel>
                        val vm = receiver as CarSearchViewModel
                        Success(
                            vm.decorateListings(
                                myList,
                                vm.context.getString(R.string.discover_other_cars_for_sale),
                                mode == 1,
                                {}
                            )
                        )
                    }
                }
                // Each upstream value produces exactly one downstream emission, and emissions keep
                // the upstream order.
                downstream.emit(result)
            }
            1 -> {
                // Same as branch 0, except for the heading: cars in a similar price range.
                val result: Result<*> = when (val state = value as Result<*>) {
                    is Loading -> Loading
                    is Error -> ErrorFactory.errorOf(state.exception, "exception", state.exception)
                    is Success<*> -> {
                        val myList = (state.data as Pair<*, *>).second as List<ListingModel>
                        val vm = receiver as CarSearchViewModel
                        Success(
                            vm.decorateListings(
                                myList,
                                vm.context.getString(R.string.explore_more_cars_in_similar_price_range),
                                mode == 1,
                                {}
                            )
                        )
                    }
                }
                downstream.emit(result)
            }
            2 -> {
                // The receiver is cast before the result is matched, so a wrong receiver fails
                // even on Loading or Error.
                val vm = receiver as CarSearchViewModel
                val result: Result<*> = when (val state = value as Result<*>) {
                    is Loading -> Loading
                    is Error -> ErrorFactory.errorOf(state.exception, "exception", state.exception)
                    is Success<*> -> {
                        val myList = (state.data as Pair<*, *>).second as List<ListingModel>
                        // The heading is filled in with the name of the country the app runs for,
                        // so it is resolved again on every Success.
                        Success(
                            vm.decorateListings(
                                myList,
                                vm.context.getString(
                                    R.string.explore_other_cars_in_location,
                                    vm.appConfigurationProvider.getCountryConfig().countryName()
                                ),
                                mode == 1,
                                {}
                            )
                        )
                    }
                }
                downstream.emit(result)
            }
            else -> {
                val repo = receiver as PageRepository
                val result: Result<*> = when (val state = value as Result<*>) {
                    is Success<*> -> {
                        val listingDto2 = (state.data as ListingResponse).listingDto
                        // A response without a listing body becomes an Error carrying
                        // NoDataFoundException instead of an empty detail screen.
                        if (listingDto2 == null) {
                            Error(NoDataFoundException())
                        } else {
                            // Stats are optional: a failed request leaves them empty
                            val statsResponse = runCatching {
                                // A missing poster id is sent as 0, and mode (the listing's id)
                                // is the single listing whose stats are requested.
                                val statsRequest = ListingStatsRequest(
                                    listingDto2.postedByDto?.id ?: 0,
                                    listOf(mode.toLong())
                                )
                                repo.dpvApiService.getListingStats(statsRequest)
                            }.getOrNull()
                            // Only the first stats entry is used. When stats are absent, every
                            // PerformanceStats field is null.
                            val firstStat = statsResponse?.statsDto?.firstOrNull()
                            val listingPerformanceStats = PerformanceStats(
                                firstStat?.sumSearchCount,
                                firstStat?.sumViewCount,
                                firstStat?.phoneWhatsappViewCount,
                                firstStat?.sumPhoneViewCount,
                                firstStat?.sumWhatsappViewCount
                            )
                            val talroZo = repo.talroZoDataSource.getTalroZo()
                            // The cast assumes the repository's preference manager is an
                            // AppPreferences.
                            val languageSuffix = (repo.preferenceManager as AppPreferences).languageSuffix
                            val platformListings = listingDto2.platformListingsDto
                            val dynamicData = listingDto2.dynamicDataDto
                            // The two sorts are stable and applied in sequence, so
                            // SortComparator(7) decides the final order and SortComparator(8) only
                            // breaks ties among images that 7 treats as equal. Swapping the two
                            // calls changes which key wins. Images with no full-size URL are
                            // dropped instead of producing empty entries.
                            val images = listingDto2.imageDtos
                                ?.sortedWith(SortComparator(8))
                                ?.sortedWith(SortComparator(7))
                                ?.mapNotNull { imageDto -> imageDto.imageSizesDto?.full }
                                ?: emptyList()
                            // Title and URL use the L1 text only when the suffix is "l1" and that
                            // text is non-empty. Otherwise they fall back to the default text, or
                            // "" if that is null. The share icon shows only when the listing has a
                            // default URL to share.
                            val imageHeader = ImageHeader(
                                images,
                                Localization.select(listingDto2.url, listingDto2.urlL1, languageSuffix),
                                Localization.select(listingDto2.title, listingDto2.titleL1, languageSuffix),
                                showShareIcon = !listingDto2.url.isNullOrEmpty()
                            )
                            val postedBy = listingDto2.postedByDto
                            val fields = dynamicData?.dynamicFieldsDto
                            val firstPlatform = platformListings?.firstOrNull()
                            // Edit, delete and other permissions come from the permitted actions
                            // whose slug equals the first platform listing's disposition slug.
                            // With no match, every permission flag below falls back to false.
                            val disposition = talroZo.firstOrNull { action ->
                                action.slug == firstPlatform?.dispositionDto?.slug
                            }
                            val products = firstPlatform?.productsInformationDto
                            // A signature badge is hidden while turbo is applied
                            val hasTurbo = products
                                ?.any { it.slug == "turbo" && it.isApplied == true } == true
                            val badges = buildList<Badge> {
                                val status = firstPlatform?.statusDto
                                // The status badge is added first and only for the "active" slug.
                                // Any other status, or a missing one, adds no status badge.
                                if (status != null && status.slug == "active") {
                                    add(Badge(Localization.select(status.name, status.nameL1, languageSuffix), status.slug))
                                }
                                products?.forEach { product ->
                                    val featureType = ListingFeatureType.entries.firstOrNull { it.value == product.slug }
                                    if (product.isApplied == true) {
                                        val shownTypes = listOf(
                                            ListingFeatureType.SAVER_AD,
                                            ListingFeatureType.SIGNATURE,
                                            ListingFeatureType.TURBO
                                        )
                                        // A product is shown only if its slug matches one of these
                                        // three feature types. Unknown slugs leave featureType
                                        // null, which fails the membership test. A signature
                                        // product is also skipped whenever hasTurbo is true.
                                        if (featureType in shownTypes &&
                                            (featureType != ListingFeatureType.SIGNATURE || !hasTurbo)
                                        ) {
                                            val code = product.slug ?: ""
                                            add(Badge(Localization.select(product.title, product.titleL1, languageSuffix), code))
                                        }
                                    }
                                }
                                // The refresh badge is added after the product loop, so it always
                                // comes last. Only the first applied refresh product is used, even
                                // if several exist.
                                val refresh = products?.firstOrNull {
                                    it.slug == "refresh" && it.isApplied == true
                                }
                                if (refresh != null) {
                                    val code = refresh.slug ?: ""
                                    add(Badge(Localization.select(refresh.title, refresh.titleL1, languageSuffix), code))
                                }
                            }
                            // The platform listing's badges are its tags. They need a non-blank slug and a
                            // non-blank localized label. Either one missing drops the tag.
                            val tags = firstPlatform?.badges
                                ?.mapNotNull { badge ->
                                    badge.slug?.takeUnless { it.isBlank() }?.let { code ->
                                        Badge(Localization.select(badge.title, badge.titleL1, languageSuffix), code)
                                    }
                                }
                                ?.filter { !it.text.isBlank() }
                                ?: emptyList()
                            val flags = disposition?.talroZo
                            // Numeric ids default to 0 and the price defaults to 0L. Text fields
                            // default to "", except year, km, transmission and fuel type, which
                            // stay null.
                            val infoCard = InfoCard(
                                ListingTitles.titleOf(fields, languageSuffix),
                                listingDto2.id ?: 0,
                                postedBy?.id ?: 0,
                                fields?.year,
                                fields?.km,
                                fields?.transmission?.let { Localization.select(it.label, it.labelL1, languageSuffix) },
                                fields?.fuelType?.let { Localization.select(it.label, it.labelL1, languageSuffix) },
                                listingDto2.listingCategoryDto?.purpose ?: "",
                                Localization.select(fields?.condition?.label, fields?.condition?.labelL1, languageSuffix),
                                listingDto2.price ?: 0L,
                                Localization.select(listingDto2.locationDto?.title, listingDto2.locationDto?.titleL1, languageSuffix),
                                badges,
                                tags,
                                Localization.select(postedBy?.name, postedBy?.nameL1, languageSuffix),
                                DateHelper.normalizeDate(listingDto2.postedAt ?: ""),
                                DateHelper.normalizeDate(firstPlatform?.expiryDate ?: ""),
                                postedBy?.profileImage ?: "",
                                ListingPermissions(
                                    flags?.canBePreviewed ?: false,
                                    flags?.canBeEdited ?: false,
                                    flags?.canBeDeleted ?: false,
                                    flags?.canBePublished ?: false,
                                    flags?.canBeAutoRenewed ?: false,
                                    flags?.canShowStats ?: false,
                                    flags?.canBeShared ?: false
                                ),
                                firstPlatform?.platformDto?.slug == "dubizzle"
                            )
                            // The basic listing product is excluded, so upgrades list only paid or
                            // extra products, ordered by SortComparator(9). Products not applied or
                            // not applicable are kept and marked with the two booleans.
                            val upgrades = products
                                ?.filter { it.slug != "basic-listing" }
                                ?.sortedWith(SortComparator(9))
                                ?.map { product ->
                                    Upgrade(
                                        Localization.select(product.title, product.titleL1, languageSuffix),
                                        null,
                                        product.slug ?: "",
                                        product.isApplied == true,
                                        product.isApplicable == true,
                                        DateHelper.hoursUntil(product.endDate ?: ""),
                                        null,
                                        null,
                                        null,
                                        null,
                                        null
                                    )
                                }
                                ?: emptyList()
                            // The car's features also make the amenities section, under the same
                            // L1 fallback rule as the header.
                            val amenities = fields?.featureDtos
                                ?.map { feature ->
                                    AmenitiesSection(
                                        Localization.select(feature.label, feature.labelL1, languageSuffix),
                                        feature.slug ?: ""
                                    )
                                }
                                ?: emptyList()
                            val detail = Detail(
                                ListingTitles.titleOf(fields, languageSuffix),
                                Localization.select(listingDto2.description, listingDto2.descriptionL1, languageSuffix)
                            )
                            Success(
                                ListingDetail(
                                    imageHeader,
                                    infoCard,
                                    upgrades,
                                    listingPerformanceStats,
                                    detail,
                                    amenities
                                )
                            )
                        }
                    }
                    is Error -> state
                    is Loading -> Loading
                }
                downstream.emit(result)
            }
        }
    }
}
