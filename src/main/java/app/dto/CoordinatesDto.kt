/*
 * Holds an optional, mutable latitude and longitude pair; both default to null.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class CoordinatesDto(
  /**
   * Latitude.
   */
  var lat: Double? = null,
  /**
   * Longitude.
   */
  var lon: Double? = null
) {
  companion object
}
