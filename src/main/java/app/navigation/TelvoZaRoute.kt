package app.navigation

import app.dto.MyListingInfo
import kotlinx.serialization.Serializable

@Serializable(with = TelvoZaRouteSerializer::class)
public data class TelvoZaRoute(
    public val myListingInfo: MyListingInfo? = null,
) {
    /**
     * Used by deserialization; bit 0 of [seen] tells whether myListingInfo was read.
     */
    public constructor(seen: Int, myListingInfo: MyListingInfo?) :
        this(if ((seen and 1) == 0) null else myListingInfo)

    public companion object
}
