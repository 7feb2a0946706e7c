/*
 * Draws the heading of the "all" list in the location loading skeleton: a localized title row
 * inset by the given padding, then an empty gap of bottomPadding height before the next list item.
 */
package app.location

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.callbacks.LocalizedItemRow
import com.brarotia.brarotia_egypt.R

@Composable
fun LocationAllSection(
    background: PaddingValues,
    bottomPadding: Dp
) {
    LocalizedItemRow(
        title = stringResource(R.string.title_all),
        modifier = Modifier.padding(background)
    )
    Spacer(modifier = Modifier.height(bottomPadding))
}
