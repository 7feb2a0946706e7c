/*
 * Builds the options sheet body as a ColumnScope content lambda: a clickable more-options icon, an
 * optional mark-completed row, then edit and delete rows built with AppConfig. isCompleted decides
 * whether the completed row appears and which strings the edit and delete rows show, service or
 * car. The edit row's click handler is an ActionRunner made from the coroutine scope, the sheet
 * state and the edit and details callbacks; the other rows take their callbacks directly.
 */
package app.service.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.carsearch.ActionRunner
import app.components.AppConfig
import app.theme.AppPalette
import app.widgets.IconResources
import com.brarotia.brarotia_egypt.R
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
fun ServiceOptionsSheet(
    onMoreOptions: () -> Unit,
    isCompleted: Boolean,
    onMarkCompleted: (() -> Unit),
    value: CoroutineScope,
    actionCreator: SheetState,
    onEdit: (() -> Unit),
    onViewDetails: (() -> Unit),
    onDelete: (() -> Unit),
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 20.dp)
    ) {
        IconResources(
            resourceId = R.string.more_options,
            onClick = onMoreOptions
        )
        // When isCompleted is false this row is skipped, and the 12 dp spacer follows the icon
        // directly.
        if (isCompleted)
            AppConfig(
                imageResourceId = R.drawable.ic_checkmark,
                iconTint = AppPalette.current.success,
                textResourceId = R.string.mark_service_as_completed,
                onClick = onMarkCompleted,
                isCenter = true
            )

        Spacer(modifier = Modifier.height(12.dp))
        AppConfig(
            imageResourceId = R.drawable.ic_edit,
            iconTint = AppPalette.current.primary1,
            textResourceId = if (isCompleted) R.string.edit_service else R.string.edit_car,
            onClick = remember(value, actionCreator, onEdit, onViewDetails) {
                ActionRunner(value, actionCreator, onEdit, onViewDetails, 11)
            }
        )
        Spacer(modifier = Modifier.height(12.dp))
        AppConfig(
            imageResourceId = R.drawable.ic_delete,
            iconTint = AppPalette.current.danger,
            textResourceId = if(isCompleted) R.string.delete_service else R.string.remove_car,
            onClick = onDelete
        )
    }
}
