/*
 * Holds the location picker's screens: a scaffold with a back-navigating top bar wraps a column
 * that always shows a search field and, below it, either a shimmering skeleton or the loaded
 * lists. While either list in LocationUiState is Loading, LocationList draws the skeleton through
 * LocationListBuilder, whose sections use LocationFooter and LocationLoadingPlaceholder; once both
 * have settled, popular locations appear as a horizontal row of cards and all locations as rows
 * with radio buttons. Typed text and taps only leave through the callbacks, so the caller owns the
 * query and the chosen location.
 */
package app.location

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import location.Location2
import app.theme.LocalAppPalette
import app.theme.LocalAppShapes
import app.theme.LocalAppSpacing
import app.chart.shimmer
import app.result.Loading
import app.result.Success
import com.brarotia.brarotia_egypt.R
import feedback2.AppLocals.LocalUserManager

const val DEFAULT_INDEX: Int = 0
const val NO_INDEX: Int = 0

/**
 * Full-screen loading skeleton: a grey list whose contents come from LocationListBuilder, with the
 * theme's item spacing between every list item and 16 dp of content padding at top and bottom.
 */
@Composable
fun LocationList(
    paddingValues: PaddingValues
) {
    val background = LocalAppPalette.current.grey7Color
    val horizontalPadding = PaddingValues(horizontal = 16.dp)
    val dimens = LocalAppSpacing.current
    val listSpacing = dimens.itemSpacing
    val sectionSpacing = dimens.sectionSpacing

    // Keyed on the two spacings, so the builder and with it the list content is recreated only
    // when the theme's spacing changes; the horizontal inset is a fixed 16 dp and needs no key.
    val listBuilder = remember(listSpacing, sectionSpacing) {
        LocationListBuilder(
            padding = horizontalPadding,
            top = listSpacing,
            bottom = sectionSpacing
        )
    }
    // paddingValues comes before background in the chain, so the caller's inset stays outside the
    // grey area; the picker's loading state passes an empty PaddingValues.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .background(background, RectangleShape),
        contentPadding = PaddingValues(top = 16.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(listSpacing),
        content = listBuilder
    )
}

/**
 * One skeleton row: a shimmering text bar at the left and a shimmering circle at the right, pushed
 * apart by SpaceBetween, with a full-width 1 dp divider under it; LocationListBuilder repeats it
 * twelve times.
 */
@Composable
fun LocationFooter(
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues
) {
    val itemPadding = LocalAppSpacing.current.itemPadding

    Column(
        modifier = Modifier.padding(paddingValues)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = itemPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Box carries no content of its own; the shimmer fills the clipped 120 by 12 dp bar, and
            // the clip comes before it so the shimmer draws inside the rounded corners.
            Box(
                modifier = Modifier
                    .height(12.dp)
                    .width(120.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .shimmer(LocalAppPalette.current.divider, LocalAppPalette.current.surface)
            )
            // Clipped to a circle before the shimmer, so the 24 dp square shows as a round
            // shimmering dot at the row's right end.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape)
                    .shimmer(LocalAppPalette.current.divider, LocalAppPalette.current.surface)
            )
        }
        // Placed after the Row inside the Column, so it draws below the row's vertical
        // itemPadding, as the loaded list draws a divider under each of its rows.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = LocalAppPalette.current.divider
        )
    }
}


/**
 * Skeleton of one popular-location card: at least 96 dp wide, clipped to the theme's card shape
 * and shimmering, with a 32 dp icon block over a short text bar, centred and spaced by
 * itemSpacing.
 */
@Composable
fun LocationLoadingPlaceholder(
    modifier: Modifier = Modifier
) {
    val dimens = LocalAppSpacing.current
    val itemPadding = dimens.itemPadding
    val itemSpacing = dimens.itemSpacing
    val cardShape = LocalAppShapes.current.card

    // padding is applied after the shimmer and clip, so the inner spacing lies inside the clipped
    // card and the 96 dp minimum width counts it.
    Column(
        modifier = Modifier
            .widthIn(min = 96.dp)
            .clip(cardShape)
            .shimmer(LocalAppPalette.current.divider, LocalAppPalette.current.surface)
            .padding(itemPadding),
        verticalArrangement = Arrangement.spacedBy(itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(cardShape)
                .shimmer(LocalAppPalette.current.divider, LocalAppPalette.current.surface)
        )
        Box(
            modifier = Modifier
                .width(32.dp)
                .height(12.dp)
                .fillMaxWidth(0.8f)
                .clip(RoundedCornerShape(4.dp))
                .shimmer(LocalAppPalette.current.divider, LocalAppPalette.current.surface)
        )
    }
}


