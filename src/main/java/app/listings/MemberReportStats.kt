package app.listings

import kotlinx.serialization.Serializable

/**
 * A "stats" aggregation of listing prices: how many listings matched, and their lowest, highest
 * and average price (null when none matched).
 */
@Serializable
data class MemberReportStats(val count: Int = 0, val min: Double? = null, val max: Double? = null, val avg: Double? = null)
