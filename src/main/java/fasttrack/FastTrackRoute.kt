/*
 * Immutable serializable value holding model, loan, price, percentage and lead fields; @SerialName
 * fixes its encoded type name regardless of package.
 */
package fasttrack

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("feature.dpv.presentation.fasttrack.FastTrackRoute")
data class FastTrackRoute(
    val modelName: String,
    val loanDuration: String,
    val countryDialCode: String,
    val totalPrice: Int,
    val percentage: Int,
    val wasPercentageSelected: Boolean,
    val makeId: Int,
    val modelId: Int,
    val leadType: String,
)
