/*
 * Serializable value holding a field key and a screen title, under a fixed serial name.
 */
package postlisting.presentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("postlisting.presentation.PostAdScreenRoutes.SelectFeature")
data class SelectFeature(val fieldKey: String, val screenTitle: String)
