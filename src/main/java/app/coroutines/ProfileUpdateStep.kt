/*
 * Runs one of four suspending profile or sign-up calls chosen by kind. Each call gets the same
 * userId, key and value, but in a different role.
 */
package app.coroutines

import zy.UpdateUserDto
import profile.data.dto.request.UpdateUserRequestDto
import profile.data.dto.request.VerifyMobileRequestDto
import signup.SignUpOptions

class ProfileUpdateStep(private val kind: Int, private val captured: Any, private val userId: Int, private val key: String, private val value: String) {
    suspend fun run(): Any? {
        // Any kind other than 0, 1 or 2 uses key to pick a service from apiServiceFactory, then
        // validates value with userId.
        return when (kind) {
            // Kind 0 passes key, userId and value directly in that order, while kind 2 wraps key
            // and value in a request body.
            0 -> { val p = captured as ProfileComponent; p.profileApi.requestCode(key, userId, value) }
            // key and value fill the second and fourth slots of UpdateUserDto, with null in the
            // third.
            1 -> { val p = captured as ProfileComponent; p.profileRemote.updateUser(userId, UpdateUserRequestDto(UpdateUserDto(22, key, null, value))) }
            2 -> { val p = captured as ProfileComponent; p.profileApi.verifyMobile(userId, VerifyMobileRequestDto(key, value)) }
            else -> { val p = captured as SignUpOptions; p.apiServiceFactory.create(key).validate(value, userId) }
        }
    }
}
