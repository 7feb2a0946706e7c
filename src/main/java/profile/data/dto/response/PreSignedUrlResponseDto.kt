/*
 * Response carrying presigned upload URLs, read from the snake_case key presigned_urls, plus a
 * required success flag.
 */
package profile.data.dto.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PreSignedUrlResponseDto(
    @SerialName("presigned_urls") val presignedUrls: List<PresignedUrl>,
    val success: Boolean
) {
    /**
     * One upload target; its snake_case keys map onto camelCase properties, and null values decode
     * without error.
     */
    @Serializable
    data class PresignedUrl(
        @SerialName("base_url") val baseUrl: String?,
        @SerialName("upload_url") val uploadUrl: String?,
        val uuid: String?
    )
}
