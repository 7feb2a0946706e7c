/*
 * Gives base fakes for the three profile service interfaces, in which every method throws
 * UnsupportedOperationException through unused(). A test subclasses one with an object expression
 * and overrides only the calls it expects. Any other call then fails loudly instead of returning
 * an invented answer. The classes share no state.
 */
package app.coroutines

import api.ProfileApi
import api.ProfileRemote
import api.ProfileService
import okhttp3.RequestBody
import okhttp3.ResponseBody
import profile.data.dto.request.ChangePasswordRequestDto
import profile.data.dto.request.UpdateUserRequestDto
import profile.data.dto.request.VerifyEmailRequestDto
import profile.data.dto.request.VerifyMobileRequestDto
import profile.data.dto.response.CurrentUserResponseDto
import profile.data.dto.response.PreSignedUrlResponseDto
import profile.data.dto.response.UpdateUserInfoResponseDto
import retrofit2.Response

/**
 * Returns Nothing, so one throwing body satisfies every override's declared return type.
 */
private fun unused(): Nothing = throw UnsupportedOperationException()

/** Profile services whose calls fail unless a test overrides the ones it makes. */
open class FakeProfileRemote : ProfileRemote {
    override suspend fun deleteUser(userId: Int): Response<UpdateUserInfoResponseDto> = unused()
    override suspend fun getPresignedUrls(key: String, urlCount: Int): Response<PreSignedUrlResponseDto> = unused()
    override suspend fun changePassword(recaptchaToken: String, userId: Int, changePasswordRequestDto: ChangePasswordRequestDto): Response<UpdateUserInfoResponseDto> = unused()
    override suspend fun uploadFile(url: String, requestBody: RequestBody): Response<ResponseBody> = unused()
    override suspend fun updateUser(userId: Int, updateUserRequestDto: UpdateUserRequestDto): Response<UpdateUserInfoResponseDto> = unused()
}

/**
 * Holds the verification calls; it is open so a test can override just the one it makes.
 */
open class FakeProfileApi : ProfileApi {
    override suspend fun verifyMobileNumber(userId: Int, verifyRequestDto: VerifyMobileRequestDto): Response<UpdateUserInfoResponseDto> = unused()
    override suspend fun requestOtp(recaptchaToken: String, userId: Int, mobileNumber: String): Response<UpdateUserInfoResponseDto> = unused()
    override suspend fun verifyEmail(verifyRequestDto: VerifyEmailRequestDto): Response<UpdateUserInfoResponseDto> = unused()
}

/**
 * Open for the same reason; its single call throws unless overridden.
 */
open class FakeProfileService : ProfileService {
    override suspend fun getCurrentUser(): Response<CurrentUserResponseDto> = unused()
}
