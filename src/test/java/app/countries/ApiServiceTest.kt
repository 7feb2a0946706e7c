package app.countries

import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

// No network: an interceptor records each request and answers it.
class ApiServiceTest {
    private val sent = mutableListOf<Request>()
    private val service = Retrofit.Builder().baseUrl("https://search.example/listings/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            sent += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"responses":[{"hits":{"total":3}}]}""".toResponseBody("application/json".toMediaType())).build()
        }.build())
        .addConverterFactory(Json.asConverterFactory("application/json".toMediaType()))
        .build().create(ApiService::class.java)

    @Test
    fun multiSearchPostsTheNdjsonBodyAndDecodesResponses() {
        val ndjson = "{\"index\":\"listings\"}\n{\"size\":0}\n"
        val answer = runBlocking { service.search(ndjson.toRequestBody("application/x-ndjson".toMediaType())) }
        val request = sent.single()
        assertEquals("POST", request.method)
        assertEquals("/listings/_msearch", request.url.encodedPath)
        assertEquals(ndjson, Buffer().also { request.body!!.writeTo(it) }.readUtf8())
        val first = answer.body()!!["responses"]!!.jsonArray[0].jsonObject
        assertEquals(3, first["hits"]!!.jsonObject["total"]!!.jsonPrimitive.int)
    }

    @Test
    fun feedSendsSourceAndLimitAsQuery() {
        runBlocking { service.getFeed("autohub", 600) }
        val url = sent.single().url
        assertEquals("GET", sent.single().method)
        assertEquals("/listings/feed", url.encodedPath)
        assertEquals("autohub", url.queryParameter("source"))
        assertEquals("600", url.queryParameter("limit"))
    }

    @Test
    fun dealersFiltersGoInTheQueryAndANullOneIsLeftOut() {
        // Only the request is checked; the canned answer is not a dealers list.
        runBlocking { runCatching { service.getAgencies(null, listOf("used_car", "both")) } }
        val url = sent.single().url
        assertEquals(null, url.queryParameter("authorized"))
        assertEquals(listOf("used_car", "both"), url.queryParameterValues("deals_in[]"))
    }
}
