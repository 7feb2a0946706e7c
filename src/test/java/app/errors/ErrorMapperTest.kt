package app.errors

import core.errors.RequestException
import core.errors.ResponseException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ErrorMapperTest {
    @Test
    fun unauthorizedBecomesRequestExceptionWithServerMessage() {
        val e = ErrorMapper.toException(401, """{"success":false,"errors":["Unauthorized"]}""".toResponseBody())
        assertTrue(e is RequestException)
        assertEquals("Unauthorized", e.message)
    }

    @Test
    fun otherStatusWithUnreadableBodyBecomesResponseException() {
        val e = ErrorMapper.toException(500, "<html>".toResponseBody())
        assertTrue(e is ResponseException)
        assertEquals("HTTP 500", e.message)
    }
}
