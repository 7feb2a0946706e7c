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
@Serializable(with = ProductInformationSerializer::class)
data class ProductInformation(
  val platformId: Int? = null,
  val isApplied: Boolean? = null,
  val startDate: String? = null,
  val endDate: String? = null,
  val isApplicable: Boolean? = null,
  val title: String? = null,
  val titleL1: String? = null,
  val status: String? = null,
  val slug: String? = null,
  val autoRenewableItem: AutoRenewableItem? = null
) {
    companion object
}
