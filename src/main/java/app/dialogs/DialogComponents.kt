package app.dialogs

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dispatch2.DispatchingTask
import app.maintenance.DateRangeSelectable
import app.theme.AppTheme
import com.brarotia.brarotia_egypt.R
import java.time.LocalDate

/** Dialogs that the service sheets (app/service/ui/ServiceDialogs.kt) open. */
object DialogComponents {
    /**
     * The mark-as-done sheet's date picker: days up to today (DateRangeSelectable, as the
     * service form's completion date). Its confirm is app.dispatch2.DispatchingTask kind 8: the
     * picked day (read as UTC) goes to [onValueSelected] as its ISO text (yyyy-MM-dd, the form
     * the mark-as-done request sends), then the dialog is dismissed.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun PickerDialog(onDismissRequest: () -> Unit, onValueSelected: (String) -> Unit) {
        val state = rememberDatePickerState(selectableDates = DateRangeSelectable(false, true, LocalDate.now()))
        val onDate: (LocalDate) -> Unit = { onValueSelected(it.toString()) }
        // In the app's colours, not MaterialTheme's filler.
        val colors = AppTheme.colors.let {
            DatePickerDefaults.colors(containerColor = it.background, titleContentColor = it.textSecondary, headlineContentColor = it.textPrimary,
                weekdayContentColor = it.textSecondary, subheadContentColor = it.textSecondary, navigationContentColor = it.textPrimary,
                yearContentColor = it.textPrimary, disabledYearContentColor = it.textDisabled, currentYearContentColor = it.primary,
                selectedYearContentColor = it.white, selectedYearContainerColor = it.primary, dayContentColor = it.textPrimary,
                disabledDayContentColor = it.textDisabled, selectedDayContentColor = it.white, selectedDayContainerColor = it.primary,
                todayContentColor = it.primary, todayDateBorderColor = it.primary, dividerColor = it.divider)
        }
        DatePickerDialog(onDismissRequest, {
            TextButton({ DispatchingTask(state, onDismissRequest, onDate, 8).invoke() }, colors = ButtonDefaults.textButtonColors(contentColor = AppTheme.colors.primary)) { Text(stringResource(R.string.confirm)) }
        }, colors = colors) { DatePicker(state, colors = colors) }
    }
}
