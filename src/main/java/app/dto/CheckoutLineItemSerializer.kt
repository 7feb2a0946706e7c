/*
 * Turns a CheckoutLineItem into a four-element structure and back: two ints, a string and an item
 * type. The descriptor fixes the element order, and childSerializers, serialize and deserialize
 * all address elements by those same indices 0 to 3, so reordering one without the others breaks
 * round trips. The item type's serializer is read from index 3 of
 * CheckoutLineItem.childSerializers each time it is needed. Decoding collects fields in any order,
 * records which ones arrived in a bit mask, and hands that mask to the CheckoutLineItem
 * constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object CheckoutLineItemSerializer : GeneratedSerializer<CheckoutLineItem> {
  /**
   * All four elements are marked required, and the count 4 must equal the number of addElement
   * calls that follow.
   */
  override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("core.model.CheckoutLineItem", this, 4).also {
    it.addElement("itemId", isOptional = false)
    it.addElement("requiredCredits", isOptional = false)
    it.addElement("slug", isOptional = false)
    it.addElement("itemType", isOptional = false)
  }

  override fun childSerializers(): Array<KSerializer<*>> {
    // The item type serializer is created lazily by CheckoutLineItem itself.
    val lazySerializers = CheckoutLineItem.childSerializers
    return arrayOf(
        IntSerializer,
        IntSerializer,
        StringSerializer,
        lazySerializers[3].value,
    )
  }

  @Suppress("UNCHECKED_CAST")
  override fun serialize(encoder: Encoder, value: CheckoutLineItem) {
    val descriptor = descriptor
    encoder.beginStructure(descriptor).also { output ->
      val lazySerializers = CheckoutLineItem.childSerializers
      // All four elements are written every time in index order; nothing is skipped for default or
      // null values.
      output.encodeIntElement(descriptor, 0, value.itemId)
      output.encodeIntElement(descriptor, 1, value.requiredCredits)
      output.encodeStringElement(descriptor, 2, value.slug)
      output.encodeSerializableElement(
          descriptor,
          3,
          lazySerializers[3].value as KSerializer<ItemType?>,
          value.itemType,
      )
    }.endStructure(descriptor)
  }

  @Suppress("UNCHECKED_CAST")
  override fun deserialize(decoder: Decoder): CheckoutLineItem {
    val descriptor = descriptor
    val input = decoder.beginStructure(descriptor)
    val lazySerializers = CheckoutLineItem.childSerializers
    var isRunning = true
    var itemId = 0
    var requiredCredits = 0
    var slug: String? = null
    var itemType: ItemType? = null
    // Bit n is set when element n is read: itemId 1, requiredCredits 2, slug 4, itemType 8. For
    // example, input with only slug and itemType ends with 12.
    var specified = 0
    while (isRunning) {
      when (val element = input.decodeElementIndex(descriptor)) {
        -1 -> isRunning = false
        0 -> {
          itemId = input.decodeIntElement(descriptor, 0)
          specified = specified or 1
        }
        1 -> {
          requiredCredits = input.decodeIntElement(descriptor, 1)
          specified = specified or 2
        }
        2 -> {
          slug = input.decodeStringElement(descriptor, 2)
          specified = specified or 4
        }
        3 -> {
          // The current itemType is passed in as the previous value, so a repeated key decodes
          // again and its result replaces the variable.
          itemType =
              input.decodeSerializableElement(
                  descriptor,
                  3,
                  lazySerializers[3].value as KSerializer<ItemType?>,
                  itemType,
              )
          specified = specified or 8
        }
        else -> throw UnknownFieldException(element)
      }
    }
    input.endStructure(descriptor)
    // No required-field check happens here; fields never read keep 0 or null and are passed on
    // together with the mask.
    return CheckoutLineItem(specified, itemId, requiredCredits, slug, itemType)
  }
}
