/*
 * Renders a year entry screen: a scaffold whose top bar holds a back icon and whose body is a
 * padded column with a numeric text field and, under it, an optional error line. YearInputScreen
 * keeps no state of its own. The text and the error come from the caller, and edits and back
 * presses go out through the two callbacks. ErrorMessage resolves a UiText against the current
 * Context and draws it only when the result has visible characters.
 */
package app.screens3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.brarotia.brarotia_egypt.R

import app.dto.UiText

import app.theme.LocalAppColors
import app.theme.LocalAppDimensions
import app.theme.LocalAppTypography

import components.AppInputs

/**
 * Content used for the scaffold slot when no snackbar host is given.
 */
@JvmField
val errorComposable: @Composable () -> Unit = {}

/**
 * Displays an error message if its resolved text is not blank.
 */
@Composable
fun ErrorMessage(errorMessage: UiText) {
    // Resolved against LocalContext.current on each composition, so the shown text is whatever the
    // UiText yields for that Context now.
    val errorText = errorMessage.resolve(LocalContext.current)
    // An empty or whitespace-only result, such as "  ", draws nothing at all, not even an empty
    // Text.
    if (!errorText.isBlank()) {
        // At most two lines are shown. The small regular style is recoloured with the theme's
        // error colour.
        Text(
            errorText,
            maxLines = 2,
            style = LocalAppTypography.current.regular.small.copy(color = LocalAppColors.current.error)
        )
    }
}

/**
 * Screen for year input: a scaffold with a top bar and the input content.
 * labelRes is the string resource of the field's label.
 */
@Composable
fun YearInputScreen(
    modifier: Modifier = Modifier,
    year: String,
    errorMessage: UiText?,
    labelRes: Int,
    onInputChanged: (String) -> Unit,
    onBackPressed: () -> Unit,
    snackbarHost: @Composable () -> Unit = errorComposable
) {
    // The padding is built once and reused afterwards.
    val contentPadding = remember { PaddingValues(horizontal = 16.dp) }
    // Read from the theme here and used below as the gap between the text field and the error
    // line.
    val itemSpacing = LocalAppDimensions.current.itemSpacing
    // The scaffold is laid out with the caller's modifier.
    Scaffold(
        modifier = modifier,
        topBar = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The back icon has no content description. Only the icon itself, not the whole
                // top bar row, reacts to taps by calling onBackPressed.
                Icon(
                    painter = painterResource(R.drawable.ic_toolbar_back),
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = onBackPressed),
                    tint = LocalAppColors.current.textPrimary
                )
            }
        },
        snackbarHost = snackbarHost,
        containerColor = LocalAppColors.current.background
    ) { scaffoldPadding ->
        Box(Modifier.fillMaxSize().padding(scaffoldPadding).padding(contentPadding)) {
            Column(verticalArrangement = Arrangement.spacedBy(itemSpacing)) {
                // The screen keeps no copy of the text: year comes from the caller and edits go
                // out through onInputChanged, so the caller must pass the updated string back in.
                // KeyboardType.Number only requests a numeric keyboard and does not restrict what
                // text is reported.
                AppInputs.AppTextField(
                    value = year,
                    modifier = Modifier,
                    isError = errorMessage != null,
                    label = stringResource(labelRes),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    onValueChange = onInputChanged
                )
                // Any non-null errorMessage both marks the field as in error and adds
                // ErrorMessage. If it resolves to blank text, the field stays in error state with
                // no visible message.
                if (errorMessage != null) {
                    ErrorMessage(errorMessage)
                }
            }
        }
    }
}
