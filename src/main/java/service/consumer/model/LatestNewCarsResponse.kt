/*
 * Serializable page of new-car listings with nullable pagination, using a plugin-generated
 * serializer.
 */
package service.consumer.model

import kotlinx.serialization.Serializable

@Serializable
data class LatestNewCarsResponse(
    val listings: List<LatestNewCarResponse>?,
    val pagination: PaginationResponse?
)
