package dialogs

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.listing.ui2.ChangeCountrySheetContent
import app.theme.AppTheme
import app.ui.components.PrimaryButton
import app.ui.components2.AppModalBottomSheet
import com.brarotia.brarotia_egypt.R

/**
 * The confirmation sheet of the More screen: asks to confirm the country change, or the logout
 * when isLogout; confirm continues, cancel (and dismissing) closes. While loading, the confirm
 * button shows progress and takes no taps. The app's sheet and main button (their colours, not
 * MaterialTheme's one filler colour).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmBottomSheet(
    isLogout: Boolean,
    sheetState: SheetState,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    isLoading: Boolean,
) {
    AppModalBottomSheet(onDismissRequest = onCancel, sheetState = sheetState) {
        // The country change's is the first commit's content (title, message, cancel and confirm).
        if (!isLogout) ChangeCountrySheetContent(onConfirm, onCancel, isLoading)
        else Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(stringResource(R.string.logout))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = onCancel, modifier = Modifier.weight(1f), colors = ButtonDefaults.outlinedButtonColors(contentColor = AppTheme.colors.primary), border = BorderStroke(1.dp, AppTheme.colors.primary)) { Text(stringResource(R.string.cancel)) }
                PrimaryButton(Modifier.weight(1f), stringResource(R.string.confirm), enabled = !isLoading, isLoading = isLoading, onClick = onConfirm)
            }
        }
    }
}
