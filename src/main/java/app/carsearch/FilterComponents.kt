/*
 * Builds the car search filter screen and its reusable filter widgets. SearchFilters keeps an
 * editable copy of the selected makes, models, filters and condition. It refills that copy from
 * the listing UI state whenever those parts change, and it queries the ad count again on every
 * edit. It hands the same mutable state to the content and the bottom bar, so chip and range edits
 * made in the content reach the bottom bar's count and its applyFilters call. The chip grids,
 * range filter and numeric helper below only render values and report clicks or typed text, while
 * the caller owns the selection lists.
 */
package app.carsearch

import android.icu.util.Calendar
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.RangeSliderState
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.brarotia.brarotia_egypt.R
import core.model.enums.CarConditionEnum
import app.composition.LocalAppSettings
import feedback2.AppLocals.LocalSession
import feedback2.AppLocals.tracker as LocalTracker
import app.search.ListingUiState
import app.listing.FilterConfigurations
import app.result.Loading
import app.result.Result
import app.result.Success
import app.theme.LocalAppPalette
import app.theme.LocalDimens
import app.theme.LocalThemeTypography
import app.ui.fields.AppTextField
import app.util2.NumberFormats

/**
 * Upper year bound, one more than the current calendar year. It is read once when this file's
 * top-level values are first initialised, so it does not move while the process lives.
 */
val maxYear = Calendar.getInstance().get(Calendar.YEAR).plus(1)
/**
 * Fixed lower year bound, paired with maxYear.
 */
