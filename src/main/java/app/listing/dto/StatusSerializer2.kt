/*
 * Reads and writes Status as a four-element structure in any kotlinx.serialization format.
 * serialize emits the elements between beginStructure and endStructure. deserialize polls the
 * decoder for element indexes, stores each value in the local that matches its index, and after
 * the end marker builds Status positionally from those locals. The descriptor takes its element
 * types from childSerializers, which is why the two must list elements in the same order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * KSerializer for Status with four optional nullable fields. Indexes 0 to 3 must stay aligned
 * across the descriptor, childSerializers, serialize and deserialize.
 */
public object StatusSerializer2 : GeneratedSerializer<Status> {
  /**
   * All four elements are optional, so a payload missing any key decodes with that field null; the
   * names are the wire keys, for example name_l1 for nameL1.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("mylisting.data.dto.response.Status", StatusSerializer2, 4).
      apply {
    addElement("id", true)
    addElement("name", true)
    addElement("slug", true)
    addElement("name_l1", true)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(IntSerializer.nullable,
        StringSerializer.nullable, StringSerializer.nullable,
        StringSerializer.nullable)
  }

  /**
   * When the format does not request defaults, Status(id = 3, name = null, slug = "x", nameL1 =
   * null) writes only id and slug; with defaults requested, the two nulls are written too.
   */
  override fun serialize(encoder: Encoder, `value`: Status) {
    val compositeOutput = encoder.beginStructure(descriptor)
    // Each field is written when it is non-null or when the encoder asks for defaults
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.id != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 0, IntSerializer, value.id)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.name != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.name)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.slug != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 2, StringSerializer, value.slug)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.nameL1 != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.nameL1)
    compositeOutput.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): Status {
    val compositeInput = decoder.beginStructure(descriptor)
    var bitMask0 = 0
    var local0: Int? = null
    var local1: String? = null
    var local2: String? = null
    var local3: String? = null
    var shouldDecode = true
    // The loop runs until decodeElementIndex returns -1; indexes may arrive in any order, so
    // values collect in locals instead of going straight into the constructor.
    while(shouldDecode) {
      val index = compositeInput.decodeElementIndex(descriptor)
      when(index) {
        -1 -> shouldDecode = false
        0 -> {
            // Passing local0 as the previous value hands a repeated key's earlier result to the
            // decoder.
            local0 = compositeInput.decodeNullableSerializableElement(descriptor, 0, IntSerializer,
            local0)
            bitMask0 = bitMask0 or 1
        }
        1 -> {
            local1 = compositeInput.decodeNullableSerializableElement(descriptor, 1, StringSerializer,
            local1)
            bitMask0 = bitMask0 or 2
        }
        2 -> {
            local2 = compositeInput.decodeNullableSerializableElement(descriptor, 2, StringSerializer,
            local2)
            bitMask0 = bitMask0 or 4
        }
        3 -> {
            local3 = compositeInput.decodeNullableSerializableElement(descriptor, 3, StringSerializer,
            local3)
            bitMask0 = bitMask0 or 8
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // Runs only after -1, so the format finishes the object before Status is built.
    compositeInput.endStructure(descriptor)
    // Fields absent from the input stay null.
    return Status(
      local0,
      local1,
      local2,
      local3,
    )
  }
}
