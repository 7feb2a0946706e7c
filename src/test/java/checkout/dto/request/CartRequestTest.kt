/*
 * Encodes a CartRequest holding one CartItem and compares the exact JSON text, so key names, key
 * order and the values the test never passes ("android" twice and "Product") all have to match.
 */
package checkout.dto.request

import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

// Depends on checkout/dto/request/CartRequest.kt and CartItem.kt (the body of the create-cart call).
class CartRequestTest {
    @Test
    fun appCartBodyNamesAndroidAsSourceAndProductAsItemType() {
        // CartItem(1, 15) comes out as quantity 1 and item_id 15.
        val body = Json.encodeToString(CartRequest.serializer(), CartRequest(2, "5501", 30, arrayListOf(CartItem(1, 15))))
        assertEquals(
            """{"total_credits":2,"source":"android","listing_id":"5501","listing_expiry_days":30,""" +
                """"cart_details_attributes":[{"item_id":15,"item_type":"Product","source":"android","quantity":1}]}""",
            body
        )
    }
}
