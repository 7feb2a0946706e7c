package app.auth.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The user of a mobile verification OTP response, under the serial name auth.data.model.OtpUser;
 * its "id" is required.
 */
@Serializable
@SerialName("auth.data.model.OtpUser")
data class MobileVerificationUser(val id: Long)
