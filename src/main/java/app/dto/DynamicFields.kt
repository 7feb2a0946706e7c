/*
 * Holds a listing's optional extra fields: feature and highlighted-point lists, plus three
 * nullable numbers. DynamicFieldsDtoSerializer handles its encoding and decoding, and the
 * companion's array keeps the lazily built list serializers.
 */
package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Every property has a default, so DynamicFields() gives empty lists and null numbers.
 */
@Serializable(with = DynamicFieldsDtoSerializer::class)
data class DynamicFields(
    val features: List<FeaturesDto> = emptyList(),
    val highlightedPoints: List<HighlightedPointsDto> = emptyList(),
    val minInstallment: Int? = null,
    val minDeposit: Int? = null,
    val duration: Int? = null
) {
    /**
     * Index 0 holds the features list serializer and index 1 the highlightedPoints one. With
     * PUBLICATION, concurrent first reads may each build a serializer, but every reader gets the
     * same published one.
     */
    companion object {
        // Element serializers built on first use; only the two lists need one.
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val serializers: Array<Lazy<KSerializer<List<Any?>>>> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(FeaturesDtoSerializer as KSerializer<Any?>) },
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(HighlightedPointsDtoSerializer as KSerializer<Any?>) },
        )
    }
}
