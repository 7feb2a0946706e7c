/*
 * Encodes and decodes InSessionAttributes as four elements: visit type, day of the week, time of
 * the day and an optional source. The element names in the output are the descriptor's keys, not
 * the Kotlin property names. The visit type uses the serializer held in slot 0 of
 * InSessionAttributes.childSerializers, the two strings use StringSerializer, and the source uses
 * a nullable string serializer. Reading tracks which elements appeared in a bit mask, requires the
 * first three, and leaves the source null when it is missing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.model3

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object InSessionAttributesSerializer : GeneratedSerializer<InSessionAttributes> {

    /**
     * Descriptor listing the serialized fields.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.moengage.core.internal.model.InSessionAttributes",
        this,
        4
    ).apply {
        // These keys, such as USER_TYPE for visitType and utm_source for source, are what appear
        // in encoded data, so renaming them changes the format; their order fixes indices 0 to 3.
        addElement("USER_TYPE", isOptional = false)
        addElement("DAY_OF_THE_WEEK", isOptional = false)
        addElement("TIME_OF_THE_DAY", isOptional = false)
        addElement("utm_source", isOptional = true)
    }

    /**
     * This denotes the serializer for each property in the class.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
            // Slots 1 to 3 of the companion array are null, so the string serializers are supplied
            // here, the last one nullable; slot 0 must be non-null for the !! to pass.
            return arrayOf(
                InSessionAttributes.childSerializers[0]!!,
                StringSerializer,
                StringSerializer,
                StringSerializer.nullable,
            )
        }

    /** Writes the attributes; the source is written only if set or defaults are encoded. */
    override fun serialize(encoder: Encoder, value: InSessionAttributes) {
        val input = value
        val serializers = InSessionAttributes.childSerializers
        val serialDesc = this.descriptor
        val output = encoder.beginStructure(serialDesc)
        val p0 = input.visitType
        val p1 = input.dayOfTheWeek
        val p2 = input.timeOfTheDay
        val p3 = input.source
        output.encodeSerializableElement(serialDesc, 0, serializers[0] as KSerializer<VisitType>, p0)
        output.encodeStringElement(serialDesc, 1, p1)
        output.encodeStringElement(serialDesc, 2, p2)
        // A null source is left out unless defaults are encoded, which matches deserialize leaving
        // p3 null when the key is absent.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || p3 != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, p3)
        }
        output.endStructure(serialDesc)
    }

    /** Reads the attributes; a missing source stays null. */
    override fun deserialize(decoder: Decoder): InSessionAttributes {
        val serializers = InSessionAttributes.childSerializers
        val serialDescriptor = this.descriptor
        val decoderStructure = decoder.beginStructure(serialDescriptor)
        var p0: VisitType? = null
        var p1: String? = null
        var p2: String? = null
        var p3: String? = null
        var field = 0
        var iDecodeElementIndex = -1
        var continueFlag = true
        while (continueFlag) {
            iDecodeElementIndex = decoderStructure.decodeElementIndex(serialDescriptor)
            // -1 from decodeElementIndex means the structure has no more elements.
            if (iDecodeElementIndex != -1) {
                when (iDecodeElementIndex) {
                    0 -> {
                        p0 = decoderStructure.decodeSerializableElement(
                            serialDescriptor,
                            0,
                            serializers[0] as KSerializer<VisitType>,
                            p0
                        ) as VisitType?
                        field = field or 1
                    }
                    1 -> {
                        p1 = decoderStructure.decodeStringElement(serialDescriptor, 1)
                        field = field or 2
                    }
                    2 -> {
                        p2 = decoderStructure.decodeStringElement(serialDescriptor, 2)
                        field = field or 4
                    }
                    3 -> {
                        // The nullable read accepts an explicit null as well as a string, and
                        // either way it sets bit 8.
                        p3 = decoderStructure.decodeNullableSerializableElement(
                            serialDescriptor,
                            3,
                            StringSerializer,
                            p3
                        ) as String?
                        field = field or 8
                    }
                    else -> throw UnknownFieldException(iDecodeElementIndex)
                }
            } else continueFlag = false
        }
        decoderStructure.endStructure(serialDescriptor)
        // visit type, day of the week and time of the day are required
        if ((field and 7) != 7) {
            // For example, data with USER_TYPE and DAY_OF_THE_WEEK but no TIME_OF_THE_DAY gives
            // field 3; 3 and 7 is 3, so the missing-field exception is thrown.
            throwMissingFieldException(field, 7, serialDescriptor)
        }
        return InSessionAttributes(p0!!, p1!!, p2!!, p3)
    }
}
