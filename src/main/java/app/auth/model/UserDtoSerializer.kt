/*
 * Converts UserDto to and from a twelve-element structure with snake_case keys such as name_l1,
 * profile_image and agency_id. Elements 1 to 7 and 11 are nullable and marked optional, while id
 * and the flags at 8 to 10 are required. serialize always writes the required elements and skips a
 * null optional one unless the encoder asks for defaults. deserialize accepts keys in any order
 * and sets one bit per element read. The indices in the descriptor, childSerializers, serialize
 * and deserialize must stay aligned.
 */
package app.auth.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object UserDtoSerializer : GeneratedSerializer<UserDto> {
    /**
     * The boolean after each name marks the element optional: true means the key may be absent
     * from input, and false means it is required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("auth.data.model.UserDto", this, 12).apply {
            addElement("id", false)
            addElement("name", true)
            addElement("name_l1", true)
            addElement("phone", true)
            addElement("email", true)
            addElement("address", true)
            addElement("mobile", true)
            addElement("profile_image", true)
            addElement("package_user", false)
            addElement("email_verified", false)
            addElement("mobile_verified", false)
            addElement("agency_id", true)
        }

    /**
     * Index i of this array is the serializer for descriptor element i, and the nullable wrappers
     * report that null is a valid value for those elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        // One nullable String serializer instance serves all seven string elements.
        val nullableString = String.serializer().nullable
        val nullableInt = Int.serializer().nullable

        return arrayOf(
            Int.serializer(),
            nullableString,
            nullableString,
            nullableString,
            nullableString,
            nullableString,
            nullableString,
            nullableString,
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            nullableInt
        )
    }

    override fun serialize(encoder: Encoder, value: UserDto) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)

        // id is required, so it is written unconditionally.
        output.encodeIntElement(serialDesc, 0, value.id)

        // A null optional element is omitted unless shouldEncodeElementDefault returns true, as
        // Json does with encodeDefaults enabled, and a non-null value is always written. For
        // example, name = null is skipped by default, while name = "A" is written.
        if (output.shouldEncodeElementDefault(serialDesc, 1) || value.name != null)
            // encodeNullableSerializableElement writes null itself when the value is null, so the
            // non-null String serializer is enough here.
            output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), value.name)

        if (output.shouldEncodeElementDefault(serialDesc, 2) || value.nameL1 != null)
            output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), value.nameL1)

        if (output.shouldEncodeElementDefault(serialDesc, 3) || value.phone != null)
            output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), value.phone)

        if (output.shouldEncodeElementDefault(serialDesc, 4) || value.email != null)
            output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), value.email)

        if (output.shouldEncodeElementDefault(serialDesc, 5) || value.address != null)
            output.encodeNullableSerializableElement(serialDesc, 5, String.serializer(), value.address)

        if (output.shouldEncodeElementDefault(serialDesc, 6) || value.mobile != null)
            output.encodeNullableSerializableElement(serialDesc, 6, String.serializer(), value.mobile)

        if (output.shouldEncodeElementDefault(serialDesc, 7) || value.profileImage != null)
            output.encodeNullableSerializableElement(serialDesc, 7, String.serializer(), value.profileImage)

        // The three flags are required and are written whatever their value.
        output.encodeBooleanElement(serialDesc, 8, value.packageUser)
        output.encodeBooleanElement(serialDesc, 9, value.emailVerified)
        output.encodeBooleanElement(serialDesc, 10, value.mobileVerified)

        // agencyId follows the same skip-when-null rule as the string elements.
        if (output.shouldEncodeElementDefault(serialDesc, 11) || value.agencyId != null)
            output.encodeNullableSerializableElement(serialDesc, 11, Int.serializer(), value.agencyId)

        output.endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): UserDto {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)

        // These starting values stand for absent keys: id 0, strings and agencyId null, flags
        // false. The mask tells them apart from values actually read.
        var id = 0
        var name: String? = null
        var nameL1: String? = null
        var phone: String? = null
        var email: String? = null
        var address: String? = null
        var mobile: String? = null
        var profileImage: String? = null
        var packageUser = false
        var emailVerified = false
        var mobileVerified = false
        var agencyId: Int? = null

        // Bit mask of the elements that were read
        var bitMask0 = 0
        var status = true

        while (status) {
            // -1 ends the loop, and any index above 11 throws UnknownFieldException.
            when (val index = input.decodeElementIndex(serialDesc)) {
                -1 -> status = false
                0 -> {
                    id = input.decodeIntElement(serialDesc, 0)
                    // Bit i of the mask equals 1 shl i for element i, so 0x800 marks agency_id.
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    name = input.decodeNullableSerializableElement(serialDesc, 1, String.serializer(), name)
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    nameL1 = input.decodeNullableSerializableElement(serialDesc, 2, String.serializer(), nameL1)
                    bitMask0 = bitMask0 or 0x4
                }
                3 -> {
                    phone = input.decodeNullableSerializableElement(serialDesc, 3, String.serializer(), phone)
                    bitMask0 = bitMask0 or 0x8
                }
                4 -> {
                    email = input.decodeNullableSerializableElement(serialDesc, 4, String.serializer(), email)
                    bitMask0 = bitMask0 or 0x10
                }
                5 -> {
                    address = input.decodeNullableSerializableElement(serialDesc, 5, String.serializer(), address)
                    bitMask0 = bitMask0 or 0x20
                }
                6 -> {
                    mobile = input.decodeNullableSerializableElement(serialDesc, 6, String.serializer(), mobile)
                    bitMask0 = bitMask0 or 0x40
                }
                7 -> {
                    profileImage = input.decodeNullableSerializableElement(serialDesc, 7, String.serializer(), profileImage)
                    bitMask0 = bitMask0 or 0x80
                }
                8 -> {
                    packageUser = input.decodeBooleanElement(serialDesc, 8)
                    bitMask0 = bitMask0 or 0x100
                }
                9 -> {
                    emailVerified = input.decodeBooleanElement(serialDesc, 9)
                    bitMask0 = bitMask0 or 0x200
                }
                10 -> {
                    mobileVerified = input.decodeBooleanElement(serialDesc, 10)
                    bitMask0 = bitMask0 or 0x400
                }
                11 -> {
                    agencyId = input.decodeNullableSerializableElement(serialDesc, 11, Int.serializer(), agencyId)
                    bitMask0 = bitMask0 or 0x800
                }
                else -> throw UnknownFieldException(index)
            }
        }

        // endStructure runs only after the decoder reports -1, so the whole structure has been
        // consumed.
        input.endStructure(serialDesc)

        // For example, input with only id, name and the three flags gives mask 0x1 or 0x2 or 0x100
        // or 0x200 or 0x400 = 0x703. The unread elements keep their starting values, and the mask
        // is passed first to the constructor.
        return UserDto(
            bitMask0,
            id,
            name,
            nameL1,
            phone,
            email,
            address,
            mobile,
            profileImage,
            packageUser,
            emailVerified,
            mobileVerified,
            agencyId
        )
    }
}
