// UnknownFieldException is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Encodes UserData as sixteen optional elements, writing only those that differ from their
 * defaults and filling in absent ones with the same defaults when decoding.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object UserDataSerializer : GeneratedSerializer<UserData> {
  /**
   * isOptional = true on every element means that, unlike CarSelectionSerializer and
   * PostedBySerializer, deserialize here never raises a missing-field error for an absent key.
   */
  public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("core.model.UserData", this, 16).apply {
      // Indices run from 0 to 15 in this order; serialize, deserialize and childSerializers all
      // address elements by these numbers.
      addElement("id", isOptional = true)
      addElement("name", isOptional = true)
      addElement("nameL1", isOptional = true)
      addElement("phone", isOptional = true)
      addElement("email", isOptional = true)
      addElement("address", isOptional = true)
      addElement("mobile", isOptional = true)
      addElement("profileImage", isOptional = true)
      addElement("packageUser", isOptional = true)
      addElement("emailVerified", isOptional = true)
      addElement("mobileVerified", isOptional = true)
      addElement("accessToken", isOptional = true)
      addElement("isAgency", isOptional = true)
      addElement("agencyId", isOptional = true)
      addElement("isSocialLogin", isOptional = true)
      addElement("hasPasswordAlready", isOptional = true)
      }


  /**
   * Nullable wrappers match the declared types: id, packageUser, emailVerified, mobileVerified and
   * accessToken are non-null, and the other eleven may be null.
   */
  public override fun childSerializers(): Array<KSerializer<*>> {
      return arrayOf(
        Int.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        String.serializer(),
        Boolean.serializer().nullable,
        Int.serializer().nullable,
        Boolean.serializer().nullable,
        Boolean.serializer().nullable
        )
      }


  public override fun serialize(encoder: Encoder, `value`: UserData) {
      // Each element is written when the format asks for defaults through
      // shouldEncodeElementDefault, or when its value differs from its default.
      encoder.encodeStructure(descriptor) {
        // For example, id 42 with every other field at its default and shouldEncodeElementDefault
        // false writes only element 0; decoding that output restores id 42 and the fifteen other
        // defaults.
        if((shouldEncodeElementDefault(descriptor, 0)) || value.id != 0) {
            encodeIntElement(descriptor, 0, value.id)
            }

        // For nullable strings the default is null, so a null name is left out entirely unless
        // defaults are requested, in which case an explicit null is encoded.
        if((shouldEncodeElementDefault(descriptor, 1)) || value.name != null) {
            encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.name)
            }

        if((shouldEncodeElementDefault(descriptor, 2)) || value.nameL1 != null) {
            encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.nameL1)
            }

        if((shouldEncodeElementDefault(descriptor, 3)) || value.phone != null) {
            encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.phone)
            }

        if((shouldEncodeElementDefault(descriptor, 4)) || value.email != null) {
            encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.email)
            }

        if((shouldEncodeElementDefault(descriptor, 5)) || value.address != null) {
            encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.address)
            }

        if((shouldEncodeElementDefault(descriptor, 6)) || value.mobile != null) {
            encodeNullableSerializableElement(descriptor, 6, String.serializer(), value.mobile)
            }

        if((shouldEncodeElementDefault(descriptor, 7)) || value.profileImage != null) {
            encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.profileImage)
            }

        // Boolean flags are skipped while false; a true flag is always written.
        if((shouldEncodeElementDefault(descriptor, 8)) || value.packageUser != false) {
            encodeBooleanElement(descriptor, 8, value.packageUser)
            }

        if((shouldEncodeElementDefault(descriptor, 9)) || value.emailVerified != false) {
            encodeBooleanElement(descriptor, 9, value.emailVerified)
            }

        if((shouldEncodeElementDefault(descriptor, 10)) || value.mobileVerified != false) {
            encodeBooleanElement(descriptor, 10, value.mobileVerified)
            }

        // accessToken is a non-null string compared against the same starting value that
        // deserialize assigns, so an unchanged token is left out of the output.
        if((shouldEncodeElementDefault(descriptor, 11)) || value.accessToken != "") {
            encodeStringElement(descriptor, 11, value.accessToken)
            }

        // The last four elements are nullable and follow the same rule as the strings above: a
        // null value is skipped.
        if((shouldEncodeElementDefault(descriptor, 12)) || value.isAgency != null) {
            encodeNullableSerializableElement(descriptor, 12, Boolean.serializer(), value.isAgency)
            }

        if((shouldEncodeElementDefault(descriptor, 13)) || value.agencyId != null) {
            encodeNullableSerializableElement(descriptor, 13, Int.serializer(), value.agencyId)
            }

        if((shouldEncodeElementDefault(descriptor, 14)) || value.isSocialLogin != null) {
            encodeNullableSerializableElement(descriptor, 14, Boolean.serializer(), value.isSocialLogin)
            }

        if((shouldEncodeElementDefault(descriptor, 15)) || value.hasPasswordAlready != null) {
            encodeNullableSerializableElement(descriptor, 15, Boolean.serializer(), value.hasPasswordAlready)
            }

        }

      }


  /**
   * No bit mask or missing-field check is kept here, because every element is optional and each
   * local already holds its default.
   */
  public override fun deserialize(decoder: Decoder): UserData = decoder.decodeStructure(descriptor) {
      // These starting values must equal the ones serialize compares against; otherwise a skipped
      // element would decode to a different value from the one that was encoded.
      var id: Int = 0
      var name: String? = null
      var nameL1: String? = null
      var phone: String? = null
      var email: String? = null
      var address: String? = null
      var mobile: String? = null
      var profileImage: String? = null
      var packageUser: Boolean = false
      var emailVerified: Boolean = false
      var mobileVerified: Boolean = false
      var accessToken: String = ""
      var isAgency: Boolean? = null
      var agencyId: Int? = null
      var isSocialLogin: Boolean? = null
      var hasPasswordAlready: Boolean? = null
      // Reads key by key until -1; keys may arrive in any order, and an absent key leaves its
      // local untouched.
      while (true) {
          when (val index = decodeElementIndex(descriptor)) {
            -1 -> break
            // Non-null elements use the primitive decoders directly, so they take no previous
            // value.
            0 -> id = decodeIntElement(descriptor, 0)
            // Nullable elements pass the current local as the previous value and may decode to
            // null, which then replaces it.
            1 -> name = decodeNullableSerializableElement(descriptor, 1, String.serializer(), name)
            2 -> nameL1 = decodeNullableSerializableElement(descriptor, 2, String.serializer(), nameL1)
            3 -> phone = decodeNullableSerializableElement(descriptor, 3, String.serializer(), phone)
            4 -> email = decodeNullableSerializableElement(descriptor, 4, String.serializer(), email)
            5 -> address = decodeNullableSerializableElement(descriptor, 5, String.serializer(), address)
            6 -> mobile = decodeNullableSerializableElement(descriptor, 6, String.serializer(), mobile)
            7 -> profileImage = decodeNullableSerializableElement(descriptor, 7, String.serializer(), profileImage)
            8 -> packageUser = decodeBooleanElement(descriptor, 8)
            9 -> emailVerified = decodeBooleanElement(descriptor, 9)
            10 -> mobileVerified = decodeBooleanElement(descriptor, 10)
            // An explicit accessToken replaces the starting value; without the key, the
            // constructor receives that starting value.
            11 -> accessToken = decodeStringElement(descriptor, 11)
            12 -> isAgency = decodeNullableSerializableElement(descriptor, 12, Boolean.serializer(), isAgency)
            13 -> agencyId = decodeNullableSerializableElement(descriptor, 13, Int.serializer(), agencyId)
            14 -> isSocialLogin = decodeNullableSerializableElement(descriptor, 14, Boolean.serializer(), isSocialLogin)
            // Any index other than -1 and 0 to 15 reaches the else branch and raises
            // UnknownFieldException.
            15 -> hasPasswordAlready = decodeNullableSerializableElement(descriptor, 15, Boolean.serializer(), hasPasswordAlready)
            else -> throw UnknownFieldException(index)
            }
          }
      // Every property is passed by name, so the constructor's own defaults are never used; the
      // locals decide what an absent key becomes.
      UserData(
        id = id,
        name = name,
        nameL1 = nameL1,
        phone = phone,
        email = email,
        address = address,
        mobile = mobile,
        profileImage = profileImage,
        packageUser = packageUser,
        emailVerified = emailVerified,
        mobileVerified = mobileVerified,
        accessToken = accessToken,
        isAgency = isAgency,
        agencyId = agencyId,
        isSocialLogin = isSocialLogin,
        hasPasswordAlready = hasPasswordAlready,
        )
      }

  }
