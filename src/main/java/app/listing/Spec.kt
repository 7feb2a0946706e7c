/*
 * Optional id, slug and label of one spec entry, with no defaults.
 */
package app.listing

data class Spec(
    val id: Int?,
    val slug: String?,
    val label: String?
)
