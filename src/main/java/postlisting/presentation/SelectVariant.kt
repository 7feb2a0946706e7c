/*
 * Serializable navigation route whose only argument is the form field key.
 */
package postlisting.presentation

import kotlinx.serialization.Serializable

@Serializable
data class SelectVariant(val fieldKey: String)
