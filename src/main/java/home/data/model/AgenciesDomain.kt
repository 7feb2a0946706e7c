@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package home.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable
data class AgenciesDomain(
    val agencies: List<AgencyDomain>?,
    val pagination: PaginationDomain?,
) {
    // Used by the serializer; bit i of seenMask is set when element i was read.
    @OptIn(InternalSerializationApi::class)
    constructor(seenMask: Int, agencies: List<AgencyDomain>?, pagination: PaginationDomain?) :
        this(agencies, pagination) {
        // both elements are required
        if (3 != (seenMask and 3)) {
            // With seenMask 1, only agencies was read; 3 and 1 differ, so the exception reports
            // pagination as missing.
            throwMissingFieldException(seenMask, 3, AgenciesDomainSerializer.descriptor)
        }
    }

    /**
     * PUBLICATION lets racing threads each build the list serializer; one result is kept, which is
     * harmless because the built serializers are equivalent.
     */
    companion object {
        // Element serializers that are built on first use; null where a shared one is used.
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(AgencyDomainSerializer) },
            null,
        )
    }
}
