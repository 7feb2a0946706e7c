/*
 * Turns an attribute's raw date value into epoch milliseconds held as a Double, which the
 * inherited DoubleValue.compareTo then orders. convert parses the raw text as a date in the
 * configured zone, or in UTC when none is set. getValue uses the mode to choose between that
 * absolute time and a count of days before or after the start of today, then moves the result one
 * day later when direction is "after". addOneDay adds one more day on both paths and must be set
 * before either method is called.
 */
package app.attributes;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoField;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

import dates.DateParser;

import errors.InvalidValueException;

public class DateTimeValue extends DoubleValue {
    /**
     * Only the value "after" has an effect: it adds one day to the result of getValue.
     */
    public final String direction;
    /**
     * When true, both convert and getValue move their base one day later.
     */
    public boolean addOneDay = false;
    /**
     * Expected values are "absolute", "relative_future" and "relative_past"; getValue returns null
     * for any other value.
     */
    public final String mode;
    public TimeZone timeZone;

    public DateTimeValue(Object rawValue, String mode, String direction, TimeZone timeZone) {
        super(rawValue);
        this.mode = mode;
        this.direction = direction;
        this.timeZone = timeZone;
    }

    @Override // app.attributes.DoubleValue, app.attributes.ValueProvider
    public final Double convert() {
        if (this.rawValue == null) {
            return null;
        }
        TimeZone timeZone = this.timeZone;
        if (timeZone == null) {
            timeZone = TimeZone.getTimeZone("UTC");
        }
        // A null result means the text could not be parsed as a date, and it is reported as an
        // InvalidValueException.
        Date date = DateParser.parse(this.rawValue.toString(), timeZone);
        if (date == null) {
            throw new InvalidValueException("Could not cast datetime");
        }
        if (this.addOneDay) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // Calendar field 5 is DATE, so the parsed instant moves one calendar day later in the
            // device's default zone and keeps its time of day.
            calendar.add(5, 1);
            date = calendar.getTime();
        }
        return Double.valueOf(date.getTime());
    }

    @Override // app.attributes.DoubleValue, app.attributes.ValueProvider
    public final Double getValue() {
        Double convert;
        String mode = this.mode;
        if (mode.equals("absolute")) {
            convert = convert();
        } else {
            // Relative values count whole days from the start of today
            Calendar calendar = Calendar.getInstance();
            TimeZone timeZone = this.timeZone;
            if (timeZone != null) {
                calendar.setTimeZone(timeZone);
            }
            // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; clearing
            // them gives today's midnight in the chosen zone, or in the device zone when timeZone
            // is null.
            calendar.set(11, 0);
            calendar.set(12, 0);
            calendar.set(13, 0);
            calendar.set(14, 0);
            if (this.addOneDay) {
                // Calendar field 6 is DAY_OF_YEAR; adding one moves the base to tomorrow's
                // midnight and rolls over the year end when needed.
                calendar.add(6, 1);
            }
            long timeInMillis = calendar.getTimeInMillis();
            // rawValue must be an integer count of days, and 86400000 is the number of
            // milliseconds in one day, so "3" gives 259200000.
            long dayOffset = Long.parseLong(this.rawValue.toString()) * 86400000;
            if (mode.equals("relative_future")) {
                convert = Double.valueOf(timeInMillis + dayOffset);
            } else {
                // A null result here also skips the "after" shift below.
                convert = mode.equals("relative_past") ? Double.valueOf(timeInMillis - dayOffset) : null;
            }
        }
        // Example: with relative_past, a rawValue of "3" and today's midnight T, the result is T −
        // 259200000; with direction "after" it becomes T − 172800000.
        return (this.direction.equals("after") && convert != null) ? Double.valueOf(convert.doubleValue() + 86400000.0d) : convert;
    }

    public Object resolve() {
        System.out.println("This is overridden by the child classes");
        return null;
    }

    public Object resolveJson() throws JSONException {
        System.out.println("This is overridden by the child classes");
        return null;
    }

    public Object toLocalDateTime() {
        // Parses rawValue with no zone and shows the resulting instant as a LocalDateTime in the
        // system default zone.
        return LocalDateTime.ofInstant(DateParser.parse(this.rawValue.toString(), null).toInstant(), ZoneId.systemDefault());
    }

    /**
     * Stores UTC in the field the first time it finds the zone null, so later relative getValue
     * calls use UTC midnight rather than the device's.
     */
    public final TimeZone getOrDefaultTimeZone() {
        if (this.timeZone == null) {
            this.timeZone = TimeZone.getTimeZone("UTC");
        }
        return this.timeZone;
    }

    public final LocalDateTime applyTimeZoneOffset(LocalDateTime localDateTime) {
        TimeZone orDefaultTimeZone = getOrDefaultTimeZone();
        // The offset is taken at the current moment, so it includes daylight saving. For example,
        // a zone two hours ahead of UTC adds 7200000 ms, which is two hours.
        long offset = TimeUnit.MILLISECONDS.toMillis(orDefaultTimeZone.getOffset(System.currentTimeMillis()));
        return localDateTime.plus(offset, ChronoField.MILLI_OF_DAY.getBaseUnit());
    }
}
