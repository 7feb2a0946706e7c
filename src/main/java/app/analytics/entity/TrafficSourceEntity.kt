/*
 * Holds one traffic-source attribution record for kotlinx.serialization, mapping each property to
 * a snake_case JSON key through its SerialName.
 */
package app.analytics.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any key still decodes, giving null strings or an
 * empty extras map.
 */
@Serializable
@SerialName("com.moengage.core.internal.model.database.entity.analytics.TrafficSourceEntity")
internal data class TrafficSourceEntity(
    @SerialName("source") val source: String? = null,
    @SerialName("medium") val medium: String? = null,
    @SerialName("campaign_name") val campaignName: String? = null,
    @SerialName("campaign_id") val campaignId: String? = null,
    @SerialName("source_url") val sourceUrl: String? = null,
    @SerialName("content") val content: String? = null,
    @SerialName("term") val term: String? = null,
    @SerialName("extras") val extras: Map<String, String> = emptyMap()
)
