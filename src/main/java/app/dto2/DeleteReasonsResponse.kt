package app.dto2

import kotlinx.serialization.Serializable

/**
 * An absent reasons key leaves the list null, which is not the same as an empty list.
 */
@Serializable(with = DeleteReasonsResponseSerializer::class)
data class DeleteReasonsResponse(
    val reasons: List<String>? = null,
    val success: Boolean? = null
)
