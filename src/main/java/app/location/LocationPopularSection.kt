/*
 * Draws the popular part of the location skeleton: a localized title, a gap of topPadding, one
 * horizontally scrolling row holding a single shimmering card placeholder, and a gap of
 * bottomPadding before the next section.
 */
package app.location

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import app.callbacks.LocalizedItemRow
import com.brarotia.brarotia_egypt.R

@Composable
fun LocationPopularSection(
    background: PaddingValues,
    topPadding: Dp,
    bottomPadding: Dp
) {
    LocalizedItemRow(
        title = stringResource(R.string.title_popular),
        modifier = Modifier.padding(background)
    )
    Spacer(modifier = Modifier.height(topPadding))
    // contentPadding insets the card inside the scrolling row rather than the row itself; spacedBy
    // only adds gaps between items, so with this single card it adds none.
    LazyRow(
        contentPadding = background,
        horizontalArrangement = Arrangement.spacedBy(topPadding)
    ) {
        item {
            LocationLoadingPlaceholder()
        }
    }
    Spacer(modifier = Modifier.height(bottomPadding))
}
