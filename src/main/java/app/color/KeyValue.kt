package app.color

/**
 * One row of the KEY_VALUE_STORE table: the key, its stored value, the row id (-1 before the row
 * is inserted) and the time it was written, in milliseconds.
 */
data class KeyValue(
    val key: String?,
    val value: String?,
    val id: Long,
    val timestamp: Long,
)
