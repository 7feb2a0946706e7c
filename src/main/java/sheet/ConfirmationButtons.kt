package sheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.theme.appSpacing
import com.brarotia.brarotia_egypt.R

/**
 * Cancel and confirm buttons side by side at the foot of a confirmation sheet. While [loading],
 * the confirm button shows a progress indicator and neither button can be tapped.
 */
@Composable
fun ConfirmationButtons(
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    confirmEnabled: Boolean,
    loading: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = appSpacing().screenPadding, vertical = appSpacing().contentSpacing),
        horizontalArrangement = Arrangement.spacedBy(appSpacing().itemSpacing),
    ) {
        OutlinedButton(onClick = onCancel, modifier = Modifier.weight(1f), enabled = !loading) {
            Text(text = stringResource(R.string.cancel), color = appColors().textPrimary)
        }
        Button(onClick = onConfirm, modifier = Modifier.weight(1f), enabled = confirmEnabled && !loading) {
            if (loading) {
                CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
            } else {
                Text(text = stringResource(R.string.confirm))
            }
        }
    }
}
