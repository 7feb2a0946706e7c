package app.home

import android.content.res.Resources
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.listing.BodyType
import app.result.Loading
import app.result.Result
import app.result.Success
import app.theme.AppTheme
import app.ui.components.PrimaryButton
import com.brarotia.brarotia_egypt.R
import components.CategoryTile
import domain.make.Make
import feedback2.AppLocals
import icons.categoryIconRes
import location.Location2
import model.ModelWithMake
import snackbar.ResultStatus
import snackbar.showSnackbar

/** The featured body types, one tile each. */
internal fun LazyGridScope.featuredCarouselItems(brands: List<BodyType>, onBrandClick: (BodyType) -> Unit) {
    items(brands) { brand ->
        CategoryTile(brand.label ?: "", categoryIconRes(brand.slug ?: ""), { ItemDispatchAction(onBrandClick, brand, 0).invoke() }, Modifier.width(104.dp), false)
    }
}

/** One chip per item; the chip equal to [selected] is marked. */
internal fun LazyGridScope.filterChipItems(items: List<String>, selected: String?, onSelect: (String) -> Unit) {
    items(items) { item -> HomeChip(item, item == selected) { onSelect(item) } }
}

/** The top brands: their chips once loaded, placeholders while loading, nothing on an error. */
internal fun LazyGridScope.topBrandItems(brands: Result<*>, onBrandSelected: (Any?) -> Unit) =
    resultItems(brands, { it, language -> (it as Make).labelFor(language) }) { EventDispatchAction(onBrandSelected, it as Make, 0) }

/** The top models, as [topBrandItems]. */
internal fun LazyGridScope.topModelItems(models: Result<*>, onModelSelected: (Any?) -> Unit) =
    resultItems(models, { it, language -> (it as ModelWithMake).model.labelFor(language) }) { { onModelSelected(it) } }

/** The top cities, as [topBrandItems]. */
internal fun LazyGridScope.topCityItems(cities: Result<*>, onCitySelected: (Any?) -> Unit) =
    resultItems(cities, { it, language -> (it as Location2).localizedTitle(language) }) { PayloadDispatchAction(onCitySelected, it as Location2, 0) }

// Each chip is named in the reader's language (AppLocals.LocalLanguage), as the car search's title names a car
private fun LazyGridScope.resultItems(result: Result<*>, label: (Any?, String) -> String, onClick: (Any?) -> () -> Any?) {
    when (result) {
        is Success<*> -> items((result.data as List<*>)) { item -> HomeChip(label(item, AppLocals.LocalLanguage.current), false) { onClick(item)() } }
        // Sixteen placeholders fill the two rows while the list loads.
        Loading -> items(16) { Box(Modifier.width(96.dp).fillMaxHeight().background(AppTheme.colors.shimmer, AppTheme.shapes.small)) }
        else -> Unit
    }
}

@Composable
private fun HomeChip(text: String, selected: Boolean, onClick: () -> Unit) {
    val colors = AppTheme.colors
    val shapes = AppTheme.shapes
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .clip(shapes.small)
            .background(if (selected) colors.selectedBackground else colors.surface, shapes.small)
            .border(1.dp, if (selected) colors.selectedBorder else colors.border, shapes.small)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, color = colors.textPrimary, style = AppTheme.typography.medium.bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
    }
}

/** The notification reminder's body: its title, its text and the button that allows notifications. */
@Composable
internal fun NotificationReminderContent(onAllow: () -> Unit) {
    val colors = AppTheme.colors
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.notification_reminder_title), color = colors.textPrimary, style = AppTheme.typography.bold.title)
        Text(stringResource(R.string.notification_reminder_subtitle), color = colors.textSecondary, style = AppTheme.typography.regular.bodyMedium)
        // The app's main button, in its own colours (MaterialTheme's roles are all one filler).
        PrimaryButton(Modifier.fillMaxWidth(), stringResource(R.string.enable_notifications), onClick = onAllow)
    }
}

/**
 * Going offline shows the no-internet message until the connection is back; coming back online
 * dismisses whatever snackbar shows.
 */
internal suspend fun showOfflineSnackbar(isOffline: Boolean, resources: Resources, snackbarHostState: SnackbarHostState) {
    if (isOffline) {
        showSnackbar(snackbarHostState, resources.getString(R.string.no_internet_message), false, ResultStatus.ERROR, SnackbarDuration.Indefinite)
    } else {
        snackbarHostState.currentSnackbarData?.dismiss()
    }
}
