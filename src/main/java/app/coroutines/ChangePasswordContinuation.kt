/*
 * Captures a password-change request and, when invoked as a suspend lambda, sends it through the
 * profile component's user profile service.
 */
package app.coroutines

import zy.ChangePasswordUserDto
import profile.data.dto.request.ChangePasswordRequestDto
import retrofit2.Response

internal class ChangePasswordContinuation(
    private val api: ProfileComponent,
    private val token: String?,
    private val userId: Int,
    private val currentPassword: String,
    private val password: String,
    private val confirmPassword: String
) : suspend () -> Response<*> {

    override suspend fun invoke(): Response<*> {
        val remote = this.api.userProfileService
        // The three password strings go into the user DTO in this order: current, new, confirm.
        val body = ChangePasswordRequestDto(
            ChangePasswordUserDto(this.currentPassword, this.password, this.confirmPassword))
        return remote.changePassword(this.token, this.userId, body)
    }
}
