package app.ui.components2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * The app's modal bottom sheet: Material's sheet on the theme's background, with rounded top
 * corners and the standard drag handle.
 */
@Composable
fun AppModalBottomSheet(
    sheetState: SheetState,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    contentWindowInsets: @Composable () -> WindowInsets = { BottomSheetDefaults.windowInsets },
    properties: ModalBottomSheetProperties = ModalBottomSheetProperties(),
    content: @Composable ColumnScope.() -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = AppTheme.colors.background,
        contentColor = AppTheme.colors.textPrimary,
        // The scrim of the first commit's own sheets (app/carsearch/SearchScreenKt.kt), not Material's filler.
        scrimColor = AppTheme.colors.onBackground.copy(alpha = 0.8f),
        contentWindowInsets = contentWindowInsets,
        properties = properties,
        content = content,
    )
}
