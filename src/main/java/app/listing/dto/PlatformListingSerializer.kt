/*
 * Maps PlatformListing to and from a keyed structure such as a JSON object, with element positions
 * 0 to 21 that follow the order of the constructor's parameters. descriptor supplies the wire
 * keys, and childSerializers supplies the serializer for each position, which is where the
 * descriptor reads element types. serialize writes the fields in order between beginStructure and
 * endStructure. deserialize gathers values by index into typed locals, then builds PlatformListing
 * positionally. The list fields at positions 11 and 12 take their serializers from the
 * PlatformListing.childSerializers companion array, which all three methods read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.builtins.nullable

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.StringSerializer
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
   * Passing PlatformListingSerializer to the descriptor lets it take element descriptors from
   * childSerializers; the size 22 must equal the number of addElement calls below, and each true
   * marks an element optional, so a missing key leaves that field null.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("mylisting.data.dto.response.PlatformListing",
      PlatformListingSerializer, 22).apply {
    addElement("id", true)
    // Keys are snake_case on the wire while properties are camelCase; for example, contact_details
    // decodes into contactDetails at position 1.
    addElement("contact_details", true)
    addElement("created_at", true)
    addElement("disposition", true)
    // extension and health (position 7) use JsonElementSerializer, which works only with Json
    // encoders and decoders, so these two elements are kept as raw JSON trees.
    addElement("extension", true)
    addElement("posted_at", true)
    addElement("expiry_date", true)
    addElement("health", true)
    addElement("listing_id", true)
    addElement("platform", true)
    addElement("platform_listing_id", true)
    // products_information and badges are the two positions whose serializers come from
    // PlatformListing.childSerializers instead of a named serializer object.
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
    // Position 21 is the last one; a new element goes after it, and it needs matching entries in
    // childSerializers, serialize, deserialize and the constructor call, plus a larger descriptor
    // size.
    addElement("rega_info", true)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    // The companion array is read once here so positions 11 and 12 can use it; !! throws
    // NullPointerException if either entry is null.
    val childSerializers = PlatformListing.childSerializers
    // Entries follow descriptor order, so the entry at position n is the serializer the descriptor
    // consults for element n; a misplaced entry would give formats the wrong element type.
    return arrayOf(
        IntSerializer.nullable,
        ContactDetailsDtoSerializer.nullable,
        StringSerializer.nullable,
        DispositionSerializer.nullable,
        JsonElementSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        JsonElementSerializer.nullable,
        IntSerializer.nullable,
        PlatformSerializer.nullable,
        IntSerializer.nullable,
        childSerializers[11]!!.value.nullable,
        childSerializers[12]!!.value.nullable,
        BooleanSerializer.nullable,
        IntSerializer.nullable,
        BooleanSerializer.nullable,
        StringSerializer.nullable,
        StatusSerializer2.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        StringSerializer.nullable,
        RegaInfoSerializer.nullable,
    )
  }

  /**
   * Each element is one guarded encodeNullableSerializableElement call; when the format does not
   * request defaults, a listing holding only id = 7 and url = "u" writes just the id and url keys.
   */
  override fun serialize(encoder: Encoder, `value`: PlatformListing) {
    val compositeOutput = encoder.beginStructure(descriptor)
    // Fetched once so positions 11 and 12 encode with the same list serializers the descriptor
    // reports.
    val childSerializers = PlatformListing.childSerializers
    // Each field is written when it is non-null or when the encoder asks for defaults
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || value.id != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 0, IntSerializer,
        value.id)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || value.contactDetails != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 1, ContactDetailsDtoSerializer,
        value.contactDetails)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || value.createdAt != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 2, StringSerializer,
        value.createdAt)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || value.disposition != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 3, DispositionSerializer,
        value.disposition)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || value.extension != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 4, JsonElementSerializer,
        value.extension)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || value.postedAt != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 5, StringSerializer,
        value.postedAt)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) || value.expiryDate != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 6, StringSerializer,
        value.expiryDate)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 7) || value.health != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 7, JsonElementSerializer,
        value.health)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 8) || value.listingId != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 8, IntSerializer,
        value.listingId)
    // platform (position 9) and status (position 17) are nested objects, each written by its own
    // serializer as a sub-structure.
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 9) || value.platform != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 9, PlatformSerializer,
        value.platform)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 10) || value.platformListingId != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 10, IntSerializer,
        value.platformListingId)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 11) || value.productsInformation != null)
        // The list is written with the companion-provided serializer; the same entry decodes it at
        // index 11 in deserialize.
        compositeOutput.encodeNullableSerializableElement(descriptor, 11, childSerializers[11]!!.value,
        value.productsInformation)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 12) || value.badges != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 12, childSerializers[12]!!.value,
        value.badges)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 13) || value.autoRenewalOn != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 13, BooleanSerializer,
        value.autoRenewalOn)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 14) || value.score != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 14, IntSerializer, value.score)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 15) || value.showOnWeb != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 15, BooleanSerializer,
        value.showOnWeb)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 16) || value.source != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 16, StringSerializer,
        value.source)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 17) || value.status != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 17, StatusSerializer2,
        value.status)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 18) || value.updatedAt != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 18, StringSerializer,
        value.updatedAt)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 19) || value.url != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 19, StringSerializer,
        value.url)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 20) || value.urlL1 != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 20, StringSerializer,
        value.urlL1)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 21) || value.regaInfo != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 21, RegaInfoSerializer,
        value.regaInfo)
    compositeOutput.endStructure(descriptor)
  }

  /**
   * A format may present keys in any order, so each value lands in a local named for its position,
   * and the constructor call waits until all input has been read.
   */
  override fun deserialize(decoder: Decoder): PlatformListing {
    val compositeInput = decoder.beginStructure(descriptor)
    val childSerializers = PlatformListing.childSerializers
    var bitMask0 = 0
    // Each local's type matches the constructor parameter at the same position.
    var local0: Int? = null
    var local1: ContactDetailsDto? = null
    var local2: String? = null
    var local3: Disposition? = null
    var local4: JsonElement? = null
    var local5: String? = null
    var local6: String? = null
    var local7: JsonElement? = null
    var local8: Int? = null
    var local9: Platform? = null
    var local10: Int? = null
    var local11: List<ProductInformation>? = null
    var local12: List<MyListingBadgeDto>? = null
    var local13: Boolean? = null
    var local14: Int? = null
    var local15: Boolean? = null
    var local16: String? = null
    var local17: Status? = null
    var local18: String? = null
    var local19: String? = null
    var local20: String? = null
    var local21: RegaInfo? = null
    var shouldDecode = true
    // The loop stops only when decodeElementIndex returns -1; other results name a descriptor
    // position, and anything outside 0 to 21 throws UnknownFieldException.
    while(shouldDecode) {
      val index = compositeInput.decodeElementIndex(descriptor)
      when(index) {
        -1 -> shouldDecode = false
        0 -> {
            // Passing the current local as the previous value means a key repeated in the input
            // hands the decoder the earlier result instead of null.
            local0 = compositeInput.decodeNullableSerializableElement(descriptor, 0, IntSerializer,
            local0)
            bitMask0 = bitMask0 or 1
        }
        1 -> {
            local1 = compositeInput.decodeNullableSerializableElement(descriptor, 1,
            ContactDetailsDtoSerializer, local1)
            bitMask0 = bitMask0 or 2
        }
        2 -> {
            local2 = compositeInput.decodeNullableSerializableElement(descriptor, 2, StringSerializer,
            local2)
            bitMask0 = bitMask0 or 4
        }
        3 -> {
            local3 = compositeInput.decodeNullableSerializableElement(descriptor, 3,
            DispositionSerializer, local3)
            bitMask0 = bitMask0 or 8
        }
        4 -> {
            local4 = compositeInput.decodeNullableSerializableElement(descriptor, 4,
            JsonElementSerializer, local4)
            bitMask0 = bitMask0 or 16
        }
        5 -> {
            local5 = compositeInput.decodeNullableSerializableElement(descriptor, 5, StringSerializer,
            local5)
            bitMask0 = bitMask0 or 32
        }
        6 -> {
            local6 = compositeInput.decodeNullableSerializableElement(descriptor, 6, StringSerializer,
            local6)
            bitMask0 = bitMask0 or 64
        }
        7 -> {
            local7 = compositeInput.decodeNullableSerializableElement(descriptor, 7,
            JsonElementSerializer, local7)
            bitMask0 = bitMask0 or 128
        }
        8 -> {
            local8 = compositeInput.decodeNullableSerializableElement(descriptor, 8, IntSerializer,
            local8)
            bitMask0 = bitMask0 or 256
        }
        9 -> {
            local9 = compositeInput.decodeNullableSerializableElement(descriptor, 9,
            PlatformSerializer, local9)
            bitMask0 = bitMask0 or 512
        }
        10 -> {
            local10 = compositeInput.decodeNullableSerializableElement(descriptor, 10, IntSerializer,
            local10)
            bitMask0 = bitMask0 or 1024
        }
        // The companion serializer's result is cast back to the field's list type so it can be
        // stored in local11.
        11 -> {
            local11 = compositeInput.decodeNullableSerializableElement(descriptor, 11,
            childSerializers[11]!!.value, local11) as List<ProductInformation>?
            bitMask0 = bitMask0 or 2048
        }
        // Same pattern as position 11, with the badges list type.
        12 -> {
            local12 = compositeInput.decodeNullableSerializableElement(descriptor, 12,
            childSerializers[12]!!.value, local12) as List<MyListingBadgeDto>?
            bitMask0 = bitMask0 or 4096
        }
        13 -> {
            local13 = compositeInput.decodeNullableSerializableElement(descriptor, 13, BooleanSerializer,
            local13)
            bitMask0 = bitMask0 or 8192
        }
        14 -> {
            local14 = compositeInput.decodeNullableSerializableElement(descriptor, 14, IntSerializer,
            local14)
            bitMask0 = bitMask0 or 16384
        }
        15 -> {
            local15 = compositeInput.decodeNullableSerializableElement(descriptor, 15, BooleanSerializer,
            local15)
            bitMask0 = bitMask0 or 32768
        }
        16 -> {
            local16 = compositeInput.decodeNullableSerializableElement(descriptor, 16, StringSerializer,
            local16)
            bitMask0 = bitMask0 or 65536
        }
        17 -> {
            local17 = compositeInput.decodeNullableSerializableElement(descriptor, 17,
            StatusSerializer2, local17)
            bitMask0 = bitMask0 or 131072
        }
        18 -> {
            local18 = compositeInput.decodeNullableSerializableElement(descriptor, 18, StringSerializer,
            local18)
            bitMask0 = bitMask0 or 262144
        }
        19 -> {
            local19 = compositeInput.decodeNullableSerializableElement(descriptor, 19, StringSerializer,
            local19)
            bitMask0 = bitMask0 or 524288
        }
        20 -> {
            local20 = compositeInput.decodeNullableSerializableElement(descriptor, 20, StringSerializer,
            local20)
            bitMask0 = bitMask0 or 1048576
        }
        // Position 21 ends the element range; RegaInfoSerializer decodes the nested object.
        21 -> {
            local21 = compositeInput.decodeNullableSerializableElement(descriptor, 21,
            RegaInfoSerializer, local21)
            bitMask0 = bitMask0 or 2097152
        }
        else -> throw UnknownFieldException(index)
      }
    }
    // Runs once the loop has seen -1, so the format closes the structure before the listing is
    // built.
    compositeInput.endStructure(descriptor)
    // Fields absent from the input stay null.
    return PlatformListing(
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