const val minYear = 1950
/**
 * Screen entry point. The caller supplies suggestion results, the applied UI state and callbacks,
 * and this function owns only the local, not-yet-applied selection.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchFilters(
    updateSearchBar: (String) -> Unit,
    trimSuggestions: Result<*>,
    modelSuggestions: Result<*>,
    fetchCarSuggestions: (String) -> Unit,
    makeSuggestions: Result<*>,
    onUpdateMake: (String?) -> Unit,
    onUpdateModel: (String?) -> Unit,
    modelWithVariants: Result<*>,
    brandModels: Result<*>,
    filterConfigurations: FilterConfigurations,
    onBackPressed: () -> Unit,
    uiState: ListingUiState,
    currencyUnit: String,
    applyFilters: (List<String>, Map<String, String>, CarConditionEnum?, List<String>) -> Unit,
    fetchAdsCount: (List<String>, Map<String, String>, CarConditionEnum?, List<String>) -> Result<*>,
    onSelectFilter: ((String, String?) -> Unit)?,
) {
    // Tracker and session are only read here and forwarded to FiltersContent.
    val tracker = LocalTracker.current
    val session = LocalSession.current
    // Seeded from uiState.condition only on first composition. The effect below does not refresh
    // it, so later changes to uiState.condition do not reach it.
    val condition = remember { mutableStateOf(uiState.condition) }
    // Snapshot-state containers, so edits made by child composables trigger recomposition and
    // change the count query keys below.
    val selectedMakes = remember { mutableStateListOf<String>() }
    val selectedFilters = remember { mutableStateMapOf<String, String>() }
    val selectedModels = remember { mutableStateListOf<String>() }
    // Read from the app settings on each recomposition and passed to the content unchanged.
    val flagEnabled = LocalAppSettings.current.settings().isEnabled()
    // Copy the current selection of the UI state into the editable local state
    LaunchedEffect(uiState.selectedMakes, uiState.filters, uiState.selectedModels) {
        // Clearing before adding replaces the local state rather than merging into it. Any local
        // edits not yet applied are discarded whenever the UI state's selection changes. The
        // effect also runs once on first composition to fill the empty containers.
        selectedMakes.clear()
        selectedMakes.addAll(uiState.selectedMakes)
        selectedFilters.clear()
        selectedFilters.putAll(uiState.filters)
        selectedModels.clear()
        selectedModels.addAll(uiState.selectedModels)
    }
    // The keys are copies of the containers, so the producer restarts only when their contents
    // differ by equality. For example, adding make "X" to an empty list changes the key from [] to
    // [X]. The produced value is kept across restarts until the new call returns.
    val adsCount = produceState<Result<*>>(
        Loading,
        selectedMakes.toList(),
        selectedFilters.toMap(),
        condition.value,
        selectedModels.toList(),
    ) {
        // fetchAdsCount is called directly inside the producer coroutine, and its returned Result
        // becomes the state value.
        value = fetchAdsCount(selectedMakes.toList(), selectedFilters.toMap(), condition.value, selectedModels.toList())
    }
    // Same inputs and call as adsCount, but this result feeds lastAdsCount instead of the bottom
    // bar.
    val previewAdsCount = produceState<Result<*>>(
        Loading,
        selectedMakes.toList(),
        selectedFilters.toMap(),
        condition.value,
        selectedModels.toList(),
    ) {
        value = fetchAdsCount(selectedMakes.toList(), selectedFilters.toMap(), condition.value, selectedModels.toList())
    }
    // Holds the last successful Int count, starting at 0, so the content still has a number while
    // a newer query is Loading or has failed.
    val lastAdsCount = remember { mutableIntStateOf(0) }
    LaunchedEffect(previewAdsCount.value) {
        val result = previewAdsCount.value
        // Non-Success results, and Success data that is not an Int, leave the previous count in
        // place.
        if (result is Success<*>) {
            (result.data as? Int)?.let { lastAdsCount.intValue = it }
        }
    }
    // Key of the bottom sheet currently open in the content, or null when none is open. It is
    // shared with FiltersContent together with sheetState and scope.
    val openSheet = remember { mutableStateOf<String?>(null) }
    // skipPartiallyExpanded makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    val priceListState = rememberLazyListState()
    // Re-runs only when the applied price filter string in uiState changes, not on local edits to
    // selectedFilters.
    LaunchedEffect(uiState.filters["price"]) {
        scrollToSelectedRange(uiState, filterConfigurations, priceListState, "price")
    }
    val powerListState = rememberLazyListState()
    // Same as the price effect, for the power list and the "power" key.
    LaunchedEffect(uiState.filters["power"]) {
        scrollToSelectedRange(uiState, filterConfigurations, powerListState, "power")
    }
    // The top bar only handles back. The bottom bar gets the adsCount query result and
    // applyFilters, and the content gets every other input plus lastAdsCount.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = { FiltersTopBar(onBackPressed = onBackPressed) },
        bottomBar = {
            FiltersBottomBar(
                selectedMakes = selectedMakes,
                selectedFilters = selectedFilters,
                selectedModels = selectedModels,
                applyFilters = applyFilters,
                updateSearchBar = updateSearchBar,
                adsCount = adsCount,
                condition = condition,
            )
        },
        containerColor = LocalAppPalette.current.background,
    ) { paddingValues ->
        FiltersContent(
            paddingValues = paddingValues,
            onSelectFilter = onSelectFilter,
            currencyUnit = currencyUnit,
            priceListState = priceListState,
            filterConfigurations = filterConfigurations,
            tracker = tracker,
            session = session,
            uiState = uiState,
            powerListState = powerListState,
            flagEnabled = flagEnabled,
            openSheet = openSheet,
            sheetState = sheetState,
            selectedMakes = selectedMakes,
            trimSuggestions = trimSuggestions,
            modelSuggestions = modelSuggestions,
            fetchCarSuggestions = fetchCarSuggestions,
            makeSuggestions = makeSuggestions,
            modelWithVariants = modelWithVariants,
            scope = scope,
            brandModels = brandModels,
            onUpdateMake = onUpdateMake,
            onUpdateModel = onUpdateModel,
            selectedModels = selectedModels,
            condition = condition,
            selectedFilters = selectedFilters,
            lastAdsCount = lastAdsCount,
        )
    }
}
/**
 * Three-column chip grid capped at 200dp tall that scrolls beyond that. A chip is selected when
 * list contains its type, and a null list selects nothing. Clicks only report the type, so adding
 * it to or removing it from list is the caller's job.
 */
@Composable
fun FuelTypeSelector(
    types: List<String>,
    list: ArrayList<String>?,
    onSelect: (String) -> Unit
) {
    val dimens = LocalDimens.current
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxWidth().heightIn(max = 200.dp),
        contentPadding = PaddingValues(vertical = dimens.spacing),
        verticalArrangement = Arrangement.spacedBy(dimens.spacing),
        horizontalArrangement = Arrangement.spacedBy(dimens.spacing),
    ) {
        items(types) { type ->
            FilterChip(
                selected = list?.contains(type) == true,
                onClick = { onSelect(type) },
                label = { Text(text = type) },
            )
        }
    }
}
/**
 * Horizontal chip row for body types. A null list shows no chips, a null list1 selects none, and
 * clicks report the body type to the caller.
 */
