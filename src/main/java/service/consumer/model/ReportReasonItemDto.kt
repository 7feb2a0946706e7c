/*
 * Report reason entry whose fields all default to null, serialized through
 * ReportReasonItemDtoSerializer rather than a plugin-generated serializer.
 */
package service.consumer.model

import kotlinx.serialization.Serializable

@Serializable(with = ReportReasonItemDtoSerializer::class)
data class ReportReasonItemDto(
    val id: Int? = null,
    val name: String? = null,
    val nameL1: String? = null,
    val slug: String? = null,
    val textRequired: Boolean? = null,
    val reasonType: String? = null
)
