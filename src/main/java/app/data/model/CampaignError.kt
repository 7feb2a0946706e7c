/*
 * Bundles an integer code, a message text and a parsing-exception flag into one value.
 */
package app.data.model

data class CampaignError(
    val code: Int,
    val message: String,
    val hasParsingException: Boolean
)
