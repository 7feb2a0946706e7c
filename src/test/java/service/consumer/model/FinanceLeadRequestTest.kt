/*
 * Encodes one finance lead inside its request and compares the exact JSON text, which pins each
 * key name, the order of the keys and the outer "lead" wrapper. It then decodes that text to check
 * the round trip.
 */
package service.consumer.model

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

// Depends on service/consumer/model/FinanceLeadRequest.kt and FinanceLeadBodySerializer.kt
// (the body of the car-finance lead form).
class FinanceLeadRequestTest {
    @Test
    fun leadIsSentWrappedUnderLeadInFieldOrder() {
        val lead = FinanceLeadBody(900000, 36, 200000, "Ali", "+201001234567", "finance", "a@b.eg", 4, 12)
        val body = Json.encodeToString(FinanceLeadRequest.serializer(), FinanceLeadRequest(lead))
        assertEquals(
            """{"lead":{"price":900000,"installment_period":36,"deposit":200000,"user_name":"Ali",""" +
                """"user_phone":"+201001234567","lead_type":"finance","email":"a@b.eg","make_id":4,"model_id":12}}""",
            body
        )
        // Decoding must rebuild a body equal to the one that was encoded.
        assertEquals(lead, Json.decodeFromString(FinanceLeadRequest.serializer(), body).lead)
    }
}
