/*
 * Holds an optional map from names to values, serialized by DynamicDataSerializer; the companion
 * keeps a lazily built serializer for that map.
 */
package app.listing.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

@Serializable(with = DynamicDataSerializer::class)
data class DynamicData(
    val dynamicFields: Map<String, Any?>? = null
) {
    /**
     * PUBLICATION lets concurrent first reads each build the serializer without locking; one
     * result is kept.
     */
    companion object {
        /** Serializer of the dynamic_fields map (element index 0): string keys to raw JSON values. */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<Any>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), JsonElement.serializer()) as KSerializer<Any> }
        )
    }
}
