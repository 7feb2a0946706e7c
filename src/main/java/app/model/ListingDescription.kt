package app.model

/** The description section of a listing: its heading and the free text below it, possibly empty. */
data class ListingDescription(
    val title: String,
    val body: String,
)
