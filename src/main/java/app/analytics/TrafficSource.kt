/*
 * Holds a visit's attribution fields as a serializable value, using snake_case keys for the
 * campaign and URL fields and a fixed serial type name. Every field is nullable and defaults to
 * null, except extras, which defaults to an empty map.
 */
package app.analytics

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.model.analytics.TrafficSource")
data class TrafficSource(
    val source: String? = null,
    val medium: String? = null,
    @SerialName("campaign_name")
    val campaignName: String? = null,
    @SerialName("campaign_id")
    val campaignId: String? = null,
    @SerialName("source_url")
    val sourceUrl: String? = null,
    val content: String? = null,
    val term: String? = null,
    val extras: Map<String, String> = emptyMap()
) {
    // sourceUrl is not part of the comparison.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final as a data class, so this check only rejects null and objects of other
        // types.
        if (javaClass != other?.javaClass) return false
        other as TrafficSource
        if (source != other.source) return false
        if (medium != other.medium) return false
        if (campaignName != other.campaignName) return false
        if (campaignId != other.campaignId) return false
        if (content != other.content) return false
        if (term != other.term) return false
        // The extras maps are equal when they hold the same key-value pairs, whatever their
        // insertion order.
        if (extras != other.extras) return false
        return true
    }

    // Constant hash code; equality is decided by equals().
    override fun hashCode(): Int {
        // All instances share this value, so two sources that differ only in sourceUrl still have
        // equal hashes, as their equality requires.
        return 0
    }
}
