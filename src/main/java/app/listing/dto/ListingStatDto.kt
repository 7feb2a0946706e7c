/*
 * Holds a listing's summed view, search, phone and WhatsApp counters, keyed by listing id. No
 * property has a default, so all seven keys must appear when decoding, though each may be null.
 */
package app.listing.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = ListingStatDtoSerializer::class)
public data class ListingStatDto(
  @SerialName(value = "listing_id")
  public val listingId: String?,
  @SerialName(value = "sum_view_count")
  public val sumViewCount: Int?,
  @SerialName(value = "sum_search_count")
  public val sumSearchCount: Int?,
  @SerialName(value = "sum_phone_view_count")
  public val sumPhoneViewCount: Int?,
  @SerialName(value = "sum_whatsapp_view_count")
  public val sumWhatsappViewCount: Int?,
  @SerialName(value = "sum_whatsapp_lead_count")
  public val sumWhatsappLeadCount: Int?,
  @SerialName(value = "phone_whatsapp_view_count")
  public val phoneWhatsappViewCount: Int?
)
