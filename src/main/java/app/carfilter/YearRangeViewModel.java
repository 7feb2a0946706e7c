/*
 * Holds the year-range input: the year bounds and a state flow of the year field's UI state,
 * exposed read-only.
 */
package app.carfilter;

import androidx.lifecycle.ViewModel;

import com.brarotia.brarotia_egypt.R;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import java.util.Calendar;

public final class YearRangeViewModel
extends ViewModel {
    /**
     * Field 1 of Calendar is YEAR, so the upper bound is one past the current year.
     */
    public final int currentYear = Calendar.getInstance().get(1) + 1;
    public final int minYear = 1950;
    /**
     * The field starts with empty text, null in its second slot, and the car-year label.
     */
    public final MutableStateFlow yearsState = StateFlowKt.MutableStateFlow(new YearInputUiState("", null, R.string.lbl_input_car_year));
    public final StateFlow yearsFlow = FlowKt.asStateFlow(this.yearsState);
}
