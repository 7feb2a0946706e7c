package app.listings

import kotlinx.serialization.Serializable

/**
 * The search index's answer to an aggregation-only query (size 0): its aggregations by name; the
 * detail page's queries name theirs "agg_field".
 */
@Serializable
data class BoxResponse<T>(val aggregations: Map<String, T> = emptyMap())
