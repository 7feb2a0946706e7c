/*
 * Converts DeviceTrackingPreference to and from a structure with one boolean key, "e_t_p".
 * serialize always writes that key. deserialize reads the key if it is present and passes both the
 * value and a presence mask to the two-argument constructor, rather than checking the mask itself.
 */
@file:OptIn(InternalSerializationApi::class)
// The descriptor and helpers of plugin-generated serializers are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object DeviceTrackingPreferenceSerializer : GeneratedSerializer<DeviceTrackingPreference> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.network.data.DeviceTrackingPreference", this, 1).apply {
            addElement("e_t_p", false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(BooleanSerializer)
    }

    override fun deserialize(decoder: Decoder): DeviceTrackingPreference {
        val cn = descriptor
        val d = decoder.beginStructure(cn)
        var continueFlag = true
        // Becomes 1 once e_t_p is read and stays 0 if the key is absent.
        var flag = 0
        // This default reaches the constructor when e_t_p is absent.
        var eTp = false
        while (continueFlag) {
            // The loop works as in DeviceMetaSerializer: -1 ends it, and any index other than 0
            // throws.
            val index = d.decodeElementIndex(cn)
            when (index) {
                -1 -> {
                    continueFlag = false
                }
                0 -> {
                    eTp = d.decodeBooleanElement(cn, 0)
                    flag = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        d.endStructure(cn)
        // The descriptor marks e_t_p as required, but nothing here checks the mask. An empty
        // structure yields DeviceTrackingPreference(0, false), and handling a 0 mask is left to
        // the constructor.
        return DeviceTrackingPreference(flag, eTp)
    }

    override fun serialize(encoder: Encoder, value: DeviceTrackingPreference) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        output.encodeBooleanElement(serialDesc, 0, value.eTp)
        output.endStructure(serialDesc)
    }
}
