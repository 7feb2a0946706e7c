/*
 * Converts AddOrEditMaintenanceCarRoute to and from any kotlinx.serialization format as a
 * structure with one optional element, userMaintenanceCar at index 0. The descriptor fixes that
 * index and its name, and childSerializers supplies the element's nullable car serializer in the
 * same position. Both serialize and deserialize open and close the structure around their element
 * calls. When decoding, a missing car element leaves the property null, which matches the
 * constructor default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch2

import data.maintenance.UserMaintenanceCar
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object AddOrEditMaintenanceCarRouteSerializer: GeneratedSerializer<AddOrEditMaintenanceCarRoute> {
    /**
     * Formats record the serial name for this type, not the Kotlin package, so changing the name
     * changes the encoded output; the element count 1 must match the number of addElement calls.
     */
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("maintenance.presentation.navigation.AddOrEditMaintenanceCarRoute",
                this, 1).apply {
        this.addElement("userMaintenanceCar", true)
    }

    /**
     * The descriptor takes its element descriptors from this array by position, so entry 0 must be
     * the nullable car serializer for index 0.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        val carSerializer = UserMaintenanceCar.serializer()
        return arrayOf(carSerializer.nullable)
    }

    public override fun serialize(encoder: Encoder, `value`: AddOrEditMaintenanceCarRoute): Unit {
        val serial = this
        val userMaintenanceCar = value.userMaintenanceCar
        val output: CompositeEncoder = encoder.beginStructure(serial.descriptor)
        // The optional car is written when it is set or when defaults are encoded
        if (output.shouldEncodeElementDefault(serial.descriptor, 0) || userMaintenanceCar != null) {
            output.encodeNullableSerializableElement(serial.descriptor, 0, UserMaintenanceCar.serializer(), userMaintenanceCar)
        }
        output.endStructure(serial.descriptor)
    }

    public override fun deserialize(decoder: Decoder): AddOrEditMaintenanceCarRoute {
        val serial = this
        val input: CompositeDecoder = decoder.beginStructure(serial.descriptor)
        var userMaintenanceCar: UserMaintenanceCar? = null
        var decoding = true
        while (decoding) {
            // Index -1 is CompositeDecoder.DECODE_DONE; if index 0 appears again, the previous car
            // is passed as the value to merge into.
            val i = input.decodeElementIndex(serial.descriptor)
            when (i) {
                -1 -> decoding = false
                0 -> {
                    userMaintenanceCar = input.decodeNullableSerializableElement(serial.descriptor, 0,
                            UserMaintenanceCar.serializer(), userMaintenanceCar)
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(serial.descriptor)
        return AddOrEditMaintenanceCarRoute(userMaintenanceCar)
    }
}
