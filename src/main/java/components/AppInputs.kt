/*
 * Wraps Material 3's OutlinedTextField in one labelled field whose text style, shape and border
 * colours come from the app theme's composition locals. Callers pass only the value, label, error
 * flag and keyboard options, and the field always fills its width on a single line.
 */
package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalAppColors
import app.theme.LocalAppShapes
import app.theme.LocalAppTypography

/** The app's input fields. */
object AppInputs {

    /** A single-line outlined text field with its label, in the app's colours and shapes. */
    @Composable
    fun AppTextField(
        value: String,
        modifier: Modifier = Modifier,
        isError: Boolean = false,
        label: String,
        keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
        onValueChange: (String) -> Unit
    ) {
        // One palette read feeds both the typed text colour and the three border colours, so a
        // theme change recolours them together.
        val colors = LocalAppColors.current
        // When isError is true the border uses colors.error. fillMaxWidth is appended after the
        // caller's modifier, so any width the caller sets still caps the field.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier.fillMaxWidth(),
            label = { Text(label) },
            isError = isError,
            singleLine = true,
            keyboardOptions = keyboardOptions,
            textStyle = LocalAppTypography.current.regular.body.copy(color = colors.textPrimary),
            shape = LocalAppShapes.current.medium,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = colors.primary,
                unfocusedBorderColor = colors.border,
                errorBorderColor = colors.error
            )
        )
    }
}
