/*
 * Reads and writes LocationDto as a fifteen-element structure: id, titles, level, a breadcrumbs
 * value, coordinates, seven numbered location ids loc_1 to loc_7, and a slug. Every element is
 * nullable and optional. The breadcrumbs element has no built-in serializer here. It is read
 * through .value from slot 4 of LocationDto.Companion.getChildSerializers() and cast unchecked in
 * the descriptor, childSerializers, serialize and deserialize alike. All four places address
 * elements by the descriptor's indices 0 to 14, so they must change together.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * UNCHECKED_CAST is suppressed because the breadcrumbs serializer arrives untyped and is cast to
 * KSerializer<Any> or KSerializer<List<Any>> where used.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
object LocationDtoSerializer : GeneratedSerializer<LocationDto> {
  // Every element is optional and nullable
  private val serialDesc: SerialDescriptor = buildClassSerialDescriptor("telvoza.data.dto.response.LocationDto") {
    // Wire names use snake_case for title_l1 and loc_1 to loc_7, while the properties are titleL1
    // and loc1 to loc7.
    element("id", Long.serializer().nullable.descriptor, isOptional = true)
    element("title", String.serializer().nullable.descriptor, isOptional = true)
    element("title_l1", String.serializer().nullable.descriptor, isOptional = true)
    element("level", Int.serializer().nullable.descriptor, isOptional = true)
    // This runs when the object is initialised, so the LocationDto companion must be usable by
    // then; the !! throws NullPointerException if slot 4 is null. The nullable here comes from the
    // descriptors package and marks the descriptor itself, not a serializer.
    element("breadcrumbs", LocationDto.Companion.getChildSerializers()[4]!!.value.descriptor.nullable, isOptional = true)
    element("latitude", Double.serializer().nullable.descriptor, isOptional = true)
    element("longitude", Double.serializer().nullable.descriptor, isOptional = true)
    // loc_1 to loc_7 take indices 7 to 13; for example, loc_3 is index 9 and fills loc3.
    element("loc_1", Long.serializer().nullable.descriptor, isOptional = true)
    element("loc_2", Long.serializer().nullable.descriptor, isOptional = true)
    element("loc_3", Long.serializer().nullable.descriptor, isOptional = true)
    element("loc_4", Long.serializer().nullable.descriptor, isOptional = true)
    element("loc_5", Long.serializer().nullable.descriptor, isOptional = true)
    element("loc_6", Long.serializer().nullable.descriptor, isOptional = true)
    element("loc_7", Long.serializer().nullable.descriptor, isOptional = true)
    element("slug", String.serializer().nullable.descriptor, isOptional = true)
  }

  override val descriptor: SerialDescriptor
    get() = serialDesc

  override fun childSerializers(): Array<KSerializer<*>> {
    // Position in this array must equal the descriptor index; slot 4 reuses the same child
    // serializer, so the breadcrumbs entry agrees with its descriptor.
    val childSerializers = LocationDto.Companion.getChildSerializers()
    val longSerializer = Long.serializer()
    val stringSerializer = String.serializer()
    val doubleSerializer = Double.serializer()
    return arrayOf(
      longSerializer.nullable,
      stringSerializer.nullable,
      stringSerializer.nullable,
      Int.serializer().nullable,
      (childSerializers[4]!!.value as KSerializer<Any>).nullable,
      doubleSerializer.nullable,
      doubleSerializer.nullable,
      longSerializer.nullable,
      longSerializer.nullable,
      longSerializer.nullable,
      longSerializer.nullable,
      longSerializer.nullable,
      longSerializer.nullable,
      longSerializer.nullable,
      stringSerializer.nullable
    )
  }

  override fun serialize(encoder: Encoder, value: LocationDto) {
    val desc = serialDesc
    val output = encoder.beginStructure(desc)
    val childSerializers = LocationDto.Companion.getChildSerializers()
    // Each element follows the same rule: it is written when non-null or when the encoder asks to
    // encode defaults. Example with Json's default settings: only id 12 and slug "x" set gives
    // {"id":12,"slug":"x"}.
    if (output.shouldEncodeElementDefault(desc, 0) || value.id != null) {
      output.encodeNullableSerializableElement(desc, 0, Long.serializer(), value.id)
    }
    if (output.shouldEncodeElementDefault(desc, 1) || value.title != null) {
      output.encodeNullableSerializableElement(desc, 1, String.serializer(), value.title)
    }
    if (output.shouldEncodeElementDefault(desc, 2) || value.titleL1 != null) {
      output.encodeNullableSerializableElement(desc, 2, String.serializer(), value.titleL1)
    }
    if (output.shouldEncodeElementDefault(desc, 3) || value.level != null) {
      output.encodeNullableSerializableElement(desc, 3, Int.serializer(), value.level)
    }
    if (output.shouldEncodeElementDefault(desc, 4) || value.breadcrumbsDto != null) {
      // breadcrumbsDto is written with the slot-4 serializer cast to KSerializer<Any>, so its
      // runtime type must suit that serializer.
      output.encodeNullableSerializableElement(desc, 4, childSerializers[4]!!.value as KSerializer<Any>, value.breadcrumbsDto)
    }
    if (output.shouldEncodeElementDefault(desc, 5) || value.latitude != null) {
      output.encodeNullableSerializableElement(desc, 5, Double.serializer(), value.latitude)
    }
    if (output.shouldEncodeElementDefault(desc, 6) || value.longitude != null) {
      output.encodeNullableSerializableElement(desc, 6, Double.serializer(), value.longitude)
    }
    if (output.shouldEncodeElementDefault(desc, 7) || value.loc1 != null) {
      output.encodeNullableSerializableElement(desc, 7, Long.serializer(), value.loc1)
    }
    if (output.shouldEncodeElementDefault(desc, 8) || value.loc2 != null) {
      output.encodeNullableSerializableElement(desc, 8, Long.serializer(), value.loc2)
    }
    if (output.shouldEncodeElementDefault(desc, 9) || value.loc3 != null) {
      output.encodeNullableSerializableElement(desc, 9, Long.serializer(), value.loc3)
    }
    if (output.shouldEncodeElementDefault(desc, 10) || value.loc4 != null) {
      output.encodeNullableSerializableElement(desc, 10, Long.serializer(), value.loc4)
    }
    if (output.shouldEncodeElementDefault(desc, 11) || value.loc5 != null) {
      output.encodeNullableSerializableElement(desc, 11, Long.serializer(), value.loc5)
    }
    if (output.shouldEncodeElementDefault(desc, 12) || value.loc6 != null) {
      output.encodeNullableSerializableElement(desc, 12, Long.serializer(), value.loc6)
    }
    if (output.shouldEncodeElementDefault(desc, 13) || value.loc7 != null) {
      output.encodeNullableSerializableElement(desc, 13, Long.serializer(), value.loc7)
    }
    if (output.shouldEncodeElementDefault(desc, 14) || value.slug != null) {
      output.encodeNullableSerializableElement(desc, 14, String.serializer(), value.slug)
    }
    output.endStructure(desc)
  }

  override fun deserialize(decoder: Decoder): LocationDto {
    val desc = serialDesc
    val input = decoder.beginStructure(desc)
    // The lookup happens before the loop for the breadcrumbs branch; the fifteen value locals
    // below start null and hold whatever each key delivers.
    val childSerializers = LocationDto.Companion.getChildSerializers()
    var id: Long? = null
    var title: String? = null
    var titleL1: String? = null
    var level: Int? = null
    // Typed List<Any>? because the slot-4 serializer is cast to KSerializer<List<Any>> when
    // decoding, and this value is passed to the constructor as breadcrumbs.
    var breadcrumbs: List<Any>? = null
    var latitude: Double? = null
    var longitude: Double? = null
    var loc1: Long? = null
    var loc2: Long? = null
    var loc3: Long? = null
    var loc4: Long? = null
    var loc5: Long? = null
    var loc6: Long? = null
    var loc7: Long? = null
    var slug: String? = null
    var shouldContinue = true
    while (shouldContinue) {
      // Keys come in any order; -1 ends the loop, and an index above 14 or any other negative code
      // throws UnknownFieldException.
      when (val index = input.decodeElementIndex(desc)) {
        -1 -> shouldContinue = false

        0 -> id = input.decodeNullableSerializableElement(desc, 0, Long.serializer(), id)

        1 -> title = input.decodeNullableSerializableElement(desc, 1, String.serializer(), title)

        2 -> titleL1 = input.decodeNullableSerializableElement(desc, 2, String.serializer(), titleL1)

        3 -> level = input.decodeNullableSerializableElement(desc, 3, Int.serializer(), level)

        // The current breadcrumbs value is handed in as the previous value, so a repeated key is
        // decoded again and its result is kept.
        4 -> breadcrumbs = input.decodeNullableSerializableElement(desc, 4, childSerializers[4]!!.value as KSerializer<List<Any>>, breadcrumbs)

        5 -> latitude = input.decodeNullableSerializableElement(desc, 5, Double.serializer(), latitude)

        6 -> longitude = input.decodeNullableSerializableElement(desc, 6, Double.serializer(), longitude)

        7 -> loc1 = input.decodeNullableSerializableElement(desc, 7, Long.serializer(), loc1)

        8 -> loc2 = input.decodeNullableSerializableElement(desc, 8, Long.serializer(), loc2)

        9 -> loc3 = input.decodeNullableSerializableElement(desc, 9, Long.serializer(), loc3)

        10 -> loc4 = input.decodeNullableSerializableElement(desc, 10, Long.serializer(), loc4)

        11 -> loc5 = input.decodeNullableSerializableElement(desc, 11, Long.serializer(), loc5)

        12 -> loc6 = input.decodeNullableSerializableElement(desc, 12, Long.serializer(), loc6)

        13 -> loc7 = input.decodeNullableSerializableElement(desc, 13, Long.serializer(), loc7)

        14 -> slug = input.decodeNullableSerializableElement(desc, 14, String.serializer(), slug)

        else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(desc)
    // Arguments follow descriptor order; for example, input {"level":2,"loc_1":7} yields level 2,
    // loc1 7 and every other field null.
    return LocationDto(id, title, titleL1, level, breadcrumbs, latitude, longitude, loc1, loc2, loc3, loc4, loc5, loc6, loc7, slug)
  }
}
