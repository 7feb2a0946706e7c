/*
 * Submits a reason for kind and slug through the consumer service chosen by uuid, and returns the
 * Retrofit response.
 */
package app.listings

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import retrofit2.Response

internal class ReasonSubmitCoroutine(
    private val user: SearchRepository,
    private val     uuid: String,
    private val     kind: Int,
    private val     slug: String,
    private val      reasonId: Int,
    private val     phone: String?,
    private val    message: String,
) : suspend () -> Response<*> {
    override suspend operator fun invoke(): Response<*> {
        // A null phone becomes JsonNull through JsonPrimitive(String?), so the phone key is still
        // sent, with a null value.
        return user.consumerServiceFactory.serviceForCountry(uuid).submitReason(
            kind,
            slug,
            JsonObject(
                mapOf(
                    "reason_id" to JsonPrimitive(reasonId),
                    "phone"     to JsonPrimitive(phone),
                    "message"   to JsonPrimitive(message),
                    "email"     to JsonPrimitive(""),
                ),
            ),
        )
    }
}
