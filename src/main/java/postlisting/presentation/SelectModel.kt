/*
 * Serializable navigation route to model selection for the form field fieldKey.
 */
package postlisting.presentation

import kotlinx.serialization.Serializable

@Serializable
data class SelectModel(val fieldKey: String)
