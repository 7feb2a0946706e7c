/*
 * Serializes MaintenanceLogDto as nine required elements, from user_maintenance_car_id at index 0
 * to schedule_next_service_date at index 8. serialize always writes all nine, nulls included, in
 * index order. deserialize reads elements into local variables in the order the decoder reports
 * them and sets one mask bit per element seen. It rejects the input unless all nine bits are set,
 * and only then builds the object. The descriptor names, childSerializers, the when branches and
 * the mask bits share one index order, so an added element must go into each at the same position,
 * and the 511 full mask must grow to match.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package service.maintenance.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object MaintenanceLogDtoSerializer: GeneratedSerializer<MaintenanceLogDto> {
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("service.maintenance.model.MaintenanceLogDto",
                this, 9).apply {
                // Passing false marks every element required; the names map by position to carId,
                // serviceType, serviceTypeOther, completionStatus, serviceCompletionDate, cost,
                // currentKmsDriven, nextServiceDueAtKm and scheduleNextServiceDate.
                val serialNamesList = arrayOf("user_maintenance_car_id","service_type","service_type_other","completion_status","service_completion_date","maintenance_service_cost","current_kms_driven","next_service_due_at_km","schedule_next_service_date")
                serialNamesList.forEach { elementName ->
                    addElement(elementName, false)
                }
            }

    /**
     * Indices 0, 1, 3 and 6 are non-null Int, String, Boolean and Int; the other five accept null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
                Int.serializer(),
                String.serializer(),
                String.serializer().nullable,
                Boolean.serializer(),
                String.serializer().nullable,
                Double.serializer().nullable,
                Int.serializer(),
                Int.serializer().nullable,
                String.serializer().nullable
        )
    }

    /**
     * There is no shouldEncodeElementDefault check here, so a null such as an unset cost is still
     * written as an explicit null element.
     */
    override fun serialize(codec: Encoder, serialModel: MaintenanceLogDto) {
        val obj_carId = serialModel.carId
        val obj_serviceType = serialModel.serviceType
        val obj_serviceTypeOther = serialModel.serviceTypeOther
        val obj_completionStatus = serialModel.completionStatus
        val obj_serviceCompletionDate = serialModel.serviceCompletionDate
        val obj_cost = serialModel.cost
        val obj_currentKmsDriven = serialModel.currentKmsDriven
        val obj_nextServiceDueAtKm = serialModel.nextServiceDueAtKm
        val obj_scheduleNextServiceDate = serialModel.scheduleNextServiceDate
        val output = codec.beginStructure(descriptor)
        run {
            // Non-null primitives go through the typed encode calls; nullable ones pass a
            // serializer so the encoder can also write null.
            output.encodeIntElement(descriptor, 0, obj_carId)
        }
        run {
            output.encodeStringElement(descriptor, 1, obj_serviceType)
        }
        run {
            output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), obj_serviceTypeOther)
        }
        run {
            output.encodeBooleanElement(descriptor, 3, obj_completionStatus)
        }
        run {
            output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), obj_serviceCompletionDate)
        }
        run {
            output.encodeNullableSerializableElement(descriptor, 5, Double.serializer(), obj_cost)
        }
        run {
            output.encodeIntElement(descriptor, 6, obj_currentKmsDriven)
        }
        run {
            output.encodeNullableSerializableElement(descriptor, 7, Int.serializer(), obj_nextServiceDueAtKm)
        }
        run {
            output.encodeNullableSerializableElement(descriptor, 8, String.serializer(), obj_scheduleNextServiceDate)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(codec: Decoder): MaintenanceLogDto {
        val coder:CompositeDecoder = codec.beginStructure(descriptor)
        var bitMask0 = 0

        // carId, completionStatus and currentKmsDriven start at placeholder values that are thrown
        // away if the mask check fails.
        var carId: Int =0
        // serviceType is nullable only until it is read; decodeStringElement returns a String, so
        // once bit 0x2 is set it holds a value.
        var serviceType: String? = null
        var serviceTypeOther: String? = null
        var completionStatus: Boolean = false
        var serviceCompletionDate: String? = null
        var cost: Double? = null
        var currentKmsDriven: Int=0
        var nextServiceDueAtKm:Int? = null
        var scheduleNextServiceDate:String? = null

        var end = false
        while (!end) {
            // An index beyond 8 throws UnknownFieldException rather than being skipped.
            val index = coder.decodeElementIndex(descriptor)
            when (index) {
                DECODE_DONE -> {
                    end=true
                }
                0 -> {
                    carId= coder.decodeIntElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0x00000001
                }
                1 -> {
                    serviceType= coder.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0x00000002
                }
                2 -> {
                    // An explicit null still sets this element's bit, so a present null counts as
                    // supplied for the required-field check.
                    serviceTypeOther= coder.decodeNullableSerializableElement(descriptor, 2,String.serializer(), serviceTypeOther)
                    bitMask0 = bitMask0 or 0x00000004
                }
                3 -> {
                    completionStatus= coder.decodeBooleanElement(descriptor, 3)
                    bitMask0 = bitMask0 or 0x00000008
                }
                4 -> {
                    serviceCompletionDate= coder.decodeNullableSerializableElement(descriptor, 4,String.serializer(), serviceCompletionDate)
                    bitMask0 = bitMask0 or 0x00000010
                }
                5 -> {
                    cost= coder.decodeNullableSerializableElement(descriptor, 5, Double.serializer(), cost)
                    bitMask0 = bitMask0 or 0x00000020
                }
                6 -> {
                    currentKmsDriven= coder.decodeIntElement(descriptor, 6)
                    bitMask0 = bitMask0 or 0x00000040
                }
                7 -> {
                    nextServiceDueAtKm= coder.decodeNullableSerializableElement(descriptor, 7, Int.serializer(), nextServiceDueAtKm)
                    bitMask0 = bitMask0 or 0x00000080
                }
                8 -> {
                    scheduleNextServiceDate= coder.decodeNullableSerializableElement(descriptor, 8,String.serializer(), scheduleNextServiceDate)
                    bitMask0 = bitMask0 or 0x00000100
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The missing-field check follows endStructure; 511 is 0x1FF, one bit for each of the nine
        // elements. Input without schedule_next_service_date ends with mask 0xFF = 255, so the
        // check throws MissingFieldException for that element.
        coder.endStructure(descriptor)
        // bitMask0 shows which elements arrived, which the primitive defaults alone cannot show;
        // all nine are required.
        if (511 != (bitMask0 and 511)) throwMissingFieldException(bitMask0, 511, descriptor)
        // The !! on serviceType cannot fail here, since reaching this line means bit 0x2 was set
        // by a String read.
        return MaintenanceLogDto(carId = carId, serviceType = serviceType!!, serviceTypeOther = serviceTypeOther, completionStatus = completionStatus, serviceCompletionDate = serviceCompletionDate, cost = cost, currentKmsDriven = currentKmsDriven, nextServiceDueAtKm = nextServiceDueAtKm, scheduleNextServiceDate = scheduleNextServiceDate)
    }


}
