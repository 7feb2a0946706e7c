package app.listing.dto

import kotlinx.serialization.Serializable

/**
 * Product information.
 *
 * @property platformId Platform product ID
 * @property isApplied Whether this product is applied to the listing
 * @property startDate Start date
 * @property endDate End date
 * @property isApplicable Whether this product is applicable
 * @property title Product title
 * @property titleL1 Product title (L1)
 * @property status Product status
 * @property slug Product slug
 * @property autoRenewableItem Auto-renewable item
 */
@Serializable
public data class ProductInformation(
  public val platformId: Int? = null,
  public val isApplied: Boolean? = null,
  public val startDate: String? = null,
  public val endDate: String? = null,
  public val isApplicable: Boolean? = null,
  public val title: String? = null,
  public val titleL1: String? = null,
  public val status: String? = null,
  public val slug: String? = null,
  public val autoRenewableItem: AutoRenewableItemDto? = null
)
