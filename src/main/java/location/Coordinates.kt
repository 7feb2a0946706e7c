package location

import kotlinx.serialization.Serializable

/** A location's point; CoordinatesSerializer writes it as "domain.location.model.Coordinates". */
@Serializable(with = CoordinatesSerializer::class)
data class Coordinates(val lat: Double = 0.0, val lon: Double = 0.0)
