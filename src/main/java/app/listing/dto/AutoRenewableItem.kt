/*
 * Holds a nullable id and a nullable string mapped to the renewing_on key, serialized by
 * AutoRenewableItemSerializer.
 */
package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = AutoRenewableItemSerializer::class)
public data class AutoRenewableItem(
  public val id: Int? = null,
  @SerialName("renewing_on") public val renewingOn: String? = null,
) {
  public companion object
}
