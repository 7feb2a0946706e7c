/*
 * Holds a status with id, name, slug and name_l1, all nullable with null defaults. It is encoded
 * through StatusSerializer2.
 */
package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = StatusSerializer2::class)
public data class Status(
  @SerialName(value = "id")
  public val id: Int? = null,
  @SerialName(value = "name")
  public val name: String? = null,
  @SerialName(value = "slug")
  public val slug: String? = null,
  @SerialName(value = "name_l1")
  public val nameL1: String? = null
)
