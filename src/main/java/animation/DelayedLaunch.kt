package animation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
class DelayedLaunch(val flow: SheetState, val kind: Int) : suspend (CoroutineScope) -> Unit {
    /**
     * The kind value is not read here; the only effect is hiding the sheet.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        flow.hide()
    }

}
