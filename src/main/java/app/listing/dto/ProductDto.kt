/*
 * Describes a listing product: its id, titles, descriptions, usage type, per-key quantity and
 * price maps, duration lists, expiry default, flags and slug. It is encoded through
 * ProductDtoSerializer, and the companion holds lazily built serializers for the leading scalar
 * fields and for the map and list fields.
 */
package app.listing.dto

import kotlinx.serialization.builtins.serializer

import kotlinx.serialization.builtins.MapSerializer

import kotlinx.serialization.builtins.ListSerializer

import kotlinx.serialization.KSerializer

import kotlinx.serialization.Serializable

/**
 * The two duration lists default to empty lists rather than null, so code reading them needs no
 * null check; all other properties default to null.
 */
@Serializable(with = ProductDtoSerializer::class)
data class ProductDto(
    val id: Int? = null,
    val title: String? = null,
    val titleL1: String? = null,
    val description: String? = null,
    val descriptionL1: String? = null,
    val usageType: String? = null,
    val requiredQuantity: Map<String, Int>? = null,
    val price: Map<String, Double>? = null,

    val freeAdPostingDurations: List<Int> = emptyList(),

    val allowedExpiryDurations: List<Int>  = emptyList(),

    val defaultExpiryDays: String? = null,
    val isAddOn: Boolean? = null,
    val slug: String? = null,
    val isRecommended: Boolean? = null
) {
    /**
     * The ten entries line up with the first ten properties: index 0 is Int for id, indices 1 to 5
     * are String for the title through usageType fields, indices 6 and 7 are maps to Int and
     * Double for requiredQuantity and price, and indices 8 and 9 are Int lists for the two
     * duration fields. The first six use the default synchronized lazy mode, while the last four
     * use PUBLICATION, where a racing first access may build the serializer more than once but
     * only one result is kept.
     */
    companion object {
        /** Serializers of the map and list fields (elements 6 to 9), built on first use. */
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>> = arrayOf(
            lazy { Int.serializer() }, lazy { String.serializer() }, lazy { String.serializer() },
            lazy { String.serializer() }, lazy { String.serializer() }, lazy { String.serializer() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), Int.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), Double.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Int.serializer()) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(Int.serializer()) },
        )
    }
}
