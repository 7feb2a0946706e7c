// UnknownFieldException is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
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
 * Encodes PostedBy as three required, non-null elements: id, name and profileImage at indices 0, 1
 * and 2.
 */
@OptIn(InternalSerializationApi::class)
public object PostedBySerializer : GeneratedSerializer<PostedBy> {
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("core.model.PostedBy", this, 3).apply {
      addElement("id", isOptional = false)
      addElement("name", isOptional = false)
      addElement("profileImage", isOptional = false)
      }


  /**
   * No entry is wrapped with nullable, which matches the plain int and string calls used in
   * serialize and deserialize.
   */
  public override fun childSerializers(): Array<KSerializer<*>> {
      return arrayOf(
        Int.serializer(),
        String.serializer(),
        String.serializer()
        )
      }


  /**
   * Writes every element unconditionally, since none of them has a default to skip.
   */
  public override fun serialize(encoder: Encoder, `value`: PostedBy) {
      encoder.encodeStructure(descriptor) {
        encodeIntElement(descriptor, 0, value.id)
        encodeStringElement(descriptor, 1, value.name)
        encodeStringElement(descriptor, 2, value.profileImage)
        }

      }


  /**
   * Runs inside decodeStructure, so the structure is opened before the loop and closed after the
   * result is built.
   */
  public override fun deserialize(decoder: Decoder): PostedBy = decoder.decodeStructure(descriptor) {
      // bit set of the elements that were decoded
      var seen = 0
      var id: Int? = null
      var name: String? = null
      var profileImage: String? = null
      while (true) {
          when (val index = decodeElementIndex(descriptor)) {
            -1 -> break
            // Bits 1, 2 and 4 record id, name and profileImage; if the same key is decoded twice,
            // the later value is kept.
            0 -> { id = decodeIntElement(descriptor, 0); seen = seen or 1 }
            1 -> { name = decodeStringElement(descriptor, 1); seen = seen or 2 }
            2 -> { profileImage = decodeStringElement(descriptor, 2); seen = seen or 4 }
            else -> throw UnknownFieldException(index)
            }
          }
      // Input with id and profileImage but no name gives seen 5; 5 and 7 is 5, so name is reported
      // missing before the constructor runs.
      if ((seen and 7) != 7) throwMissingFieldException(seen, 7, descriptor)
      // The !! casts cannot throw once all three bits are set.
      PostedBy(
        id = id!!,
        name = name!!,
        profileImage = profileImage!!,
        )
      }

  }
