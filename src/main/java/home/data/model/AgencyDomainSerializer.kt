/*
 * Converts AgencyDomain to and from a ten-element structure, where element 0 is the required Int
 * "id" and elements 1 to 9 are optional nullable values. Serialize always writes id, then writes
 * each optional element only when it is non-null or the encoder asks for defaults. Deserialize
 * loops over the element indexes the decoder reports, stores each value in a local variable and
 * sets bit i for element i. It then calls the AgencyDomain mask constructor, which nulls out
 * unread elements and rejects input that has no id.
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
public object AgencyDomainSerializer : GeneratedSerializer<AgencyDomain> {
  /**
   * The order of elements is a contract: index i must match the i-th argument after the mask in
   * the AgencyDomain constructor, bit 1 shl i in deserialize, and slot i in childSerializers. The
   * second argument of addElement marks whether the element is optional.
   */
  public override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("home.data.model.AgencyDomain", AgencyDomainSerializer, 10).apply {
    addElement("id", false)
    addElement("agency_logo", true)
    addElement("name", true)
    addElement("name_l1", true)
    addElement("slug", true)
    addElement("authorized", true)
    addElement("featured", true)
    addElement("deals_in", true)
    addElement("location", true)
    addElement("mobile", true)
  }

  /**
   * Only the Int serializer is left non-nullable, which matches id being the only non-null
   * property.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Int.serializer(),
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      String.serializer().nullable,
      Boolean.serializer().nullable,
      Boolean.serializer().nullable,
      String.serializer().nullable,
      LocationDomainSerializer.nullable,
      String.serializer().nullable)

  public override fun serialize(encoder: Encoder, `value`: AgencyDomain) {
    val compositeOutput = encoder.beginStructure(descriptor)
    // id has no default, so it is written without any presence check.
    compositeOutput.encodeIntElement(descriptor, 0, value.id)
    // optional elements are written only when not null, unless the format asks for defaults
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.agencyLogo != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.agencyLogo)
    }
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.name != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.name)
    }
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.nameL1 != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.nameL1)
    }
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || value.slug != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.slug)
    }
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || value.authorized != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 5, Boolean.serializer(), value.authorized)
    }
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) || value.featured != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), value.featured)
    }
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 7) || value.dealsIn != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.dealsIn)
    }
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 8) || value.location != null) {
      // The location is written as a nested structure by LocationDomainSerializer.
      compositeOutput.encodeNullableSerializableElement(descriptor, 8, LocationDomainSerializer, value.location)
    }
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 9) || value.mobile != null) {
      compositeOutput.encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.mobile)
    }
    // endStructure must follow the last element so the encoder can close the structure.
    compositeOutput.endStructure(descriptor)
  }

  public override fun deserialize(decoder: Decoder): AgencyDomain {
    var bitMask0 = 0
    // local0 starts at 0 only as a placeholder. If id is never read, bit 0 stays clear and the
    // constructor throws, so this 0 never reaches an AgencyDomain.
    var local0 = 0
    var local1: String? = null
    var local2: String? = null
    var local3: String? = null
    var local4: String? = null
    var local5: Boolean? = null
    var local6: Boolean? = null
    var local7: String? = null
    var local8: LocationDomain? = null
    var local9: String? = null
    val compositeInput = decoder.beginStructure(descriptor)
    var input = true
    while (input) {
      // The decoder reports indexes in the order they appear in the input and returns DECODE_DONE
      // when the structure ends. Any index outside 0 to 9 throws UnknownFieldException.
      when (val index = compositeInput.decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> input = false
        0 -> {
          local0 = compositeInput.decodeIntElement(descriptor, 0)
          bitMask0 = bitMask0 or 0x1
        }
        1 -> {
          // The nullable element path accepts an explicit null, and the bit is still set, so the
          // value counts as read.
          local1 = compositeInput.decodeNullableSerializableElement(descriptor, 1,
              String.serializer(), local1) as String?
          bitMask0 = bitMask0 or 0x2
        }
        2 -> {
          local2 = compositeInput.decodeNullableSerializableElement(descriptor, 2,
              String.serializer(), local2) as String?
          bitMask0 = bitMask0 or 0x4
        }
        3 -> {
          local3 = compositeInput.decodeNullableSerializableElement(descriptor, 3,
              String.serializer(), local3) as String?
          bitMask0 = bitMask0 or 0x8
        }
        4 -> {
          local4 = compositeInput.decodeNullableSerializableElement(descriptor, 4,
              String.serializer(), local4) as String?
          bitMask0 = bitMask0 or 0x10
        }
        5 -> {
          local5 = compositeInput.decodeNullableSerializableElement(descriptor, 5,
              Boolean.serializer(), local5) as Boolean?
          bitMask0 = bitMask0 or 0x20
        }
        6 -> {
          local6 = compositeInput.decodeNullableSerializableElement(descriptor, 6,
              Boolean.serializer(), local6) as Boolean?
          bitMask0 = bitMask0 or 0x40
        }
        7 -> {
          local7 = compositeInput.decodeNullableSerializableElement(descriptor, 7,
              String.serializer(), local7) as String?
          bitMask0 = bitMask0 or 0x80
        }
        // The bit for element 8 is 1 shl 8, which is 0x100, and it matches the check for location
        // in the constructor.
        8 -> {
          local8 = compositeInput.decodeNullableSerializableElement(descriptor, 8,
              LocationDomainSerializer, local8) as LocationDomain?
          bitMask0 = bitMask0 or 0x100
        }
        9 -> {
          local9 = compositeInput.decodeNullableSerializableElement(descriptor, 9,
              String.serializer(), local9) as String?
          bitMask0 = bitMask0 or 0x200
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // The structure is closed before the object is built, so a missing-field error is raised only
    // after all input was consumed.
    compositeInput.endStructure(descriptor)
    // Example: {"id":7,"slug":"x"} gives a mask of 0x1 or 0x10, which is 0x11, so id and slug are
    // kept and the other eight values become null.
    return AgencyDomain(bitMask0, local0, local1, local2, local3, local4, local5, local6, local7,
        local8, local9)
  }
}
