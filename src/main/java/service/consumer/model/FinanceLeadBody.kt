/*
 * This request body's property names match the serial names directly; all nine fields are required
 * and are encoded by FinanceLeadBodySerializer.
 */
package service.consumer.model

import kotlinx.serialization.Serializable

@Serializable(with = FinanceLeadBodySerializer::class)
data class FinanceLeadBody(
    val price: Int,
    val installment_period: Int,
    val deposit: Int,
    val user_name: String,
    val user_phone: String,
    val lead_type: String,
    val email: String,
    val make_id: Int,
    val model_id: Int,
)
