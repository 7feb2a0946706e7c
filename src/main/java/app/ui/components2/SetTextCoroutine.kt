package app.ui.components2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope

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
    private val stateHolder: MutableState<TextFieldValue>,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                val state = stateHolder.value
                // Skipping an unchanged text keeps the user's current selection and avoids a
                // needless state write.
                if (state.text != text) {
                    val length = text.length
                    // Collapsed range at the text length puts the cursor after the last character,
                    // e.g. "abc" gives 3..3.
                    stateHolder.value = TextFieldValue(text, TextRange(length, length))
                }
            }
            else -> {
                val state = stateHolder.value
                if (state.text != text) {
                    val length = text.length
                    stateHolder.value = TextFieldValue(text, TextRange(length, length))
                }
            }
        }
    }

}
