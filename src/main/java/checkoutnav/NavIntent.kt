package checkoutnav

import app.dto.CheckoutLineItem

/** Where the post-ad flow goes next; NavActionHandler2 case 5 carries each one out. */
sealed interface NavIntent

/** Pay for the listing: opens the checkout with its line items. */
data class NavIntent2(
    val listingId: Int,
    val quantity: Int,
    val expiryDays: Int?,
    val creditsCost: Double,
    val lineItems: List<CheckoutLineItem>,
) : NavIntent

/** The listing was updated: back to my listings, handing them the listing's id and [result]. */
data class NavIntent3(val listingId: Int, val result: String?) : NavIntent

/** Leave the post-ad flow altogether. */
data object NavIntent4 : NavIntent

/** Back to the screen the post-ad flow reloads (app.filters.ReloadAction). */
data object NavIntent5 : NavIntent
