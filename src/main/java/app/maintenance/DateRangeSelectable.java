/*
 * Limits a Material 3 date picker relative to an anchor date. When only notBeforeAnchor is set, it
 * allows dates and years on or after the anchor. When only notAfterAnchor is set, it allows those
 * on or before the anchor. When both flags or neither are set, it allows everything.
 */
package app.maintenance;

import androidx.compose.material3.SelectableDates;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

public final class DateRangeSelectable implements SelectableDates {
    public final boolean notBeforeAnchor;
    public final boolean notAfterAnchor;
    public final LocalDate anchorDate;

    public DateRangeSelectable(boolean notBeforeAnchor, boolean notAfterAnchor, LocalDate anchorDate) {
        this.notBeforeAnchor = notBeforeAnchor;
        this.notAfterAnchor = notAfterAnchor;
        this.anchorDate = anchorDate;
    }

    @Override
    public final boolean isSelectableDate(long utcTimestamp) {
        Instant ofEpochMilli = Instant.ofEpochMilli(utcTimestamp);
        // The timestamp is read as a UTC calendar day, so 0 maps to 1970-01-01 whatever the
        // device's time zone.
        LocalDate selectedDate = ofEpochMilli.atZone(ZoneOffset.UTC).toLocalDate();
        boolean notAfter = this.notAfterAnchor;
        LocalDate anchor = this.anchorDate;

        // This block is reached when notBeforeAnchor is true or notAfterAnchor is false. The inner
        // return covers both-true and both-false, so only the notBeforeAnchor-only case is
        // compared.
        if (this.notBeforeAnchor || !notAfter) {
            if (!this.notBeforeAnchor || notAfter) return true;
            return selectedDate.isAfter(anchor) || selectedDate.isEqual(anchor);
        }
        // Only notAfterAnchor is set here; the anchor day itself remains selectable.
        return selectedDate.isBefore(anchor) || selectedDate.isEqual(anchor);
    }

    @Override
    public final boolean isSelectableYear(int year) {
        boolean notAfter = this.notAfterAnchor;
        LocalDate anchor = this.anchorDate;

        if (this.notBeforeAnchor || !notAfter) {
            if (this.notBeforeAnchor && !notAfter) {
                // Whole years are compared, so the anchor's own year passes even though its days
                // before the anchor date do not.
                return year >= anchor.getYear();
            }
            return true;
        }
        return year <= anchor.getYear();
    }
}
