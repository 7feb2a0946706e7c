/*
 * Decodes cart responses with a Json that skips unknown keys and coerces bad input values to
 * defaults, checking that snake_case keys land on the cart, its payment channels and its item
 * details, and that a cart missing total_credits is refused even under this lenient configuration.
 */
package checkout.response

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

// Depends on checkout/response/CartResponseDtoSerializer.kt, CartSerializer.kt, CartDetailSerializer.kt,
// AvailableChannelSerializer.kt (the cart the checkout screen shows).
class CartResponseDtoTest {
    private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true }
    private val channel = """{"enabled":true,"fee":5.0,"id":1,"net_amount":100.0,"slug":"fawry","total_amount":105.0}"""
    /**
     * item_title_l1 holds Arabic text, checked to come through unchanged.
     */
    private val detail = """{"id":3,"item_price":100.0,"item_quantity":1.0,"item_slug":"turbo","item_title":"Turbo","item_title_l1":"توربو"}"""

    @Test
    fun cartResponseDecodesChannelsAndDetails() {
        val dto = json.decodeFromString<CartResponseDto>(
            """{"success":true,"message":"ok","cart":{"amount":100.0,"available_channels":[$channel],
               "cart_details":[$detail],"discount":0.0,"id":77,"net_amount":100.0,"total_credits":2.0}}"""
        )
        val cart = dto.cart!!
        assertEquals(77, cart.id)
        // A delta of 0.0 asks for the exact value: 105.0 is the channel's total_amount, the net
        // 100.0 plus the fee 5.0.
        assertEquals(105.0, cart.availableChannels!!.single().totalAmount!!, 0.0)
        assertEquals("fawry", cart.availableChannels!!.single().slug)
        assertEquals("توربو", cart.cartDetails!!.single().itemTitleL1)
        assertEquals(2.0, cart.totalCredits!!, 0.0)
    }

    @Test
    fun cartWithoutTotalCreditsIsRejected() {
        // The exception is thrown for the nested Cart alone, decoded directly rather than through
        // CartResponseDto.
        val e = assertThrows(MissingFieldException::class.java) {
            json.decodeFromString<Cart>("""{"amount":1.0,"available_channels":[],"cart_details":[],"discount":0.0,"id":1,"net_amount":1.0}""")
        }
        // missingFields reports the serial name, so exactly one required key, total_credits, is
        // absent; every other key of the cart is present.
        assertEquals(listOf("total_credits"), e.missingFields)
    }
}
