/*
 * Serializable search suggestion in which only make must be present when decoding; the text
 * fields, type and model fall back to null if absent.
 */
package app.search4

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("search.data.model.SearchSuggestion")
data class SearchSuggestion(
    val id: String? = null,
    val text: String? = null,
    @SerialName("text_l1")
    val textL1: String? = null,
    val type: String? = null,
    val make: MakeModel,
    val model: MakeModel? = null
)
