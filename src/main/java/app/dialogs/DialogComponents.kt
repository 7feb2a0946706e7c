package app.dialogs

import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dispatch2.DispatchingTask
import app.maintenance.DateRangeSelectable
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
        DatePickerDialog(onDismissRequest, {
            TextButton({ DispatchingTask(state, onDismissRequest, onDate, 8).invoke() }) { Text(stringResource(R.string.confirm)) }
        }) { DatePicker(state) }
    }
}
