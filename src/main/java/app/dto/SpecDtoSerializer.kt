/*
 * Converts SpecDto to and from kotlinx.serialization formats as a structure of four optional,
 * nullable elements: id as an Int, and slug, label and label_l1 as strings. serialize reads all
 * four properties up front and writes each one, in index order, only when it is non-null or the
 * encoder asks for defaults. deserialize takes elements in whatever order the decoder reports
 * them, leaves absent ones null, and passes the four values straight to the SpecDto constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException

object SpecDtoSerializer : GeneratedSerializer<SpecDto> {
    override val descriptor: SerialDescriptor

    init {
        val desc = PluginGeneratedSerialDescriptor("core.model.SpecDto", this, 4)
        // Every element is flagged optional, so the input may omit any of them. label_l1 is the
        // serial name of the labelL1 property.
        desc.addElement("id", true)
        desc.addElement("slug", true)
        desc.addElement("label", true)
        desc.addElement("label_l1", true)
        descriptor = desc
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = arrayOfNulls<KSerializer<*>>(4)
        // All four slots use .nullable wrappers because each value may be null. Slot order must
        // follow the addElement indices.
        serializers[0] = IntSerializer.nullable
        serializers[1] = StringSerializer.nullable
        serializers[2] = StringSerializer.nullable
        serializers[3] = StringSerializer.nullable
        return (serializers as Array<KSerializer<*>>)
    }

    override fun serialize(encoder: Encoder, value: SpecDto) {
        val desc = descriptor
        val encoderV = encoder.beginStructure(desc)
        // The locals are read in reverse but written below in index order 0 to 3. source holds id
        // and originalUrl holds slug.
        val labelL1 = value.labelL1
        val label = value.label
        val originalUrl = value.slug
        val source = value.id

        // Example: under default Json settings, a SpecDto whose only non-null property is label
        // writes just the label key. When defaults are requested, every key is written, nulls
        // included.
        if (encoderV.shouldEncodeElementDefault(desc, 0) || source != null) {
            encoderV.encodeNullableSerializableElement(desc, 0, IntSerializer, source)
        }
        if (encoderV.shouldEncodeElementDefault(desc, 1) || originalUrl != null) {
            encoderV.encodeNullableSerializableElement(desc, 1, StringSerializer, originalUrl)
        }
        if (encoderV.shouldEncodeElementDefault(desc, 2) || label != null) {
            encoderV.encodeNullableSerializableElement(desc, 2, StringSerializer, label)
        }
        if (encoderV.shouldEncodeElementDefault(desc, 3) || labelL1 != null) {
            encoderV.encodeNullableSerializableElement(desc, 3, StringSerializer, labelL1)
        }
        encoderV.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): SpecDto {
        val desc = descriptor
        val encoderV = decoder.beginStructure(desc)
        // bit mask of the elements that were present in the input
        var seen = 0
        // source, originalUrl, lowResUrl and previewURLs receive elements 0 to 3 (id, slug, label,
        // label_l1). Each stays null when its element is missing.
        var source: Int? = null
        var originalUrl: String? = null
        var lowResUrl: String? = null
        var previewURLs: String? = null
        var decode = true
        while (decode) {
            val decoderDx = encoderV.decodeElementIndex(desc)
            when (decoderDx) {
                -1 -> decode = false
                0 -> {
                    // An explicit null in the input decodes to null and still sets the element's
                    // bit.
                    source = encoderV.decodeNullableSerializableElement(
                            desc, 0, IntSerializer, source
                                                                    )
                    seen = seen or 1
                }
                1 -> {
                    originalUrl = encoderV.decodeNullableSerializableElement(
                            desc, 1, StringSerializer, originalUrl
                                                                       )
                    seen = seen or 2
                }
                2 -> {
                    lowResUrl = encoderV.decodeNullableSerializableElement(
                            desc, 2, StringSerializer, lowResUrl
                                                                       )
                    seen = seen or 4
                }
                3 -> {
                    previewURLs = encoderV.decodeNullableSerializableElement(
                            desc, 3, StringSerializer, previewURLs
                                                                       )
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(decoderDx)
            }
        }
        encoderV.endStructure(desc)
        // Example: input holding only slug "x" runs the loop for index 1 and then -1, giving
        // SpecDto(null, "x", null, null).
        return SpecDto(source, originalUrl, lowResUrl, previewURLs)
    }
}
