package app.payment.event

import checkout.dto.request.CartItem

/** Opens checkout for [items] on listing [listingId]: the server builds their cart. */
data class LoadCart(
    val listingId: Int,
    val totalCredits: Int,
    val expiryDays: Int?,
    val items: List<CartItem>,
) : PaymentEvent
