/*
 * Holds a nullable latitude and longitude pair, encoded by CoordinatesDtoSerializer.
 */
package dto

import kotlinx.serialization.Serializable

@Serializable(with = CoordinatesDtoSerializer::class)
data class CoordinatesDTO(
    val lat: Double?,
    val lon: Double?,
) {
    companion object
}
