package app.core2

/** Small string-building helpers shared by the log-message suppliers. */
object TextHelper {
    /** Appends [text] and then [suffix] to [builder] and returns the built string. */
    @JvmStatic
    fun appendCharAndBuild(builder: StringBuilder, text: String?, suffix: Char): String =
        builder.append(text).append(suffix).toString()
}
