package app.coroutines

import app.dto.UserData
import app.listing.Features
import app.listing.dto.DeleteReasonsResponseDto
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.listings.BoxResponse
import app.listings.MemberReportStats
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * The app's merged flow-collector lambdas, one per mode: each maps the upstream value and emits
 * the mapped value to delegate. Mode 18 is the comparator that orders the grouped offer features.
 *
 * - 10: the stored user (UserData?) as "is an agency" (PreferenceBackedConfig.getAmount).
 * - 11: the stored user as "is logged in" (PreferenceBackedConfig.getBalance).
 * - 13: the deletion reasons response as its list of reasons (the delete-reasons state).
 * - 18: feature groups ordered by the section id of their first item, groups without one last.
 * - 23: a search answer as BoxResponse<MemberReportStats> (the detail page's price figures).
 */
class ResponseMapper(
    private val delegate: FlowCollector<Any?>?,
    private val mode: Int,
) : FlowCollector<Any?>, Comparator<Any?> {

    constructor(mode: Int) : this(null, mode)

    override suspend fun emit(value: Any?) {
        val target = delegate!!
        when (mode) {
            10 -> target.emit((value as UserData?)?.isAgency == true)
            11 -> target.emit(value as UserData? != null)
            13 -> target.emit(
                when (val result = value as Result<*>) {
                    Loading -> Loading
                    is Error -> Error(result.exception)
                    // A response without reasons gives an empty list.
                    is Success<*> -> Success((result.data as DeleteReasonsResponseDto).reasons.orEmpty())
                }
            )
            23 -> target.emit(
                when (val result = value as Result<*>) {
                    Loading -> Loading
                    is Error -> Error(result.exception)
                    is Success<*> -> Success(searchJson.decodeFromJsonElement(BoxResponse.serializer(MemberReportStats.serializer()), result.data as JsonObject))
                }
            )
            // The other modes' collectors (ListingReloadTask, the FlowIndexSwitch indexes that
            // nothing builds) are not in the tree.
            else -> throw IllegalStateException("ResponseMapper mode $mode has no collector")
        }
    }

    override fun compare(a: Any?, b: Any?): Int {
        val first = (a as Map.Entry<*, *>).value as List<*>
        val second = (b as Map.Entry<*, *>).value as List<*>
        val firstId = (first.firstOrNull() as Features?)?.dynamicSection?.id ?: Int.MAX_VALUE
        val secondId = (second.firstOrNull() as Features?)?.dynamicSection?.id ?: Int.MAX_VALUE
        return firstId.compareTo(secondId)
    }

    private companion object {
        // Search answers carry more than the aggregation read here (took, hits, a stats' sum).
        val searchJson = Json { ignoreUnknownKeys = true }
    }
}
