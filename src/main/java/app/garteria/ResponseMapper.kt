/*
 * Sits in front of another flow collector and, depending on kind, either filters Boolean signals
 * or converts Result values before passing them on. For Boolean kinds, a value goes through only
 * while the matching level on the repository is at most 3. For Result kinds, Loading and Error are
 * passed along, and Success data is turned into domain objects or listing models. Text fields use
 * their l1 variant when the user manager's key equals "l1".
 */
package app.garteria

import android.util.Log
import app.dto.ListingModelDto
import app.error.ErrorFactory
import app.listing.ImageSizes
import app.listing.toListingModel
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import home.data.model.AgenciesDomain
import home.data.model.AgencyDomain
import home.data.model.DynamicFieldDto
import home.data.model.LatestNewCarDomain
import home.data.model.LatestNewCarsDomain
import home.data.model.ListingCategoryDomain
import home.data.model.LocationDomain
import home.data.model.NewListingImageDomain
import home.data.model.PaginationDomain
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import service.consumer.model.AgenciesResponse
import service.consumer.model.LatestNewCarsResponse

internal class ResponseMapper(
    private val next: FlowCollector<Any?>,
    private val source: SearchRepository,
    private val kind: Int,
) : FlowCollector<Any?> {

    // The kind selects which filter or mapping is applied before forwarding to the next collector.
    override suspend fun emit(value: Any?) {
        // Kinds 0, 1, 3 and 5 filter Booleans, each against its own level. Kinds 2 and 4 map
        // Results, and any other kind, negatives included, maps search payloads. Each level is
        // read when the value arrives, so a level change in the repository affects only later
        // values.
        when (kind) {
            0 -> {
                // The cast only checks the type: a non-Boolean value throws ClassCastException
                // before the level is looked at.
                value as Boolean
                // A level of 3 forwards the value and a level of 4 drops it silently, so nothing
                // reaches the next collector.
                if (source.latestCarsLevel <= 3) next.emit(value)
            }
            1 -> {
                value as Boolean
                if (source.agenciesLevel <= 3) next.emit(value)
            }
            2 -> next.emit(
                mapResult(value as Result<*>) { latestNewCars(it as LatestNewCarsResponse) },
            )
            3 -> {
                value as Boolean
                if (source.searchLevel <= 3) next.emit(value)
            }
            4 -> next.emit(
                mapResult(value as Result<*>) { agencies(it as AgenciesResponse) },
            )
            5 -> {
                value as Boolean
                if (source.newsLevel <= 3) next.emit(value)
            }
            else -> next.emit(
                mapResult(value as Result<*>) { searchListings(it as JsonObject) },
            )
        }
    }

    /**
     * Loading is forwarded as the same object, and only Success data runs through the converter. A
     * Success with null data throws at the non-null assertion. An Error goes to ErrorFactory with
     * its exception in both positions and the label "exception".
     */
    private fun mapResult(result: Result<*>, success: (Any) -> Any): Any =
        when (result) {
            is Loading -> Loading
            is Success<*> -> Success(success(result.data!!))
            is Error -> ErrorFactory.errorOf(result.exception, "exception", result.exception)
        }

    /**
     * With language "l1", l1 "X" and fallback "Y", the result is "X". If l1 is empty or null it is
     * "Y", and any other language also gives the fallback, with a null fallback becoming "".
     */
    private fun localized(language: String, l1: String?, fallback: String?): String =
        if (language == "l1" && !l1.isNullOrEmpty()) l1 else fallback.orEmpty()

    private fun latestNewCars(response: LatestNewCarsResponse): LatestNewCarsDomain {
        // The key is read once per response, so every title in one batch uses the same language.
        val language = source.userManager.getKey()
        // A null listings array stays null in the domain object rather than becoming an empty
        // list.
        val listings = response.listings?.map { l ->
            val images =
                when {
                    l.newListingImage.isEmpty() -> emptyList()
                    else -> l.newListingImage.map {
                        NewListingImageDomain(
                            main = it.main,
                            sizes = it.sizes?.let { s ->
                                ImageSizes(s.full, s.large, s.medium, s.small, s.thumbnail)
                            },
                        )
                    }
                }
            LatestNewCarDomain(
                id = l.id,
                title = localized(language, l.titleL1, l.title),
                price = l.price,
                minMarketPrice = l.minMarketPrice,
                maxMarketPrice = l.maxMarketPrice,
                minOfficialPrice = l.minOfficialPrice,
                maxOfficialPrice = l.maxOfficialPrice,
                model = l.model?.let {
                    DynamicFieldDto(it.id, it.label, it.value, it.slug, it.labelL1, it.valueL1)
                },
                make = l.make?.let {
                    DynamicFieldDto(it.id, it.label, it.value, it.slug, it.labelL1, it.valueL1)
                },
                launchDate = l.launchDate,
                variantCount = l.variantCount,
                discount = l.discount,
                listingCategoryResponse = l.listingCategoryResponse?.let {
                    ListingCategoryDomain(it.id, it.name, it.nameL1, it.logoUrl)
                },
                newListingImage = images,
            )
        }
        // Missing pagination is passed through as null.
        val pagination = response.pagination?.let {
            PaginationDomain(
                currentPage = it.currentPage,
                nextPage = it.nextPage,
                prevPage = it.prevPage,
                totalPages = it.totalPages,
                totalCount = it.totalCount,
            )
        }
        return LatestNewCarsDomain(listings = listings, pagination = pagination)
    }

    private fun agencies(response: AgenciesResponse): AgenciesDomain {
        val language = source.userManager.getKey()
        // The key read above covers agency, location and breadcrumb names alike. Breadcrumb
        // entries carry only an id and a localized name.
        val agencies = response.agencies?.map { a ->
            AgencyDomain(
                id = a.id,
                agencyLogo = a.agencyLogo,
                name = localized(language, a.nameL1, a.name),
                slug = a.slug,
                authorized = a.authorized,
                featured = a.featured,
                dealsIn = a.dealsIn,
                location = a.location?.let { loc ->
                    LocationDomain(
                        id = loc.id,
                        name = localized(language, loc.nameL1, loc.name),
                        breadcrumbs = loc.breadcrumbs.map { cat ->
                            LocationDomain(id = cat.id, name = localized(language, cat.nameL1, cat.name))
                        },
                    )
                },
                mobile = a.mobile,
            )
        }
        val pagination = response.pagination?.let {
            PaginationDomain(
                currentPage = it.currentPage,
                nextPage = it.nextPage,
                prevPage = it.prevPage,
                totalPages = it.totalPages,
                totalCount = it.totalCount,
            )
        }
        return AgenciesDomain(agencies = agencies, pagination = pagination)
    }

    // Takes up to five hits from the first response, then fills up to twelve from the second and third.
    private fun searchListings(payload: JsonObject): List<*> {
        val json = source.json
        val responses = payload.jsonObject["responses"]
        val arr = responses?.jsonArray

        // Follows responses[i], then hits, then hits. A missing index or key gives an empty list,
        // but an element of the wrong JSON kind makes the accessor throw. Entries without an
        // object _source, or that fail to decode, are skipped, so the list can be shorter than the
        // raw hit count.
        fun hits(i: Int): List<ListingModelDto> {
            val el = arr?.getOrNull(i) ?: return emptyList()
            val inner = el.jsonObject["hits"] ?: return emptyList()
            val h = inner.jsonObject["hits"] ?: return emptyList()
            val entries = h.jsonArray
            val out = ArrayList<ListingModelDto>()
            for (e in entries) {
                val source = e.jsonObject["_source"]
                val decoded = if (source is JsonObject) {
                    try {
                        json.decodeFromJsonElement(ListingModelDto.serializer(), source)
                    } catch (d: SerializationException) {
                        // Decoding errors from serialization are logged under "Debug_", while
                        // IllegalArgumentException is dropped without logging.
                        Log.d("Debug_", d.message ?: "")
                        null
                    } catch (d: IllegalArgumentException) {
                        null
                    }
                } else {
                    null
                }
                if (decoded != null) out.add(decoded)
            }
            return out
        }

        val latest = hits(0).take(5)
        // With 3 latest hits, popular may take up to 9. If it gets all 9, upcoming takes 12 - 9 -
        // 3 = 0, so the total never goes over 12.
        val popular = hits(1).take(12 - latest.size)
        val upcoming = hits(2).take(12 - popular.size - latest.size)
        // The merged list puts upcoming first, then popular, then latest.
        val merged = upcoming.plus(popular).plus(latest)
        // The user manager's key is read again for each listing during conversion.
        return merged.map { it.toListingModel(source.userManager.getKey()) }
    }
}
