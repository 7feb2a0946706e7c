package app.link

/**
 * Equality and hashCode cover all five fields, including both raw meta strings.
 */
internal data class BrileBexClickMetaEntity(
    val id: Int,
    val campaignInfo: String,
    val clickTimestamp: Long,
    val debugMeta: String,
    val meta: String
)
