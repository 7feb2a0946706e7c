/*
 * Holds one breadcrumb step with all-nullable fields; encoding goes through
 * BreadcrumbsDtoSerializer instead of the serializer @Serializable would otherwise provide.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = BreadcrumbsDtoSerializer::class)
data class BreadcrumbsDto(
    var id: Int? = null,
    var title: String? = null,
    var titleL1: String? = null,
    var level: Int? = null,
    var externalId: String? = null,
)
