/*
 * Sends a held verification id and phone number to the service for mobile verification, OTP
 * checking or resending, returning each response as Any?.
 */
package auth.session

import auth.data.model.ResendRequest
import auth.data.model.VerifyMobileRequest

class VerifyMobileCoroutine(
    private val verificationId: Int,
    private val state: AuthRepository,
    private val phone: String
) {
    suspend fun verifyMobile(): Any? {
        return state.loginService.verifyMobile(
            VerifyMobileRequest(verificationId, phone)
        )
    }

    suspend fun verifyOtp(): Any? {
        return state.loginService.verifyOtp(
            VerifyMobileRequest(verificationId, phone)
        )
    }

    /**
     * Unlike the other two calls, the phone goes as its own argument.
     */
    suspend fun resend(): Any? {
        return state.loginService.resend(
            phone,
            ResendRequest(verificationId)
        )
    }
}
