package data.talrozo.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One disposition of the permitted-actions mapping: what a seller may do with a listing in it
 * ([talroZo]) and the action its listing offers. Every key is optional.
 */
@Serializable(with = PermittedDispositionItemDtoSerializer::class)
data class PermittedDispositionItemDto(
    @SerialName("id")
    val id: Int? = null,
    @SerialName("name")
    val name: String? = null,
    @SerialName("slug")
    val slug: String? = null,
    @SerialName("permitted_actions")
    val talroZo: PermittedActionFlagsDto? = null,
    @SerialName("reason")
    val reason: ServiceScreens? = null,
    @SerialName("action_on_listing")
    val actionOnListing: PermittedActionOnListingDto? = null
)
