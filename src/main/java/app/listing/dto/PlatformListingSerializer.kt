@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.BooleanSerializer
import codec.builtins.ConfigSerializers
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * KSerializer for PlatformListing with 22 fields, each optional and nullable. Element indexes tie
 * the descriptor, childSerializers, serialize and deserialize together, so a field must keep the
 * same position in all four.
 */
public object PlatformListingSerializer : GeneratedSerializer<PlatformListing> {
  /**
   * The serial name passed here names the descriptor, and element order here fixes each field's
   * index. Adding or reordering an element shifts every later index and its bit.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("mylisting.data.dto.response.PlatformListing",
      PlatformListingSerializer, 22).apply {
    // The true flag marks each element as optional, so input that lacks it still decodes and the
    // field stays null.
    addElement("id", true)
    addElement("contact_details", true)
    addElement("created_at", true)
    addElement("disposition", true)
    addElement("extension", true)
    addElement("posted_at", true)
    addElement("expiry_date", true)
    addElement("health", true)
    addElement("listing_id", true)
    addElement("platform", true)
    addElement("platform_listing_id", true)
    addElement("products_information", true)
    addElement("badges", true)
    addElement("autorenewal_on", true)
    addElement("score", true)
    addElement("show_on_web", true)
    addElement("source", true)
    addElement("status", true)
    addElement("updated_at", true)
    addElement("url", true)
    addElement("url_l1", true)
    addElement("rega_info", true)
  }

  /**
   * Entries must follow descriptor order, one per element. Every entry is wrapped as nullable
   * because every field may hold null.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    // Indexes 11 and 12 are lists whose serializers come lazily from the data class companion
    // rather than from a fixed object.
    val childSerializers = PlatformListing.childSerializers
    return arrayOf(
        toNullableSerializer(IntSerializer),
        toNullableSerializer(ContactDetailsDtoSerializer),
        toNullableSerializer(ConfigSerializers),
        toNullableSerializer(DispositionSerializer),
        toNullableSerializer(JsonElementSerializer),
        toNullableSerializer(ConfigSerializers),
        toNullableSerializer(ConfigSerializers),
        toNullableSerializer(JsonElementSerializer),
        toNullableSerializer(IntSerializer),
        toNullableSerializer(PlatformSerializer),
        toNullableSerializer(IntSerializer),
        toNullableSerializer(childSerializers[11].value),
        toNullableSerializer(childSerializers[12].value),
        toNullableSerializer(BooleanSerializer),
        toNullableSerializer(IntSerializer),
        toNullableSerializer(BooleanSerializer),
        toNullableSerializer(ConfigSerializers),
        toNullableSerializer(StatusSerializer2),
        toNullableSerializer(ConfigSerializers),
        toNullableSerializer(ConfigSerializers),
        toNullableSerializer(ConfigSerializers),
        toNullableSerializer(RegaInfoSerializer),
    )
  }

  /**
   * Fields are written in index order, and endStructure must follow the last one to close the
   * structure.
   */
  override fun serialize(encoder: Encoder, `value`: PlatformListing) {
    val compositeOutput = encoder.beginStructure(descriptor)
    val childSerializers = PlatformListing.childSerializers
    // Each field is written when it is non-null or when the encoder asks for defaults
    if (compositeOutput.shouldEncodeElement(descriptor) || value.id != null)
        compositeOutput.encodeSerializableElement(descriptor, 0, IntSerializer,
        value.id)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.contactDetails != null)
        compositeOutput.encodeSerializableElement(descriptor, 1, ContactDetailsDtoSerializer,
        value.contactDetails)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.createdAt != null)
        compositeOutput.encodeSerializableElement(descriptor, 2, ConfigSerializers,
        value.createdAt)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.disposition != null)
        compositeOutput.encodeSerializableElement(descriptor, 3, DispositionSerializer,
        value.disposition)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.extension != null)
        compositeOutput.encodeSerializableElement(descriptor, 4, JsonElementSerializer,
        value.extension)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.postedAt != null)
        compositeOutput.encodeSerializableElement(descriptor, 5, ConfigSerializers,
        value.postedAt)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.expiryDate != null)
        compositeOutput.encodeSerializableElement(descriptor, 6, ConfigSerializers,
        value.expiryDate)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.health != null)
        compositeOutput.encodeSerializableElement(descriptor, 7, JsonElementSerializer,
        value.health)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.listingId != null)
        compositeOutput.encodeSerializableElement(descriptor, 8, IntSerializer,
        value.listingId)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.platform != null)
        compositeOutput.encodeSerializableElement(descriptor, 9, PlatformSerializer,
        value.platform)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.platformListingId != null)
        compositeOutput.encodeSerializableElement(descriptor, 10, IntSerializer,
        value.platformListingId)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.productsInformation != null)
        // The list serializer comes from the same companion entry that childSerializers uses, so
        // encoding and decoding agree.
        compositeOutput.encodeSerializableElement(descriptor, 11, childSerializers[11].value,
        value.productsInformation)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.badges != null)
        compositeOutput.encodeSerializableElement(descriptor, 12, childSerializers[12].value,
        value.badges)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.autoRenewalOn != null)
        compositeOutput.encodeSerializableElement(descriptor, 13, BooleanSerializer,
        value.autoRenewalOn)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.score != null)
        compositeOutput.encodeSerializableElement(descriptor, 14, IntSerializer, value.score)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.showOnWeb != null)
        compositeOutput.encodeSerializableElement(descriptor, 15, BooleanSerializer,
        value.showOnWeb)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.source != null)
        compositeOutput.encodeSerializableElement(descriptor, 16, ConfigSerializers,
        value.source)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.status != null)
        compositeOutput.encodeSerializableElement(descriptor, 17, StatusSerializer2,
        value.status)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.updatedAt != null)
        compositeOutput.encodeSerializableElement(descriptor, 18, ConfigSerializers,
        value.updatedAt)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.url != null)
        compositeOutput.encodeSerializableElement(descriptor, 19, ConfigSerializers,
        value.url)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.urlL1 != null)
        compositeOutput.encodeSerializableElement(descriptor, 20, ConfigSerializers,
        value.urlL1)
    if (compositeOutput.shouldEncodeElement(descriptor) || value.regaInfo != null)
        compositeOutput.encodeSerializableElement(descriptor, 21, RegaInfoSerializer,
        value.regaInfo)
    compositeOutput.endStructure(descriptor)
  }

  /**
   * Fields may arrive in any order. Each index stores its value and sets bit 1 shl index in the
   * mask, so index 21 sets 2097152.
   */
  override fun deserialize(decoder: Decoder): PlatformListing {
    val compositeInput = decoder.beginStructure(descriptor)
    val childSerializers = PlatformListing.childSerializers
    var bitMask0 = 0
    var local0: Int? = null
    var local1: ContactDetailsDto? = null
    var local2: String? = null
    var local3: Disposition? = null
    var local4: JsonElement? = null
    var local5: String? = null
    var local6: String? = null
    var local7: JsonElement? = null
    var local8: Int? = null
    var local9: Platform2? = null
    var local10: Int? = null
    var local11: List<*>? = null
    var local12: List<*>? = null
    var local13: Boolean? = null
    var local14: Int? = null
    var local15: Boolean? = null
    var local16: String? = null
    var local17: StatusDto? = null
    var local18: String? = null
    var local19: String? = null
    var local20: String? = null
    var local21: RegaInfo? = null
    var shouldDecode = true
    while(shouldDecode) {
      // A return of -1 ends the structure. Any index outside 0 to 21 raises UnknownFieldException
      // instead of being skipped.
      val index = compositeInput.decodeElementIndex(descriptor)
      when(index) {
        -1 -> shouldDecode = false
        0 -> {
            // The current local is passed as the old value, so a repeated key is decoded with the
            // earlier value on hand rather than from scratch.
            local0 = compositeInput.decodeSerializableElement(descriptor, 0, IntSerializer,
            local0)
            bitMask0 = bitMask0 or 1
        }
        1 -> {
            local1 = compositeInput.decodeSerializableElement(descriptor, 1,
            ContactDetailsDtoSerializer, local1)
            bitMask0 = bitMask0 or 2
        }
        2 -> {
            local2 = compositeInput.decodeSerializableElement(descriptor, 2, ConfigSerializers,
            local2)
            bitMask0 = bitMask0 or 4
        }
        3 -> {
            local3 = compositeInput.decodeSerializableElement(descriptor, 3,
            DispositionSerializer, local3)
            bitMask0 = bitMask0 or 8
        }
        4 -> {
            local4 = compositeInput.decodeSerializableElement(descriptor, 4,
            JsonElementSerializer, local4)
            bitMask0 = bitMask0 or 16
        }
        5 -> {
            local5 = compositeInput.decodeSerializableElement(descriptor, 5, ConfigSerializers,
            local5)
            bitMask0 = bitMask0 or 32
        }
        6 -> {
            local6 = compositeInput.decodeSerializableElement(descriptor, 6, ConfigSerializers,
            local6)
            bitMask0 = bitMask0 or 64
        }
        7 -> {
            local7 = compositeInput.decodeSerializableElement(descriptor, 7,
            JsonElementSerializer, local7)
            bitMask0 = bitMask0 or 128
        }
        8 -> {
            local8 = compositeInput.decodeSerializableElement(descriptor, 8, IntSerializer,
            local8)
            bitMask0 = bitMask0 or 256
        }
        9 -> {
            local9 = compositeInput.decodeSerializableElement(descriptor, 9,
            PlatformSerializer, local9)
            bitMask0 = bitMask0 or 512
        }
        10 -> {
            local10 = compositeInput.decodeSerializableElement(descriptor, 10, IntSerializer,
            local10)
            bitMask0 = bitMask0 or 1024
        }
        11 -> {
            local11 = compositeInput.decodeSerializableElement(descriptor, 11,
            childSerializers[11].value, local11)
            bitMask0 = bitMask0 or 2048
        }
        12 -> {
            local12 = compositeInput.decodeSerializableElement(descriptor, 12,
            childSerializers[12].value, local12)
            bitMask0 = bitMask0 or 4096
        }
        13 -> {
            local13 = compositeInput.decodeSerializableElement(descriptor, 13, BooleanSerializer,
            local13)
            bitMask0 = bitMask0 or 8192
        }
        14 -> {
            local14 = compositeInput.decodeSerializableElement(descriptor, 14, IntSerializer,
            local14)
            bitMask0 = bitMask0 or 16384
        }
        15 -> {
            local15 = compositeInput.decodeSerializableElement(descriptor, 15, BooleanSerializer,
            local15)
            bitMask0 = bitMask0 or 32768
        }
        16 -> {
            local16 = compositeInput.decodeSerializableElement(descriptor, 16, ConfigSerializers,
            local16)
            bitMask0 = bitMask0 or 65536
        }
        17 -> {
            local17 = compositeInput.decodeSerializableElement(descriptor, 17,
            StatusSerializer2, local17)
            bitMask0 = bitMask0 or 131072
        }
        18 -> {
            local18 = compositeInput.decodeSerializableElement(descriptor, 18, ConfigSerializers,
            local18)
            bitMask0 = bitMask0 or 262144
        }
        19 -> {
            local19 = compositeInput.decodeSerializableElement(descriptor, 19, ConfigSerializers,
            local19)
            bitMask0 = bitMask0 or 524288
        }
        20 -> {
            local20 = compositeInput.decodeSerializableElement(descriptor, 20, ConfigSerializers,
            local20)
            bitMask0 = bitMask0 or 1048576
        }
        21 -> {
            local21 = compositeInput.decodeSerializableElement(descriptor, 21,
            RegaInfoSerializer, local21)
            bitMask0 = bitMask0 or 2097152
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // endStructure runs only after the loop sees -1, before the object is built.
    compositeInput.endStructure(descriptor)
    // The bit mask marks which fields were present in the input
    return PlatformListing(
      bitMask0,
      local0,
      local1,
      local2,
      local3,
      local4,
      local5,
      local6,
      local7,
      local8,
      local9,
      local10,
      local11,
      local12,
      local13,
      local14,
      local15,
      local16,
      local17,
      local18,
      local19,
      local20,
      local21,
    )
  }
}
