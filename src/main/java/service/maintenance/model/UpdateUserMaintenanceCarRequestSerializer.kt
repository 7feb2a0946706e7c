/*
 * Serializes UpdateUserMaintenanceCarRequest as a single required element, user_maintenance_car,
 * whose value is written and read by the dto's own serializer. The wire name comes from this
 * descriptor, not from an annotation on the car property. deserialize records in bit 0x1 whether
 * the element arrived and leaves the missing-field check to the request's seen0 constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package service.maintenance.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object UpdateUserMaintenanceCarRequestSerializer: GeneratedSerializer<UpdateUserMaintenanceCarRequest> {
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("service.maintenance.model.UpdateUserMaintenanceCarRequest",
                this, 1).apply {
                // Passing false makes the element required, which the seen0 constructor enforces.
                val serialNamesList = arrayOf("user_maintenance_car")
                serialNamesList.forEach { elementName ->
                    addElement(elementName, false)
                }
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
                UpdateUserMaintenanceCarDto.serializer()
        )
    }

    override fun serialize(codec: Encoder, serialModel: UpdateUserMaintenanceCarRequest) {
        val obj_car = serialModel.car
        val output = codec.beginStructure(descriptor)
        run {
            output.encodeSerializableElement(descriptor, 0, UpdateUserMaintenanceCarDto.serializer(), obj_car)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(codec: Decoder): UpdateUserMaintenanceCarRequest {
        var bitMask0 = 0
        val input = codec.beginStructure(descriptor)
        var car: UpdateUserMaintenanceCarDto? = null
        var end = false
        while (!end) {
            // Any index other than 0 throws UnknownFieldException.
            val index = input.decodeElementIndex(descriptor)
            when (index) {
                DECODE_DONE -> {
                    end = true
                }
                0 -> {
                    // decodeSerializableElement yields a non-null dto, so car is set whenever bit
                    // 0x1 is set.
                    car = input.decodeSerializableElement(descriptor, 0, UpdateUserMaintenanceCarDto.serializer(), car)
                    bitMask0 = bitMask0 or 0x00000001
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // An empty structure leaves bitMask0 = 0, so the constructor throws MissingFieldException
        // for user_maintenance_car instead of building a request.
        return UpdateUserMaintenanceCarRequest(seen0 = bitMask0, car = car)
    }


}
