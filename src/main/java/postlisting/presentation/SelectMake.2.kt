package postlisting.presentation

import kotlinx.serialization.Serializable

/**
 * Serializable so the field key survives being encoded and decoded.
 */
@Serializable
data class SelectMake(val fieldKey: String)
