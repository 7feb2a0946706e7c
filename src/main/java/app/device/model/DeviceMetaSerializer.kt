/*
 * Converts DeviceMeta to and from a four-key structure, with the keys "bid", "request_time",
 * "dev_pref" and "integrations" in constructor order. The descriptor fixes the key names and
 * indexes, childSerializers gives one serializer per index, and deserialize and serialize both
 * walk those same indexes. Nested preferences go through DeviceTrackingPreferenceSerializer. The
 * integrations list uses the array in DeviceMeta's companion, cast unchecked to its element type.
 */
@file:OptIn(InternalSerializationApi::class)
// The descriptor and helpers of plugin-generated serializers are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.device.model

import app.model.ServiceScreens
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

internal object DeviceMetaSerializer : GeneratedSerializer<DeviceMeta> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.network.data.DeviceMeta", this, 4).apply {
            addElement("bid", false)
            addElement("request_time", false)
            addElement("dev_pref", false)
            // This element is required like the others, so the key must appear even though its
            // value may be null.
            addElement("integrations", false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            StringSerializer,
            DeviceTrackingPreferenceSerializer,
            (DeviceMeta.childSerializers[3] as KSerializer<List<ServiceScreens>>).nullable
        )
    }

    override fun deserialize(decoder: Decoder): DeviceMeta {
        val cn = descriptor
        val d = decoder.beginStructure(cn)
        val childSerializers = DeviceMeta.childSerializers
        // Bit mask of the keys seen: 1 is bid, 2 is request_time, 4 is dev_pref and 8 is
        // integrations.
        var flag = 0
        var obj: String? = null
        var obj2: String? = null
        var obj3: DeviceTrackingPreference? = null
        var obj4: List<ServiceScreens>? = null
        var continueFlag = true
        while (continueFlag) {
            val index = d.decodeElementIndex(cn)
            // decodeElementIndex returns -1 (CompositeDecoder.DECODE_DONE) once the structure is
            // exhausted, and any index outside 0..3 throws UnknownFieldException.
            when (index) {
                -1 -> {
                    continueFlag = false
                }
                0 -> {
                    obj = d.decodeStringElement(cn, 0)
                    flag = flag or 1
                }
                1 -> {
                    obj2 = d.decodeStringElement(cn, 1)
                    flag = flag or 2
                }
                2 -> {
                    // The value decoded so far is passed in, and a repeated key replaces it.
                    obj3 = d.decodeSerializableElement(cn, 2, DeviceTrackingPreferenceSerializer, obj3)
                    flag = flag or 4
                }
                3 -> {
                    obj4 = d.decodeNullableSerializableElement(
                        cn,
                        3,
                        childSerializers[3] as KSerializer<List<ServiceScreens>>,
                        obj4
                    )
                    // This bit is set even when the decoded value is null. An explicit null
                    // therefore passes the required check below, while an absent key does not.
                    flag = flag or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        d.endStructure(cn)
        // All four elements are required
        if ((flag and 15) != 15) {
            // Example: a structure without request_time leaves flag at 13, and 13 and 15 = 13, so
            // this throws and names the missing element.
            throwMissingFieldException(flag, 15, cn)
        }
        // The mask check guarantees that the three required values are set, so these non-null
        // assertions hold; integrations may still be null.
        return DeviceMeta(obj!!, obj2!!, obj3!!, obj4)
    }

    override fun serialize(encoder: Encoder, value: DeviceMeta) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        val childSerializers = DeviceMeta.childSerializers
        output.encodeStringElement(serialDesc, 0, value.batchId)
        output.encodeStringElement(serialDesc, 1, value.requestTime)
        output.encodeSerializableElement(
            serialDesc,
            2,
            DeviceTrackingPreferenceSerializer,
            value.deviceTrackingPreferences
        )
        // This element is written even when integrations is null, unlike the guarded optional
        // element in ReportAddPayloadSerializer.
        output.encodeNullableSerializableElement(
            serialDesc,
            3,
            childSerializers[3] as KSerializer<List<ServiceScreens>>,
            value.integrations
        )
        output.endStructure(serialDesc)
    }
}
