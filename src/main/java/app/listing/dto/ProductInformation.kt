package app.listing.dto

import app.serialization3.Serializable

@Serializable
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
