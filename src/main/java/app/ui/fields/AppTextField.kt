package app.ui.fields

import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.VisualTransformation

/**
 * A single-line outlined text field showing [placeholder] while empty (the range filter's minimum
 * and maximum): an edit longer than [maxLength] characters is not taken, [visualTransformation]
 * changes only what is shown, and [onFocusChanged] hears the field gain and lose focus.
 */
@Composable
fun AppTextField(
    modifier: Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    maxLength: Int,
    visualTransformation: VisualTransformation,
    onFocusChanged: (FocusState) -> Unit,
) {
    OutlinedTextField(
        value = value,
        onValueChange = { if (it.length <= maxLength) onValueChange(it) },
        modifier = modifier.onFocusChanged(onFocusChanged),
        placeholder = { Text(placeholder) },
        singleLine = true,
        visualTransformation = visualTransformation,
    )
}
