package ui.nav

import androidx.lifecycle.h1_2
import app.listing6.f0_2

/**
 * Pairs the navigation controller with an optional store owner, which may be null.
 */
class NavHostHolder(
    val navHostController: f0_2,
    val storeOwner: h1_2?
)
