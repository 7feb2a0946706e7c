/*
 * Holds a nullable untyped map and a nullable message string; its companion supplies a serializer
 * for the map field.
 */
package app.listing.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlin.LazyThreadSafetyMode.PUBLICATION

@Serializable(with = RegaInfoSerializer::class)
public data class RegaInfo(
  public val regaDetails: Map<*, *>? = null,
  public val expiryMessage: String? = null,
) {
  public companion object {
    /**
     * Entry 0 is a String-to-JsonElement map serializer built on first access, with PUBLICATION
     * mode allowing concurrent builds while one result is kept; entry 1 is null, matching the
     * string field.
     */
    public val childSerializers: Array<Lazy<KSerializer<Any?>>?> =
        arrayOf(lazy(PUBLICATION) {
          MapSerializer(String.serializer(), JsonElement.serializer())
        } as Lazy<KSerializer<Any?>>, null)
  }
}
