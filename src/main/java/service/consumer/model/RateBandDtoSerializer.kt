/*
 * Converts RateBandDto to and from a kotlinx format as an object with optional "condition",
 * "min_deposit_percentage" and "annual_rate" keys. Unlike the other serializers here, it treats
 * the two numeric elements as non-null primitives. They go through encodeIntElement and
 * encodeDoubleElement, and their defaults are zero rather than null. Missing keys decode to those
 * zeros.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package service.consumer.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object RateBandDtoSerializer : GeneratedSerializer<RateBandDto> {
  private val descriptor0: PluginGeneratedSerialDescriptor =
      PluginGeneratedSerialDescriptor("service.consumer.model.RateBandDto", this, 3).apply {
        addElement("condition", true)
        addElement("min_deposit_percentage", true)
        addElement("annual_rate", true)
      }

  public override val descriptor: SerialDescriptor
    get() = descriptor0

  /**
   * The Int and Double entries are not nullable wrappers, matching the primitive element calls
   * used below.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    StringSerializer.nullable,
    IntSerializer,
    DoubleSerializer
  )

  public override fun serialize(encoder: Encoder, `value`: RateBandDto): Unit {
    var annualRate = value.annualRate
    var minDepositPercentage = value.minDepositPercentage
    var condition = value.condition
    var desc = descriptor
    var output = encoder.beginStructure(desc)
    if (output.shouldEncodeElementDefault(desc, 0) || condition != null) {
      output.encodeNullableSerializableElement(desc, 0, StringSerializer, condition)
    }
    // Zero counts as the default: with defaults off, a band with a 0 percent deposit omits the
    // key, while 20 is written.
    if (output.shouldEncodeElementDefault(desc, 1) || minDepositPercentage != 0) {
      output.encodeIntElement(desc, 1, minDepositPercentage)
    }
    // compareTo against 0.0 makes 0.0 the default. A rate of 3.9 is written, while 0.0 is skipped
    // when defaults are off.
    if (output.shouldEncodeElementDefault(desc, 2) || annualRate.compareTo(0.0) != 0) {
      output.encodeDoubleElement(desc, 2, annualRate)
    }
    output.endStructure(desc)
  }

  public override fun deserialize(decoder: Decoder): RateBandDto {
    var desc = descriptor
    var input = decoder.beginStructure(desc)
    var decoding = true
    var annualRate = 0.0
    var minDepositPercentage = 0
    var condition = null as String?
    while (decoding) {
      var index = input.decodeElementIndex(desc)
      when(index) {
          -1 -> {
            decoding = false
          }
          0 -> {
            var decoded = input.decodeNullableSerializableElement(desc, 0, StringSerializer, condition)
            condition = decoded as String?
          }
          1 -> {
            // A repeated key simply overwrites the earlier number.
            minDepositPercentage = input.decodeIntElement(desc, 1)
          }
          2 -> {
            annualRate = input.decodeDoubleElement(desc, 2)
          }
          else -> throw UnknownFieldException(index)
      }
    }
    input.endStructure(desc)
    // Absent keys leave null, 0 and 0.0.
    return RateBandDto(condition, minDepositPercentage, annualRate)
  }
}
