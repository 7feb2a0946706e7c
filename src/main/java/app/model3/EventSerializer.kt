/*
 * Encodes and decodes Event as name, attributes, time and isInteractiveEvent at positions 0 to 3.
 * The dataPoint is never written; it is rebuilt from the name and attributes whenever an event is
 * constructed. The name and attributes are always written. Time and the interactive flag are
 * optional: on reading, a bit mask records which of them were present and is handed to the Event
 * constructor. That constructor replaces an absent time with the current clock and an absent flag
 * with a fresh lookup on the rebuilt data point.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model3

import app.campaign.CampaignPayload
import app.campaign.CampaignPayloadSerializer
import app.support.ServiceLocator
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object EventSerializer : GeneratedSerializer<Event> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.Event", this, 4).apply {
            addElement("name", isOptional = false)
            addElement("attributes", isOptional = false)
            addElement("time", isOptional = true)
            addElement("isInteractiveEvent", isOptional = true)
        }

    /**
     * The order matches the descriptor: string, payload, long, boolean.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, CampaignPayloadSerializer, LongSerializer, BooleanSerializer)

    /** Writes the event; time and the interactive flag are written only if they differ from their defaults or defaults are encoded. */
    override fun serialize(encoder: Encoder, value: Event) {
        val output = encoder.beginStructure(descriptor)
        val p0: String = value.name
        val p3: Boolean = value.isInteractiveEvent
        val p2: Long = value.time
        output.encodeStringElement(descriptor, 0, p0)
        output.encodeSerializableElement(
            descriptor,
            1,
            CampaignPayloadSerializer,
            value.attributes
        )
        // Unless defaults are encoded, the time is written when it differs from the clock reading
        // taken at this moment, which is the value Event would fill in on reading.
        if (output.shouldEncodeElementDefault(descriptor, 2) || p2 != System.currentTimeMillis()) {
            output.encodeLongElement(descriptor, 2, p2)
        }
        // The flag is compared with the lookup that Event would repeat on reading, and it is
        // written when it differs or when defaults are encoded.
        if (output.shouldEncodeElementDefault(descriptor, 3) || p3 != ServiceLocator(6).isInteractiveDataPoint(value.dataPoint)) {
            output.encodeBooleanElement(descriptor, 3, p3)
        }
        output.endStructure(descriptor)
    }

    /** Reads an event; missing time and interactive flag are filled in by the event itself. */
    override fun deserialize(decoder: Decoder): Event {
        val input = decoder.beginStructure(descriptor)
        var p0: String? = null
        var p1: CampaignPayload? = null
        var field = 0
        // 0 and false are placeholders passed on when the time or the flag is absent; Event
        // ignores them because bits 4 and 8 stay clear.
        var p2 = 0L
        var p3 = false
        var iDecodeElementIndex = -1
        var continueFlag = true
        while (continueFlag) {
            iDecodeElementIndex = input.decodeElementIndex(descriptor)
            if (iDecodeElementIndex != -1) {
                when (iDecodeElementIndex) {
                    0 -> {
                        p0 = input.decodeStringElement(descriptor, 0)
                        field = field or 1
                    }
                    1 -> {
                        p1 = input.decodeSerializableElement(
                            descriptor,
                            1,
                            CampaignPayloadSerializer,
                            p1
                        ) as CampaignPayload?
                        field = field or 2
                    }
                    2 -> {
                        p2 = input.decodeLongElement(descriptor, 2)
                        field = field or 4
                    }
                    3 -> {
                        p3 = input.decodeBooleanElement(descriptor, 3)
                        field = field or 8
                    }
                    else -> throw UnknownFieldException(iDecodeElementIndex)
                }
            } else continueFlag = false
        }
        input.endStructure(descriptor)
        // name and attributes are required
        if ((field and 3) != 3) {
            // For example, a structure with only a name gives field 1; 1 and 3 is 1, not 3, so the
            // missing-field exception is thrown before any event is built.
            throwMissingFieldException(field, 3, descriptor)
        }
        return Event(field, p0!!, p1!!, p2, p3)
    }
}
