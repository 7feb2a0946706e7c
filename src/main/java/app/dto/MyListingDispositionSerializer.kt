// UnknownFieldException is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Encodes MyListingDisposition as six elements, indexed 0 to 5 in the order id, slug, name,
 * description, myListingTalroZo and actionOnMyListing; every method of this object uses these
 * indices.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object MyListingDispositionSerializer : GeneratedSerializer<MyListingDisposition> {
  /**
   * Every element is required, including actionOnMyListing, which may hold null but must still be
   * present in the input.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("core.model.MyListingDisposition", this, 6).apply {
      addElement("id", isOptional = false)
      addElement("slug", isOptional = false)
      addElement("name", isOptional = false)
      addElement("description", isOptional = false)
      addElement("myListingTalroZo", isOptional = false)
      addElement("actionOnMyListing", isOptional = false)
      }


  /**
   * Only the last entry is nullable; index 4 uses MyListingPermittedActionSerializer, the same
   * serializer that serialize and deserialize pass for it.
   */
  public override fun childSerializers(): Array<KSerializer<*>> {
      return arrayOf(
        Int.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        MyListingPermittedActionSerializer,
        ActionOnMyListingSerializer.nullable
        )
      }


  public override fun serialize(encoder: Encoder, `value`: MyListingDisposition) {
      encoder.encodeStructure(descriptor) {
        // Primitive elements go through the dedicated int and string calls; only the two
        // object-valued elements need a serializer argument.
        encodeIntElement(descriptor, 0, value.id)
        encodeStringElement(descriptor, 1, value.slug)
        encodeStringElement(descriptor, 2, value.name)
        encodeStringElement(descriptor, 3, value.description)
        encodeSerializableElement(descriptor, 4, MyListingPermittedActionSerializer, value.myListingTalroZo)
        encodeNullableSerializableElement(descriptor, 5, ActionOnMyListingSerializer, value.actionOnMyListing)
        }

      }


  public override fun deserialize(decoder: Decoder): MyListingDisposition = decoder.decodeStructure(descriptor) {
      // bit set of the elements that were decoded
      var seen = 0
      var id: Int? = null
      var slug: String? = null
      var name: String? = null
      var description: String? = null
      var myListingTalroZo: ListingPermissions? = null
      var actionOnMyListing: ActionOnMyListing? = null
      while (true) {
          // Each decoded index sets its own bit in seen, from 1 for id up to 0x20 for
          // actionOnMyListing; any index outside 0 to 5 raises UnknownFieldException.
          when (val index = decodeElementIndex(descriptor)) {
            -1 -> break
            0 -> { id = decodeIntElement(descriptor, 0); seen = seen or 1 }
            1 -> { slug = decodeStringElement(descriptor, 1); seen = seen or 2 }
            2 -> { name = decodeStringElement(descriptor, 2); seen = seen or 4 }
            3 -> { description = decodeStringElement(descriptor, 3); seen = seen or 8 }
            4 -> { myListingTalroZo = decodeSerializableElement(descriptor, 4, MyListingPermittedActionSerializer, myListingTalroZo); seen = seen or 0x10 }
            // A repeated key overwrites the earlier value, which is handed to the decoder as the
            // previous value, and its bit is simply set again.
            5 -> { actionOnMyListing = decodeNullableSerializableElement(descriptor, 5, ActionOnMyListingSerializer, actionOnMyListing); seen = seen or 0x20 }
            else -> throw UnknownFieldException(index)
            }
          }
      // 0x3f covers all six bits; input without description gives seen 0x37, which is not 0x3f, so
      // throwMissingFieldException reports the absent element.
      if ((seen and 0x3f) != 0x3f) throwMissingFieldException(seen, 0x3f, descriptor)
      // The !! casts rely on the mask check above; actionOnMyListing is passed on as decoded
      // because its type allows null.
      MyListingDisposition(
        id = id!!,
        slug = slug!!,
        name = name!!,
        description = description!!,
        myListingTalroZo = myListingTalroZo!!,
        actionOnMyListing = actionOnMyListing,
        )
      }

  }