@Composable
fun BodyTypeSelector(
    modifier: Modifier,
    list: List<String>?,
    list1: ArrayList<String>?,
    onBodyTypeSelected: (String) -> Unit
) {
    val dimens = LocalDimens.current
    LazyRow(
        modifier = modifier
            .focusGroup()
            .fillMaxWidth()
            .padding(top = dimens.sectionSpacing)
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // Measures with the incoming constraints and places the row at the origin at its
                // measured size, adding no offset.
                layout(placeable.width, placeable.height) {
                    placeable.place(0, 0)
                }
            },
        contentPadding = PaddingValues(start = dimens.screenPadding, end = dimens.screenPadding),
        horizontalArrangement = Arrangement.spacedBy(dimens.spacing),
    ) {
        items(list.orEmpty()) { body ->
            FilterChip(
                selected = list1?.contains(body) == true,
                onClick = { onBodyTypeSelected(body) },
                label = { Text(text = body) },
            )
        }
    }
}
/**
 * Chip grid with the same layout and selection rule as FuelTypeSelector. It adds one extra cell
 * after the chips, holding a button that calls onMoreClick, and that button shows even when list
 * is null or empty.
 */
@Composable
fun ItemListWithMore(
    list: List<String>?,
    list1: ArrayList<String>?,
    onSelect: (String) -> Unit,
    onMoreClick: () -> Unit
) {
    val dimens = LocalDimens.current
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxWidth().heightIn(max = 200.dp),
        contentPadding = PaddingValues(vertical = dimens.spacing),
        verticalArrangement = Arrangement.spacedBy(dimens.spacing),
        horizontalArrangement = Arrangement.spacedBy(dimens.spacing),
    ) {
        items(list.orEmpty()) { item ->
            FilterChip(
                selected = list1?.contains(item) == true,
                onClick = { onSelect(item) },
                label = { Text(text = item) },
            )
        }
        item {
            Button(onClick = onMoreClick) {
                Text(text = "")
            }
        }
    }
}
/**
 * Draws a range slider with one circular 20dp thumb reused for both ends and the default track.
 * The interaction sources come from the caller, which watches them to detect drags.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SegmentedTabs(
    modifier: Modifier,
    state: RangeSliderState,
    startInteractionSource: MutableInteractionSource,
    endInteractionSource: MutableInteractionSource
) {
    // The same thumb is used for both ends of the range
    val thumb: @Composable (RangeSliderState) -> Unit = {
        Box(modifier = Modifier.size(20.dp).background(MaterialTheme.colorScheme.primary, CircleShape))
    }
    RangeSlider(
        state = state,
        modifier = modifier,
        startInteractionSource = startInteractionSource,
        endInteractionSource = endInteractionSource,
        startThumb = thumb,
        endThumb = thumb,
        track = { SliderDefaults.Track(rangeSliderState = state) },
    )
}
/**
 * Transmission chip grid with the same layout and selection rule as FuelTypeSelector, except that
 * types may be null and then no chips show.
 */
