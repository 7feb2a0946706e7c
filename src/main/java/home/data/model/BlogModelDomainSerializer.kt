/*
 * Converts BlogModelDomain to and from five optional elements: title, image, url, categories and
 * post_date. The three URL-like strings and post_date are nullable strings, while categories is a
 * non-null list whose serializer comes from BlogModelDomain.childSerializers at slot 3. Decoding
 * sets bit i for each element read, then calls the five-argument BlogModelDomain constructor
 * directly and uses the mask only to put an empty list in place of categories when they are
 * absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package home.data.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
public object BlogModelDomainSerializer : GeneratedSerializer<BlogModelDomain> {
  /**
   * The element order here fixes the index and bit used for each property in the code below, and
   * "post_date" is index 4, which maps to postDate.
   */
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("home.data.model.BlogModelDomain", BlogModelDomainSerializer, 5).apply {
    addElement("title", true)
    addElement("image", true)
    addElement("url", true)
    addElement("categories", true)
    addElement("post_date", true)
  }

  /**
   * Slot 3 is taken from BlogModelDomain.childSerializers without nullable, unlike the other four
   * slots, so categories have no null form.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      BlogModelDomain.childSerializers[3]!!.value,
      String.serializer().nullable)

  public override fun serialize(encoder: Encoder, `value`: BlogModelDomain) {
    val compositeOutput = encoder.beginStructure(descriptor)
    // The serializer array is read once and indexed at slot 3 for the categories element.
    val tmpSerializers = BlogModelDomain.childSerializers
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.title != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.title)
    }
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.image != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.image)
    }
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.url != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.url)
    }
    // the categories are skipped when empty, which is their default
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.blogCategories != emptyList<BlogCategoriesDomain>()) {
      // The unchecked cast narrows the lazily built serializer to the list type, so the encoder
      // receives a typed KSerializer.
      compositeOutput.encodeSerializableElement(descriptor, 3, tmpSerializers[3]!!.value as
          KSerializer<List<BlogCategoriesDomain>>, value.blogCategories)
    }
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || value.postDate != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.postDate)
    }
    compositeOutput.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): BlogModelDomain {
    var bitMask0 = 0
    var local0: String? = null
    var local1: String? = null
    var local2: String? = null
    var local3: List<BlogCategoriesDomain>? = null
    var local4: String? = null
    val compositeInput = decoder.beginStructure(descriptor)
    val tmpSerializers = BlogModelDomain.childSerializers
    var input = true
    while (input) {
      when (val index = compositeInput.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> input = false
        0 -> {
          local0 = compositeInput.decodeNullableSerializableElement(descriptor, 0,
              String.serializer(), local0) as String?
          bitMask0 = bitMask0 or 0x1
        }
        1 -> {
          local1 = compositeInput.decodeNullableSerializableElement(descriptor, 1,
              String.serializer(), local1) as String?
          bitMask0 = bitMask0 or 0x2
        }
        2 -> {
          local2 = compositeInput.decodeNullableSerializableElement(descriptor, 2,
              String.serializer(), local2) as String?
          bitMask0 = bitMask0 or 0x4
        }
        // Categories use decodeSerializableElement rather than the nullable path that the other
        // elements use. The earlier list is passed as the previous value for repeated keys.
        3 -> {
          local3 = compositeInput.decodeSerializableElement(descriptor, 3,
              tmpSerializers[3]!!.value, local3) as List<BlogCategoriesDomain>?
          bitMask0 = bitMask0 or 0x8
        }
        4 -> {
          local4 = compositeInput.decodeNullableSerializableElement(descriptor, 4,
              String.serializer(), local4) as String?
          bitMask0 = bitMask0 or 0x10
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // The structure is closed before any defaults are filled in.
    compositeInput.endStructure(descriptor)
    // Only categories consult the mask. The !! holds because bit 0x8 is set only right after
    // local3 is assigned. Example: a mask of 0x5 (title and url) gives emptyList() for categories,
    // while image and postDate stay null.
    return BlogModelDomain(local0, local1, local2, if ((bitMask0 and 0x8) == 0) emptyList() else local3!!, local4)
  }
}
