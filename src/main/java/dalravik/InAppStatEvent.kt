/*
 * Serializable stat event holding a timestamp string and a list of campaign ids, encoded under the
 * short keys "t" and "cids".
 */
package dalravik

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When "cids" is absent from the input, decoding falls back to an empty list.
 */
@SerialName("com.moengage.inapp.internal.model.stats.InAppStatEvent")
@Serializable

data class InAppStatEvent(

    @SerialName("t") val timeStamp: String,

    @SerialName("cids") val campaignIds: List<String> = emptyList()
)
