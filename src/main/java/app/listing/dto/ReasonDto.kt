/*
 * Describes a reason entry with id, name, name_l1, slug, reason_type and a text_required flag. All
 * are nullable and null when missing from the input.
 */
package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class ReasonDto(
  @SerialName(value = "id")
  public val id: Int? = null,
  @SerialName(value = "name")
  public val name: String? = null,
  @SerialName(value = "name_l1")
  public val nameL1: String? = null,
  @SerialName(value = "slug")
  public val slug: String? = null,
  @SerialName(value = "text_required")
  public val textRequired: Boolean? = null,
  @SerialName(value = "reason_type")
  public val reasonType: String? = null
)
