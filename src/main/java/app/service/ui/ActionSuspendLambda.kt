package app.service.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

// Hides the sheet first, then runs the action.
@OptIn(ExperimentalMaterial3Api::class)
fun actionSuspendLambda(
    actionCreator: SheetState,
    onAction: () -> Unit
): suspend CoroutineScope.() -> Unit = {
    actionCreator.hide()
    onAction.invoke()
}
