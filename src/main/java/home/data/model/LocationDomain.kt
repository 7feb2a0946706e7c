package home.data.model

import kotlinx.serialization.Serializable

@Serializable
data class LocationDomain(

    val id: Int? = null,

    val name: String? = null,

    val nameL1: String? = null,

    val breadcrumbs: List<String> = emptyList()
) {
    /**
     * Lets callers pass an ArrayList without nameL1, which is then left null.
     */
    constructor(id: Int?, name: String?, breadcrumbs: ArrayList<String>) : this(id, name, null, breadcrumbs)
}
