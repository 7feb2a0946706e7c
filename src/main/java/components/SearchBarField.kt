/*
 * Renders a 48 dp high search row whose middle slot is either a BasicTextField or a plain Text,
 * chosen by editable together with whether onQueryChange is given. The same onQueryChange receives
 * typed text and is called with an empty string by the clear icon. The caller therefore owns the
 * query state and must pass each new value back as query. A null query is treated as empty
 * throughout.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.foundation.clickable
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * The search bar: a search icon (tinted with [iconTint]) and the [query], or the [placeholder]
 * while the query is empty. When [editable] the query is typed in and reported to
 * [onQueryChange]; otherwise the bar is only a tap target (the home header opens the search
 * screen from it). [showClear] adds a clear icon that empties the query.
 */
@Composable
fun SearchBarField(
    modifier: Modifier,
    placeholder: String,
    query: String?,
    editable: Boolean,
    showClear: Boolean,
    iconTint: ColorFilter?,
    onQueryChange: ((String) -> Unit)?,
) {
    val colors = AppTheme.colors
    val shapes = AppTheme.shapes
    val style = AppTheme.typography.regular.bodyMedium
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(colors.surface, shapes.medium)
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = rememberVectorPainter(Icons.Filled.Search),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            colorFilter = iconTint,
        )
        // Both conditions are needed: an editable bar with no callback would have nowhere to send
        // keystrokes, so it falls back to the read-only Text.
        if (editable && onQueryChange != null) {
            // The decoration box draws the placeholder behind the inner field only while query is
            // null or empty. Because it follows the caller's query, the placeholder disappears
            // once the caller feeds the typed value back.
            BasicTextField(
                value = query.orEmpty(),
                onValueChange = onQueryChange,
                modifier = Modifier.weight(1f),
                textStyle = style.copy(color = colors.textPrimary),
                singleLine = true,
                decorationBox = { field ->
                    if (query.isNullOrEmpty()) Text(placeholder, color = colors.textHint, style = style)
                    field()
                },
            )
        } else {
            // One line with the default overflow, so a long query is cut off at the end. The hint
            // colour marks the placeholder case.
            Text(
                text = if (query.isNullOrEmpty()) placeholder else query,
                modifier = Modifier.weight(1f),
                color = if (query.isNullOrEmpty()) colors.textHint else colors.textPrimary,
                style = style,
                maxLines = 1,
            )
        }
        // The clear icon needs text to clear and a callback to receive the empty string. For
        // example, with showClear true, a query of "bmw" shows it and a query of "" hides it.
        if (showClear && !query.isNullOrEmpty() && onQueryChange != null) {
            Image(
                painter = rememberVectorPainter(Icons.Filled.Clear),
                contentDescription = null,
                modifier = Modifier.size(20.dp).clickable { onQueryChange("") },
                colorFilter = iconTint,
            )
        }
    }
}
