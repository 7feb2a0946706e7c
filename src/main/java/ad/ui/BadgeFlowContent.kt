/*
 * Returns a composable block for an animated-visibility scope. It lays the given items in a
 * wrapping row, 6 dp apart and centred vertically, and emits an ItemSeparator after each item
 * except the last.
 */
package ad.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/** Flows the given items, with a separator between neighbouring items. */
@OptIn(ExperimentalLayoutApi::class)
fun animatedFlowContent(
    items: ArrayList<@Composable () -> Unit>,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        items.forEachIndexed { index, item ->
            item()
            // With three items, separators follow indices 0 and 1 only, and an empty list draws
            // nothing.
            if (index < items.lastIndex) {
                ItemSeparator()
            }
        }
    }
}
