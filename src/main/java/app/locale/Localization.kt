package app.locale

object Localization {
    /**
     * The text for the reader's language: [l1] when [languageSuffix] is "l1" and that text is
     * non-empty, else [default], or "" when that is null.
     */
    fun select(default: String?, l1: String?, languageSuffix: String): String =
        if (languageSuffix == "l1" && !l1.isNullOrEmpty()) l1 else default ?: ""
}
