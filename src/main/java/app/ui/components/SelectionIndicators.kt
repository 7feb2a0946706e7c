package app.ui.components

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import app.theme.AppLocalColors

/** The radio mark of a single-choice row; a null [onClick] leaves the click to the row. */
@Composable
fun radioIndicator(selected: Boolean, onClick: (() -> Unit)?) {
    val colors = AppLocalColors.current
    RadioButton(
        selected = selected,
        onClick = onClick,
        colors = RadioButtonDefaults.colors(selectedColor = colors.primary, unselectedColor = colors.outline)
    )
}

/** The check mark at the end of a selectable card; the card itself handles the click. */
@Composable
fun selectionCheck(selected: Boolean) {
    val colors = AppLocalColors.current
    Checkbox(
        checked = selected,
        onCheckedChange = null,
        colors = CheckboxDefaults.colors(checkedColor = colors.primary, uncheckedColor = colors.outline)
    )
}
