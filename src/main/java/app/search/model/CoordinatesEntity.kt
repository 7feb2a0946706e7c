package app.search.model

import kotlinx.serialization.Serializable

/** A stored location's point; lat and lon default to 0.0 where the source leaves them out. */
@Serializable(with = CoordinatesEntitySerializer::class)
data class CoordinatesEntity(val lat: Double = 0.0, val lon: Double = 0.0) {
    /** The decoder's form: seen marks (0x1 lat, 0x2 lon) which of the two were read. */
    constructor(seen: Int, lat: Double, lon: Double) : this(
        if (seen and 0x1 != 0) lat else 0.0,
        if (seen and 0x2 != 0) lon else 0.0,
    )
}
