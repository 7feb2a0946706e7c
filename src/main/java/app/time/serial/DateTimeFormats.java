package app.time.serial;

import kotlinx.datetime.format.DateTimeFormat;

import rv.n0_2;

public abstract class DateTimeFormats {
    /**
     * Always zero; it is assigned in the static block before the format load.
     */
    public static final int $stable;

    static {
        $stable = 0;
        // Forces the lazily created format to initialize; the value itself is not kept.
        DateTimeFormat value = (DateTimeFormat) n0_2.b.getValue();
    }
}
