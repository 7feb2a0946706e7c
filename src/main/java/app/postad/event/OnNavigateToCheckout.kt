/*
 * Navigation event carrying the CheckoutNavArgs for the checkout route.
 */
package app.postad.event

import app.navigation.CheckoutNavArgs

data class OnNavigateToCheckout(
    val checkoutNavArgs: CheckoutNavArgs,
) : NavigationEvent
