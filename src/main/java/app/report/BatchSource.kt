/*
 * Serializable record of where a batch came from, with campaign fields and free-form string
 * extras.
 */
package app.report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so an empty object decodes. With kotlinx default settings,
 * properties left at their defaults are not written when encoding.
 */
@Serializable
@SerialName("com.moengage.core.internal.model.data.BatchSource")
data class BatchSource(
    val source: String? = null,
    val medium: String? = null,
    @SerialName("campaign_name") val campaignName: String? = null,
    @SerialName("campaign_id") val campaignId: String? = null,
    @SerialName("source_url") val sourceUrl: String? = null,
    val content: String? = null,
    val term: String? = null,
    val extras: Map<String, String>? = null,
)
