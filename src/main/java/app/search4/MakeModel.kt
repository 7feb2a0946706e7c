/*
 * Serializable id-and-slug pair, used by SearchSuggestion for both its make and its model.
 */
package app.search4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("search.data.model.MakeModel")
data class MakeModel(
    val id: Int,
    val slug: String,
)
