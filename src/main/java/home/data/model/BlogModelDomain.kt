/*
 * Holds one blog entry: a nullable title, image, url and post date plus a list of categories. It
 * is serialized by BlogModelDomainSerializer, and its companion exposes a serializer for each
 * element, indexed by property position.
 */
package home.data.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = BlogModelDomainSerializer::class)
data class BlogModelDomain(
    val title: String? = null,
    val image: String? = null,
    val url: String? = null,
    val blogCategories: List<BlogCategoriesDomain> = emptyList(),
    val postDate: String? = null
) {
    companion object {
        // Element serializers built on first use; only the categories list needs one.
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(BlogCategoriesDomainSerializer) },
            null,
        )
    }
}
