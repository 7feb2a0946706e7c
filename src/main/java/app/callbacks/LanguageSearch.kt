package app.callbacks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppTheme

/**
 * A row showing an already localized [title]. Section headers pass only the title; list rows also
 * pass their [item], which a tap hands to [onClick], whether it is [selected] (a radio mark), and
 * [showDivider] for every row but the last.
 */
@Composable
fun LocalizedItemRow(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    title: String,
    item: Any? = null,
    showDivider: Boolean = false,
    onClick: ((Any?) -> Unit)? = null,
    selected: Boolean = false
) {
    Column(modifier = modifier.padding(contentPadding)) {
        Row(
            modifier = if (onClick != null) Modifier.fillMaxWidth().clickable { onClick(item) } else Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(title)
            if (item != null) {
                RadioButton(selected = selected, onClick = onClick?.let { { it(item) } }, colors = RadioButtonDefaults.colors(selectedColor = AppTheme.colors.primary, unselectedColor = AppTheme.colors.outline))
            }
        }
        if (showDivider) {
            HorizontalDivider(color = AppTheme.colors.divider)
        }
    }
}
