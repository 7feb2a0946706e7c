/*
 * A serializable holder of one field key, encoded under a fixed serial name.
 */
package postlisting.presentation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("postlisting.presentation.PostAdScreenRoutes.SelectModel")
data class SelectModel(val fieldKey: String)
