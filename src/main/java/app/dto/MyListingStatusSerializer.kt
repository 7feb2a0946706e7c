/*
 * Encodes and decodes MyListingStatus as four required elements: id, slug, name and totalAds, at
 * indices 0 to 3. serialize writes all four in index order. deserialize accepts them in any order
 * and marks each one in a bit mask. It refuses to build the object unless all four were read.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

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

object MyListingStatusSerializer : GeneratedSerializer<MyListingStatus> {
    /**
     * The order of the addElement calls must match the element indices used in serialize and
     * deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "core.model.MyListingStatus",
        this,
        4
    ).apply {
        addElement("id", isOptional = false)
        addElement("slug", isOptional = false)
        addElement("name", isOptional = false)
        addElement("totalAds", isOptional = false)
    }

    /**
     * The element serializers follow descriptor order: Int, String, String, Int.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer(), String.serializer(), String.serializer(), Int.serializer()
        )
    }

    override fun serialize(encoder: Encoder, value: MyListingStatus) {
        val localDesc = descriptor
        val output = encoder.beginStructure(localDesc)

        output.encodeIntElement(localDesc, 0, value.id)
        output.encodeStringElement(localDesc, 1, value.slug)
        output.encodeStringElement(localDesc, 2, value.name)
        output.encodeIntElement(localDesc, 3, value.totalAds)
        output.endStructure(localDesc)
    }

    override fun deserialize(decoder: Decoder): MyListingStatus {
        val localDesc = descriptor
        val input = decoder.beginStructure(localDesc)

        // Bits 1, 2, 4 and 8 stand for indices 0 to 3. If totalAds is missing, seen ends at 7,
        // which differs from 15, so the check fails.
        var seen = 0
        // id and totalAds start at 0 only to be initialized. A missing value is caught by the mask
        // rather than silently kept as 0.
        var id: Int = 0
        var slug: String? = null
        var name: String? = null
        var totalAds: Int = 0
        var isRunning = true

        while (isRunning) {
            val index = input.decodeElementIndex(localDesc)
            // -1 ends the loop, and any other unlisted index throws UnknownFieldException.
            when (index) {
                0 -> {
                    id = input.decodeIntElement(localDesc, 0)
                    seen = seen or 1
                }
                1 -> {
                    slug = input.decodeStringElement(localDesc, 1)
                    seen = seen or 2
                }
                2 -> {
                    name = input.decodeStringElement(localDesc, 2)
                    seen = seen or 4
                }
                3 -> {
                    totalAds = input.decodeIntElement(localDesc, 3)
                    seen = seen or 8
                }
                -1 -> isRunning = false
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(localDesc)
        // All four elements are required
        if ((seen and 15) != 15) {
            // Throws a missing-field exception naming every element whose bit is unset.
            throwMissingFieldException(seen, 15, localDesc)
        }
        // The !! on slug and name cannot fail here, since the mask proved both were decoded.
        return MyListingStatus(
            id = id,
            slug = slug!!,
            name = name!!,
            totalAds = totalAds
        )
    }
}
