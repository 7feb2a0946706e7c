package app.listing.dto

import kotlinx.serialization.Serializable

/**
 * Holds an open key/value map. Its values are typed Any?.
 */
@Serializable(with = DynamicDataSerializer::class)
data class DynamicData(
    val dynamicFields: Map<String, Any?>? = null
)
