/*
 * Holds only the otp string as an Intent2, with no fieldKey unlike the other events here.
 */
package form.event

data class VerifyOtp(val otp: String) : Intent2
