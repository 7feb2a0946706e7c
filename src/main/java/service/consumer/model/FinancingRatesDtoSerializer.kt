/*
 * Converts FinancingRatesDto to and from a kotlinx format as an object with optional "tenant" and
 * "success" keys. The tenant is nested: it is written and read through
 * FinancingTenantDtoSerializer, which in turn nests CarFinancingRatesDtoSerializer, so one call
 * here walks the whole tenant tree. Both elements default to null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package service.consumer.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object FinancingRatesDtoSerializer : GeneratedSerializer<FinancingRatesDto> {
  private val descriptor0: PluginGeneratedSerialDescriptor =
      PluginGeneratedSerialDescriptor("service.consumer.model.FinancingRatesDto", this, 2).apply {
        addElement("tenant", true)
        addElement("success", true)
      }

  public override val descriptor: SerialDescriptor
    get() = descriptor0

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    FinancingTenantDtoSerializer.nullable,
    BooleanSerializer.nullable
  )

  public override fun serialize(encoder: Encoder, `value`: FinancingRatesDto): Unit {
    var success = value.success
    var tenant = value.tenant
    var desc = descriptor
    var output = encoder.beginStructure(desc)
    // With defaults off, a null tenant or success is left out instead of being written as null. A
    // false success is still written, because only null counts as the default.
    if (output.shouldEncodeElementDefault(desc, 0) || tenant != null) {
      output.encodeNullableSerializableElement(desc, 0, FinancingTenantDtoSerializer, tenant)
    }
    if (output.shouldEncodeElementDefault(desc, 1) || success != null) {
      output.encodeNullableSerializableElement(desc, 1, BooleanSerializer, success)
    }
    output.endStructure(desc)
  }

  public override fun deserialize(decoder: Decoder): FinancingRatesDto {
    var desc = descriptor
    var input = decoder.beginStructure(desc)
    var decoding = true
    var tenant = null as FinancingTenantDto?
    var success = null as Boolean?
    while (decoding) {
      // The loop ends at -1. Index 0 or 1 fills a property, and any other index raises
      // UnknownFieldException.
      var index = input.decodeElementIndex(desc)
      when(index) {
          -1 -> {
            decoding = false
          }
          0 -> {
            // The earlier tenant is passed in, so a repeated "tenant" key is decoded again and
            // replaces it.
            var decoded = input.decodeNullableSerializableElement(desc, 0,
                FinancingTenantDtoSerializer, tenant)
            tenant = decoded as FinancingTenantDto?
          }
          1 -> {
            var decoded = input.decodeNullableSerializableElement(desc, 1, BooleanSerializer, success)
            success = decoded as Boolean?
          }
          else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(desc)
    // Missing keys leave null.
    return FinancingRatesDto(tenant, success)
  }
}
