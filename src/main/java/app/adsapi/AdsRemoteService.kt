package app.adsapi

import app.annotations.RuntimeMarker
import checkout.dto.request.PaymentRequestBody
import checkout.response.PaymentGatewayResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The payment side of checkout: starts paying a cart through one payment channel; the answer holds
 * the card payment page or the FAWRY reference code.
 */
interface AdsRemoteService {
    @RuntimeMarker
    @POST("payment_gateways")
    suspend fun createPayment(@Body paymentRequestBody: PaymentRequestBody): Response<PaymentGatewayResponse>
}
