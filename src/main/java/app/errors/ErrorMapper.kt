package app.errors

import core.errors.RequestException
import core.errors.ResponseException
import core.network.error.ErrorResponseDto
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody

/** Turns a failed HTTP response into the exception that the app's error handling expects. */
object ErrorMapper {

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The message is the server's first error from the body ({"success":false,"errors":...}),
     * or the HTTP status when the body can't be read. A 401 becomes a RequestException, which the
     * screens answer by sending the user to login; any other status a ResponseException.
     */
    fun toException(code: Int, errorBody: ResponseBody?): Exception {
        val message = runCatching {
            json.decodeFromString<ErrorResponseDto>(errorBody!!.string()).errors.firstOrNull()
        }.getOrNull() ?: "HTTP $code"
        return if (code == 401) RequestException(message) else ResponseException(message)
    }
}
