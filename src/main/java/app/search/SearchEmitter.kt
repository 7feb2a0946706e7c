package app.search

import app.compare.SortComparator
import com.brarotia.brarotia_egypt.R
import app.core.AppPreferences
import app.dto.ListingPermissions
import app.dto2.ListingResponse
import app.failures.ErrorFactory
import app.listing4.Amenity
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
import app.ui.IntCallback
import app.util2.DateHelper
import core.errors.NoDataFoundException
import kotlinx.coroutines.flow.FlowCollector

/**
 * stateIndex picks the branch. 0, 1 and 2 expect a CarSearchViewModel receiver and a Success
 * payload that is a Pair whose second element is a List. Any other index expects a PageRepository
 * receiver and a ListingResponse payload. A different receiver or payload type throws
 * ClassCastException.
 */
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
                        val myList = (state.data as Pair<*, *>).second as List<*>
                        val vm = receiver as CarSearchViewModel
                        Success(
                            vm.decorateListings(
                                myList,
                                vm.context.getString(R.string.discover_other_cars_for_sale),
                                mode == 1,
                                IntCallback(1)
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
                        val myList = (state.data as Pair<*, *>).second as List<*>
                        val vm = receiver as CarSearchViewModel
                        Success(
                            vm.decorateListings(
                                myList,
                                vm.context.getString(R.string.explore_more_cars_in_similar_price_range),
                                mode == 1,
                                IntCallback(1)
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
                        val myList = (state.data as Pair<*, *>).second as List<*>
                        // The heading is filled in with the location label for the user's current
                        // location, so it is resolved again on every Success.
                        Success(
                            vm.decorateListings(
                                myList,
                                vm.context.getString(
                                    R.string.explore_other_cars_in_location,
                                    vm.appConfigProvider.getConfig()
                                        .locationLabel(vm.userManager.getLocation())
                                ),
                                mode == 1,
                                IntCallback(1)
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
                                // A missing poster id is sent as 0, and mode is reused here as the
                                // single stat type requested.
                                val statsRequest = ListingStatsRequest(
                                    listingDto2.postedByDto?.id ?: 0,
                                    listOf(mode)
                                )
                                repo.dpvApiService.fetchStats(statsRequest)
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
                            val languageSuffix = (repo.preferenceManager as AppPreferences).getLanguageSuffix()
                            val platformListings = listingDto2.platformListingsDto
                            val dynamicData = listingDto2.dynamicDataDto
                            // The two sorts are stable and applied in sequence, so
                            // SortComparator(7) decides the final order and SortComparator(8) only
                            // breaks ties among images that 7 treats as equal. Swapping the two
                            // calls changes which key wins. Images with no sized URL are dropped
                            // instead of producing empty entries.
                            val images = listingDto2.imageDtos
                                ?.sortedWith(SortComparator(8))
                                ?.sortedWith(SortComparator(7))
                                ?.mapNotNull { imageDto -> imageDto.sizes?.url }
                                ?: emptyList()
                            // Title and description use the L1 text only when the suffix is "l1"
                            // and that text is non-empty. Otherwise they fall back to the default
                            // text, or "" if that is null. The last flag checks the default title
                            // only, not titleL1.
                            val imageHeader = ImageHeader(
                                if (languageSuffix == "l1" && !listingDto2.titleL1.isNullOrEmpty()) {
                                    listingDto2.titleL1
                                } else {
                                    listingDto2.title ?: ""
                                },
                                if (languageSuffix == "l1" && !listingDto2.descriptionL1.isNullOrEmpty()) {
                                    listingDto2.descriptionL1
                                } else {
                                    listingDto2.description ?: ""
                                },
                                images,
                                !listingDto2.title.isNullOrEmpty()
                            )
                            val postedBy = listingDto2.postedByDto
                            // publishedAt is "" when there are no platform listings or the first
                            // one has no date. DateHelper.formatDate then receives the empty
                            // string.
                            val publishedAt = if (!platformListings.isNullOrEmpty()) {
                                platformListings.firstOrNull()?.publishedAt ?: ""
                            } else {
                                ""
                            }
                            val fields = dynamicData?.dynamicFieldsDto
                            // Edit, delete and other permissions come from the permitted action
                            // whose code equals the first platform listing's disposition code.
                            // With no match, every permission flag below falls back to false.
                            val disposition = talroZo.firstOrNull { action ->
                                action.code == platformListings?.firstOrNull()?.disposition?.code
                            }
                            val firstPlatform = platformListings?.firstOrNull()
                            // A signature badge is hidden while turbo is enabled
                            val hasTurbo = firstPlatform?.products
                                ?.any { it.type == "turbo" && it.enabled == true } == true
                            val badges = buildList<Badge> {
                                val status = firstPlatform?.status
                                // The status badge is added first and only for the "active" code.
                                // Any other status, or a missing one, adds no status badge.
                                if (status != null && status.code == "active") {
                                    add(Badge(status.label ?: "", status.code))
                                }
                                firstPlatform?.products?.forEach { product ->
                                    val featureType = ListingFeatureType.entries.firstOrNull { it.value == product.type }
                                    if (product.enabled == true) {
                                        val shownTypes = listOf(
                                            ListingFeatureType.SAVER_AD,
                                            ListingFeatureType.SIGNATURE,
                                            ListingFeatureType.TURBO
                                        )
                                        // A product is shown only if its type matches one of these
                                        // three feature types. Unknown types leave featureType
                                        // null, which fails the membership test. A signature
                                        // product is also skipped whenever hasTurbo is true.
                                        if (featureType in shownTypes &&
                                            (featureType != ListingFeatureType.SIGNATURE || !hasTurbo)
                                        ) {
                                            val code = product.type ?: ""
                                            val label = if (languageSuffix == "l1" && !product.labelL1.isNullOrEmpty()) {
                                                product.labelL1
                                            } else {
                                                product.label ?: ""
                                            }
                                            add(Badge(label, code))
                                        }
                                    }
                                }
                                // The refresh badge is added after the product loop, so it always
                                // comes last. Only the first enabled refresh product is used, even
                                // if several exist.
                                val refresh = firstPlatform?.products?.firstOrNull {
                                    it.type == "refresh" && it.enabled == true
                                }
                                if (refresh != null) {
                                    val code = refresh.type ?: ""
                                    val label = if (languageSuffix == "l1" && !refresh.labelL1.isNullOrEmpty()) {
                                        refresh.labelL1
                                    } else {
                                        refresh.label ?: ""
                                    }
                                    add(Badge(label, code))
                                }
                            }
                            // Tags need a non-blank code and a non-blank localized label. Either
                            // one missing drops the tag.
                            val tags = firstPlatform?.badges
                                ?.mapNotNull { badge ->
                                    badge.code?.takeUnless { it.isBlank() }?.let { code ->
                                        Badge(Localization.select(badge.name, badge.nameL1, languageSuffix), code)
                                    }
                                }
                                ?.filter { !it.label.isBlank() }
                                ?: emptyList()
                            val flags = disposition?.flags
                            // Numeric ids default to 0 and the price defaults to 0L. Text fields
                            // default to "", except year, km, transmission and fuel type, which
                            // stay null.
                            val infoCard = InfoCard(
                                ListingTitles.titleOf(dynamicData?.dynamicFieldsDto),
                                listingDto2.id ?: 0,
                                postedBy?.id ?: 0,
                                fields?.year,
                                fields?.km,
                                fields?.transmission?.label,
                                fields?.fuelType?.label,
                                listingDto2.locationDto?.title ?: "",
                                dynamicData?.dynamicFieldsDto?.condition?.label ?: "",
                                listingDto2.price ?: 0L,
                                listingDto2.category?.name ?: "",
                                badges,
                                tags,
                                postedBy?.displayName ?: postedBy?.name ?: "",
                                DateHelper.formatDate(listingDto2.createdAt ?: ""),
                                DateHelper.formatDate(publishedAt),
                                postedBy?.profileUrl ?: "",
                                ListingPermissions(
                                    flags?.canEdit ?: false,
                                    flags?.canDelete ?: false,
                                    flags?.canRenew ?: false,
                                    flags?.canUpgrade ?: false,
                                    flags?.canDeactivate ?: false,
                                    flags?.canMarkAsSold ?: false,
                                    flags?.canShare ?: false
                                ),
                                firstPlatform?.platform == "dubizzle"
                            )
                            // The basic listing product is excluded, so upgrades list only paid or
                            // extra products, ordered by SortComparator(9). Inactive and disabled
                            // products are kept and marked with the two booleans.
                            val upgrades = firstPlatform?.products
                                ?.filter { it.type != "basic-listing" }
                                ?.sortedWith(SortComparator(9))
                                ?.map { product ->
                                    val label = if (languageSuffix == "l1" && !product.labelL1.isNullOrEmpty()) {
                                        product.labelL1
                                    } else {
                                        product.label ?: ""
                                    }
                                    Upgrade(
                                        label,
                                        null,
                                        product.type ?: "",
                                        product.enabled == true,
                                        product.active == true,
                                        DateHelper.parseDate(product.expiresAt ?: ""),
                                        null,
                                        null,
                                        null,
                                        null,
                                        null
                                    )
                                }
                                ?: emptyList()
                            // Amenity labels follow the same L1 fallback rule as the header. A
                            // missing icon becomes "".
                            val amenities = dynamicData?.dynamicFieldsDto?.amenities
                                ?.map { amenity ->
                                    Amenity(
                                        if (languageSuffix == "l1" && !amenity.labelL1.isNullOrEmpty()) {
                                            amenity.labelL1
                                        } else {
                                            amenity.label ?: ""
                                        },
                                        amenity.icon ?: ""
                                    )
                                }
                                ?: emptyList()
                            val detail = Detail(
                                ListingTitles.titleOf(dynamicData?.dynamicFieldsDto),
                                listingDto2.details ?: ""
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
