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
import org.junit.Test
import profile.data.dto.response.UpdateUserInfoResponseDto
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

// Depends on api/ProfileApi.java and profile/data/dto/response/UpdateUserInfoResponseDto.kt.
// No network: an interceptor records the request and answers it.
class ProfileApiTest {
    private var sent: Request? = null

    private fun api(code: Int, body: String): ProfileApi {
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("x")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val json = Json { ignoreUnknownKeys = true; coerceInputValues = true }
        return Retrofit.Builder().baseUrl("https://api.example.test/").client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build().create(ProfileApi::class.java)
    }

    private fun ProfileApi.otp(token: String, userId: Int, mobile: String) =
        runBlocking { requestOtp(token, userId, mobile) }

    @Test
    fun otpRequestCarriesTokenUserAndNumberAndDecodesTheReply() {
        val response = api(200, """{"success":true,"message":"OTP sent","ttl":60}""").otp("captcha", 42, "01001234567")
        val request = sent!!
        assertEquals("GET", request.method)
        assertEquals("/users/42/otp", request.url.encodedPath)
        assertEquals("01001234567", request.url.queryParameter("mobile_number"))
        assertEquals("captcha", request.header("recaptcha-token"))
        assertEquals(UpdateUserInfoResponseDto(success = true, message = "OTP sent"), response.body())
    }
}
