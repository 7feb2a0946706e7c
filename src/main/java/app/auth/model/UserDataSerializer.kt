/*
 * Serializer for UserData with twelve elements: a required Long id, nullable strings for the name,
 * contact fields, address and profile image, a nullable Long city id, two booleans and a nullable
 * settings list. serialize writes each field at its fixed index in descriptor order. deserialize
 * reads elements in any order until DECODE_DONE, keeps each value in a local, and then calls the
 * UserData constructor with those locals. The descriptor, childSerializers, serialize and
 * deserialize all rely on the same twelve positions, so adding or moving a field means changing
 * all four together.
 */
package app.auth.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object UserDataSerializer : GeneratedSerializer<UserData> {

    /**
     * A list of Any whose item serializer comes from a contextual lookup for Any in the format's
     * serializers module at encode or decode time. If nothing is registered there, settings items
     * cannot be handled.
     */
    private val settingsSerializer: KSerializer<List<Any>> = ListSerializer(ContextualSerializer(Any::class))

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(serialName = "auth.data.model.UserData", generatedSerializer = this, elementsCount = 12).apply {
        // Serial names are the JSON keys, so profile_image, city_id, is_premium and
        // is_package_user map to the camel-case fields; all twelve elements are marked
        // non-optional.
        addElement("id", isOptional = false)
        addElement("name", isOptional = false)
        addElement("phone", isOptional = false)
        addElement("mobile", isOptional = false)
        addElement("whatsapp", isOptional = false)
        addElement("email", isOptional = false)
        addElement("address", isOptional = false)
        addElement("profile_image", isOptional = false)
        addElement("city_id", isOptional = false)
        addElement("is_premium", isOptional = false)
        addElement("is_package_user", isOptional = false)
        addElement("settings", isOptional = false)
    }

    /**
     * Slot 11 is the settings list serializer, made nullable.
     */
    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // Order follows the descriptor: index 0 is a non-null Long, 1 to 7 are nullable strings, 8
        // is a nullable Long, 9 and 10 are booleans, and 11 is the nullable settings list.
        return arrayOf(
            Long.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            Long.serializer().nullable,
            Boolean.serializer(),
            Boolean.serializer(),
            settingsSerializer.nullable
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: UserData) {
        val output = encoder.beginStructure(descriptor)

        val childSerializers = childSerializers()

        // id is a primitive Long, so it is written directly without a null wrapper.
        output.encodeLongElement(descriptor, 0, value.id)

        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.name)

        output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.phone)

        output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.mobile)

        output.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.whatsapp)

        output.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.email)

        output.encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.address)

        output.encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.profileImage)

        // cityId may be null, so it goes through the nullable element writer with the Long
        // serializer, like the strings above.
        output.encodeNullableSerializableElement(descriptor, 8, Long.serializer(), value.cityId)

        output.encodeBooleanElement(descriptor, 9, value.isPremium)

        output.encodeBooleanElement(descriptor, 10, value.isPackageUser)

        // settings may be null; the list serializer is the one slot 11 wraps as nullable.
        output.encodeNullableSerializableElement(
            descriptor, 11, settingsSerializer, value.settings
        )
        // Closing the structure ends the object after all twelve elements have been passed to the
        // encoder.
        output.endStructure(descriptor)
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): UserData {
        val childSerializers = childSerializers()
        // bit mask of the elements read
        var seen = 0
        // Defaults for elements missing from the input: id stays 0, the nullable fields stay null
        // and both flags stay false, because the constructor receives these locals as they are.
        var id: Long = 0
        var name: String? = null
        var phone: String? = null
        var mobile: String? = null
        var whatsapp: String? = null
        var email: String? = null
        var address: String? = null
        var profileImage: String? = null
        var cityId: Long? = null
        var isPremium = false
        var isPackageUser = false
        var settings: List<Any>? = null

        val input = decoder.beginStructure(descriptor)

        loop@ while (true) {
            // Indices arrive in the order the input lists its keys, not necessarily 0 to 11.
            val index = input.decodeElementIndex(descriptor)

            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    id = input.decodeLongElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // The current local is passed as the previous value, so a repeated key is
                    // decoded with the earlier value at hand.
                    name = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), name)
                    seen = seen or 2
                }
                2 -> {
                    phone = input.decodeNullableSerializableElement(descriptor, 2, String.serializer(), phone)
                    seen = seen or 4
                }
                3 -> {
                    mobile = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), mobile)
                    seen = seen or 8
                }
                4 -> {
                    whatsapp = input.decodeNullableSerializableElement(descriptor, 4, String.serializer(), whatsapp)
                    // Each index sets bit 1 shl index: index 4 sets 0x10 = 16, and reading all
                    // twelve elements gives 0xFFF.
                    seen = seen or 0x10
                }
                5 -> {
                    email = input.decodeNullableSerializableElement(descriptor, 5, String.serializer(), email)
                    seen = seen or 0x20
                }
                6 -> {
                    address = input.decodeNullableSerializableElement(descriptor, 6, String.serializer(), address)
                    seen = seen or 0x40
                }
                7 -> {
                    profileImage = input.decodeNullableSerializableElement(descriptor, 7, String.serializer(), profileImage)
                    seen = seen or 0x80
                }
                8 -> {
                    // A null in the input leaves cityId null instead of failing, because the Long
                    // is decoded as nullable.
                    cityId = input.decodeNullableSerializableElement(descriptor, 8, Long.serializer(), cityId)
                    seen = seen or 0x100
                }
                9 -> {
                    isPremium = input.decodeBooleanElement(descriptor, 9)
                    seen = seen or 0x200
                }
                10 -> {
                    isPackageUser = input.decodeBooleanElement(descriptor, 10)
                    seen = seen or 0x400
                }
                11 -> {
                    // Uses the same contextual list serializer as serialize, so settings go
                    // through the same module lookup in both directions.
                    settings = input.decodeNullableSerializableElement(
                        descriptor, 11, settingsSerializer, settings
                    )
                    seen = seen or 0x800
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // The structure is closed before returning, so the decoder moves past this object.
        input.endStructure(descriptor)
        // Argument order must match the descriptor order.
        return UserData(
            id,
            name,
            phone,
            mobile,
            whatsapp,
            email,
            address,
            profileImage,
            cityId,
            isPremium,
            isPackageUser,
            settings
        )
    }

}
