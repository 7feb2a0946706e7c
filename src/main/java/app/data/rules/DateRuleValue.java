/*
 * Checks and evaluates date-based rule values. The static isValid methods accept or reject a
 * rule's raw value for an operator, and an instance works on one calendar field chosen by variant.
 * getExpectedValue turns the configured value into that field, either as given for "absolute" or
 * by shifting the current zoned time by the value's count of days, hours or months.
 * getCurrentValue reads the same field from now, and getActualValue reads it from the superclass's
 * value, each after passing through toTimeZone. For a single value, all three return an Integer of
 * the same form for a given variant.
 */
package app.data.rules;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import conditions.NavLambdaC;

import org.json.JSONArray;
import org.json.JSONException;

import time.DateTimeProvider;

public final class DateRuleValue extends NavLambdaC {
    /**
     * Picks the calendar field every value method works on: 0 is day and month as an MMdd key, 1
     * is day of month, 2 is day of week, 3 is hour, and any other number is month.
     */
    public final
    int variant;
    public DateRuleValue(Object value, String valueType, String operator, TimeZone timeZone, int variant) {
        // The first four arguments are kept by the superclass, and the value methods read value,
        // valueType and operator back from its fields.
        super(value, valueType, operator, timeZone);
        this.variant = variant;
    }

    /**
     * Builds an integer that orders like the calendar within a year by writing the month and then
     * the day as two digits each. For example, day 5 of month 12 gives "12"+"05" = 1205, and day
     * 31 of month 1 gives 131. The day is the first argument even though the month is written
     * first.
     */
    public static Integer toDayMonthKey(int dayOfMonth, int monthValue) {
        NumberFormat twoDigitFormat = new DecimalFormat("00");
        return Integer.parseInt(twoDigitFormat.format((long) monthValue) + twoDigitFormat.format((long) dayOfMonth));
    }

    /**
     * Accepts either an Integer from 0 to 365 or text read as a month and a day. The "in" operator
     * is always refused here, so this field has no list form.
     */
    public static boolean isValidDayOfYear(Object value, String operator) {
        boolean valid = false;
        if ("in".equals(operator)) {
            return false;
        }
        try {
            // If the value is not an Integer, the cast throws ClassCastException and control moves
            // to the text branch below.
            return ((Integer) value).intValue() >= 0 && ((Integer) value).intValue() <= 365;
        } catch (Exception e) {
            // Not a number: expect a "MM?dd" text instead
            try {
                String text = value.toString();
                // Expects the month in characters 0 to 1 and the day in 3 to 4, with any one
                // separator in between; a string shorter than 5 characters throws
                // StringIndexOutOfBoundsException, which this catch turns into false.
                Integer monthValue = Integer.parseInt(text.substring(0, 2));
                Integer dayOfMonth = Integer.parseInt(text.substring(3, 5));
                // The operator is never "in" at this point, so both helpers take their
                // single-value branch. For example, "12/31" gives month 12 and day 31 and passes,
                // while "13-01" fails on the month.
                if (isValidMonth(monthValue, operator) && isValidDayOfMonth(dayOfMonth, operator)) {
                    valid = true;
                }
                return valid;
            } catch (NumberFormatException | StringIndexOutOfBoundsException unused) {
                return false;
            }
        }
    }