@Composable
fun TransmissionSelector(
    types: List<String>?,
    list: ArrayList<String>?,
    onSelect: (String) -> Unit
) {
    val dimens = LocalDimens.current
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxWidth().heightIn(max = 200.dp),
        contentPadding = PaddingValues(vertical = dimens.spacing),
        verticalArrangement = Arrangement.spacedBy(dimens.spacing),
        horizontalArrangement = Arrangement.spacedBy(dimens.spacing),
    ) {
        items(types.orEmpty()) { type ->
            FilterChip(
                selected = list?.contains(type) == true,
                onClick = { onSelect(type) },
                label = { Text(text = type) },
            )
        }
    }
}
/**
 * Pairs a min and a max text field with a range slider that appears while either field has focus.
 * While no drag is in progress, the text drives the slider, and changes to minText or maxText move
 * the thumbs. During a drag the flow runs the other way, and each thumb move is reported through
 * onMinChange and onMaxChange as whole numbers. minDefault and maxDefault bound the slider, and
 * skipBounds chooses how the text is formatted for display.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RangeFilter(
    title: String,
    minText: String?,
    maxText: String?,
    minDefault: Float,
    maxDefault: Float,
    skipBounds: Boolean,
    onMinChange: (String) -> Unit,
    onMaxChange: (String) -> Unit,
    onDragged: (Boolean) -> Unit,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    val startInteractionSource = remember { MutableInteractionSource() }
    val endInteractionSource = remember { MutableInteractionSource() }
    val startDragged by startInteractionSource.collectIsDraggedAsState()
    val endDragged by endInteractionSource.collectIsDraggedAsState()
    // True while either thumb is being dragged, and onDragged hears each change of this combined
    // flag.
    val isDragging = startDragged || endDragged
    LaunchedEffect(isDragging) {
        onDragged(isDragging)
    }
    var minFocused by remember { mutableStateOf(false) }
    var maxFocused by remember { mutableStateOf(false) }
    // Rebuilt only when the bounds change, so the text values at that moment decide where the
    // thumbs start. With bounds 0..100, minText "50" and maxText "20" give start 50 and end 100,
    // because 20 is below the minimum. With bounds 10..100, a null minText gives start 10.
    val sliderState = remember(minDefault, maxDefault) {
        // Values below the lower bound, or a maximum below the minimum, fall back to the bounds
        val minValue = minText?.toFloatOrNull() ?: 0f
        val start = if (minValue < minDefault) minDefault else minText?.toFloatOrNull() ?: minDefault
        val maxValue = maxText?.toFloatOrNull() ?: 0f
        val end = if (maxValue < minDefault || maxValue < (minText?.toFloatOrNull() ?: 0f)) {
            maxDefault
        } else {
            maxText?.toFloatOrNull() ?: maxDefault
        }
        RangeSliderState(activeRangeStart = start, activeRangeEnd = end, valueRange = minDefault..maxDefault)
    }
    LaunchedEffect(minText, maxText) {
        // Skipped during a drag, because the drag is itself rewriting minText and maxText, and
        // pushing them back would fight the thumb. Null or unparsable text snaps the thumb to its
        // bound.
        if (!isDragging) {
            sliderState.activeRangeStart = minText?.toFloatOrNull() ?: minDefault
            sliderState.activeRangeEnd = maxText?.toFloatOrNull() ?: maxDefault
        }
    }
    // Restarts whenever isDragging flips. The collector runs only while a drag is in progress, and
    // the restart cancels it when the drag ends.
    LaunchedEffect(sliderState, isDragging) {
        if (isDragging) {
            snapshotFlow { sliderState.activeRangeStart to sliderState.activeRangeEnd }.collect { (start, end) ->
                onMinChange(start.toInt().toString())
                onMaxChange(end.toInt().toString())
            }
        }
    }
    val dimens = LocalDimens.current
    Column(modifier = Modifier.padding(top = dimens.spacing).fillMaxWidth()) {
        Text(
            text = title,
            color = LocalAppPalette.current.textPrimary,
            style = LocalThemeTypography.current.body.semiBold,
        )
        Row(
            modifier = Modifier.padding(top = dimens.spacing).fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // With skipBounds the raw text goes through formatLongString; otherwise only text that
            // parses as a Long is grouped, and anything else shows as empty.
            val minDisplay = if (skipBounds) {
                NumberFormats.formatLongString(minText)
            } else if (minText != null) {
                try {
                    // Synchronizes on groupingFormat itself around the format call, the same lock
                    // used for the max field. Text such as "12a" fails toLongOrNull and shows as
                    // empty.
                    minText.toLongOrNull()?.let { synchronized(NumberFormats.groupingFormat) { NumberFormats.groupingFormat.format(it) } } ?: ""
                } catch (e: Exception) {
                    ""
                }
            } else {
                ""
            }
            // The field shows the formatted text, but onMinChange receives the user's raw edit,
            // grouping separators included, unparsed.
            AppTextField(
                modifier = Modifier.height(64.dp).weight(1f),
                value = minDisplay,
                onValueChange = onMinChange,
                placeholder = stringResource(R.string.minimum),
                maxLength = 8,
                visualTransformation = visualTransformation,
                onFocusChanged = { minFocused = it.isFocused },
            )
            // Same formatting rules as minDisplay, applied to maxText.
            val maxDisplay = if (skipBounds) {
                NumberFormats.formatLongString(maxText)
            } else if (maxText != null) {
                try {
                    maxText.toLongOrNull()?.let { synchronized(NumberFormats.groupingFormat) { NumberFormats.groupingFormat.format(it) } } ?: ""
                } catch (e: Exception) {
                    ""
                }
            } else {
                ""
            }
            AppTextField(
                modifier = Modifier.height(64.dp).weight(1f),
                value = maxDisplay,
                onValueChange = onMaxChange,
                placeholder = stringResource(R.string.maximum),
                maxLength = 8,
                visualTransformation = visualTransformation,
                onFocusChanged = { maxFocused = it.isFocused },
            )
        }
        // The slider is composed only while a field is focused, so its thumbs can be dragged only
        // then.
        AnimatedVisibility(visible = minFocused || maxFocused) {
            SegmentedTabs(
                modifier = Modifier.fillMaxWidth(),
                state = sliderState,
                startInteractionSource = startInteractionSource,
                endInteractionSource = endInteractionSource,
            )
        }
    }
}
/**
 * Ownership chip grid with the same layout and selection rule as FuelTypeSelector.
 */
