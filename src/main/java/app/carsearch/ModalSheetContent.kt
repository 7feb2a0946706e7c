/*
 * Shows a filter sheet inside a column and gives it a confirm action and a close action. The
 * sheet's model is built once from the listing settings. Both actions are kept across
 * recompositions and rebuilt only when their remember keys change.
 */
package app.carsearch

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.listing.ListingModel
import app.domain.SheetModel
import app.dto.ListingActions
import app.analytics.AnalyticsLogger
import app.mapping.createSheetModel
import app.sheets.FilterSheet

class ModalSheetContent(
    private val onDismiss: (Any?, Any?) -> Unit,
    private val settings: ListingModel,
    private val tracker: AnalyticsLogger,
    private val navigator: ListingActions,
    private val context: Context,
    private val theme: e1.b7_2,
    private val onSelect: (Any?) -> Unit,
    private val caseIndex: Int,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // This remember has no keys, so later changes to settings do not rebuild the model while
        // this content stays composed.
        val sheetModel: SheetModel = remember { createSheetModel(settings) }

        val onConfirm = remember(onDismiss, settings, tracker, navigator, context, sheetModel) {
            // caseIndex 0 maps to 0 and any other value maps to 1. caseIndex is not one of the
            // keys, so a change to it alone keeps the earlier action.
            SheetConfirmAction(
                onDismiss,
                settings,
                tracker,
                navigator,
                context,
                sheetModel,
                if (caseIndex == 0) 0 else 1
            )
        }

        // Recreated when theme, onSelect or caseIndex changes, so closing uses the current inputs.
        val onClose = remember(theme, onSelect, caseIndex) {
            // Here caseIndex 0 gives 0 and any other value gives 7.
            SheetCloseAction(onSelect, theme, if (caseIndex == 0) 0 else 7)
        }

        FilterSheet(sheetModel, onConfirm, onClose, null)
    }
}
