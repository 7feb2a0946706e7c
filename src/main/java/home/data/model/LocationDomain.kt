/*
 * Models a location that carries its ancestry as a list of nullable nested locations. A custom
 * serializer handles it, and that serializer needs a lazily built serializer for the recursive
 * list.
 */
package home.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

@Serializable(with = LocationDomainSerializer::class)
data class LocationDomain(

    val id: Int? = null,

    val name: String? = null,

    val nameL1: String? = null,

    val breadcrumbs: List<LocationDomain?> = emptyList()
) {
    /**
     * This constructor leaves nameL1 null and passes the ArrayList on as the breadcrumbs list.
     */
    constructor(id: Int?, name: String?, breadcrumbs: ArrayList<LocationDomain?>) : this(id, name, null, breadcrumbs)

    companion object {
        // Element serializers built on first use; only the recursive breadcrumbs list needs one.
        @JvmField
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(LocationDomainSerializer.nullable) },
        )
    }
}
