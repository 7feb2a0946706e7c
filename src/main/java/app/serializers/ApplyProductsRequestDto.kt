/*
 * Holds the product IDs of one request and keeps, on its companion, the lazily built list
 * serializer that ApplyProductsRequestDtoSerializer uses in both directions. The serializer-only
 * constructor checks the seen mask before the list is cast to non-null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = ApplyProductsRequestDtoSerializer::class)
internal data class ApplyProductsRequestDto(
    @get:JvmName("getProductIds") val productIds: List<String>,
) {
    // Used by the serializer; fails unless every required field was read
    internal constructor(seen: Int, productIds: List<String>?) : this(
        kotlin.run {
            // Bit 0 stands for product_ids; seen 0 gives 0 != 1, so the exception fires before the
            // cast.
            if (1 != (seen and 1)) {
                throwMissingFieldException(seen, 1, ApplyProductsRequestDtoSerializer.descriptor)
            }
            productIds as List<String>
        }
    )

    companion object {
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ArrayListSerializer(StringSerializer) }
        )
    }
}
