package app.carfilter;

import androidx.lifecycle.b1;

import app.flow.f1_2;
import app.flow.p0_2;

import java.util.Calendar;

public final class YearRangeViewModel
extends b1 {
    /**
     * Field 1 is Calendar.YEAR, so the upper bound is next year. If the current year is 2024, it
     * is 2025.
     */
    public final int currentYear = Calendar.getInstance().get(1) + 1;
    public final int minYear = 1950;
    /**
     * The state starts with empty input and a null second value.
     */
    public final f1_2 yearsState = iv.n_2.b(new YearInputUiState("", null));
    public final p0_2 yearsFlow = new p0_2(this.yearsState);
}
