/*
 * Checks that a password-change answer whose user carries a settings list decodes with the app
 * module's Json. Each setting comes back as a map of its key and value.
 */
package auth.data.model

import app.core.AppModule
import org.junit.Assert.assertEquals
import org.junit.Test

class PasswordChangeResponseTest {
    @Test
    fun aResponseWhoseUserHasSettingsDecodesThroughTheAppsJson() {
        val body = """{"success":true,"message":"Password changed","data":{"id":7,"name":"Mona","phone":null,"mobile":null,
            "whatsapp":null,"email":"mona@example.com","address":null,"profile_image":null,"city_id":1,"is_premium":false,
            "is_package_user":false,"settings":[{"key":"newsletter","value":true}]}}"""
        // Decoding uses AppModule.provideJson(), so the test exercises the app's own Json
        // configuration.
        val response = AppModule.provideJson().decodeFromString(PasswordChangeResponse.serializer(), body)
        assertEquals(listOf(mapOf("key" to "newsletter", "value" to true)), response.data?.settings)
    }
}
