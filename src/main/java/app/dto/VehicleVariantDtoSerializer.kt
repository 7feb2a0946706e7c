/*
 * Converts VehicleVariantDto to and from kotlinx.serialization formats as a structure of seven
 * optional, nullable elements. id and year are Ints; slug, label, value, label_l1 and value_l1 are
 * strings. serialize copies every property into a local, then writes elements 0 to 6 in order,
 * skipping a null one unless the encoder asks for defaults. deserialize fills one local per
 * element in whatever order the decoder supplies them. It then hands the seven values to the
 * constructor, with absent elements left null.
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

object VehicleVariantDtoSerializer : GeneratedSerializer<VehicleVariantDto> {
    override val descriptor: SerialDescriptor

    init {
        // 7 must equal the number of addElement calls, and all seven elements are optional.
        // label_l1 and value_l1 are the serial names of labelL1 and valueL1.
        val desc = PluginGeneratedSerialDescriptor("core.model.VehicleVariantDto", this, 7)
        desc.addElement("id", true)
        desc.addElement("slug", true)
        desc.addElement("year", true)
        desc.addElement("label", true)
        desc.addElement("value", true)
        desc.addElement("label_l1", true)
        desc.addElement("value_l1", true)
        descriptor = desc
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val serializers = arrayOfNulls<KSerializer<*>>(7)
        // Slots 0 and 2 are nullable Int serializers for id and year. The rest are nullable string
        // serializers, in element index order.
        serializers[0] = IntSerializer.nullable
        serializers[1] = StringSerializer.nullable
        serializers[2] = IntSerializer.nullable
        serializers[3] = StringSerializer.nullable
        serializers[4] = StringSerializer.nullable
        serializers[5] = StringSerializer.nullable
        serializers[6] = StringSerializer.nullable
        return (serializers as Array<KSerializer<*>>)
    }

    override fun serialize(encoder: Encoder, value: VehicleVariantDto) {
        val desc = descriptor
        val encoderV = encoder.beginStructure(desc)
        // Local mapping: source is id, lowResUrl2 is slug, lowResUrl is year, originalUrl is label
        // and previewURLs is value.
        val valueL1 = value.valueL1
        val labelL1 = value.labelL1
        val previewURLs = value.value
        val originalUrl = value.label
        val lowResUrl = value.year
        val lowResUrl2 = value.slug
        val source = value.id

        // Each guard writes its element when the value is non-null or shouldEncodeElementDefault
        // is true. Example: with id = 5 and everything else null, only id is written under Json
        // defaults.
        if (encoderV.shouldEncodeElementDefault(desc, 0) || source != null) {
            encoderV.encodeNullableSerializableElement(desc, 0, IntSerializer,  source)
        }
        if (encoderV.shouldEncodeElementDefault(desc, 1) || lowResUrl2 != null) {
            encoderV.encodeNullableSerializableElement(desc, 1, StringSerializer,  lowResUrl2)
        }
        if (encoderV.shouldEncodeElementDefault(desc, 2) || lowResUrl != null) {
            // year goes through IntSerializer, matching slot 2 of childSerializers. A mismatch
            // would make the written type disagree with the descriptor built from that array.
            encoderV.encodeNullableSerializableElement(desc, 2, IntSerializer,  lowResUrl)
        }
        if (encoderV.shouldEncodeElementDefault(desc, 3) || originalUrl != null) {
            encoderV.encodeNullableSerializableElement(desc, 3, StringSerializer,  originalUrl)
        }
        if (encoderV.shouldEncodeElementDefault(desc, 4) || previewURLs != null) {
            encoderV.encodeNullableSerializableElement(desc, 4, StringSerializer,  previewURLs)
        }
        if (encoderV.shouldEncodeElementDefault(desc, 5) || labelL1 != null) {
            encoderV.encodeNullableSerializableElement(desc, 5, StringSerializer,  labelL1)
        }
        if (encoderV.shouldEncodeElementDefault(desc, 6) || valueL1 != null) {
            encoderV.encodeNullableSerializableElement(desc, 6, StringSerializer,  valueL1)
        }
        encoderV.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): VehicleVariantDto {
        val desc = descriptor
        val encoderV = decoder.beginStructure(desc)
        // bit mask of the elements that were present in the input
        var seen = 0
        // The decoding locals reuse the serialize names for indices 0 to 4. localPath and
        // previewIssue receive label_l1 (5) and value_l1 (6).
        var source: Int? = null
        var lowResUrl2: String? = null
        var lowResUrl: Int? = null
        var originalUrl: String? = null
        var previewURLs: String? = null
        var localPath: String? = null
        var previewIssue: String? = null
        var decode = true
        while (decode) {
            val decoderDx = encoderV.decodeElementIndex(desc)
            when (decoderDx) {
                -1 -> decode = false
                0 -> {
                    // Passing the current value back in means a repeated index receives the
                    // earlier value. An explicit null is accepted and still sets the bit.
                    source = encoderV.decodeNullableSerializableElement(desc, 0, IntSerializer, source)
                    seen = seen or 1
                }
                1 -> {
                    lowResUrl2 = encoderV.decodeNullableSerializableElement(desc, 1, StringSerializer, lowResUrl2)
                    seen = seen or 2
                }
                2 -> {
                    lowResUrl = encoderV.decodeNullableSerializableElement(desc, 2, IntSerializer, lowResUrl)
                    seen = seen or 4
                }
                3 -> {
                    originalUrl = encoderV.decodeNullableSerializableElement(desc, 3, StringSerializer, originalUrl)
                    seen = seen or 8
                }
                4 -> {
                    previewURLs = encoderV.decodeNullableSerializableElement(desc, 4, StringSerializer, previewURLs)
                    seen = seen or 0x10
                }
                5 -> {
                    localPath = encoderV.decodeNullableSerializableElement(desc, 5, StringSerializer, localPath)
                    seen = seen or 0x20
                }
                6 -> {
                    previewIssue = encoderV.decodeNullableSerializableElement(desc, 6, StringSerializer, previewIssue)
                    seen = seen or 0x40
                }
                else -> throw UnknownFieldException(decoderDx)
            }
        }

        encoderV.endStructure(desc)
        // Arguments go in the order id, year (lowResUrl), slug (lowResUrl2), label, value,
        // label_l1, value_l1. Example: input with slug "a" and year 3 gives
        // VehicleVariantDto(null, 3, "a", null, null, null, null).
        return VehicleVariantDto(source, lowResUrl, lowResUrl2, originalUrl, previewURLs, localPath, previewIssue)
    }
}
