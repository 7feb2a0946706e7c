/*
 * Renders one filter section inside a lazy list item: a themed header followed by a selector.
 * Variant 0 shows the badges header and a FuelTypeSelector. Any other variant shows the spec
 * header and an OwnershipSelector. The selector's current choices are read from the shared
 * filterList, and its changes go through a remembered FilterSelection.
 */
package app.carsearch

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.core2.TextComponent
import app.theme.AppLocalShapes
import app.theme.AppPalette
import app.theme.Typography
import com.brarotia.brarotia_egypt.R

internal class CarFeatureSection(
    private val variant: Int,
    private val items: List<Triple<String, String, String>>,
    private val filterList: SnapshotStateList<Triple<String, String, String>>,
    private val onSelect: (Any?, Any?) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = AppLocalShapes.LocalAppShapes.current.horizontalPadding,
                    bottom = AppLocalShapes.LocalAppShapes.current.horizontalPadding
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only 0 selects badges; every other variant value, not just 1, falls through to spec.
            val header = if(variant == 0) R.string.badges else R.string.spec;
            val key = if(variant == 0) "badges" else "spec";
            TextComponent(
                text = stringResource(header),
                color = AppPalette.LocalAppPalette.current.grey8,
                style = Typography.shapes.current.h
            )

            // Recomputed on each recomposition; e.g. entries ("badges","a",""), ("spec","b","")
            // with key "badges" yield ["a"].
            val selectedValues = filterList.filter {
                it.first == key
            }.map { it.second }

            // Rebuilt only when onSelect changes; a new filterList or variant keeps the earlier
            // instance. Variant 0 passes 1.
            val onChange = remember(onSelect){
                FilterSelection(filterList, onSelect,variant+1)
            }
            if(variant == 0){
                FuelTypeSelector(selectedValues, items, onChange)
            }else{
                OwnershipSelector(selectedValues, items, onChange)
            }
        }
    }
}
