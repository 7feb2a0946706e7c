package app.dto2

import kotlinx.serialization.Serializable

/**
 * Single optional field, so an empty object or missing key gives null.
 */
@Serializable
data class RegaInfoDto(
    val expiryMessage: String? = null,
) {
  /**
   * Empty companion object for extension members.
   */
  companion object
}
