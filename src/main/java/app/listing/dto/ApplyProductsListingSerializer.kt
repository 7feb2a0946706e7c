/*
 * Converts a ListingWithPlatforms to and from a structure with two keys, "id" and
 * "platform_listings", in any kotlinx.serialization format. serialize and deserialize both walk
 * the same descriptor, so an element index means the same key in both directions. childSerializers
 * lists the serializer for each index in that same order. The list at index 1 is not built here
 * but taken from ListingWithPlatforms.childSerializers, so both objects must agree on that slot.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object ApplyProductsListingSerializer : GeneratedSerializer<ListingWithPlatforms> {
  /**
   * The count 2 must equal the number of addElement calls. Passing true marks both keys optional,
   * so input lacking either key still decodes and leaves that field null.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("mylisting.data.dto.response.ApplyProductsResponseDto.Listing", this, 2).apply {
      addElement("id", true)
      addElement("platform_listings", true)
  }

  /**
   * Entry order follows addElement order because the descriptor, which receives this object, takes
   * each element's descriptor from the same position.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(Int.serializer().nullable, (ListingWithPlatforms.childSerializers[1]!!.value as KSerializer<Any>).nullable)

  override fun serialize(encoder: Encoder, value: ListingWithPlatforms) {
    val compositeOutput = encoder.beginStructure(descriptor)
    // A null field is written only when the format asks for defaults. For example, with
    // default-skipping JSON, id = null gives no "id" key, while id = 7 gives "id":7.
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.id != null) compositeOutput.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.id)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.platformListings != null) compositeOutput.encodeNullableSerializableElement(descriptor, 1, ListingWithPlatforms.childSerializers[1]!!.value as KSerializer<Any>, value.platformListings)
    compositeOutput.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): ListingWithPlatforms {
    val serialDescriptor1 = ListingWithPlatforms.childSerializers
    var id: Int? = null
    var platformListings: List<PlatformListing2?>? = null
    var index: Int
    val compositeInput = decoder.beginStructure(descriptor)
    loop@while (true) {
          index = compositeInput.decodeElementIndex(descriptor)
         when (index) {
              -1
 -> {

                    break@loop
              }
              0
 -> {
                   id = compositeInput.decodeNullableSerializableElement(descriptor, index, Int.serializer(), id)
              }
              1
 -> {
                   // The decoded value is cast back to List<PlatformListing2?>?. This holds only
                   // while index 1 of childSerializers produces that list type.
                   platformListings = compositeInput.decodeNullableSerializableElement(descriptor, index, serialDescriptor1.get(1)!!.value as KSerializer<Any>, platformListings) as List<PlatformListing2?>?
              }
              else

-> {

                    throw UnknownFieldException(index)
              }
         }
     }
    compositeInput.endStructure(descriptor)
    return ListingWithPlatforms(id, platformListings)
  }
}
