package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Lays out [itemCount] cells in rows of [columns] equal-width cells, filled row by row; the last
 * row keeps its empty cells so every column stays the same width.
 */
@Composable
fun GridLayout(
    columns: Int,
    itemCount: Int,
    modifier: Modifier = Modifier,
    horizontalSpacing: Dp,
    verticalSpacing: Dp,
    content: @Composable (index: Int) -> Unit,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(verticalSpacing)) {
        for (rowStart in 0 until itemCount step columns) {
            Row(horizontalArrangement = Arrangement.spacedBy(horizontalSpacing)) {
                for (column in 0 until columns) {
                    val index = rowStart + column
                    Box(modifier = Modifier.weight(1f)) {
                        if (index < itemCount) content(index)
                    }
                }
            }
        }
    }
}
