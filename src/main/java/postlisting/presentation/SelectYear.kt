/*
 * Serializable navigation route to year selection, reached after a model is picked.
 */
package postlisting.presentation

import kotlinx.serialization.Serializable

@Serializable
data class SelectYear(val fieldKey: String)
