/*
 * Converts BlogModelDto to and from any kotlinx format as an object with nine optional snake_case
 * keys. The descriptor, childSerializers, serialize, deserialize and BlogModelDto.childSerializers
 * all address elements by the same index 0..8, so their order must stay aligned with the
 * constructor. Scalars use the library's internal Int and String serializers, which the file-level
 * suppression makes reachable. The category list uses the lazy list serializer in slot 7.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package service.consumer.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object BlogModelDtoSerializer : GeneratedSerializer<BlogModelDto> {
  /**
   * Every element is marked optional (second argument true), so input missing a key still decodes
   * and that property keeps its default. These names, not the Kotlin property names, are the keys
   * read and written: wordCount appears as "word_count".
   */
  private val descriptor0: PluginGeneratedSerialDescriptor =
      PluginGeneratedSerialDescriptor("service.consumer.model.BlogModelDto", this, 9).apply {
        addElement("post_id", true)
        addElement("title", true)
        addElement("image", true)
        addElement("description", true)
        addElement("url", true)
        addElement("word_count", true)
        addElement("reading_time", true)
        addElement("categories", true)
        addElement("post_date", true)
      }

  public override val descriptor: SerialDescriptor
    get() = descriptor0

  /**
   * Reported per index for formats that inspect the structure. Slot 7 forces the shared lazy list
   * serializer, and the !! would throw if that slot were null.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    IntSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    IntSerializer.nullable,
    IntSerializer.nullable,
    BlogModelDto.childSerializers[7]!!.value as KSerializer<List<*>>,
    StringSerializer.nullable
  )

  public override fun serialize(encoder: Encoder, `value`: BlogModelDto): Unit {
    var postDate = value.postDate
    var blogCategories = value.blogCategories
    var readingTime = value.readingTime
    var wordCount = value.wordCount
    var url = value.url
    var description = value.description
    var image = value.image
    var title = value.title
    var postId = value.postId
    var desc = descriptor
    var output = encoder.beginStructure(desc)
    var lazySerializers = BlogModelDto.childSerializers
    // Each property is written only when the encoder asks for defaults or the value differs from
    // its default. With defaults off, a null postId leaves "post_id" out of the output entirely
    // rather than writing null.
    if (output.shouldEncodeElementDefault(desc, 0) || postId != null) {
      output.encodeNullableSerializableElement(desc, 0, IntSerializer, postId)
    }
    if (output.shouldEncodeElementDefault(desc, 1) || title != null) {
      output.encodeNullableSerializableElement(desc, 1, StringSerializer, title)
    }
    if (output.shouldEncodeElementDefault(desc, 2) || image != null) {
      output.encodeNullableSerializableElement(desc, 2, StringSerializer, image)
    }
    if (output.shouldEncodeElementDefault(desc, 3) || description != null) {
      output.encodeNullableSerializableElement(desc, 3, StringSerializer, description)
    }
    if (output.shouldEncodeElementDefault(desc, 4) || url != null) {
      output.encodeNullableSerializableElement(desc, 4, StringSerializer, url)
    }
    if (output.shouldEncodeElementDefault(desc, 5) || wordCount != null) {
      output.encodeNullableSerializableElement(desc, 5, IntSerializer, wordCount)
    }
    if (output.shouldEncodeElementDefault(desc, 6) || readingTime != null) {
      output.encodeNullableSerializableElement(desc, 6, IntSerializer, readingTime)
    }
    // Here the default is an empty list, compared by list equality. Categories of [] are skipped
    // when defaults are off, while a one-item list is written through the shared list serializer.
    if (`output`.shouldEncodeElementDefault(`desc`, 7) || `blogCategories` != emptyList<Any>()) {
      `output`.encodeSerializableElement(`desc`, 7,
          `lazySerializers`[7]!!.`value` as KSerializer<List<*>>, `blogCategories`)
    }
    if (`output`.shouldEncodeElementDefault(`desc`, 8) || `postDate` != null) {
      `output`.encodeNullableSerializableElement(`desc`, 8, StringSerializer, `postDate`)
    }
    `output`.endStructure(`desc`)
  }

  /**
   * Reads keys in whatever order the input gives them. Each variable starts at the constructor
   * default, so absent keys yield the same values as BlogModelDto().
   */
  public override fun deserialize(decoder: Decoder): BlogModelDto {
    var desc = descriptor
    var input = decoder.beginStructure(desc)
    var lazySerializers = BlogModelDto.childSerializers
    var decoding = true
    var postId = null as Int?
    var title = null as String?
    var image = null as String?
    var description = null as String?
    var url = null as String?
    var wordCount = null as Int?
    var readingTime = null as Int?
    var blogCategories: List<*> = emptyList<Any>()
    var postDate = null as String?
    while (decoding) {
      // Returns the descriptor index of the next key, or -1 once the structure is exhausted, which
      // ends the loop.
      var index = input.decodeElementIndex(desc)
      // An index outside 0..8 has no matching property and raises UnknownFieldException.
      when(index) {
          -1 -> {
            decoding = false
          }
          0 -> {
            // A repeated key is decoded again with the earlier value passed in, and the result
            // replaces that value.
            var decoded = input.decodeNullableSerializableElement(desc, 0, IntSerializer, postId)
            postId = decoded as Int?
          }
          1 -> {
            var decoded = input.decodeNullableSerializableElement(desc, 1, StringSerializer, title)
            title = decoded as String?
          }
          2 -> {
            var decoded = input.decodeNullableSerializableElement(desc, 2, StringSerializer, image)
            image = decoded as String?
          }
          3 -> {
            var decoded = input.decodeNullableSerializableElement(desc, 3, StringSerializer, description)
            description = decoded as String?
          }
          4 -> {
            var decoded = input.decodeNullableSerializableElement(desc, 4, StringSerializer, url)
            url = decoded as String?
          }
          5 -> {
            var decoded = input.decodeNullableSerializableElement(desc, 5, IntSerializer, wordCount)
            wordCount = decoded as Int?
          }
          6 -> {
            var decoded = input.decodeNullableSerializableElement(desc, 6, IntSerializer, readingTime)
            readingTime = decoded as Int?
          }
          7 -> {
            var decoded =
                input.decodeSerializableElement(desc, 7,
                lazySerializers[7]!!.`value` as KSerializer<List<*>>, blogCategories)
            blogCategories = decoded as List<*>
          }
          8 -> {
            var decoded = input.decodeNullableSerializableElement(desc, 8, StringSerializer, postDate)
            postDate = decoded as String?
          }
          else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(desc)
    // Arguments are positional and follow the constructor order, which matches descriptor order.
    return BlogModelDto(postId, title, image, description, url, wordCount, readingTime, blogCategories, postDate)
  }
}
