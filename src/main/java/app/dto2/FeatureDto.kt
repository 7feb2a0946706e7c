/*
 * Feature record of id, slug, labels and values, serialized by FeatureDtoSerializer, where every
 * property defaults to null and may be absent.
 */
package app.dto2

import kotlinx.serialization.Serializable

@Serializable(with = FeatureDtoSerializer::class)
data class FeatureDto(
    val id: Long? = null,
    val slug: String? = null,
    val label: String? = null,
    val value: String? = null,
    val labelL1: String? = null,
    val valueL1: String? = null
) {
    companion object
}
