package app.model

/**
 * The summary card of a listing: what it is, its price and place, the spec chips (each shown only
 * when present), its status badges and who posted it.
 */
data class ListingDetails(
    val id: Int,
    val title: String,
    val category: String,
    val purpose: String,
    val price: Long,
    val location: String,
    val features: List<String>,
    val year: Int?,
    val mileage: Int?,
    val transmission: String?,
    val fuelType: String?,
    val statuses: List<Status>,
    val agentName: String,
    val agentAvatar: String,
    val postedDate: String,
) {
    /** One status badge: the slug picks its colours, the title is its label. */
    data class Status(val slug: String, val title: String)
}
