/*
 * Immutable record of one click: id, timestamp, campaign info and metadata strings.
 */
package app.link

internal data class BrileBexClickMeta(
    val id: Int,
    val clickTimestamp: Long,
    val campaignInfo: String,
    val debugMeta: String,
    val meta: String
)
