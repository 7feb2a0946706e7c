/*
 * Holds credit totals and a per-product breakdown, every field nullable with a null default, and
 * binds the class to CreditsDtoSerializer; the companion lists element serializers by constructor
 * position.
 */
package app.dto2

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CreditsDtoSerializer::class)
data class CreditsDto(
    val allocated: Double? = null,
    val available: Double? = null,
    val used: Double? = null,
    val expiring: Double? = null,
    val percentageUsed: Double? = null,
    val productWiseDto: List<ProductWiseDto>? = null
) {
    /**
     * Slot 5 matches productWiseDto, sixth in the constructor; PUBLICATION mode may let racing
     * threads each build it but keeps one stored result.
     */
    companion object {
        // Element serializers built on first use; null where the serializer uses a shared one.
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<List<ProductWiseDto>>>?> = arrayOf(
            null,
            null,
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ProductWiseDtoSerializer) },
        )
    }
}
