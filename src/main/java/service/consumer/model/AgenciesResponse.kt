/*
 * Holds a page of agencies and its pagination, both nullable, and sends (de)serialization through
 * AgenciesResponseSerializer, which reads the list serializer kept in the companion.
 */
package service.consumer.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = AgenciesResponseSerializer::class)
data class AgenciesResponse(
    val agencies: List<AgencyResponse>?,
    val pagination: PaginationResponse?,
) {
    companion object {
        // Element serializers by index, created on first use
        val childSerializers = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(AgencyResponse.serializer()) },
            null,
        )
    }
}
