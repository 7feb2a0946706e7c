package app.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.PrimaryButton
import app.ui.components2.AppModalBottomSheet
import com.brarotia.brarotia_egypt.R

/**
 * The More screen's logout confirmation: its button confirms the logout, dismissing closes the
 * sheet; while the logout runs the button shows progress. The app's sheet and main button, in the
 * app's colours (MaterialTheme's roles are all one filler).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfoBottomSheet(sheetState: SheetState, onConfirm: () -> Unit, onClose: () -> Unit, isLoading: Boolean) {
    AppModalBottomSheet(sheetState = sheetState, onDismissRequest = onClose) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(R.string.logout))
            PrimaryButton(text = stringResource(R.string.confirm), enabled = !isLoading, isLoading = isLoading, onClick = onConfirm)
        }
    }
}
