/*
 * Converts FinancingTenantDto to and from a kotlinx format as an object with optional "name" and
 * "car_financing" keys, indexed 0 and 1. The nested car financing element is delegated to
 * CarFinancingRatesDtoSerializer, whose own rules for skipping defaults and filling missing keys
 * apply inside it. Both properties start as null when decoding.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package service.consumer.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object FinancingTenantDtoSerializer : GeneratedSerializer<FinancingTenantDto> {
  private val descriptor0: PluginGeneratedSerialDescriptor =
      PluginGeneratedSerialDescriptor("service.consumer.model.FinancingTenantDto", this, 2).apply {
        addElement("name", true)
        addElement("car_financing", true)
      }

  public override val descriptor: SerialDescriptor
    get() = descriptor0

  /**
   * Both entries are nullable wrappers, matching the encodeNullable and decodeNullable calls
   * below.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    StringSerializer.nullable,
    CarFinancingRatesDtoSerializer.nullable
  )

  public override fun serialize(encoder: Encoder, `value`: FinancingTenantDto): Unit {
    var carFinancing = value.carFinancing
    var name = value.name
    var desc = descriptor
    var output = encoder.beginStructure(desc)
    // Each property is written only if it is non-null or the encoder asks for defaults. A tenant
    // with just a name therefore produces an object without "car_financing".
    if (output.shouldEncodeElementDefault(desc, 0) || name != null) {
      output.encodeNullableSerializableElement(desc, 0, StringSerializer, name)
    }
    if (output.shouldEncodeElementDefault(desc, 1) || carFinancing != null) {
      output.encodeNullableSerializableElement(desc, 1, CarFinancingRatesDtoSerializer, carFinancing)
    }
    output.endStructure(desc)
  }

  public override fun deserialize(decoder: Decoder): FinancingTenantDto {
    var desc = descriptor
    var input = decoder.beginStructure(desc)
    var decoding = true
    var carFinancing = null as CarFinancingRatesDto?
    var name = null as String?
    while (decoding) {
      // Keys are consumed until -1; any index other than 0 or 1 raises UnknownFieldException.
      var index = input.decodeElementIndex(desc)
      when(index) {
          -1 -> {
            decoding = false
          }
          0 -> {
            var decoded = input.decodeNullableSerializableElement(desc, 0, StringSerializer, name)
            name = decoded as String?
          }
          1 -> {
            var decoded = input.decodeNullableSerializableElement(desc, 1,
                CarFinancingRatesDtoSerializer, carFinancing)
            carFinancing = decoded as CarFinancingRatesDto?
          }
          else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(desc)
    // Name comes first and car financing second, as in the descriptor.
    return FinancingTenantDto(name, carFinancing)
  }
}
