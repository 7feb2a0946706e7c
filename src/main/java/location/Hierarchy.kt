/*
 * Serializable record of one hierarchy entry, encoded under a fixed serial name.
 */
package location

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("domain.location.model.Hierarchy")
data class Hierarchy(
    val id: Int,
    val level: Int,
    val title: String,
    val slug: String
)
