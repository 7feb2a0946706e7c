/*
 * Converts MyListingProductInformation to and from a six-element structure of four strings and two
 * booleans, all required. serialize writes every field in descriptor order with the primitive
 * encode calls. deserialize accepts elements in any order and sets one bit of seen per element.
 * After the structure closes it throws a missing-field error unless all six bits are set. Indexes
 * 0 to 5 tie the descriptor, childSerializers, both methods and the bit values together, so adding
 * or reordering a field means updating every one of them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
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

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MyListingProductInformationSerializer : GeneratedSerializer<MyListingProductInformation> {
  /**
   * Elements are indexed from 0 title to 5 endDate, and each is marked required with false.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("core.model.MyListingProductInformation",
          MyListingProductInformationSerializer, 6).also {
        it.addElement("title", false)
        it.addElement("slug", false)
        it.addElement("isApplied", false)
        it.addElement("isApplicable", false)
        it.addElement("startDate", false)
        it.addElement("endDate", false)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(),
      String.serializer(), Boolean.serializer(), Boolean.serializer(), String.serializer(), String.serializer())

  override fun serialize(encoder: Encoder, `value`: MyListingProductInformation) {
    val compositeOutput = encoder.beginStructure(descriptor)
    compositeOutput.encodeStringElement(descriptor, 0, value.title)
    compositeOutput.encodeStringElement(descriptor, 1, value.slug)
    compositeOutput.encodeBooleanElement(descriptor, 2, value.isApplied)
    compositeOutput.encodeBooleanElement(descriptor, 3, value.isApplicable)
    compositeOutput.encodeStringElement(descriptor, 4, value.startDate)
    compositeOutput.encodeStringElement(descriptor, 5, value.endDate)
    compositeOutput.endStructure(descriptor)
  }

  override fun deserialize(decoder: Decoder): MyListingProductInformation {
    var isMutable0 = true
    // The bit for element i is 1 shl i: title 1, slug 2, isApplied 4, isApplicable 8, startDate
    // 0x10, endDate 0x20.
    var seen = 0
    val compositeInput = decoder.beginStructure(descriptor)
    var local0 : String? = null
    var local1 : String? = null
    // The false start value is only a placeholder; the seen check below guarantees that a decoded
    // value replaced it.
    var local2 : Boolean = false
    var local3 : Boolean = false
    var local4 : String? = null
    var local5 : String? = null
    while (isMutable0) {
      when (val index = compositeInput.decodeElementIndex(descriptor)) {
        -1 -> {
          isMutable0 = false
        }
        0 -> {
          local0 = compositeInput.decodeStringElement(descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          local1 = compositeInput.decodeStringElement(descriptor, 1)
          seen = seen or 2
        }
        2 -> {
          local2 = compositeInput.decodeBooleanElement(descriptor, 2)
          seen = seen or 4
        }
        3 -> {
          local3 = compositeInput.decodeBooleanElement(descriptor, 3)
          seen = seen or 8
        }
        4 -> {
          local4 = compositeInput.decodeStringElement(descriptor, 4)
          seen = seen or 0x10
        }
        5 -> {
          local5 = compositeInput.decodeStringElement(descriptor, 5)
          seen = seen or 0x20
        }
        else -> throw UnknownFieldException(index)
      }
    }
    compositeInput.endStructure(descriptor)
    // all six elements are required
    if (0x3f != (seen and 0x3f)) {
      throwMissingFieldException(seen, 0x3f, descriptor)
    }
    // Example: input without endDate leaves seen = 0x1f (31), which differs from 0x3f (63), so
    // this line is never reached. After a passing check all four string locals are set and !!
    // cannot throw.
    return MyListingProductInformation(local0!!, local1!!, local2, local3, local4!!, local5!!)
  }
}
