/*
 * Holds a response with an optional reasons list and an optional success flag, both null when
 * absent. Encoding and decoding go through DeleteReasonsResponseSerializer, which can take its
 * list serializer from typeSerializers.
 */
package app.dto2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = DeleteReasonsResponseSerializer::class)
data class DeleteReasonsResponse(
    val reasons: List<ReasonDto>? = null,
    val success: Boolean? = null
) {
    companion object {
        /** The reasons list serializer, built on first use. */
        @JvmField
        val typeSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ReasonDtoSerializer) }
        )
    }
}
