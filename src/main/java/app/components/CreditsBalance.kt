package app.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.util.formatNumber
import com.brarotia.brarotia_egypt.R

/**
 * The user's available credits, shown before an action that costs [price] credits: the
 * "Available" label and the balance in credits, in the error colour when the balance does not
 * cover the price. [showIcon] puts the available-credits icon in front of the label.
 */
@Composable
fun CreditsBalance(modifier: Modifier?, price: Int, credits: Int, showIcon: Boolean) {
    Row(
        modifier = (modifier ?: Modifier).fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (showIcon) {
                Icon(
                    painter = painterResource(R.drawable.ic_credits_available),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color.Unspecified
                )
                Spacer(Modifier.width(AppTheme.spacing.small))
            }
            Text(
                text = stringResource(R.string.str_available),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.label.caption
            )
        }
        Text(
            text = formatNumber(credits) + " " + stringResource(R.string.credits),
            color = if (credits < price) AppTheme.colors.error else AppTheme.colors.textPrimary,
            style = AppTheme.typography.label.caption
        )
    }
}
