/*
 * Form pieces styled entirely from AppTheme: a full-width primary button with a loading state, a
 * centred heading, and a labelled outlined text field that can show an error line. The caller owns
 * every value (text, loading, error) and gets changes back through onClick and onValueChange, so
 * each piece only reflects what it is given.
 */
package app.ui.components2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme

/**
 * The screens' primary button: full width, its label in the theme's button style; while
 * [isLoading] it shows a spinner instead of the label and ignores clicks.
 */
@Composable
fun textButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit,
) {
    val colors = AppTheme.colors
    // Colours follow enabled only. A loading but enabled button keeps its primary colours and
    // swallows taps through the guarded onClick, so repeated taps during the action start nothing.
    Button(
        onClick = { if (!isLoading) onClick() },
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        shape = AppTheme.shapes.medium,
        colors = ButtonDefaults.buttonColors(
            containerColor = colors.primary,
            contentColor = colors.onPrimary,
            disabledContainerColor = colors.disabled,
            disabledContentColor = colors.textDisabled,
        ),
    ) {
        // The 20 dp spinner replaces the label entirely; the button's shape and width stay the
        // same.
        if (isLoading) {
            LoadingSpinnerContent(color = colors.onPrimary)
        } else {
            // This vertical padding is added on top of the Button's own content padding.
            Text(
                text = text,
                modifier = Modifier.padding(vertical = AppTheme.spacing.buttonVerticalPadding),
                style = AppTheme.typography.semiBold.button,
            )
        }
    }
}

/**
 * A screen's heading: the title, and under it the subtitle in the secondary text colour, both
 * centred.
 */
@Composable
fun TitleWithSubtitle(title: String, subtitle: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth()) {
        // Each Text fills the width so that TextAlign.Center centres it across the column, not
        // just inside the text's own bounds.
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.semiBold.title,
        )
        // The small spacing separates the title from the subtitle.
        Spacer(modifier = Modifier.height(AppTheme.spacing.small))
        Text(
            text = subtitle,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.regular.body,
        )
    }
}

/**
 * A text field with its label above it and, when [isError], the [errorText] under it.
 */
@Composable
fun ContentWithLabel(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier = Modifier,
    singleLine: Boolean = true,
    isError: Boolean = false,
    errorText: String? = null,
) {
    val colors = AppTheme.colors
    Column(modifier = modifier.fillMaxWidth()) {
        // The label sits above the field rather than floating inside it, separated by xSmall
        // spacing.
        Text(text = label, color = colors.textPrimary, style = AppTheme.typography.medium.label)
        Spacer(modifier = Modifier.height(AppTheme.spacing.xSmall))
        // The placeholder appears only while value is empty. isError switches the border to
        // errorBorderColor.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(text = placeholder, color = colors.textHint, style = AppTheme.typography.regular.body) },
            singleLine = singleLine,
            isError = isError,
            textStyle = AppTheme.typography.regular.body,
            shape = AppTheme.shapes.small,
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = colors.textPrimary,
                unfocusedTextColor = colors.textPrimary,
                focusedBorderColor = colors.primary,
                unfocusedBorderColor = colors.border,
                errorBorderColor = colors.error,
                cursorColor = colors.primary,
            ),
        )
        // The line appears only when both conditions hold. For example, isError = true with
        // errorText = null only reddens the border, and isError = false hides even a set message.
        // isNullOrEmpty lets errorText be used as a non-null String below.
        if (isError && !errorText.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(AppTheme.spacing.xSmall))
            Text(text = errorText, color = colors.error, style = AppTheme.typography.regular.caption)
        }
    }
}
