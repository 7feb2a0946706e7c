/*
 * Holds four nullable Int counts (active, draft, pending and removed), all defaulting to null and
 * serialized by ListingSummarySerializer.
 */
package app.listing.dto

import kotlinx.serialization.Serializable

@Serializable(with = ListingSummarySerializer::class)
public data class ListingSummary(
  public val active: Int? = null,
  public val draft: Int? = null,
  public val pending: Int? = null,
  public val removed: Int? = null,
) {
  public companion object
}
