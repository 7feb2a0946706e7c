/*
 * Holds a blog category as id, title and slug, each nullable with a null default so missing keys
 * still decode.
 */
package service.consumer.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BlogCategoriesDto(
    @SerialName(value = "id")
    val id: Int? = null,
    @SerialName(value = "title")
    val title: String? = null,
    @SerialName(value = "slug")
    val slug: String? = null
) {
    companion object
}
