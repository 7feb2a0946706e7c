/*
 * Holds a listing's id and display strings; source defaults to "draft_reminder" and
 * appliedProductSlug to null.
 */
package app.filters

data class HomeUpsellNavArgs(

    val listingId: Int,

    val imageUrl: String,

    val title: String,

    val price: String,

    val locationName: String,

    val dispositionName: String,

    val appliedProductSlug: String? = null,

    val source: String = "draft_reminder",
)
