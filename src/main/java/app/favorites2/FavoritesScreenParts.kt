package app.favorites2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chart.shimmer
import app.listing.ListingModel
import app.result.Loading
import app.result.Result
import app.result.Success
import app.theme.AppTheme
import com.brarotia.brarotia_egypt.R
import snackbar.ResultStatus
import snackbar.showSnackbar

/**
 * The favourites screen's top bar (the title row of app/home2/DispatchLambda.kt's kind 12):
 * "Saved ads" and, beside it, the number of saved ads, taken from the loaded result or else from
 * the list [keptList] holds from the last load; with neither, a shimmer stands in while loading.
 */
@Composable
internal fun FavoritesTopBar(savedAdsInfo: Result<List<ListingModel>?>, keptList: MutableState<List<ListingModel>?>) {
    val spacing = AppTheme.spacing
    val colors = AppTheme.colors
    Row(
        modifier = Modifier.padding(top = spacing.spacingLarge).padding(vertical = spacing.spacingSmall).fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(stringResource(R.string.saved_ads), color = colors.textPrimary, style = AppTheme.typography.body.emphasized)
        val count = (savedAdsInfo as? Success)?.data?.size ?: keptList.value?.size
        if (count != null) {
            Text(
                "($count)",
                Modifier.padding(start = spacing.spacingSmall),
                color = colors.primary,
                style = AppTheme.typography.body.regular,
            )
        } else if (savedAdsInfo is Loading) {
            Box(
                Modifier.padding(start = spacing.spacingSmall).clip(AppTheme.shapes.small)
                    .shimmer(colors.divider, colors.surface).size(22.dp)
            )
        }
    }
}

/**
 * Confirms a toggled favourite (the last kind of app/listing5/FavoriteToggleAction.kt): true means
 * the listing was a favourite and is removed, false that it was added, null shows nothing. Once
 * the message is gone (or at once, for null) [onShown] runs and a snackbar still showing is
 * dismissed.
 */
internal suspend fun showFavoriteToast(
    wasFavorite: Boolean?,
    snackbarHostState: SnackbarHostState,
    context: Context,
    onShown: () -> Unit,
) {
    when (wasFavorite) {
        true -> showSnackbar(snackbarHostState, context.getString(R.string.removed_from_favorites), false, ResultStatus.SUCCESS)
        false -> showSnackbar(snackbarHostState, context.getString(R.string.added_to_favorites), false, ResultStatus.SUCCESS)
        null -> {}
    }
    onShown()
    snackbarHostState.currentSnackbarData?.dismiss()
}
