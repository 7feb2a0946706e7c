package app.dto

import kotlinx.serialization.Serializable

/** The account tab of a signed-out user: the bottom bar tracks a tap on it as a login entry. */
@Serializable
data object AccountRoute : Shareable
