package zy

import bw.d0_2
import bw.d1_2
import bw.r1_2

/**
 * Only "name" is required; the other four are optional and fall back to the DTO defaults.
 */
public object UpdateUserDtoSerializer : d0_2 {
  private val descriptor: zv.g_2 =
      d1_2("profile.data.dto.request.UpdateUserDto", this, 5).apply {
        k("name", false)
        k("name_l1", true)
        k("mobile", true)
        k("user_profile_id", true)
        k("update_user_listing_details", true)
      }

  override fun b(): Array<xv.a_2> = arrayOf(
    r1_2.a,
    wl.i_2.h(r1_2.a),
    wl.i_2.h(r1_2.a),
    wl.i_2.h(r1_2.a),
    bw.g_2.a
  )

  override fun c(encoder: aw.d_2, `value`: Any) {
    val dto = value as UpdateUserDto
    val compositeOutput = encoder.a(descriptor)
    compositeOutput.A(descriptor, 0, dto.name)
    // Optional elements holding their default value are written only when the encoder asks for them.
    if (compositeOutput.x(descriptor) || dto.nameL1 != null)
        compositeOutput.q(descriptor, 1,
        r1_2.a, dto.nameL1)
    if (compositeOutput.x(descriptor) || dto.mobile != null)
        compositeOutput.q(descriptor, 2,
        r1_2.a, dto.mobile)
    // The default for this field is the empty string, not null, so null is written but "" is
    // skipped.
    if (compositeOutput.x(descriptor) || dto.userProfileId != "")
        compositeOutput.q(descriptor, 3,
        r1_2.a, dto.userProfileId)
    // False is the default, so only true is written unless defaults are requested.
    if (compositeOutput.x(descriptor) || dto.updateUserListingDetails)
        compositeOutput.C(descriptor, 4, dto.updateUserListingDetails)
    compositeOutput.c(descriptor)
  }

  override fun d(decoder: aw.c_2): Any {
    var field0: String? = null
    var field1: String? = null
    var field2: String? = null
    var field3: String? = null
    // Starts as false because a primitive cannot hold null; the constructor uses the mask, not
    // this value, to decide.
    var field4: Boolean = false
    // One bit per element that was read.
    var bitMask0: Int = 0
    val compositeDecoder = decoder.a(descriptor)
    var shouldDecode: Boolean = true

    decodeLoop@while (shouldDecode) {
      val index = compositeDecoder.v(descriptor)
      when (index) {
        -1 -> shouldDecode = false
        0 -> {
          field0 = compositeDecoder.q(descriptor, 0)
          bitMask0 = bitMask0 or (1 shl 0)
        }
        1 -> {
          // Nullable decoding: an explicit null in the input sets the bit and keeps null.
          field1 = compositeDecoder.t(descriptor, 1, r1_2.a, field1) as String?
          bitMask0 = bitMask0 or (1 shl 1)
        }
        2 -> {
          field2 = compositeDecoder.t(descriptor, 2, r1_2.a, field2) as String?
          bitMask0 = bitMask0 or (1 shl 2)
        }
        3 -> {
          field3 = compositeDecoder.t(descriptor, 3, r1_2.a, field3) as String?
          bitMask0 = bitMask0 or (1 shl 3)
        }
        4 -> {
          field4 = compositeDecoder.l(descriptor, 4)
          bitMask0 = bitMask0 or (1 shl 4)
        }
        else -> throw xv.j_2(index)
      }
    }
    compositeDecoder.c(descriptor)
    // The mask tells the constructor which optional fields were present and which take defaults.
    return UpdateUserDto(bitMask0, field0, field1, field2, field3, field4)
  }

  override fun e(): zv.g_2 = descriptor
}
