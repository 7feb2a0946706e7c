/*
 * Gives free-text entry a multi-line outlined field. The caller picks the text style and line
 * bounds, while the shape and the focused and unfocused border colours come from the app theme.
 * The placeholder reuses the caller's style, recoloured to the tertiary text colour.
 */
package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.theme.LocalAppColors
import app.theme.LocalAppShapes

/**
 * A multi-line outlined text field for free text, showing [placeholder] while empty, in the app's
 * colours and shapes.
 */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    textStyle: TextStyle,
    minLines: Int,
    maxLines: Int,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    // minLines and maxLines pass straight through, and Compose requires minLines to be at least 1
    // and no greater than maxLines. This field has no error state, so its border only switches
    // between primary and border colours.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        textStyle = textStyle,
        placeholder = { Text(placeholder, style = textStyle.copy(color = colors.textTertiary)) },
        minLines = minLines,
        maxLines = maxLines,
        shape = LocalAppShapes.current.medium,
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = colors.primary,
            unfocusedBorderColor = colors.border
        )
    )
}
