package app.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brarotia.brarotia_egypt.R

/**
 * The More screen's info sheet ("More on ..."): its button asks for the fuller view, dismissing
 * closes it; while loading the button shows progress.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfoBottomSheet(sheetState: SheetState, onShowMore: () -> Unit, onClose: () -> Unit, isLoading: Boolean) {
    ModalBottomSheet(onDismissRequest = onClose, sheetState = sheetState) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            Text(stringResource(R.string.more_on_brarotia))
            Button(onClick = onShowMore, enabled = !isLoading) {
                if (isLoading) CircularProgressIndicator() else Text(stringResource(R.string.read_more))
            }
        }
    }
}
