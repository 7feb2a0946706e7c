@file:JvmName("ErrorViewKt")

package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppTheme
import app.ui.components.PrimaryButton
import com.brarotia.brarotia_egypt.R

/**
 * An inline error of a list or sheet (the service lists' load failures): the error [message]
 * centred, with a Retry button under it that calls [onRetry].
 */
@Composable
fun ErrorView(modifier: Modifier? = null, message: String, onRetry: () -> Unit) {
    Column(
        modifier = (modifier ?: Modifier).fillMaxWidth().padding(AppTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)
    ) {
        Text(
            text = message,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.paragraph.body,
            textAlign = TextAlign.Center
        )
        PrimaryButton(text = stringResource(R.string.retry), onClick = onRetry)
    }
}
