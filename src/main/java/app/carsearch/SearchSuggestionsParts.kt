package app.carsearch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.brand.BrandDetails
import app.result.Result
import app.result.Success
import app.theme.AppTheme
import com.brarotia.brarotia_egypt.R
import core.model.enums.CarConditionEnum

/**
 * The search's top bar: back, the condition chips and the query field, which fetches suggestions; in
 * the app's colours, as its title bars (ScreenComponents.TitleBar): MaterialTheme's roles are all one
 * filler colour.
 */
@Composable
fun SearchTopBar(
    onCarConditionChange: (CarConditionEnum) -> Unit,
    selectedCondition: CarConditionEnum,
    searchQuery: String,
    fetchSuggestions: (String) -> Unit,
    onBackClick: () -> Unit,
) {
    val colors = AppTheme.colors
    TopAppBar(
        title = {
            OutlinedTextField(searchQuery, fetchSuggestions, Modifier.fillMaxWidth(), singleLine = true, colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = colors.textPrimary, unfocusedTextColor = colors.textPrimary, cursorColor = colors.primary,
                focusedBorderColor = colors.primary, unfocusedBorderColor = colors.border))
        },
        navigationIcon = { IconButton(onClick = onBackClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
        actions = {
            CarConditionEnum.entries.forEach { condition ->
                // Each condition by its text (All, Used, New), as the listings' condition chips name it
                FilterChip(condition == selectedCondition, { onCarConditionChange(condition) }, { Text(stringResource(condition.textRes)) },
                    colors = FilterChipDefaults.filterChipColors(labelColor = colors.textPrimary, selectedContainerColor = colors.selectedBackground,
                        selectedLabelColor = colors.textPrimary),
                    border = FilterChipDefaults.filterChipBorder(true, condition == selectedCondition, borderColor = colors.border,
                        selectedBorderColor = colors.selectedBorder))
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = colors.background, navigationIconContentColor = colors.textPrimary),
    )
}

/** The search's bottom bar: a clear of the query and the way to the listings, in the app's primary colour. */
@Composable
fun SearchBottomBar(searchQuery: String, onClear: () -> Unit, onNavigateToListingsScreen: () -> Unit) {
    val colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)
    Row(Modifier.fillMaxWidth().padding(8.dp)) {
        if (searchQuery.isNotEmpty()) TextButton(onClick = onClear, colors = colors) { Text(stringResource(R.string.reset_all)) }
        TextButton(onClick = onNavigateToListingsScreen, colors = colors) { Text(stringResource(R.string.used_cars)) }
    }
}

private fun strings(result: Result<List<String>>): List<String> = (result as? Success)?.data.orEmpty()

/**
 * The search's body: with an empty query, the recent searches (each removable) and the brands and
 * models; while typing, the suggestions (the cached ones until the fetched ones arrive), a tap handing
 * on the suggestion's index (the typed text's suggestion picks its make or model, not more typing).
 */
@Composable
fun SearchSuggestionsContent(
    innerPadding: PaddingValues,
    layoutDirection: LayoutDirection,
    searchQuery: String,
    cachedSuggestions: Result<List<String>>,
    recentSearch: List<String>,
    selectedCondition: CarConditionEnum,
    onRecentSearchClick: (String) -> Unit,
    onRemoveRecentSearchClick: (String) -> Unit,
    currencyUnit: String,
    brands: Result<List<String>>,
    onBrandSelected: (String) -> Unit,
    models: Result<List<String>>,
    onModelSelected: (String) -> Unit,
    suggestions: Result<List<String>>,
    onSuggestionClick: (Int) -> Unit,
    brandDetailsByKey: Map<String, BrandDetails>,
) {
    LazyColumn(Modifier.fillMaxSize().padding(innerPadding)) {
        if (searchQuery.isEmpty()) {
            items(recentSearch) { search ->
                Row {
                    Text(search, Modifier.weight(1f).clickable { onRecentSearchClick(search) }.padding(16.dp))
                    TextButton(onClick = { onRemoveRecentSearchClick(search) }, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.textSecondary)) { Text("✕") }
                }
            }
            items(strings(brands)) { brand ->
                Text(brandDetailsByKey[brand]?.name ?: brand, Modifier.fillMaxWidth().clickable { onBrandSelected(brand) }.padding(16.dp))
            }
            items(strings(models)) { model ->
                Text(model, Modifier.fillMaxWidth().clickable { onModelSelected(model) }.padding(16.dp))
            }
        } else {
            val shown = strings(suggestions).ifEmpty { strings(cachedSuggestions) }
            itemsIndexed(shown) { index, suggestion ->
                Text(suggestion, Modifier.fillMaxWidth().clickable { onSuggestionClick(index) }.padding(16.dp))
            }
        }
    }
}
