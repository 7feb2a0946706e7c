package matching

/**
 * The form of [value] that a string condition compares: as given when the comparison is case
 * sensitive, else lower-cased, so that two values that differ only in case compare equal (the
 * in-app conditions' string filters carry a caseSensitive flag beside the value, as
 * app.range.StringDataType does).
 */
fun compileValue(value: String, isCaseSensitive: Boolean): String =
    if (isCaseSensitive) value else value.lowercase()
