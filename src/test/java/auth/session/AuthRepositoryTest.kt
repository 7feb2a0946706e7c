package auth.session

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.auth.model.LoginDataDto
import app.auth.model.UserDto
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

// Password login through AuthRepository: a logged-in answer stores the user with its token; a
// refused one stores nothing and comes back as the 401 RequestException.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthRepositoryTest {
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
        val user = UserDto(id = 7, name = "Mona", email = "mona@example.com", packageUser = false, emailVerified = true, mobileVerified = false)
        val (result, _) = repository(Response.success(LoginResponseDto(LoginDataDto(user, "token-7"), true)))
            .login(LoginRequest(email = "mona@example.com", pass = "secret"))
        assertTrue(result is Success<*>)
        val stored = prefs.observeData().first()!!
        assertEquals(7, stored.id)
        assertEquals("token-7", stored.accessToken)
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