    /**
     * Accepts a single Integer from 0 to 31, or, for "in", a JSONArray whose every entry is in
     * that range; an empty array passes. A wrong type, a null value or a non-numeric entry throws
     * inside the try and yields false.
     */
    public static boolean isValidDayOfMonth(Object value, String operator) {
        try {
            if ("in".equals(operator)) {
                JSONArray days = (JSONArray) value;
                boolean valid = true;
                for (int i = 0; i < days.length(); i++) {
                    int day = days.getInt(i);
                    // The loop keeps reading after a failed entry, so a non-numeric later entry
                    // still throws into the catch; the result is false either way.
                    valid = valid && day >= 0 && day <= 31;
                }
                return valid;
            } else if (((Integer) value).intValue() < 0 || ((Integer) value).intValue() > 31) {
                return false;
            } else {
                return true;
            }
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Runs the same checks as isValidDayOfMonth with the range 0 to 7, so both 0 and 7 pass;
     * getExpectedValue later maps 0 to 7.
     */
    public static boolean isValidDayOfWeek(Object value, String operator) {
        try {
            if ("in".equals(operator)) {
                JSONArray days = (JSONArray) value;
                boolean valid = true;
                for (int i = 0; i < days.length(); i++) {
                    int day = days.getInt(i);
                    valid = valid && day >= 0 && day <= 7;
                }
                return valid;
            } else if (((Integer) value).intValue() < 0 || ((Integer) value).intValue() > 7) {
                return false;
            } else {
                return true;
            }
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Runs the same checks with the range 0 to 23, except that the "today" operator is refused
     * before the value is looked at.
     */
    public static boolean isValidHour(Object value, String operator) {
        if ("today".equals(operator)) {
            return false;
        }
        try {
            if ("in".equals(operator)) {
                JSONArray hours = (JSONArray) value;
                boolean valid = true;
                for (int i = 0; i < hours.length(); i++) {
                    int hour = hours.getInt(i);
                    valid = valid && hour >= 0 && hour <= 23;
                }
                return valid;
            } else if (((Integer) value).intValue() < 0 || ((Integer) value).intValue() > 23) {
                return false;
            } else {
                return true;
            }
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Runs the same checks with the range 0 to 12; isValidDayOfYear also uses this method for the
     * month half of its text form.
     */
    public static boolean isValidMonth(Object value, String operator) {
        try {
            if ("in".equals(operator)) {
                JSONArray months = (JSONArray) value;
                boolean valid = true;
                for (int i = 0; i < months.length(); i++) {
                    int month = months.getInt(i);
                    valid = valid && month >= 0 && month <= 12;
                }
                return valid;
            } else if (((Integer) value).intValue() < 0 || ((Integer) value).intValue() > 12) {
                return false;
            } else {
                return true;
            }
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Returns the rule's target for the selected field. For "absolute" the configured value is
     * used. Otherwise the value must be an Integer count, and the current time in getZone() is
     * moved back by it for "relative_past" and forward for any other value type.
     */
    @Override
    public final Object getExpectedValue() throws JSONException {
        switch (variant) {
            case 0: {
                String valueType = this.valueType;
                Object value = this.value;
                Integer key;
                // Absolute text uses the same month, separator, day layout that isValidDayOfYear
                // checks; for example, "07/04" gives month 7, day 4 and key 704.
                if ("absolute".equals(valueType)) {
                    String text = value.toString();
                    int monthValue = Integer.parseInt(text.substring(0, 2));
                    key = toDayMonthKey(Integer.parseInt(text.substring(3, 5)), monthValue);
                } else {
                    ZonedDateTime base = new DateTimeProvider().getZonedDateTime(getZone());
                    // Shifting by whole days can cross a month or a year; for example, 3 days
                    // before 2 March is 27 February in a non-leap year, which gives key 227.
                    ZonedDateTime shifted = "relative_past".equals(valueType) ? base.minusDays((long) ((Integer) value).intValue()) : base.plusDays((long) ((Integer) value).intValue());
                    key = toDayMonthKey(shifted.getDayOfMonth(), shifted.getMonthValue());
                }
                return key;
            }
            case 1: {
                String valueType = this.valueType;
                Object value = this.value;
                if ("absolute".equals(valueType)) {
                    // Absolute values are returned unchanged, so an "in" JSONArray stays an array;
                    // the hour and month cases do the same.
                    return value;
                }
                ZonedDateTime base = new DateTimeProvider().getZonedDateTime(getZone());
                ZonedDateTime shifted = "relative_past".equals(valueType) ? base.minusDays((long) ((Integer) value).intValue()) : base.plusDays((long) ((Integer) value).intValue());
                return Integer.valueOf(shifted.getDayOfMonth());
            }
            case 2: {
                String valueType = this.valueType;
                Object value = this.value;
                int index = 0;
                if ("absolute".equals(valueType)) {
                    // 0 stands for Sunday, which DayOfWeek numbers as 7
                    if ("in".equals(this.operator)) {
                        JSONArray days = (JSONArray) value;
                        JSONArray result = new JSONArray();
                        // Copies the entries into a new array, so the configured value is left
                        // untouched; for example, [0, 3] becomes [7, 3].
                        while (index < days.length()) {
                            int day = days.getInt(index);
                            result.put(index, day != 0 ? day : 7);
                            index++;
                        }
                        return result;
                    }
                    int day = ((Integer) value).intValue();
                    if (day == 0) {
                        day = 7;
                    }
                    return Integer.valueOf(day);
                }
                ZonedDateTime base = new DateTimeProvider().getZonedDateTime(getZone());
                ZonedDateTime shifted = "relative_past".equals(valueType) ? base.minusDays((long) ((Integer) value).intValue()) : base.plusDays((long) ((Integer) value).intValue());
                // DayOfWeek.getValue runs from 1 for Monday to 7 for Sunday, which matches the
                // mapped absolute values.
                return Integer.valueOf(shifted.getDayOfWeek().getValue());
            }
            case 3: {
                String valueType = this.valueType;
                Object value = this.value;
                if ("absolute".equals(valueType)) {
                    return value;
                }
                ZonedDateTime base = new DateTimeProvider().getZonedDateTime(getZone());
                // Hours roll over midnight; for example, 22:00 plus 5 hours reads as hour 3.
                ZonedDateTime shifted = "relative_past".equals(valueType) ? base.minusHours((long) ((Integer) value).intValue()) : base.plusHours((long) ((Integer) value).intValue());
                return Integer.valueOf(shifted.getHour());
            }
            default: {
                String valueType = this.valueType;
                Object value = this.value;
                if ("absolute".equals(valueType)) {
                    return value;
                }
                ZonedDateTime base = new DateTimeProvider().getZonedDateTime(getZone());
                // Months wrap across years; for example, November plus 2 months gives 1.
                ZonedDateTime shifted = "relative_past".equals(valueType) ? base.minusMonths((long) ((Integer) value).intValue()) : base.plusMonths((long) ((Integer) value).intValue());
                return Integer.valueOf(shifted.getMonthValue());
            }
        }
    }

    /**
     * Reads the selected field from LocalDateTime.now() after toTimeZone, in the same key or
     * number form as the relative case of getExpectedValue.
     */
    @Override
    public final Object getCurrentValue() {
        switch (variant) {
            case 0:
                LocalDateTime now = toTimeZone(LocalDateTime.now());
                return toDayMonthKey(now.getDayOfMonth(), now.getMonthValue());
            case 1:
                return Integer.valueOf(toTimeZone(LocalDateTime.now()).getDayOfMonth());
            case 2:
                return Integer.valueOf(toTimeZone(LocalDateTime.now()).getDayOfWeek().getValue());
            case 3:
                return Integer.valueOf(toTimeZone(LocalDateTime.now()).getHour());
            default:
                return Integer.valueOf(toTimeZone(LocalDateTime.now()).getMonthValue());
        }
    }

    /**
     * Applies the same field extraction to the superclass's value, which must be a LocalDateTime
     * or the cast throws ClassCastException.
     */
    @Override
    public final Object getActualValue() {
        switch (variant) {
            case 0:
                LocalDateTime dateTime = toTimeZone((LocalDateTime) super.getActualValue());
                return toDayMonthKey(dateTime.getDayOfMonth(), dateTime.getMonthValue());
            case 1:
                return Integer.valueOf(toTimeZone((LocalDateTime) super.getActualValue()).getDayOfMonth());
            case 2:
                return Integer.valueOf(toTimeZone((LocalDateTime) super.getActualValue()).getDayOfWeek().getValue());
            case 3:
                return Integer.valueOf(toTimeZone((LocalDateTime) super.getActualValue()).getHour());
            default:
                return Integer.valueOf(toTimeZone((LocalDateTime) super.getActualValue()).getMonthValue());
        }
    }
}
