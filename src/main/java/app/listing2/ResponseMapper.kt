package app.listing2

import app.credits.CreditsSummary
import app.dto.DeleteReason
import app.dto.MyListingStatus
import app.listing.dto.ApplicableProductsResponseDto
import app.listing.dto.CreditsConsumptionSummaryResponseDto
import app.listing.dto.DeleteReasonsResponseDto
import app.listing.dto.ListingResponseDto
import app.listing.dto.MyListingSummaryResponseDto
import app.listing.dto.MyListingsResponseDto
import app.listing.model.ListingPage
import app.listing4.ApplicableProduct
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.serializers.MyListingStatsRequestDto
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

// Maps upstream results into domain models and forwards them downstream; `kind` selects the mapping.
// Localized fields are preferred when the current language is "l1".
class ResponseMapper(
    val downstream: FlowCollector<Any?>,
    val repository: ListingLoader,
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
                        val response = result.data as DeleteReasonsResponseDto
                        // The language is read per Success emission, so a language change applies
                        // to the next result.
                        val language = repository.userManager.getKey()
                        // Reasons lacking any of id, name, slug or textRequired are dropped rather
                        // than defaulted; the localized name is only used for "l1".
                        val reasons = response.reasons?.mapNotNull { reason ->
                            val id = reason.id
                            val textRequired = reason.textRequired
                            val slug = reason.slug
                            val name = reason.name
                            val localizedName = reason.nameL1
                            if (id != null && name != null && slug != null && textRequired != null) {
                                DeleteReason(
                                    id,
                                    if (language == "l1" && !localizedName.isNullOrEmpty()) localizedName else name,
                                    slug,
                                    textRequired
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
            1 -> {
                val mapped = when (val result = value as Result<*>) {
                    Loading -> Loading
                    is Error -> Error(result.exception)
                    is Success<*> -> {
                        val response = result.data as ApplicableProductsResponseDto
                        val language = repository.userManager.getKey()
                        // Quantities are those of each product's default expiry, in response
                        // order.
                        val products = response.productsResponse?.products?.map { product ->
                            val days = product.defaultExpiryDays.orEmpty()
                            val localizedTitle = product.titleL1
                            val localizedDescription = product.descriptionL1
                            ApplicableProduct(
                                product.id ?: 0,
                                if (language == "l1" && !localizedTitle.isNullOrEmpty()) localizedTitle else product.title ?: "",
                                if (language == "l1" && !localizedDescription.isNullOrEmpty()) localizedDescription else product.description ?: "",
                                product.usageType ?: "",
                                product.requiredQuantity?.get(days) ?: 0,
                                days.toIntOrNull() ?: 0,
                                product.isAddOn ?: false,
                                product.slug ?: "",
                                product.isRecommended ?: false
                            )
                        } ?: emptyList()
                        Success(products)
                    }
                }
                downstream.emit(mapped)
            }
            2 -> {
                val mapped = when (val result = value as Result<*>) {
                    Loading -> Loading
                    is Error -> Error(result.exception)
                    is Success<*> -> {
                        val response = result.data as CreditsConsumptionSummaryResponseDto
                        // The app's own platform entry; a missing one counts as no credits.
                        val credits = response.creditsConsumptionSummary?.summary
                        Success(CreditsSummary(credits?.allocated ?: 0.0, credits?.used ?: 0.0, credits?.available ?: 0.0))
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
                        val language = repository.userManager.getKey()
                        val counts = response.summary
                        val statuses = response.statusesAndDispositions?.map { status ->
                            val localizedTitle = status.nameL1
                            // Status slugs are matched case-insensitively with Locale.ROOT so the
                            // result does not depend on the device locale; unknown slugs and
                            // missing counts both give 0.
                            val count = when ((status.slug ?: "").lowercase(Locale.ROOT)) {
                                "active" -> counts?.active
                                "draft" -> counts?.draft
                                "pending" -> counts?.pending
                                "removed" -> counts?.removed
                                else -> 0
                            } ?: 0
                            MyListingStatus(
                                status.id ?: 0,
                                status.slug ?: "",
                                if (language == "l1" && !localizedTitle.isNullOrEmpty()) localizedTitle else status.name ?: "",
                                count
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
                            ListingPage(0, emptyList())
                        } else {
                            // The permitted actions are read once; their result is shared by every
                            // listing on the page.
                            val permittedDispositions = repository.latestPermittedActions()
                            val language = repository.userManager.getKey()
                            val infos = listings?.map { repository.toMyListingInfo(it, language, permittedDispositions) } ?: emptyList()
                            val ids = infos.map { it.id.toString() }
                            // Stats are optional: a failed request leaves the listings without them
                            val statsResponse = runCatching {
                                repository.api.sendListingStats(MyListingStatsRequestDto(repository.userManager.getCount() ?: 0, ids))
                            }.getOrNull()
                            var listingsWithStats = infos
                            val stats = statsResponse?.stats
                            if (stats != null) {
                                // Stats are keyed by listingId turned to Int so they can match
                                // MyListingInfo.id; a stat with no listingId lands under the null
                                // key and never matches, and duplicate ids keep the last stat.
                                val statsById = stats.filterNotNull().associateBy { it.listingId?.toIntOrNull() }
                                // Listings absent from the stats response get 0 for every counter
                                // rather than keeping their previous values.
                                // The counters are read as the detail page reads them
                                // (app.search.SearchEmitter's PerformanceStats): views are the
                                // search count, clicks the view count, WhatsApp leads its views.
                                listingsWithStats = infos.map { info ->
                                    val stat = statsById[info.id]
                                    info.copy(
                                        views = stat?.sumSearchCount ?: 0,
                                        clicks = stat?.sumViewCount ?: 0,
                                        totalLeads = stat?.phoneWhatsappViewCount ?: 0,
                                        callLeads = stat?.sumPhoneViewCount ?: 0,
                                        whatsappLeads = stat?.sumWhatsappViewCount ?: 0
                                    )
                                }
                            }
                            // The page total comes from the pagination, not from the number of
                            // mapped listings, so it can exceed the page size.
                            ListingPage(response.pagination?.totalCount ?: 0, listingsWithStats)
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
                        // The listing loaded again: its products' information, which replaces the item's.
                        // Product information from every platform listing is concatenated, unlike the
                        // listings page which uses only the first platform.
                        val listing = (result.data as ListingResponseDto).listing
                        val language = repository.userManager.getKey()
                        val actions = repository.latestPermittedActions()
                        Success(listing?.platformListings.orEmpty().flatMap { platform ->
                            repository.toMyListingInfo(ListingResponseDto(listing?.copy(platformListings = listOf(platform))), language, actions).myListingProductInformation
                        })
                    }
                }
                downstream.emit(mapped)
            }
        }
    }
}
