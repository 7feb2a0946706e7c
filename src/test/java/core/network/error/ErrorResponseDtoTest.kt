package core.network.error

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

// Depends on core/network/error/ErrorResponseDto.kt and ErrorListSerializer.kt.
class ErrorResponseDtoTest {
    private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true }

    @Test
    fun errorArrayDecodesToItsMessages() {
        val dto = json.decodeFromString<ErrorResponseDto>(
            """{"success":false,"errors":["Invalid email","Too short"],"code":422}"""
        )
        assertEquals(listOf("Invalid email", "Too short"), dto.errors)
        assertFalse(dto.success)
    }

    // An object or JSON null (ErrorListSerializer's own rule) gives no message: the app then tells
    // the HTTP status (app.errors.ErrorMapper) rather than the text "null".
    @Test
    fun singleErrorStringBecomesOneItemAndAnObjectOrNullNone() {
        val single = json.decodeFromString<ErrorResponseDto>("""{"success":false,"errors":"Unauthorized"}""")
        assertEquals(listOf("Unauthorized"), single.errors)
        val obj = json.decodeFromString<ErrorResponseDto>("""{"success":false,"errors":{"email":"taken"}}""")
        assertEquals(emptyList<String>(), obj.errors)
        val none = Json { ignoreUnknownKeys = true }.decodeFromString<ErrorResponseDto>("""{"success":false,"errors":null}""")
        assertEquals(emptyList<String>(), none.errors)
    }
}
