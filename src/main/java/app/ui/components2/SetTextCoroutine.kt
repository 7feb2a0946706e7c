package app.ui.components2

/**
 * Sets [text] into the held text field value, with the selection at the end of the text,
 * unless the held value already has that text.
 *
 * @param text Text to set.
 * @param stateHolder Mutable state holding the text field value.
 * @param mode Variant selector; every variant behaves the same.
 */
class SetTextCoroutine(
    private val text: String,
    private val stateHolder: i1.x0_2<n3.y_2>,
    private val mode: Int,
) : suspend (fv.a0_2) -> Unit {

    override suspend fun invoke(scope: fv.a0_2) {
        when (mode) {
            0 -> {
                val state = stateHolder.value
                // Skipping an unchanged text keeps the user's current selection and avoids a
                // needless state write.
                if (state.a.b != text) {
                    val length = text.length
                    // Collapsed range at the text length puts the cursor after the last character,
                    // e.g. "abc" gives 3..3.
                    stateHolder.value = n3.y_2(text, i3.g0_2.b(length, length), 4)
                }
            }
            else -> {
                val state = stateHolder.value
                if (state.a.b != text) {
                    val length = text.length
                    stateHolder.value = n3.y_2(text, i3.g0_2.b(length, length), 4)
                }
            }
        }
    }

}
