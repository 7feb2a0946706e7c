/*
 * Wraps a free-form map sent under the key dynamic_fields. DynamicDataSerializer encodes it
 * through the single, lazily built map serializer held in the companion.
 */
package app.postad.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

@Serializable(with = DynamicDataSerializer::class)
@SerialName("postlisting.data.postad.dto.request.DynamicData")
data class DynamicData(
    @SerialName("dynamic_fields")
    val dynamicFields: Map<*, *>,
) {
    companion object {
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>> =
            arrayOf(
                lazy(LazyThreadSafetyMode.PUBLICATION) {
                    MapSerializer(String.serializer(), JsonElement.serializer())
                },
            )
    }
}
