/*
 * Converts ActionOnMyListing to and from kotlinx.serialization formats as a structure of two
 * required strings: title at index 0 and action at index 1. serialize writes both in index order.
 * deserialize accepts them in any order, records each one in a bit mask, and fails if either is
 * absent before it builds the object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.throwMissingFieldException

object ActionOnMyListingSerializer : GeneratedSerializer<ActionOnMyListing> {
    override val descriptor: SerialDescriptor

    init {
        // The count 2 must equal the number of addElement calls. The false flags mark both
        // elements as required, and the mask check in deserialize enforces that.
        val desc = PluginGeneratedSerialDescriptor("core.model.ActionOnMyListing", this, 2)
        desc.addElement("title", false)
        desc.addElement("action", false)
        descriptor = desc
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer as KSerializer<*>
        return arrayOf(StringSerializer, stringSerializer)
    }

    override fun serialize(encoder: Encoder, value: ActionOnMyListing) {
        val desc = descriptor
        val encoderV = encoder.beginStructure(desc)
        encoderV.encodeStringElement(desc, 0, value.title)
        encoderV.encodeStringElement(desc, 1, value.action)
        encoderV.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): ActionOnMyListing {
        val desc = descriptor
        val encoderV = decoder.beginStructure(desc)
        // bit mask of the elements that were present in the input
        var seen = 0
        var title: String? = null
        var action: String? = null
        var decode = true
        while (decode) {
            // Returns the index of the next element present in the input, or -1 once the structure
            // is exhausted. Any other value falls to the else branch and throws.
            val decoderDx = encoderV.decodeElementIndex(desc)
            when (decoderDx) {
                -1 -> decode = false
                0 -> {
                    title = encoderV.decodeStringElement(desc, 0)
                    seen = seen or 1
                }
                1 -> {
                    action = encoderV.decodeStringElement(desc, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(decoderDx)
            }
        }
        // Example: input holding only title leaves seen = 1. Since 1 and 3 = 1, not 3, the check
        // below reports action as missing before either !! is reached.
        encoderV.endStructure(desc)
        // The mask tells a missing title or action; the nulls left for absent fields are never
        // used as values on their own.
        if (3 != (seen and 3)) throwMissingFieldException(seen, 3, desc)
        return ActionOnMyListing(title!!, action!!)
    }
}
