package app.dto

import kotlinx.serialization.Serializable

/**
 * Both fields lack defaults, so each must be present when decoded.
 */
@Serializable
data class MyListingContactDetails(val name: String, val mobile: String)
