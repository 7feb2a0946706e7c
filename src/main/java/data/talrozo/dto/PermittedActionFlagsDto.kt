/*
 * Carries seven optional permission flags as nullable Booleans, read and written by
 * PermittedActionFlagsDtoSerializer under the snake_case keys below. A flag stays null when its
 * key is absent, and null flags are written only when the format encodes defaults.
 */
package data.talrozo.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = PermittedActionFlagsDtoSerializer::class)
data class PermittedActionFlagsDto(
    @SerialName("can_be_previewed")
    val canBePreviewed: Boolean? = null,
    @SerialName("can_be_edited")
    val canBeEdited: Boolean? = null,
    @SerialName("can_be_deleted")
    val canBeDeleted: Boolean? = null,
    @SerialName("can_be_published")
    val canBePublished: Boolean? = null,
    @SerialName("can_be_auto_renewed")
    val canBeAutoRenewed: Boolean? = null,
    @SerialName("can_show_stats")
    val canShowStats: Boolean? = null,
    @SerialName("can_be_shared")
    val canBeShared: Boolean? = null
)
