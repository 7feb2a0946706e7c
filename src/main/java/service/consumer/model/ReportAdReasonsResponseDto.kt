/*
 * Carries a list of report reasons and a nullable success flag. Its companion lazily builds the
 * index-0 list serializer that ReportAdReasonsResponseDtoSerializer reads through
 * childSerializers.
 */
package service.consumer.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = ReportAdReasonsResponseDtoSerializer::class)
data class ReportAdReasonsResponseDto(
    val reasons: List<ReportReasonItemDto> = emptyList(),
    val success: Boolean? = null
) {
    companion object {
        /** Lazily created serializers for the fields that need one, by element index. */
        internal val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ReportReasonItemDtoSerializer) },
            null
        )
    }
}
