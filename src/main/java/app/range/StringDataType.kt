package app.range

import matching.compileValue

/**
 * Data class representing a string comparison
 */
data class StringDataType(
    val value: String,
    val isCaseSensitive: Boolean,
) {
    /**
     * Delegates to compileValue with this instance's case-sensitivity flag.
     */
    fun compile(): String = compileValue(value, isCaseSensitive)
}
