/*
 * Converts TransmissionDto to and from a structure of four optional, nullable elements: an Int id
 * and three strings. Each element is written only when it is non-null or when the format asks for
 * defaults. On input elements are read in whatever order they arrive, and absent keys stay null.
 * There is no required-field check, so even an empty structure decodes to a TransmissionDto with
 * every field null.
 */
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
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object TransmissionDtoSerializer : GeneratedSerializer<TransmissionDto> {
  /**
   * The index order 0 id, 1 slug, 2 label, 3 label_l1 is shared with childSerializers and both
   * methods; label_l1 is the key that carries labelL1.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("core.model.TransmissionDto", TransmissionDtoSerializer, 4).also {
        it.addElement("id", true)
        it.addElement("slug", true)
        it.addElement("label", true)
        it.addElement("label_l1", true)
      }

  /**
   * id uses the nullable Int serializer and the rest use nullable String.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer().nullable,
      String.serializer().nullable, String.serializer().nullable,
      String.serializer().nullable)

  override fun serialize(encoder: Encoder, `value`: TransmissionDto) {
    val compositeOutput = encoder.beginStructure(descriptor)
    // Example: with defaults off, id = 5 and slug = null writes id, skips slug, and then writes
    // label and labelL1 only if they are non-null.
    if(compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.id != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), value.id)
    }
    if(compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.slug != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.slug)
    }
    if(compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.label != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.label)
    }
    if(compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.labelL1 != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.labelL1)
    }
    compositeOutput.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): TransmissionDto {
    var isMutable0 = true
    val compositeInput = decoder.beginStructure(descriptor)
    var local0 : Int? = null
    var local1 : String? = null
    var local2 : String? = null
    var local3 : String? = null
    while (isMutable0) {
      // Reads until decodeElementIndex returns -1; an index beyond 3 throws UnknownFieldException,
      // and a repeated key replaces the earlier value.
      when (val index = compositeInput.decodeElementIndex(descriptor)) {
        -1 -> {
          isMutable0 = false
        }
        0 -> {
          local0 = compositeInput.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), local0)
        }
        1 -> {
          local1 = compositeInput.decodeNullableSerializableElement(descriptor, 1, String.serializer(), local1)
        }
        2 -> {
          local2 = compositeInput.decodeNullableSerializableElement(descriptor, 2, String.serializer(), local2)
        }
        3 -> {
          local3 = compositeInput.decodeNullableSerializableElement(descriptor, 3, String.serializer(), local3)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // The structure is closed before the constructor call so the decoder finishes the object
    // first.
    compositeInput.endStructure(descriptor)
    return TransmissionDto(local0, local1, local2, local3)
  }
}
