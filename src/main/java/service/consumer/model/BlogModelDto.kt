/*
 * Holds a post record whose fields all default to null or an empty category list, with encoding
 * and decoding handled by BlogModelDtoSerializer.
 */
package service.consumer.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.Serializable

@Serializable(with = BlogModelDtoSerializer::class)
data class BlogModelDto(
  val postId: Int? = null,
  val title: String? = null,
  val image: String? = null,
  val description: String? = null,
  val url: String? = null,
  val wordCount: Int? = null,
  val readingTime: Int? = null,
  val blogCategories: List<*> = emptyList<Any>(),
  val postDate: String? = null,
) {
  public companion object {
    /**
     * Indexed like the serializer's descriptor; only slot 7 is set, creating the category list
     * serializer lazily, once.
     */
    public val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(null,
        null, null, null, null, null, null,
        lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(BlogCategoriesDto.serializer()) }, null)
  }
}
