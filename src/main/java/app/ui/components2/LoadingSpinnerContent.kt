package app.ui.components2

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The small spinner a button shows in place of its content while its action runs.
 */
@Composable
fun LoadingSpinnerContent(color: Color, modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier = modifier.size(20.dp), color = color, strokeWidth = 2.dp)
}
