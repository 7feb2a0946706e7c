/*
 * Gives ProfileComponent a remote whose updateUser records its arguments and answers success,
 * while the other fakes throw. The ApiCaller is built with a NetworkMonitor on a cancelled scope
 * and an analytics logger that does nothing. The flow from updateProfile is collected to the end
 * with toList, so the test sees every emission in order.
 */
package app.coroutines

import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import app.analytics.AnalyticsLogger
import app.result.Loading
import app.result.Success
import core.network.error.ApiCaller
import core.network.error.NetworkMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import profile.data.dto.request.UpdateUserRequestDto
import profile.data.dto.response.UpdateUserInfoResponseDto
import retrofit2.Response
import usermapper.UpdateUserResponse
import zy.UpdateUserDto

// A profile update sends the user's name, mobile number and picture id to users/{id} and comes
// back as Loading, then the server's answer as an UpdateUserResponse.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileComponentTest {
    @Test
    fun updateProfileSendsTheUserAndMapsTheAnswer() = runBlocking {
        // Holds one (userId, request body) pair per updateUser call, so a second call would show
        // up as a second entry.
        val sent = mutableListOf<Pair<Int, UpdateUserRequestDto>>()
        val remote = object : FakeProfileRemote() {
            override suspend fun updateUser(userId: Int, updateUserRequestDto: UpdateUserRequestDto): Response<UpdateUserInfoResponseDto> {
                sent += userId to updateUserRequestDto
                return Response.success(UpdateUserInfoResponseDto(true, "Profile updated"))
            }
        }
        // Its Job is cancelled before use, so any coroutine launched in it is cancelled at once
        // instead of running in the background during the test.
        val idle = CoroutineScope(Job().apply { cancel() })
        // The trailing lambda supplies the analytics logger; each of its methods does nothing.
        val caller = ApiCaller(NetworkMonitor(ApplicationProvider.getApplicationContext(), idle), idle, Dispatchers.Unconfined) {
            object : AnalyticsLogger {
                override fun logCountry(name: String) {}
                override fun logError(throwable: Throwable) {}
                override fun logEvent(params: Bundle, event: String) {}
                override fun setUserId(id: Int) {}
                override fun trackUtmParameters(url: String) {}
            }
        }
        val results = ProfileComponent(remote, FakeProfileApi(), FakeProfileService(), caller)
            .updateProfile(7, "Mona", "+201001112223", "img-1").toList()

        // The name, mobile number and picture id end up in UpdateUserDto in the positions shown,
        // with the id 7 passed beside the body.
        assertEquals(listOf(7 to UpdateUserRequestDto(UpdateUserDto("Mona", mobile = "+201001112223", userProfileId = "img-1"))), sent)
        // The server's success flag and message come through unchanged, and the third value of
        // UpdateUserResponse is expected to be an empty list.
        assertEquals(listOf(Loading, Success(UpdateUserResponse(true, "Profile updated", emptyList()))), results)
    }
}
