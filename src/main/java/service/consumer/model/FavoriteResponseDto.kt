/*
 * Holds a nullable listings list of BasicInfo, handled by the plugin-generated serializer.
 */
package service.consumer.model

import kotlinx.serialization.Serializable

@Serializable
internal data class FavoriteResponseDto(
    val listings: List<BasicInfo>?,
)
