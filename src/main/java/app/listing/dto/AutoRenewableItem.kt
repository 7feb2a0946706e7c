package app.listing.dto

import app.serialization3.SerializerOverride

/**
 * Both fields are optional and default to null when absent.
 */
@SerializerOverride
public data class AutoRenewableItem(
  public val id: Int? = null,
  public val renewingOn: String? = null,
) {
  public companion object
}
