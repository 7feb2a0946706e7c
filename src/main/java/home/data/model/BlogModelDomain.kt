package home.data.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults, so any missing JSON key decodes to null or an empty list.
 */
@Serializable
data class BlogModelDomain(
    val title: String? = null,
    val image: String? = null,
    val url: String? = null,
    val blogCategories: List<BlogCategory?> = emptyList(),
    val postDate: String? = null
)
