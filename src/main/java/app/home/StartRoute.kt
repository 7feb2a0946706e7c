package app.home

import app.dto.Shareable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The home tab, where the main screen's tab host starts. Its serial name is the one the home
 * route's serializer carries in the tree (app/tracking/TrackingLogSupplier.kt, id 9).
 */
@Serializable
@SerialName("home.presentation.navigation.HomeRoute")
data object StartRoute : Shareable
