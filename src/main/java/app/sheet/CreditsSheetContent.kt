package app.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.components.CreditsBalance
import app.ui.components.PrimaryButton
import app.theme.AppTheme
import app.util.formatNumber
import com.brarotia.brarotia_egypt.R

/**
 * Content of the modal bottom sheet shown before an action that costs credits,
 * such as promoting a listing with Turbo, Premium or Pump.
 *
 * @param amountText The headline text shown at the top of the sheet.
 * @param type The type of credit action being performed.
 * @param description Additional information about the action.
 * @param credits When positive, the cost is shown in credits instead of [priceUnit].
 * @param price The cost of the action in credits.
 * @param priceRate The rate converting [price] into [priceUnit].
 * @param priceUnit The unit shown after the converted price.
 * @param enabled Whether the primary action button is enabled.
 * @param onClick A callback triggered when the user clicks the primary action button.
 */
internal fun CreditsSheetContent(
    amountText: String,
    type: String,
    description: String,
    credits: Int,
    price: Int,
    priceRate: Double,
    priceUnit: String,
    enabled: Boolean,
    onClick: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    Column(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            Spacer(modifier = Modifier.height(AppTheme.spacing.sheetTopSpace))
            Text(
                text = amountText,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.label.title,
            )
            Spacer(modifier = Modifier.height(AppTheme.spacing.titleSpace))
            Text(
                text = buildString {
                    // The same credits > 0 test picks both this label and whether the balance row
                    // is shown, so the two always agree: a positive credits value shows the raw
                    // price in credits plus the balance row, while zero or a negative value shows
                    // the converted price in priceUnit and no balance row.
                    if (credits > 0) {
                        append(formatNumber(price))
                        append(" ")
                        append(stringResource(id = R.string.credits))
                    } else {
                        // Outside credit mode the price is converted by multiplying by priceRate
                        // and truncating toward zero, not rounding: price 150 at rate 0.333 gives
                        // 49.95, which is shown as 49.
                        append(formatNumber((price * priceRate).toInt()))
                        append(" ")
                        append(priceUnit)
                    }
                },
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.display.price,
            )
            Text(
                text = stringResource(id = R.string.required),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = AppTheme.colors.requiredText,
                style = AppTheme.typography.label.caption,
            )
            Spacer(modifier = Modifier.height(AppTheme.spacing.sectionSpace))
            // Only "turbo" and "signature-listing" have their own heading; every other type,
            // including an empty or misspelled one, falls back to the Pump heading.
            Text(
                text = stringResource(
                    id = when (type) {
                        "turbo" -> R.string.str_what_is_turbo
                        "signature-listing" -> R.string.str_what_is_premium
                        else -> R.string.str_what_is_pump
                    }
                ),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.label.caption,
            )
            Spacer(modifier = Modifier.height(AppTheme.spacing.paragraphSpace))
            Text(
                text = description,
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.paragraph.body,
            )
            Spacer(modifier = Modifier.height(AppTheme.spacing.sectionSpace))
            if (credits > 0) {
                // Only reached when credits is positive, so the balance row never sees a zero or
                // negative balance from this sheet.
                CreditsBalance(null, price, credits, true)
                Spacer(modifier = Modifier.height(AppTheme.spacing.sectionSpace))
            }
        }
        // The divider and button sit outside the padded column so the divider spans the full sheet
        // width.
        HorizontalDivider(thickness = 1.dp, color = AppTheme.colors.divider)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The button is always shown; enabled is the only thing that stops onClick, and
            // nothing here checks price against credits.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.continue_text),
                enabled = enabled,
                onClick = onClick,
            )
        }
    }
}
