package app.listing2

import app.dto.ActionOnMyListing
import app.dto.ContactDetails
import app.dto.DeleteReason
import app.dto.ListingPermissions
import app.dto.MyListingCategory
import app.dto.MyListingDisposition
import app.dto.MyListingInfo
import app.dto.MyListingLocation
import app.dto.MyListingProductInformation
import app.dto.MyListingStatus
import app.listing.dto.ApplicableProductsResponseDto
import app.listing.dto.DeleteReasonsResponseDto
import app.listing.dto.ListingWithPlatforms
import app.listing.dto.MyListingStatsResponseDto
import app.listing.dto.MyListingSummaryResponseDto
import app.listing.dto.MyListingsResponseDto
import app.listing.mapper.toCategory
import app.listing.mapper.toContactDetails
import app.listing.mapper.toListingImage
import app.listing.mapper.toLocation
import app.listing.mapper.toPlatformActions
import app.listing.model.ListingStatItem
import app.listing.model.ListingStats
import app.listing.model.MyListingsPage
import app.listing.request.ListingStatsRequest
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

// Maps upstream results into domain models and forwards them downstream; `kind` selects the mapping.
// Localized fields are preferred when the current language is "l1".
class ResponseMapper(
    val downstream: FlowCollector<Any?>,
    val repository: MyListingsRepository,
    val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Every branch unchecked-casts the value to Result and its data to the kind's DTO;
                // a mismatched kind fails with ClassCastException instead of emitting Error.
                val mapped = when (val result = value as Result<*>) {
                    // Loading and Error pass through unchanged in meaning; Error is rebuilt around
                    // the same exception.
                    Loading -> Loading
                    is Error -> Error(result.exception)
                    is Success<*> -> {
                        val response = result.data as ApplicableProductsResponseDto
                        // The language is read per Success emission, so a language change applies
                        // to the next result.
                        val language = repository.languageProvider.currentLanguage()
                        // Options of all products are flattened into one list in response order; a
                        // product with no options contributes nothing.
                        val products = response.data?.products?.flatMap { product ->
                            (product.options?.values ?: emptyList()).map { option ->
                                val localizedName = option.localizedName
                                MyListingProductInformation(
                                    if (language == "l1" && !localizedName.isNullOrEmpty()) localizedName else option.name ?: "",
                                    option.value ?: "",
                                    option.unit ?: "",
                                    option.icon ?: "",
                                    option.required ?: false,
                                    option.editable ?: false
                                )
                            }
                        } ?: emptyList()
                        Success(products)
                    }
                }
                downstream.emit(mapped)
            }
            1 -> {
                val mapped = when (val result = value as Result<*>) {
                    Loading -> Loading
                    is Error -> Error(result.exception)
                    is Success<*> -> {
                        val response = result.data as MyListingStatsResponseDto
                        val language = repository.languageProvider.currentLanguage()
                        val stats = response.data
                        // Counts and rates maps may hold several entries; only the first of each
                        // is used, so map ordering decides which value is shown.
                        val items = stats?.items?.mapNotNull { item ->
                            val counts = item.counts
                            val description = item.description
                            val title = item.title
                            val localizedDescription = item.localizedDescription
                            val localizedTitle = item.localizedTitle
                            val firstCount = counts?.entries?.firstOrNull()
                            val firstRate = item.rates?.entries?.firstOrNull()
                            val id = item.id
                            // Items missing any required field are skipped
                            if (id != null && title != null && localizedTitle != null && description != null &&
                                localizedDescription != null && firstCount != null && firstRate != null &&
                                item.period != null && item.updatedAt != null
                            ) {
                                ListingStatItem(
                                    id,
                                    if (language == "l1" && localizedTitle.isNotEmpty()) localizedTitle else title,
                                    if (language == "l1" && localizedDescription.isNotEmpty()) localizedDescription else description,
                                    firstCount.value.toInt(),
                                    firstRate.value,
                                    item.rank?.toInt() ?: 0,
                                    item.updatedAt
                                )
                            } else {
                                null
                            }
                        } ?: emptyList()
                        val total = stats?.totals?.total?.toInt() ?: 0
                        // A missing ratio defaults to 1.0 and a missing total to 0.
                        val ratio = stats?.ratio ?: 1.0
                        Success(ListingStats(items, total, ratio))
                    }
                }
                downstream.emit(mapped)
            }
            2 -> {
                val mapped = when (val result = value as Result<*>) {
                    Loading -> Loading
                    is Error -> Error(result.exception)
                    is Success<*> -> {
                        val response = result.data as DeleteReasonsResponseDto
                        val language = repository.languageProvider.currentLanguage()
                        // Reasons lacking any of id, name, localized name, code or requiresComment
                        // are dropped rather than defaulted, even though the localized name is
                        // only used for "l1".
                        val reasons = response.reasons?.mapNotNull { reason ->
                            val id = reason.id
                            val requiresComment = reason.requiresComment
                            val code = reason.code
                            val name = reason.name
                            val localizedName = reason.localizedName
                            if (id != null && name != null && localizedName != null && code != null && requiresComment != null) {
                                DeleteReason(
                                    if (language == "l1" && localizedName.isNotEmpty()) localizedName else name,
                                    id,
                                    code,
                                    requiresComment
                                )
                            } else {
                                null
                            }
                        } ?: emptyList()
                        Success(reasons)
                    }
                }
                downstream.emit(mapped)
            }
            3 -> {
                val mapped = when (val result = value as Result<*>) {
                    Loading -> Loading
                    is Error -> Error(result.exception)
                    is Success<*> -> {
                        val response = result.data as MyListingSummaryResponseDto
                        val language = repository.languageProvider.currentLanguage()
                        val counts = response.counts
                        val statuses = response.statuses?.map { status ->
                            val localizedTitle = status.localizedTitle
                            // Status codes are matched case-insensitively with Locale.ROOT so the
                            // result does not depend on the device locale; unknown codes and
                            // missing counts both give 0.
                            val count = when ((status.code ?: "").lowercase(Locale.ROOT)) {
                                "active" -> counts?.active
                                "draft" -> counts?.draft
                                "pending" -> counts?.pending
                                "removed" -> counts?.removed
                                else -> 0
                            } ?: 0
                            MyListingStatus(
                                status.id ?: 0,
                                count,
                                status.code ?: "",
                                if (language == "l1" && !localizedTitle.isNullOrEmpty()) localizedTitle else status.title ?: ""
                            )
                        } ?: emptyList()
                        Success(statuses)
                    }
                }
                downstream.emit(mapped)
            }
            4 -> {
                val mapped = when (val result = value as Result<*>) {
                    Loading -> Loading
                    is Error -> Error(result.exception)
                    is Success<*> -> {
                        val response = result.data as MyListingsResponseDto
                        val listings = response.listings
                        // A present but empty listings array short-circuits to an empty page with
                        // total 0, skipping both the permitted-actions lookup and the stats
                        // request; a null array still takes the full path and yields no listings.
                        val page = if (listings != null && listings.isEmpty()) {
                            MyListingsPage(0, emptyList())
                        } else {
                            val talroZoRepository = repository.talroZoRepository
                            // The permitted-action lookup runs on the permitted-actions
                            // repository's own dispatcher; its result is shared by every listing
                            // on the page.
                            val permittedDispositions = withContext(talroZoRepository.dispatcher) {
                                talroZoRepository.getTalroZo()
                            }
                            val language = repository.languageProvider.currentLanguage()
                            val infos = response.listings?.map { listing ->
                                val dynamicData = listing.dynamicData
                                val localizedDescription = listing.localizedDescription
                                val localizedTitle = listing.localizedTitle
                                val category = listing.category
                                val platformListings = listing.platformListings
                                val summary = listing.summary
                                val dynamicValues = dynamicData?.values
                                // Only the first platform listing supplies status, disposition,
                                // contact details and product information; other platforms are
                                // ignored here.
                                val platformListing = platformListings?.firstOrNull()
                                val status = platformListing?.status
                                val disposition = platformListing?.disposition
                                // The first permitted action whose disposition code matches wins;
                                // when the listing has no disposition this matches only actions
                                // whose code is null.
                                val permittedAction = permittedDispositions.firstOrNull {
                                    it.dispositionCode == disposition?.code
                                }
                                val images = listing.images?.map { it.toListingImage() }
                                val location = listing.location?.toLocation(language) ?: MyListingLocation(0, "", "")
                                val contactDetails = platformListing?.contactDetails?.toContactDetails(language)
                                    ?: ContactDetails("", "")
                                val categoryModel = category?.toCategory(language) ?: MyListingCategory(0, "", "")
                                val localizedSummary = summary?.localizedText
                                val localizedStatusTitle = status?.localizedTitle
                                val flags = permittedAction?.flags
                                val action = permittedAction?.action
                                MyListingInfo(
                                    id = listing.id ?: 0,
                                    entityId = listing.entityId ?: 0,
                                    categoryId = category?.id ?: 0,
                                    images = images ?: emptyList(),
                                    title = if (language == "l1" && !localizedTitle.isNullOrEmpty()) localizedTitle else listing.title ?: "",
                                    createdAt = listing.createdAt ?: 0L,
                                    location = location,
                                    description = if (language == "l1" && !localizedDescription.isNullOrEmpty()) localizedDescription else listing.description ?: "",
                                    summary = if (language == "l1" && !localizedSummary.isNullOrEmpty()) localizedSummary else summary?.text ?: "",
                                    status = MyListingStatus(
                                        status?.id ?: 0,
                                        response.meta?.total ?: 0,
                                        status?.code ?: "",
                                        if (language == "l1" && !localizedStatusTitle.isNullOrEmpty()) localizedStatusTitle else status?.title ?: ""
                                    ),
                                    disposition = MyListingDisposition(
                                        disposition?.id ?: 0,
                                        disposition?.code ?: "",
                                        disposition?.title(language) ?: "",
                                        disposition?.description(language) ?: "",
                                        ListingPermissions(
                                            flags?.canEdit ?: false,
                                            flags?.canDelete ?: false,
                                            flags?.canMarkAsSold ?: false,
                                            flags?.canRepost ?: false,
                                            flags?.canShare ?: false,
                                            flags?.canContact ?: false,
                                            flags?.canViewStats ?: false
                                        ),
                                        if (action != null) {
                                            val localizedLabel = action.localizedLabel
                                            ActionOnMyListing(
                                                if (language == "l1" && !localizedLabel.isNullOrEmpty()) localizedLabel else action.label ?: "",
                                                action.deeplink ?: ""
                                            )
                                        } else {
                                            null
                                        }
                                    ),
                                    // Only entries with a non-blank value are kept
                                    productInformation = platformListing?.productInformation?.mapNotNull { info ->
                                        val infoValue = info.value?.takeUnless { it.isBlank() }
                                        if (infoValue != null) {
                                            val localizedName = info.localizedName
                                            MyListingProductInformation(
                                                if (language == "l1" && !localizedName.isNullOrEmpty()) localizedName else info.name ?: "",
                                                infoValue,
                                                info.unit ?: "",
                                                info.icon ?: "",
                                                info.required ?: false,
                                                info.editable ?: false
                                            )
                                        } else {
                                            null
                                        }
                                    } ?: emptyList(),
                                    contactDetails = contactDetails,
                                    category = categoryModel,
                                    platformName = platformListing?.platformName ?: "",
                                    platformCode = platformListing?.platformCode ?: "",
                                    platformUrl = platformListings?.firstOrNull()?.platformUrl ?: "",
                                    dynamicData = dynamicValues ?: emptyMap(),
                                    externalId = platformListing?.externalId,
                                    platformActions = platformListing.toPlatformActions(language)
                                )
                            } ?: emptyList()
                            val ids = infos.map { it.id }
                            // Stats are requested for a single category taken from the first
                            // listing; an empty page sends category 0.
                            val categoryId = infos.firstOrNull()?.categoryId ?: 0
                            // Stats are optional: a failed request leaves the listings without them
                            val statsResponse = runCatching {
                                repository.listingApi.getListingStats(ListingStatsRequest(ids, categoryId))
                            }.getOrNull()
                            var listingsWithStats = infos
                            val stats = statsResponse?.stats
                            if (stats != null) {
                                // Stats are keyed by listingId truncated to Int so they can match
                                // MyListingInfo.id; a stat with no listingId lands under the null
                                // key and never matches, and duplicate ids keep the last stat.
                                val statsById = stats.associateBy { it.listingId?.toInt() }
                                // Listings absent from the stats response get 0 for every counter
                                // rather than keeping their previous values.
                                listingsWithStats = infos.map { info ->
                                    val stat = statsById[info.id]
                                    info.copy(
                                        views = stat?.views ?: 0,
                                        leads = stat?.leads ?: 0,
                                        calls = stat?.calls ?: 0,
                                        favourites = stat?.favourites ?: 0,
                                        shares = stat?.shares ?: 0
                                    )
                                }
                            }
                            // The page total comes from the response meta, not from the number of
                            // mapped listings, so it can exceed the page size.
                            MyListingsPage(response.meta?.total ?: 0, listingsWithStats)
                        }
                        Success(page)
                    }
                }
                downstream.emit(mapped)
            }
            else -> {
                val mapped = when (val result = value as Result<*>) {
                    Loading -> Loading
                    is Error -> Error(result.exception)
                    is Success<*> -> {
                        val response = result.data as ListingWithPlatforms
                        val language = repository.languageProvider.currentLanguage()
                        // Product information from every platform listing is concatenated, unlike
                        // the listings page which uses only the first platform.
                        val products = response.listing?.platformListings?.flatMap { platformListing ->
                            (platformListing.productInformation ?: emptyList()).map { info ->
                                val localizedName = info.localizedName
                                MyListingProductInformation(
                                    if (language == "l1" && !localizedName.isNullOrEmpty()) localizedName else info.name ?: "",
                                    info.value ?: "",
                                    info.unit ?: "",
                                    info.icon ?: "",
                                    info.required ?: false,
                                    info.editable ?: false
                                )
                            }
                        } ?: emptyList()
                        Success(products)
                    }
                }
                downstream.emit(mapped)
            }
        }
    }
}
