package app.location

import kotlinx.serialization.Serializable

/**
 * A city the car search filters on: the id is stored as the "city" choice value and the name is
 * shown as its label. Serializable because the search route carries it as a navigation argument.
 */
@Serializable
data class City(
    val id: Int,
    val name: String,
)
