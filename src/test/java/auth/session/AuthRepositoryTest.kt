package auth.session

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.auth.model.LoginDataDto
import app.auth.model.UserDto
import app.dto.UserData
import app.result.Error
import app.result.Success
import auth.data.model.LoginRequest
import auth.data.model.LoginResponseDto
import core.errors.RequestException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import brarotia.brarotia_egypt.FreshAppState

// Password login through AuthRepository: a logged-in answer stores the user with its token (an
// agency for a user with an agency id) and the token as the session's; a refused one stores nothing and comes back as the 401 RequestException.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthRepositoryTest {
    @get:Rule val fresh = FreshAppState()
    @get:Rule val tmp = TemporaryFolder()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val prefs by lazy { testPreferences(context, tmp) }

    private fun repository(answer: Response<LoginResponseDto>) =
        testAuthRepository(context, scope, prefs, object : FakeAuthService() {
            override suspend fun login(request: LoginRequest) = answer
        })

    @Test
    fun successfulLoginStoresTheUserWithItsToken() = runBlocking {
        val user = UserDto(7, "Mona", "منى", "0223", "mona@example.com", "Cairo", "+201001234567", "p.jpg", false, true, false, 12)
        val repository = repository(Response.success(LoginResponseDto(LoginDataDto(user, "token-7"), true)))
        val (result, _) = repository.login(LoginRequest(email = "mona@example.com", pass = "secret"))
        assertTrue(result is Success<*>)
        // Each field from its own, the answer's token, and an agency for a user with an agency id.
        assertEquals(UserData(7, "Mona", "منى", "0223", "mona@example.com", "Cairo", "+201001234567", "p.jpg", false, true, false, "token-7", true, 12),
            prefs.observeData().first())
        // The token is the session's, which signed-in requests send.
        assertEquals("token-7", withTimeoutOrNull(5_000) { repository.sessionManager.session.first { it.accessToken.isNotEmpty() } }?.accessToken)
    }

    @Test
    fun refusedLoginStoresNothing() = runBlocking {
        val body = """{"success":false,"errors":["Wrong password"]}""".toResponseBody()
        val (result, _) = repository(Response.error(401, body))
            .login(LoginRequest(email = "mona@example.com", pass = "wrong"))
        val exception = (result as Error).exception
        assertTrue(exception is RequestException)
        assertEquals("Wrong password", exception.message)
        assertNull(prefs.observeData().first())
    }
}
