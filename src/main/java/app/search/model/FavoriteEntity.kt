package app.search.model

/**
 * A row of the `favorite` table: the id of a listing the user marked as favourite.
 */
data class FavoriteEntity(
    val id: Int,
)
