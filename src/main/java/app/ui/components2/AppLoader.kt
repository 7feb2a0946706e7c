package app.ui.components2

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** An indeterminate circular loader [size] dp wide, drawn in [color]. */
@Composable
fun AppLoader(size: Int, color: Color, modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier = modifier.size(size.dp), color = color)
}
