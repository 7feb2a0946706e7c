/*
 * Encodes and decodes TriggerFrequencyCapRule with kotlinx.serialization as a structure of three
 * elements: max, unit and period. serialize writes the elements in index order. deserialize reads
 * elements in any order until the decoder reports the end, and records each one it sees in a bit
 * mask. If any element is absent it throws, so a rule is never built with a default value. The
 * unit element goes through FrequencyCapUnit's own serializer, which childSerializers also
 * reports.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.inapp.frequencycapping

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object TriggerFrequencyCapRuleSerializer : GeneratedSerializer<TriggerFrequencyCapRule> {
  /**
   * The indices 0, 1 and 2 follow the addElement order below and must match the indices used in
   * serialize and deserialize; the false flag marks each element as required.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
      "com.moengage.inapp.internal.model.frequencycapping.TriggerFrequencyCapRule",
      this, 3
  )
   .apply {
    addElement("max", false)
    addElement("unit", false)
    addElement("period", false)
  }

  private val unitSerializer = FrequencyCapUnit.serializer()

  override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
    Int.serializer(),
    unitSerializer,
    Int.serializer()
  )

  override fun serialize(encoder: Encoder, value: TriggerFrequencyCapRule) {
   val composite = encoder.beginStructure(descriptor)
    composite.encodeIntElement(descriptor, 0, value.max)
    composite.encodeSerializableElement(descriptor, 1, unitSerializer, value.unit)
    composite.encodeIntElement(descriptor, 2, value.period)
   composite.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): TriggerFrequencyCapRule {
    // Bit 1 means max was seen, bit 2 unit and bit 4 period; for example, input with only max and
    // period gives 1 or 4 = 5, which fails the check against 7.
    var seen:Int=0;
   var unit:FrequencyCapUnit?  = null
    var max:Int=0;
    var period:Int=0;
  val composite = decoder.beginStructure(descriptor)
    while (true) {
    val index =composite.decodeElementIndex(descriptor)
      // -1 is the decoder's end-of-structure marker.
      if (index == -1) break
      when (index) {
        0 -> {
          max = composite.decodeIntElement(descriptor, 0)
          seen = seen.or(1)
        }
        1 -> {
          // The previously decoded unit is passed as the old value, so a repeated unit key
          // replaces it.
          unit = composite.decodeSerializableElement(descriptor, 1, unitSerializer, unit)
          seen = seen.or(2)
        }
        2 -> {
          period = composite.decodeIntElement(descriptor, 2)
          seen = seen.or(4)
        }
        else -> throw UnknownFieldException(index)
      }
    }
    composite.endStructure(descriptor)
    // All three elements are required.
    if (seen.and(7) != 7) throwMissingFieldException(seen, 7, descriptor)
    // unit cannot be null here, because the mask check above passed only if bit 2 was set.
    return TriggerFrequencyCapRule(max, unit!!, period)
  }
}
