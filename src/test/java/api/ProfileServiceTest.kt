/*
 * Checks that the profile service's current-user call is a GET to /surge/auth/current and that its
 * snake_case JSON reply decodes into the user DTO. An OkHttp interceptor captures the outgoing
 * request and returns a canned 200 response. Retrofit's kotlinx-serialization converter then
 * decodes that body the same way it would a real one.
 */
package api

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

// Depends on api/ProfileService.java, profile/data/dto/response/CurrentUserResponseDto.kt, profile/dto/UserDto.kt.
// No network: an interceptor records the request and answers it.
class ProfileServiceTest {
    @Test
    fun currentUserIsFetchedAndDecoded() {
        var sent: Request? = null
        // The interceptor never calls chain.proceed, so no connection is opened. It keeps the
        // request for the method and path asserts and builds the reply around that same request.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK").body(
                """{"success":true,"user":{"id":42,"name":"Mona","name_l1":"منى","package_user":false,"email_verified":true,
                   "mobile_verified":false,"social_logged_in":true,"password_updated":false,"agency_id":7,"extra":1}}"""
                    .toResponseBody("application/json".toMediaType())
            ).build()
        }.build()
        // With ignoreUnknownKeys set, the reply's unlisted "extra" key is skipped instead of
        // failing the decode. With coerceInputValues set, a null or unknown value for a
        // non-nullable field with a default takes that default.
        val json = Json { ignoreUnknownKeys = true; coerceInputValues = true }
        val service = Retrofit.Builder().baseUrl("https://api.carmarket.example").client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build().create(ProfileService::class.java)

        // runBlocking is used because getCurrentUser is a suspend function. The !! makes the test
        // fail at once if the reply has no decoded body.
        val user = runBlocking { service.getCurrentUser() }.body()!!.user
        assertEquals("GET", sent!!.method)
        // encodedPath leaves out the host, so only the service's own path is checked against the
        // annotation.
        assertEquals("/surge/auth/current", sent!!.url.encodedPath)
        assertEquals("منى", user.nameL1)
        // This shows social_logged_in maps to isSocialLogin and email_verified to emailVerified,
        // both true in the canned reply.
        assertTrue(user.emailVerified && user.isSocialLogin)
        assertEquals(7, user.agencyId)
    }
}
