/*
 * Builds a sheet body as a ColumnScope content lambda. The body is a centered, full-width column
 * holding a clickable icon, a grey description string and a 24 dp gap, then ComposableUtils.
 * ComposableUtils receives onAction, a SequentialAction built from onDismiss and onAction, null
 * and the padding value. The function itself is not composable, so string resources, theme values
 * and remember are read only when the returned lambda runs inside composition.
 */
package app.service.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.carsearch.SequentialAction
import app.theme.AppPalette
import app.theme.AppTypography
import app.widgets.IconResources

fun InfoSheetContent(
    iconRes: Int,
    onIconClick: () -> Unit,
    @StringRes textRes: Int,
    onAction: () -> Unit,
    onDismiss: () -> Unit,
    padding: Int
): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        IconResources(
            resourceId = iconRes,
            onClick = onIconClick,
            modifier = Modifier.padding(horizontal = 16.dp))
        Text(
            text = stringResource(textRes),
            color = AppPalette.current.grey6,
            modifier = Modifier.padding(horizontal = 16.dp),
            style = AppTypography.current.base.description
        )
        Spacer(modifier = Modifier.height(24.dp))
        // remember is keyed on both callbacks, so the SequentialAction is rebuilt only when
        // onDismiss or onAction changes identity; a caller passing fresh lambdas on every
        // recomposition gets a new one each time.
        ComposableUtils(
            onAction,
            remember(onDismiss, onAction) { SequentialAction(onDismiss, onAction, 1) },
            null,
            padding)
    }
}
