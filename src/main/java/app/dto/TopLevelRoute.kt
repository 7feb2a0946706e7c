/*
 * Holds a route of a Shareable type T plus three Int values.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable
data class TopLevelRoute<T : Shareable>(
    public val route: T,
    val selectedIcon: Int,
    val unselectedIcon: Int,
    val titleTextId: Int,
)
