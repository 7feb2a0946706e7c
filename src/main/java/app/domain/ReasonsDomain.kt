/*
 * Serializable report reason; every field defaults to null, so missing JSON keys decode without
 * error.
 */
package app.domain

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dpv.data.model.ReasonsDomain")
data class ReasonsDomain(
    val id: Int? = null,
    val name: String? = null,
    val slug: String? = null,
    val textRequired: Boolean? = null
)
