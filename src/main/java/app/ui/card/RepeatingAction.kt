package app.ui.card

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
class RepeatingAction(private val scope: SheetState, private val caseIndex: Int) {

    suspend fun run() {
        when (caseIndex) {
            // Cases 15, 22, 23 and 25 show the sheet; every other index, including unlisted ones,
            // hides it.
            15, 22, 23, 25 -> scope.show()
            else -> scope.hide()
        }
    }
}
