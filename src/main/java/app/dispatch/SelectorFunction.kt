package app.dispatch

/**
 * Predicates shared by several call sites; [id] selects which one runs.
 * 14, 15: detectDarkMode of the status and navigation bar styles; the app only has a light theme,
 * so the bars are never drawn for a dark background.
 */
class SelectorFunction(private val id: Int) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean =
        when (id) {
            14, 15 -> false
            else -> throw IllegalArgumentException("SelectorFunction has no predicate $id")
        }
}
