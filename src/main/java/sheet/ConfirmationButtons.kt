package sheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.theme.appSpacing
import app.ui.components.PrimaryButton
import com.brarotia.brarotia_egypt.R

/**
 * Cancel and confirm buttons side by side at the foot of a confirmation sheet. While [loading],
 * the confirm button shows a progress indicator and neither button can be tapped. The confirm button
 * is the app's main button (its colours, not MaterialTheme's one filler colour).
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
        OutlinedButton(onClick = onCancel, modifier = Modifier.weight(1f), enabled = !loading, border = BorderStroke(1.dp, appColors().border)) {
            Text(text = stringResource(R.string.cancel), color = appColors().textPrimary)
        }
        PrimaryButton(Modifier.weight(1f), stringResource(R.string.confirm), enabled = confirmEnabled && !loading, isLoading = loading, onClick = onConfirm)
    }
}
