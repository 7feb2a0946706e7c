/*
 * Every property has a default, so any key may be absent; "name_l1" maps to nameL1, and missing
 * breadcrumbs become an empty list.
 */
package service.consumer.model

import kotlinx.serialization.SerialName
import app.listing.dto.Breadcrumb
import kotlinx.serialization.Serializable

@Serializable
public data class LocationResponse(
    val id: Int? = null,
    val name: String? = null,
    @SerialName("name_l1") val nameL1: String? = null,
    val breadcrumbs: List<Breadcrumb> = emptyList(),
)
