/*
 * Converts LocationDto to and from kotlinx.serialization formats under the serial name
 * core.model.LocationDto, covering eleven optional elements from id through coordinates. Most
 * fields are nullable scalars handled field by field. The exceptions are breadcrumbs, a non-null
 * list whose serializer comes from LocationDto.serializers and whose default is an empty list, and
 * coordinates, which is delegated to CoordinatesDtoSerializer. Decoding records each key it sees
 * in a bit mask and then fills a no-argument LocationDto. Element indices 0 to 10 must stay
 * aligned across the descriptor, childSerializers, serialize and deserialize.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException

object LocationDtoSerializer : GeneratedSerializer<LocationDto> {
  /**
   * The wire keys loc_1 to loc_3 carry Ints while loc_4 carries a String; every element is
   * optional, so any subset of keys is accepted.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("core.model.LocationDto",
      this, 11).apply {
      addElement("id", true)
      addElement("title", true)
      addElement("title_l1", true)
      addElement("level", true)
      addElement("breadcrumbs", true)
      addElement("loc_1", true)
      addElement("loc_2", true)
      addElement("loc_3", true)
      addElement("loc_4", true)
      addElement("slug", true)
      addElement("coordinates", true)
  }

  /**
   * Position 4 is the breadcrumbs list serializer read from LocationDto.serializers and is not
   * wrapped as nullable, matching the non-null list that serialize and deserialize pass through
   * it.
   */
  override public fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    IntSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    IntSerializer.nullable,
    LocationDto.serializers[4].value,
    IntSerializer.nullable,
    IntSerializer.nullable,
    IntSerializer.nullable,
    StringSerializer.nullable,
    StringSerializer.nullable,
    CoordinatesDtoSerializer.nullable)

  override public fun serialize(encoder: Encoder, `value`: LocationDto) {
    val compositeOutput = encoder.beginStructure(descriptor)
    // Read once per call so the breadcrumbs branch can take entry 4 through .value.
    val serializers = LocationDto.serializers
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || `value`.id != null)
        // Scalar fields follow one rule: written if non-null or if the encoder requests defaults,
        // otherwise the key is left out entirely.
        compositeOutput.encodeNullableSerializableElement(descriptor, 0, IntSerializer, `value`.id)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || `value`.title != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 1, StringSerializer, `value`.title)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || `value`.titleL1 != null) {
        compositeOutput.encodeNullableSerializableElement(descriptor, 2, StringSerializer, `value`.titleL1)
    }
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 3) || `value`.level != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 3, IntSerializer, `value`.level)
    // Breadcrumbs is compared with an empty list rather than with null, so [] is omitted under
    // default settings while any non-empty list is written with the non-nullable encode call.
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 4) || `value`.breadcrumbs != emptyList<BreadcrumbsDto>())
        compositeOutput.encodeSerializableElement(descriptor, 4, serializers[4].value  as
        KSerializer<List<BreadcrumbsDto>>, `value`.breadcrumbs)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 5) || `value`.loc1 != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 5, IntSerializer, `value`.loc1)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 6) || `value`.loc2 != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 6, IntSerializer, `value`.loc2)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 7) || `value`.loc3 != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 7, IntSerializer, `value`.loc3)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 8) || `value`.loc4 != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 8, StringSerializer, `value`.loc4)
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 9) || `value`.slug != null) {
        compositeOutput.encodeNullableSerializableElement(descriptor, 9, StringSerializer, `value`.slug)
    }
    // Coordinates are omitted when null; decoding a missing key restores that same null default.
    if (compositeOutput.shouldEncodeElementDefault(descriptor, 10) || `value`.coordinates != null)
        compositeOutput.encodeNullableSerializableElement(descriptor, 10, CoordinatesDtoSerializer, `value`.coordinates)
    // Closes the structure after all eleven branches so the format can finish the object it
    // opened.
    compositeOutput.endStructure(descriptor)
  }

  override public fun deserialize(decoder: Decoder): LocationDto {
    // Index n sets bit 1 shl n, so the eleven elements use bits 0x1 to 0x400; input with title and
    // coordinates gives 0x2 or 0x400 = 0x402.
    var bitMask0: Int = 0
    val compositeInput = decoder.beginStructure(descriptor)
    val serializers = LocationDto.serializers

    var id: Int? = null;
    var title: String? = null;
    var titleL1: String? = null;
    var level: Int? = null;
    var breadcrumbs: List<BreadcrumbsDto>? = null;
    var loc1: Int? = null;
    var loc2: Int? = null;
    var loc3: Int? = null;
    var loc4: String? = null;
    var slug: String? = null;
    var coordinates: CoordinatesDto? = null;
    var end = false;
    // The loop ends on -1; an index above 10 throws UnknownFieldException.
    while (!end) {
      when (val index = compositeInput.decodeElementIndex(descriptor)) {
          -1 -> end = true
          0 -> {
            id = compositeInput.decodeNullableSerializableElement(descriptor, index, IntSerializer, id) as Int?
            bitMask0 = bitMask0.or(0x1);
          }
          1 -> {
            title = compositeInput.decodeNullableSerializableElement(descriptor, index, StringSerializer, title) as String?
            bitMask0 = bitMask0.or(0x2);
          }
          2 -> {
            titleL1 = compositeInput.decodeNullableSerializableElement(descriptor, index, StringSerializer, titleL1) as String?
            bitMask0 = bitMask0.or(0x4);
          }
          3 -> {
            level = compositeInput.decodeNullableSerializableElement(descriptor, index, IntSerializer, level) as Int?
            bitMask0 = bitMask0.or(0x8);
          }
          // Uses the non-nullable decode call, matching the non-null breadcrumbs property, and
          // sets bit 0x10 once a breadcrumbs key has been read.
          4 -> {
            breadcrumbs = compositeInput.decodeSerializableElement(descriptor, index, serializers[4].value  as KSerializer<List<BreadcrumbsDto>>,
                breadcrumbs) as List<BreadcrumbsDto>?
            bitMask0 = bitMask0.or(0x10);
          }
          5 -> {
            loc1 = compositeInput.decodeNullableSerializableElement(descriptor, index, IntSerializer, loc1) as Int?
            bitMask0 = bitMask0.or(0x20);
          }
          6 -> {
            loc2 = compositeInput.decodeNullableSerializableElement(descriptor, index, IntSerializer, loc2) as Int?
            bitMask0 = bitMask0.or(0x40);
          }
          7 -> {
            loc3 = compositeInput.decodeNullableSerializableElement(descriptor, index, IntSerializer, loc3) as Int?
            bitMask0 = bitMask0.or(0x80);
          }
          8 -> {
            loc4 = compositeInput.decodeNullableSerializableElement(descriptor, index, StringSerializer, loc4) as String?
            bitMask0 = bitMask0.or(0x100);
          }
          9 -> {
            slug = compositeInput.decodeNullableSerializableElement(descriptor, index, StringSerializer, slug) as String?
            bitMask0 = bitMask0.or(0x200);
          }
          10 -> {
            coordinates = compositeInput.decodeNullableSerializableElement(descriptor, index, CoordinatesDtoSerializer, coordinates) as CoordinatesDto?
            bitMask0 = bitMask0.or(0x400);
          }
          else -> throw UnknownFieldException(index)
      }
    }
    // Called after the loop so the decoder can consume the end of the structure before the object
    // is built.
    compositeInput.endStructure(descriptor)
    // The LocationDto is created with no arguments and every field is then assigned explicitly, so
    // each field's value depends only on what this loop decoded.
    return LocationDto().apply {
        if ((bitMask0.and(0x1) == 0)) this.id = null else
            this.id = id
        if ((bitMask0.and(0x2) == 0)) this.title = null else
            this.title = title
        if ((bitMask0.and(0x4) == 0)) this.titleL1 = null else
            this.titleL1 = titleL1
        if ((bitMask0.and(0x8) == 0)) this.level = null else
            this.level = level
        // A missing breadcrumbs key gives emptyList(); when the key was seen, the local holds the
        // decoded list, which the !! relies on, so {"breadcrumbs":[]} and {} both end with an
        // empty list.
        if ((bitMask0.and(0x10) == 0)) this.breadcrumbs = emptyList() else
            this.breadcrumbs = breadcrumbs!!
        if ((bitMask0.and(0x20) == 0)) this.loc1 = null else
            this.loc1 = loc1
        if ((bitMask0.and(0x40) == 0)) this.loc2 = null else
            this.loc2 = loc2
        if ((bitMask0.and(0x80) == 0)) this.loc3 = null else
            this.loc3 = loc3
        if ((bitMask0.and(0x100) == 0)) this.loc4 = null else
            this.loc4 = loc4
        if ((bitMask0.and(0x200) == 0)) this.slug = null else
            this.slug = slug
        // An absent coordinates key gives null; an explicit null in
        // input also yields null.
        if ((bitMask0.and(0x400) == 0)) this.coordinates = null else
            this.coordinates = coordinates
    }
  }
}
