package app.auth.mapper

import app.auth.model.LoginDataDto
import app.auth.model.UserDto
import app.dto.UserData
import org.junit.Assert.assertEquals
import org.junit.Test

// The login answer's user as it is stored: each field from its own, the answer's token, and an
// agency only for a user with an agency id.
class LoginMapperTest {
    @Test
    fun eachFieldComesFromItsOwnAndOnlyAnAgencyIdMakesAnAgency() {
        val dealer = UserDto(7, "Mona", "منى", "0223", "m@example.invalid", "Cairo", "+201001234567", "p.jpg", true, true, false, 12)
        assertEquals(
            UserData(7, "Mona", "منى", "0223", "m@example.invalid", "Cairo", "+201001234567", "p.jpg", true, true, false, "token-7", true, 12),
            LoginMapper.toUserData(LoginDataDto(dealer, "token-7")),
        )
        val private = LoginMapper.toUserData(LoginDataDto(dealer.copy(agencyId = null), "token-8"))
        assertEquals(listOf<Any?>(false, null, "token-8"), listOf(private.isAgency, private.agencyId, private.accessToken))
    }
}
