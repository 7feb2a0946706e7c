/*
 * Declares a serializable navigation route that carries one URL string, under a fixed serial name.
 */
package checkout.navigation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable @SerialName("checkout.presentation.navigation.CheckoutWebViewRoute")
data class CheckoutWebViewRoute(val url: String)
