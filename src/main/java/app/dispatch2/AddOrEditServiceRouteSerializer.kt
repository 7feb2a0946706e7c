/*
 * Converts AddOrEditServiceRoute to and from a kotlinx.serialization format as a six-element
 * structure: five required elements at indexes 0 to 4 and an optional service at index 5. The
 * descriptor, childSerializers and the encode and decode calls all use the same indexes, so adding
 * or reordering a property means changing all of them together. Decoding accepts elements in
 * whatever order the format yields them and records each index it sees as a bit in a mask. It
 * refuses to build the route unless all five required bits are set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch2

import data.maintenance.MaintenanceService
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
public object AddOrEditServiceRouteSerializer: GeneratedSerializer<AddOrEditServiceRoute> {
    /**
     * Elements marked false are required, so a format may not omit them; only service at index 5
     * is optional.
     */
    public override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("maintenance.presentation.navigation.AddOrEditServiceRoute",
                this, 6).apply {
        this.addElement("carId", false)
        this.addElement("carName", false)
        this.addElement("carModelLogo", false)
        this.addElement("carMakeLogo", false)
        this.addElement("kmsDriven", false)
        this.addElement("service", true)
    }

    /**
     * Element descriptors come from this array by position, so its order must match the addElement
     * order: int, three strings, int, then the nullable service.
     */
    public override fun childSerializers(): Array<KSerializer<*>> {
        val serviceSerializer = MaintenanceService.serializer().nullable
        val intSerializer = Int.serializer()
        val stringSerializer = String.serializer()
        return arrayOf<KSerializer<*>>(intSerializer, stringSerializer, stringSerializer, stringSerializer,
                intSerializer, serviceSerializer)
    }

    public override fun serialize(encoder: Encoder, `value`: AddOrEditServiceRoute): Unit {
        val serial = this
        val output: CompositeEncoder = encoder.beginStructure(serial.descriptor)
        val service = value.service
        // Required elements are written unconditionally, in index order.
        output.encodeIntElement(serial.descriptor, 0, value.carId)
        output.encodeStringElement(serial.descriptor, 1, value.carName)
        output.encodeStringElement(serial.descriptor, 2, value.carModelLogo)
        output.encodeStringElement(serial.descriptor, 3, value.carMakeLogo)
        output.encodeIntElement(serial.descriptor, 4, value.kmsDriven)
        // The optional service is written when it is set or when defaults are encoded
        if (output.shouldEncodeElementDefault(serial.descriptor, 5) || service != null) {
            output.encodeNullableSerializableElement(serial.descriptor, 5, MaintenanceService.serializer(), service)
        }
        output.endStructure(serial.descriptor)
    }

    public override fun deserialize(decoder: Decoder): AddOrEditServiceRoute {
        val serial = this
        val input: CompositeDecoder = decoder.beginStructure(serial.descriptor)
        // These zero and null starting values are only placeholders; the bit mask below, not these
        // values, decides whether an element was read.
        var carId = 0
        var carName: String? = null
        var carModelLogo: String? = null
        var carMakeLogo: String? = null
        var kmsDriven = 0
        var service: MaintenanceService? = null
        var decoding = true
        // Bit n is set when index n is decoded, so the values 1, 2, 4, 8, 16 and 32 stand for
        // carId through service.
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
                    carName = input.decodeStringElement(serial.descriptor, 1)
                    next = next or 2
                }
                2 -> {
                    carModelLogo = input.decodeStringElement(serial.descriptor, 2)
                    next = next or 4
                }
                3 -> {
                    carMakeLogo = input.decodeStringElement(serial.descriptor, 3)
                    next = next or 8
                }
                4 -> {
                    kmsDriven = input.decodeIntElement(serial.descriptor, 4)
                    next = next or 16
                }
                5 -> {
                    service = input.decodeNullableSerializableElement(serial.descriptor, 5,
                            MaintenanceService.serializer(), service)
                    next = next or 32
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(serial.descriptor)
        // The first five elements are required
        if (31 != (next and 31)) {
            throwMissingFieldException(next, 31, serial.descriptor)
        }
        // The !! cannot fail here, because the check above proves bits 2, 4 and 8 were set, so
        // each string was assigned.
        return AddOrEditServiceRoute(carId, carName!!, carModelLogo!!, carMakeLogo!!, kmsDriven, service)
    }
}
