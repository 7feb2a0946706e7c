/*
 * Converts ApplicableBadge to and from any kotlinx.serialization format by field position. The
 * descriptor fixes the five field names and their indices 0 to 4, and childSerializers gives each
 * index its serializer. Serialize and deserialize walk those same indices, so all four must change
 * together when a field is added or reordered. Deserializing records which fields arrived in a bit
 * mask and fails unless every field did. The file-wide suppression lets this code reach the
 * library's internal serializer classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package upsell.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object ApplicableBadgeSerializer : GeneratedSerializer<ApplicableBadge> {
    /**
     * There are five elements and none is optional; the order of the addElement calls sets each
     * name's index.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("upsell.domain.model.ApplicableBadge", this@ApplicableBadgeSerializer, 5).apply {
        addElement("id", isOptional = false)
        addElement("title", isOptional = false)
        addElement("slug", isOptional = false)
        addElement("requiredQuantity", isOptional = false)
        addElement("price", isOptional = false)
    }

    /**
     * The order matches the descriptor: Int for id, String for title and slug, and Int for
     * requiredQuantity and price.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        StringSerializer,
        StringSerializer,
        IntSerializer,
        IntSerializer,
    )

    /**
     * Writes every field in index order between beginStructure and endStructure, and skips none.
     */
    override fun serialize(encoder: Encoder, value: ApplicableBadge) {
        val composite = encoder.beginStructure(this@ApplicableBadgeSerializer.descriptor)
        composite.encodeIntElement(this@ApplicableBadgeSerializer.descriptor, 0, value.id)
        composite.encodeStringElement(this@ApplicableBadgeSerializer.descriptor, 1, value.title)
        composite.encodeStringElement(this@ApplicableBadgeSerializer.descriptor, 2, value.slug)
        composite.encodeIntElement(this@ApplicableBadgeSerializer.descriptor, 3, value.requiredQuantity)
        composite.encodeIntElement(this@ApplicableBadgeSerializer.descriptor, 4, value.price)
        composite.endStructure(this@ApplicableBadgeSerializer.descriptor)
    }

    override fun deserialize(decoder: Decoder): ApplicableBadge {
        var flags: CompositeDecoder = decoder.beginStructure(this@ApplicableBadgeSerializer.descriptor)
        var next = true
        // Bit n set means field n was read. Title and slug start as null and the Int fields start
        // at 0.
        var seenMask = 0
        var id = 0
        var title: String? = null
        var slug: String? = null
        var requiredQuantity = 0
        var price = 0
        while (next) {
            // Fields may arrive in any order. -1 ends the structure, and any other index past 4
            // throws UnknownFieldException.
            val index = flags.decodeElementIndex(this@ApplicableBadgeSerializer.descriptor)
            when {
                index == -1 -> next = false
                index == 0 -> {
                    id = flags.decodeIntElement(this@ApplicableBadgeSerializer.descriptor, 0)
                    seenMask = seenMask or 1
                }
                index == 1 -> {
                    title = flags.decodeStringElement(this@ApplicableBadgeSerializer.descriptor, 1)
                    seenMask = seenMask or 2
                }
                index == 2 -> {
                    slug = flags.decodeStringElement(this@ApplicableBadgeSerializer.descriptor, 2)
                    seenMask = seenMask or 4
                }
                index == 3 -> {
                    requiredQuantity = flags.decodeIntElement(this@ApplicableBadgeSerializer.descriptor, 3)
                    seenMask = seenMask or 8
                }
                index == 4 -> {
                    price = flags.decodeIntElement(this@ApplicableBadgeSerializer.descriptor, 4)
                    seenMask = seenMask or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }
        flags.endStructure(this@ApplicableBadgeSerializer.descriptor)
        // All five fields are required
        if ((seenMask and 31) != 31) {
            // For example, input without slug leaves seenMask at 1+2+8+16 = 27. Since 27 and 31 is
            // 27, not 31, this throws with the mask and the descriptor.
            throwMissingFieldException(seenMask, 31, this@ApplicableBadgeSerializer.descriptor)
        }
        // The mask check guarantees that title and slug were assigned, so the non-null assertions
        // hold.
        return ApplicableBadge(id, title!!, slug!!, requiredQuantity, price)
    }
}
