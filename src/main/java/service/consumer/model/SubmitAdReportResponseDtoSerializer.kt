// The plugin's descriptor and primitive serializers are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package service.consumer.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.StringSerializer

/**
 * Reads and writes SubmitAdReportResponseDto as four optional elements; errors goes through the
 * lazily built serializer in slot 0 of the DTO's companion childSerializers array, while the other
 * three use shared primitive serializers.
 */
internal object SubmitAdReportResponseDtoSerializer : GeneratedSerializer<SubmitAdReportResponseDto> {
  /**
   * Addition order fixes indices 0 to 3, and complaint_id is the wire name for complaintId.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("service.consumer.model.SubmitAdReportResponseDto", this, 4)
          .also { descriptor ->
            descriptor.addElement("errors", isOptional = true)
            descriptor.addElement("message", isOptional = true)
            descriptor.addElement("complaint_id", isOptional = true)
            descriptor.addElement("success", isOptional = true)
          }

  /**
   * Slot 0 of the companion array must hold a serializer or the !! throws; the cast to a List
   * serializer is unchecked.
   */
  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      (SubmitAdReportResponseDto.childSerializers[0]!!.value as KSerializer<List<Any>>).nullable,
      StringSerializer.nullable,
      IntSerializer.nullable,
      BooleanSerializer.nullable
  )

  override fun serialize(encoder: Encoder, `value`: SubmitAdReportResponseDto) {
    val serialDesc = descriptor
    val output = encoder.beginStructure(serialDesc)
    val tmpErrors = `value`.errors
    val tmpMessage = `value`.message
    val tmpComplaintId = `value`.complaintId
    val tmpSuccess = `value`.success
    // Reading the Lazy value builds the errors serializer on first use and returns the stored
    // instance afterwards.
    val tmpSerializers = SubmitAdReportResponseDto.childSerializers
    // errors is compared with an empty list, not null: errors = [] is skipped when defaults are
    // not encoded, but errors = null differs from the empty list and is written as an explicit
    // null.
    if (output.shouldEncodeElementDefault(serialDesc, 0) || tmpErrors != listOf<Any>()) {
      output.encodeNullableSerializableElement(serialDesc, 0,
          tmpSerializers[0]!!.value as KSerializer<List<ErrorObject>>, tmpErrors)
    }
    // The other three elements are omitted when null unless the format encodes defaults.
    if (output.shouldEncodeElementDefault(serialDesc, 1) || tmpMessage != null) {
      output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, tmpMessage)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 2) || tmpComplaintId != null) {
      output.encodeNullableSerializableElement(serialDesc, 2, IntSerializer, tmpComplaintId)
    }
    if (output.shouldEncodeElementDefault(serialDesc, 3) || tmpSuccess != null) {
      output.encodeNullableSerializableElement(serialDesc, 3, BooleanSerializer, tmpSuccess)
    }
    output.endStructure(serialDesc)
  }

  override fun deserialize(decoder: Decoder): SubmitAdReportResponseDto {
    val serialDesc = descriptor
    val tmpSerializers = SubmitAdReportResponseDto.childSerializers
    var tmpErrors: List<ErrorObject>? = null
    var tmpMessage: String? = null
    var tmpComplaintId: Int? = null
    var tmpSuccess: Boolean? = null
    // Bit 0 records whether an errors key was read; it decides that field's value in the result.
    var bitMask0 = 0
    val input = decoder.beginStructure(serialDesc)
    var fieldIndex: Int
    READ_PROPERTIES@ while (true) {
      fieldIndex = input.decodeElementIndex(serialDesc)
      when (fieldIndex) {
        0 -> {
          // An errors key holding null still sets bit 0, so the result keeps that null.
          tmpErrors = input.decodeNullableSerializableElement(serialDesc, 0,
              tmpSerializers[0]!!.value as KSerializer<List<ErrorObject>>, tmpErrors).also{bitMask0 = bitMask0 or 0b1}
        }
        1 -> {
          tmpMessage = input.decodeNullableSerializableElement(serialDesc, 1,
              StringSerializer, tmpMessage).also{bitMask0 = bitMask0 or 0b10}
        }
        2 -> {
          tmpComplaintId = input.decodeNullableSerializableElement(serialDesc, 2,
              IntSerializer, tmpComplaintId).also{bitMask0 = bitMask0 or 0b100}
        }
        3 -> {
          tmpSuccess = input.decodeNullableSerializableElement(serialDesc, 3,
              BooleanSerializer, tmpSuccess).also{bitMask0 = bitMask0 or 0b1000}
        }
        // DECODE_DONE ends the loop; any other unexpected index throws UnknownFieldException.
        CompositeDecoder.DECODE_DONE -> break@READ_PROPERTIES
        else -> throw UnknownFieldException(fieldIndex)
      }
    }
    input.endStructure(serialDesc)
    // errors falls back to an empty list only when its key was absent; for example
    // {"success":true} yields errors = [], message = null, complaintId = null, success = true.
    return SubmitAdReportResponseDto(
      errors = if ((bitMask0 and 0b1) != 0) tmpErrors else listOf(),
      message = tmpMessage,
      complaintId = tmpComplaintId,
      success = tmpSuccess
    )
  }
}
