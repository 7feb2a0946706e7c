/*
 * Converts MaintenanceLogsRoute to and from a kotlinx.serialization format as a two-element
 * structure: the required carId at index 0 and the optional userMaintenanceCar at index 1. The
 * descriptor, childSerializers and element calls share those indexes, so they must change
 * together. Decoding accepts elements in any order and marks each index it sees in a bit mask. It
 * fails only when carId was never read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch2

import data.maintenance.UserMaintenanceCar
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object MaintenanceLogsRouteSerializer: GeneratedSerializer<MaintenanceLogsRoute> {
    /**
     * The element count 2 must equal the number of addElement calls, and formats record this
     * serial name for the type.
     */
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("maintenance.presentation.navigation.MaintenanceLogsRoute",
                this, 2).apply {
        this.addElement("carId", false)
        this.addElement("userMaintenanceCar", true)
    }

    /**
     * The order must follow the descriptor: the Int serializer for index 0, then the nullable car
     * serializer for index 1.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        val carSerializer = UserMaintenanceCar.serializer().nullable
        return arrayOf<KSerializer<*>>(Int.serializer(), carSerializer)
    }

    public override fun serialize(encoder: Encoder, `value`: MaintenanceLogsRoute): Unit {
        val serial = this
        val output: CompositeEncoder = encoder.beginStructure(serial.descriptor)
        val userMaintenanceCar = value.userMaintenanceCar
        output.encodeIntElement(serial.descriptor, 0, value.carId)
        // The optional car is written when it is set or when defaults are encoded
        if (output.shouldEncodeElementDefault(serial.descriptor, 1) || userMaintenanceCar != null) {
            output.encodeNullableSerializableElement(serial.descriptor, 1, UserMaintenanceCar.serializer(), userMaintenanceCar)
        }
        output.endStructure(serial.descriptor)
    }

    public override fun deserialize(decoder: Decoder): MaintenanceLogsRoute {
        val serial = this
        val input: CompositeDecoder = decoder.beginStructure(serial.descriptor)
        // carId starts at 0 only as a placeholder; the mask, not this value, tells an encoded
        // carId of 0 apart from a missing one.
        var carId = 0
        var userMaintenanceCar: UserMaintenanceCar? = null
        var decoding = true
        var next = 0
        while (decoding) {
            val i = input.decodeElementIndex(serial.descriptor)
            when (i) {
                -1 -> decoding = false
                0 -> {
                    carId = input.decodeIntElement(serial.descriptor, 0)
                    next = next or 1
                }
                1 -> {
                    userMaintenanceCar = input.decodeNullableSerializableElement(serial.descriptor, 1,
                            UserMaintenanceCar.serializer(), userMaintenanceCar)
                    next = next or 2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(serial.descriptor)
        // The car id is required
        if (1 != (next and 1)) {
            throwMissingFieldException(next, 1, serial.descriptor)
        }
        return MaintenanceLogsRoute(carId, userMaintenanceCar)
    }
}