/**
 * Entry point of the location picker: a Scaffold whose top bar shows uiState.title and calls
 * onBackPressed, filled on the grey container color by the overload below.
 */
@Composable
fun LocationSelectionScreen(
    modifier: Modifier = Modifier,
    uiState: LocationUiState,
    location: Location2?,
    onSelection: (Location2) -> Unit,
    onBackPressed: () -> Unit,
    onSearchQueryChanged: (String) -> Unit
) {
    val containerColor = LocalAppPalette.current.grey7Color

    // The content lambda's padding keeps the list below the top bar; passing innerPadding and no
    // modifier makes the inner call resolve to the other overload rather than to this function.
    Scaffold(
        topBar = {
            TitledTopAppBarWithNavigation(
                title = uiState.title,
                onBackPressed = onBackPressed
            )
        },
        containerColor = containerColor,
        content = {
            LocationSelectionScreen(
                uiState = uiState,
                location = location,
                onSearchQueryChanged = onSearchQueryChanged,
                onSelection = onSelection,
                innerPadding = it
            )
        }
    )
}

/**
 * The list under the top bar: the search field, then, once both lists have loaded (the skeleton of
 * [LocationList] until then), the popular locations as cards and all locations (those that match
 * the search) as rows, [location] marked as chosen; a tap hands the location to [onSelection].
 */
@Composable
fun LocationSelectionScreen(
    uiState: LocationUiState,
    location: Location2?,
    onSearchQueryChanged: (String) -> Unit,
    onSelection: (Location2) -> Unit,
    innerPadding: PaddingValues
) {
    // The user's language key picks which localized title each location shows, in both the cards
    // and the rows.
    val languageKey = LocalUserManager.current.getKey()
    val dimens = LocalAppSpacing.current
    Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
        // The field comes before the loading check, so it stays usable while the skeleton shows; a
        // null searchText shows as an empty field, and every edit leaves through
        // onSearchQueryChanged with no local copy kept.
        OutlinedTextField(
            value = uiState.searchText ?: "",
            onValueChange = onSearchQueryChanged,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = dimens.itemSpacing),
            placeholder = { Text(stringResource(R.string.lbl_search)) },
            singleLine = true
        )
        val popular = uiState.popularItems
        val all = uiState.allItems
        // Either list still Loading means the skeleton; return@Column ends only the Column's
        // content, leaving the search field above it in place.
        if (popular is Loading || all is Loading) {
            LocationList(PaddingValues())
            return@Column
        }
        LazyColumn(contentPadding = PaddingValues(bottom = 16.dp)) {
            // Anything but Success, or a null list, becomes empty, and an empty list drops both
            // the popular heading and its row; the view model sends an empty Success while a query
            // is entered, so the cards hide during search.
            val popularItems = (popular as? Success)?.data.orEmpty()
            if (popularItems.isNotEmpty()) {
                item { Text(stringResource(R.string.title_popular), Modifier.padding(16.dp)) }
                item {
                    LazyRow(
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.spacedBy(dimens.itemSpacing)
                    ) {
                        // Each card is clipped before clickable, so the tap ripple stays inside
                        // the card shape, and padded after it, so the whole padded area takes
                        // taps.
                        items(popularItems) { item ->
                            Column(
                                modifier = Modifier
                                    .widthIn(min = 96.dp)
                                    .clip(LocalAppShapes.current.card)
                                    .clickable { onSelection(item) }
                                    .padding(dimens.itemPadding),
                                verticalArrangement = Arrangement.spacedBy(dimens.itemSpacing),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                item.imageRes?.let { Image(painterResource(it), contentDescription = null, modifier = Modifier.size(32.dp)) }
                                Text(item.localizedTitle(languageKey))
                            }
                        }
                    }
                }
            }
            // The all heading shows whenever loading has ended, even when nothing matches the
            // query.
            item { Text(stringResource(R.string.title_all), Modifier.padding(16.dp)) }
            if (all is Success) {
                // A Success carrying null renders as an empty list under the heading, with no
                // no-result message.
                items(all.data.orEmpty()) { item ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelection(item) }
                            .padding(horizontal = 16.dp, vertical = dimens.itemPadding),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(item.localizedTitle(languageKey))
                        // A row is marked chosen when its id equals the passed location's id;
                        // tapping the radio button or anywhere else on the row sends the same
                        // onSelection call.
                        RadioButton(selected = item.id == location?.id, onClick = { onSelection(item) })
                    }
                    // Emitted inside the item, so each row carries its own line beneath it, inset
                    // 16 dp on both sides.
                    HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color = LocalAppPalette.current.divider)
                }
            } else {
                // No location matches the search (the view model's NoDataFoundException)
                item { Text(stringResource(R.string.title_error_no_result_found), Modifier.padding(16.dp)) }
            }
        }
    }
}
