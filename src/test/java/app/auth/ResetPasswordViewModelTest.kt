/*
 * Tests ResetPasswordViewModel against a FakeAuthService whose token check answers 401 and whose
 * password change is steered by three flags. viewModel() builds the repository with test
 * preferences kept in a temporary folder, then idles the main looper so the token check launched
 * at construction has finished before any assertion. Password submissions run through
 * PasswordResetCoroutine inside runBlocking, and error events are collected on an Unconfined scope
 * started before the submission.
 */
package app.auth

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import auth.data.model.PasswordChangeRequest
import auth.data.model.PasswordChangeResponse
import auth.session.FakeAuthService
import auth.session.testAuthRepository
import auth.session.testPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.dto.UiText
import app.auth.event.ErrorState
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Response
import brarotia.brarotia_egypt.FreshAppState

// The reset-password screen opened from a link: its token is checked at once (a refused one marks
// the link failed), and the new password goes out with that token.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResetPasswordViewModelTest {
    @get:Rule val fresh = FreshAppState()
    @get:Rule val tmp = TemporaryFolder()
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Unconfined starts launched collectors at once on the calling thread, so they receive events
     * emitted during the runBlocking submissions; SupervisorJob keeps one failed child from
     * cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val checked = mutableListOf<String>()
    private val changes = mutableListOf<PasswordChangeRequest>()
    private var changeRefused = false
    private var changeUnsuccessful = false
    private var unreachable = false

    /**
     * The answer every token check gets, unless the check throws first.
     */
    private val refused = Response.error<okhttp3.ResponseBody>(401, """{"success":false,"errors":["Link expired"]}""".toResponseBody())

    /** The screen opened with the link's token "reset-1", which the server refuses. */
    private fun viewModel(): ResetPasswordViewModel {
        val service = object : FakeAuthService() {
            // The token is recorded before the throw, so even an unreached check shows up in
            // checked.
            override suspend fun verifyToken(token: String) = refused.also { checked += token; if (unreachable) throw java.io.IOException("No connection") }
            override suspend fun changePassword(request: PasswordChangeRequest): Response<PasswordChangeResponse> {
                changes += request
                if (changeRefused) return Response.error(422, """{"success":false,"errors":["Password too weak"]}""".toResponseBody())
                // success is true unless changeUnsuccessful is set, which covers an answer with no
                // error and no message.
                return Response.success(PasswordChangeResponse(success = !changeUnsuccessful))
            }
        }
        val repository = testAuthRepository(context, scope, testPreferences(context, tmp), service)
        // The token reaches the view model through the SavedStateHandle key "token".
        return ResetPasswordViewModel(SavedStateHandle(mapOf("token" to "reset-1")), repository)
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun refusedTokenMarksTheLinkFailed() {
        val vm = viewModel()
        assertEquals(listOf("reset-1"), checked)
        assertTrue(vm.failed.value)
        // loading is back to false once the refused check has finished.
        assertFalse(vm.loading.value)
    }

    // A check that reached no server does not mark the link expired.
    @Test
    fun anUnreachedCheckIsNotAnExpiredLink() {
        // Set before construction, because the check runs as the view model is created.
        unreachable = true
        val vm = viewModel()
        assertFalse(vm.failed.value)
        assertFalse(vm.loading.value)
    }

    @Test
    fun newPasswordGoesOutWithTheToken() {
        val vm = viewModel()
        vm.password.value = "secret-pass"
        vm.passwordConfirmation.value = "secret-pass"
        runBlocking { PasswordResetCoroutine(vm).invoke() }
        // The request carries the link's token, then the password, then its confirmation.
        assertEquals(listOf(PasswordChangeRequest("reset-1", "secret-pass", "secret-pass")), changes)
        assertTrue(vm.done.value)
        assertFalse(vm.loading.value)
    }

    // A new password the server refuses shows its message, and the screen stays on the form.
    @Test
    fun aRefusedNewPasswordShowsTheServersMessage() {
        changeRefused = true
        val vm = viewModel()
        val events = mutableListOf<ErrorState>()
        // The collector starts before the submission so that the error event is not missed.
        scope.launch { vm.eventFlow.collect { events += it } }
        vm.password.value = "secret-pass"
        vm.passwordConfirmation.value = "secret-pass"
        runBlocking { PasswordResetCoroutine(vm).invoke() }
        // The server's first error comes through as a dynamic string.
        assertEquals(listOf<UiText>(UiText.DynamicString("Password too weak")), events.map { it.text })
        assertFalse(vm.done.value)
        assertFalse(vm.loading.value)
    }

    // A change answered unsuccessful with no error or message says it failed, and the form stays.
    @Test
    fun anUnsuccessfulChangeSaysItFailed() {
        changeUnsuccessful = true
        val vm = viewModel()
        val events = mutableListOf<ErrorState>()
        scope.launch { vm.eventFlow.collect { events += it } }
        // No password is set; the fake answers regardless of the request.
        runBlocking { PasswordResetCoroutine(vm).invoke() }
        // The fallback text is resolved against the context, as it comes from resources rather
        // than the server.
        assertEquals("Failed to change password", events.single().text.resolve(context))
        assertFalse(vm.done.value)
    }
}
