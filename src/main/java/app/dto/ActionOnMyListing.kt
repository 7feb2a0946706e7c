package app.dto

import kotlinx.serialization.Serializable

/**
 * The action offered on one of the user's listings: its shown title and the action it runs.
 */
@Serializable(with = ActionOnMyListingSerializer::class)
data class ActionOnMyListing(val title: String, val action: String)