@Composable
fun OwnershipSelector(
    types: List<String>,
    list: ArrayList<String>?,
    onSelect: (String) -> Unit
) {
    val dimens = LocalDimens.current
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxWidth().heightIn(max = 200.dp),
        contentPadding = PaddingValues(vertical = dimens.spacing),
        verticalArrangement = Arrangement.spacedBy(dimens.spacing),
        horizontalArrangement = Arrangement.spacedBy(dimens.spacing),
    ) {
        items(types) { type ->
            FilterChip(
                selected = list?.contains(type) == true,
                onClick = { onSelect(type) },
                label = { Text(text = type) },
            )
        }
    }
}
/**
 * Chip grid of fixed condition options. Each chip shows a localized label but is matched and
 * reported by its fixed key, so list must hold keys such as "taxi" rather than labels.
 */
@Composable
fun ConditionSelector(list: ArrayList<String>?, onSelect: (String) -> Unit) {
    val resources = LocalResources.current
    // Labels are resolved once and kept while this composable stays in the composition.
    val options = remember {
        listOf(
            resources.getString(R.string.low_km) to "kasr_zero",
            resources.getString(R.string.taxi) to "taxi",
            resources.getString(R.string.financed) to "financed",
            resources.getString(R.string.classic) to "classic",
            resources.getString(R.string.disabled) to "disabled",
            resources.getString(R.string.imported) to "imported",
        )
    }
    val dimens = LocalDimens.current
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxWidth().heightIn(max = 200.dp),
        contentPadding = PaddingValues(vertical = dimens.spacing),
        verticalArrangement = Arrangement.spacedBy(dimens.spacing),
        horizontalArrangement = Arrangement.spacedBy(dimens.spacing),
    ) {
        // Destructures each pair into the label that is shown and the key that is stored.
        items(options) { (label, value) ->
            FilterChip(
                selected = list?.contains(value) == true,
                onClick = { onSelect(value) },
                label = { Text(text = label) },
            )
        }
    }
}
/**
 * Turns typed text into a digit string no greater than maxValue. Commas and every other non-digit
 * are dropped, so signs and decimal points vanish and the result is never negative. With maxValue
 * 5000, "1,234" gives "1234", "9,999" gives "5000", and "abc" gives "".
 */
fun normalizeNumericInput(maxValue: Int, input: String): String {
    val cleaned = input
        .replace(",", "")
        .filter { it.isDigit() }
    // A multi-digit value with a leading zero has its leading zeros stripped; "0123" becomes
    // "123", and a run of zeros such as "00" becomes "0".
    val normalized = if (cleaned.length > 1 && cleaned.startsWith("0")) {
        cleaned.trimStart('0').ifEmpty { "0" }
    } else {
        cleaned
    }
    // Empty after cleaning means there were no digits at all, and the empty string is returned
    // instead of a number.
    if (normalized.isEmpty()) return ""
    // Digit strings too long for an Int are above any Int cap, so they come back as maxValue.
    val numericValue = normalized.toIntOrNull() ?: return maxValue.toString()
    // A value equal to maxValue passes through as the normalized text.
    return if (numericValue > maxValue) maxValue.toString() else normalized
}
