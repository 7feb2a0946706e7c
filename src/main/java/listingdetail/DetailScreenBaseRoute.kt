package listingdetail

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Base route arguments of the detail screen.
 *
 * @property id The unique identifier for the route.
 * @property preSelectedImageIndex The index of the pre-selected image.
 * @property interactedFrom The source from which the interaction occurred.
 * @property deepLinkCountryCode Optional country code taken from a deep link.
 */
@Serializable
@SerialName("feature.dpv.presentation.navigation.DetailScreenBaseRoute")
data class DetailScreenBaseRoute(
  val id: String,
  val preSelectedImageIndex: Int?,
  val interactedFrom: String? = null,
  val deepLinkCountryCode: String? = null,
)
