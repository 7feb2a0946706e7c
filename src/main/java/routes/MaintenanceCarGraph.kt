package routes

import kotlinx.serialization.Serializable

/** The nested graph of the add/edit maintenance car form and its pickers (NavGraphContent kind 2). */
@Serializable
object MaintenanceCarGraph
