package network

// The endpoint paths are not in the tree: they are inferred from the app's other Retrofit
// interfaces (api.ProfileApi "users/{userId}/otp", api.ProfileRemote "users/{id}/change_password",
// api.ProfileService "surge/auth/current") and may differ from the server's.

import okhttp3.ResponseBody
import app.auth.model.CurrentUserResponseDto
import app.auth.model.SignUpRequest
import app.auth.model.SignUpResponseDto
import auth.data.model.GoogleLoginRequest
import auth.data.model.LoginRequest
import auth.data.model.LoginResponseDto
import auth.data.model.MobileVerificationOtpResponseDto
import auth.data.model.PasswordChangeRequest
import auth.data.model.PasswordChangeResponse
import auth.data.model.ResendOtpResponse
import auth.data.model.ResendRequest
import auth.data.model.ValidateOtpForPasswordResetResponse
import auth.data.model.VerifyMobileRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The auth endpoints: login (password, Google), sign-up, mobile verification by OTP, the
 * password reset's OTP and new password, and the current session.
 */
interface AuthService {
    @POST("users/login")
    suspend fun login(@Body request: LoginRequest): Response<LoginResponseDto>

    @POST("users/google_login")
    suspend fun googleLogin(@Body request: GoogleLoginRequest): Response<LoginResponseDto>

    /**
     * Checks a password-reset [token], the one the reset link carries (the link's own path,
     * /api/surge/auth/password/edit, as MainViewModel reads it); the answer's body is not read.
     */
    @GET("surge/auth/password/edit")
    suspend fun verifyToken(@Query("token") token: String): Response<ResponseBody>

    /** Signs up in the given location, by e-mail or by mobile number. */
    @POST("users")
    suspend fun register(
        @Header("location-id") locationId: String,
        @Body request: SignUpRequest
    ): Response<SignUpResponseDto>

    @POST("users/verify_mobile")
    suspend fun verifyMobile(@Body request: VerifyMobileRequest): Response<MobileVerificationOtpResponseDto>

    /** Checks the password-reset OTP; the answer carries the token that resets the password. */
    @POST("users/password/verify_otp")
    suspend fun verifyOtp(@Body request: VerifyMobileRequest): Response<ValidateOtpForPasswordResetResponse>

    /**
     * Sends a login OTP by SMS to the mobile number; the answer's user id is what the code is
     * then verified against (VerifyMobileRequest's user_id).
     */
    @POST("users/otp")
    suspend fun sendOtp(
        @Header("recaptcha-token") recaptchaToken: String,
        @Query("mobile_number") mobileNumber: String
    ): Response<ResendOtpResponse>

    /** Sends a sign-in link (mode "sign_in") or sign-up link to the e-mail address. */
    @POST("users/magic_link")
    suspend fun sendMagicLink(
        @Header("recaptcha-token") recaptchaToken: String,
        @Query("email") email: String,
        @Query("mode") mode: String
    ): Response<ResendOtpResponse>

    /** Sends the OTP again to the given mobile number. */
    @POST("users/resend_otp")
    suspend fun resend(
        @Query("mobile_number") mobileNumber: String,
        @Body request: ResendRequest
    ): Response<ResendOtpResponse>

    /** Sets the new password with the reset token. */
    @POST("users/password/change_password")
    suspend fun changePassword(@Body request: PasswordChangeRequest): Response<PasswordChangeResponse>

    @GET("surge/auth/current")
    suspend fun getSession(): Response<CurrentUserResponseDto>

    /** Ends the current session on the server (logout). */
    @DELETE("surge/auth/current")
    suspend fun revokeSession(): Response<Unit>
}
