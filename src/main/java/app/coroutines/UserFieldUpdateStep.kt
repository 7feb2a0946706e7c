/*
 * Runs one of two suspending user-field submissions chosen by kind, forwarding userId, category,
 * name and value.
 */
package app.coroutines

import zy.UpdateUserDto
import profile.data.dto.request.UpdateUserRequestDto
import signup.SignUpOptions

class UserFieldUpdateStep(private val kind: Int, private val captured: Any, private val userId: Int, private val category: String, private val name: String, private val value: String) {
    suspend fun run(): Any? {
        return when (kind) {
            // Kind 0 sends category, name and value inside UpdateUserDto. Every other kind uses
            // category to pick a service from apiServiceFactory and submits name and value with
            // userId.
            0 -> { val p = captured as ProfileComponent; p.profileRemote.updateUser(userId, UpdateUserRequestDto(UpdateUserDto(18, category, name, value))) }
            else -> { val p = captured as SignUpOptions; p.apiServiceFactory.create(category).submit(name, value, userId, 12) }
        }
    }
}
