package app.functions.convert

import app.dto.ListingModelDto
import app.garteria.MapParams
import app.garteria.SearchRepository
import app.listing.toListingModel
import app.result.Error
import app.result.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * The search step of SearchRepository.search(): each start asks the listings index for the next
 * page of listings ([resetList] starts again from the first) that hold every [primaryData] filter,
 * the condition, exterior colour and transmission slugs given and, when [filterFlag] is set, that
 * zero-kilometre flag (kasr_zero), newest first by [sortOrder] when given. It emits Loading, then
 * the page's listings or the error. isLoading is up while the request runs, hasMore tells whether a
 * full page came, hasError whether it failed; isSearching goes back to false, so that the next true
 * asks for the next page.
 */
class SearchTransform(
    private val resetList: Boolean,
    private val filterFlag: Boolean?,
    private val primaryData: List<MapParams>?,
    private val sortOrder: String?,
    private val conditionOrder: String?,
    private val colorOrder: String?,
    private val transmissionOrder: String?,
    private val repository: SearchRepository,
) : suspend (FlowCollector<Any?>, Boolean) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, start: Boolean) {
        if (resetList) repository.offset = 0
        repository.isLoading.value = true
        val body = buildJsonObject {
            put("from", repository.offset)
            put("size", PAGE_SIZE)
            putJsonObject("query") {
                putJsonObject("bool") {
                    putJsonArray("filter") {
                        primaryData?.forEach { p -> terms(p.field, p.values) }
                        conditionOrder?.let { terms("condition.slug", listOf(it)) }
                        colorOrder?.let { terms("exterior_color.slug", listOf(it)) }
                        transmissionOrder?.let { terms("transmission.slug", listOf(it)) }
                        filterFlag?.let { addJsonObject { putJsonObject("term") { put("kasr_zero", it) } } }
                    }
                }
            }
            sortOrder?.let { putJsonArray("sort") { addJsonObject { put(it, "desc") } } }
        }
        val index = repository.appConfigurationProvider.getCountryConfig().searchIndex()
        try {
            repository.serviceExecutor.executeAsFlow { repository.searchService.search(index, body) }
                .collect { result ->
                    if (result is Success<*>) {
                        val hits = (result.data as JsonObject)["hits"]!!.jsonObject["hits"]!!.jsonArray
                        repository.offset += hits.size
                        repository.hasMore.value = hits.size == PAGE_SIZE
                        val language = repository.userManager.getKey()
                        collector.emit(Success(hits.map {
                            repository.json.decodeFromJsonElement(ListingModelDto.serializer(), it.jsonObject["_source"]!!)
                                .toListingModel(language)
                        }))
                    } else {
                        repository.hasError.value = result is Error
                        collector.emit(result)
                    }
                }
        } finally {
            repository.isLoading.value = false
            repository.isSearching.value = false
        }
    }

    private fun JsonArrayBuilder.terms(field: String, values: List<String>) =
        addJsonObject { putJsonObject("terms") { putJsonArray(field) { values.forEach { add(it) } } } }

    private companion object {
        const val PAGE_SIZE = 40
    }
}
