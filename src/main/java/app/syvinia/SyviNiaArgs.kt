/*
 * Immutable holder of seven values; only source may be null.
 */
package app.syvinia

data class SyviNiaArgs(
    val imageUrl: String,
    val title: String,
    val price: String,
    val location: String,
    val id: Int,
    val slug: String,
    val source: String?,
)
