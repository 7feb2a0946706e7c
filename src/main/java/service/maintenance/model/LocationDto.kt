package service.maintenance.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with a null default, so partial location objects decode.
 */
@Serializable(with = LocationDtoSerializer::class)
data class LocationDto(
    val id: Int? = null,
    val title: String? = null,
    @SerialName("title_l1")
    val titleL1: String? = null,
    val slug: String? = null
    ) {
    // Used by the serializer; a field whose bit is not set in seen0 stays null.
    constructor(
        seen0: Int,
        id: Int?,
        title: String?,
        titleL1: String?,
        slug: String?
    ) : this(
        id = if ((seen0 and 0x1) == 0) null else id,
        title = if ((seen0 and 0x2) == 0) null else title,
        titleL1 = if ((seen0 and 0x4) == 0) null else titleL1,
        slug = if ((seen0 and 0x8) == 0) null else slug
    )

    /**
     * Empty companion object so extensions can be attached to the type.
     */
    companion object
}
