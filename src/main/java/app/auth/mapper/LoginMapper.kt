package app.auth.mapper

import app.auth.model.LoginDataDto
import app.dto.UserData

/**
 * Turns the payload of a login response into the stored user.
 */
object LoginMapper {
    /**
     * Copies the user's fields and the response's access token; the user counts as an agency
     * when it carries an agency id.
     */
    fun toUserData(data: LoginDataDto): UserData {
        val user = data.user
        return UserData(
            id = user.id,
            name = user.name,
            nameL1 = user.nameL1,
            phone = user.phone,
            email = user.email,
            address = user.address,
            mobile = user.mobile,
            profileImage = user.profileImage,
            packageUser = user.packageUser,
            emailVerified = user.emailVerified,
            mobileVerified = user.mobileVerified,
            accessToken = data.accessToken,
            isAgency = user.agencyId != null,
            agencyId = user.agencyId
        )
    }
}
