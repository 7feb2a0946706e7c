package app.payments.model

/** One line of a purchase: what is bought, its price, and whether it is [selected]. */
data class PlaceholderItem(val title: String, val price: Int, val selected: Boolean)

/** The purchase summary card: its headline and the lines its breakdown lists. */
data class ItemSummary(val title: String, val items: List<PlaceholderItem>)

/** The credits the user still has to pay for: the [amount] in [currency] (none known is zero). */
data class CreditsInfo(val currency: String, val amount: Int?)
