/*
 * Holds three lazily created defaults, each built by LazyValueProvider from its own index, and
 * parses offset strings with a given formatter.
 */
package app.time.serial;

import java.time.DateTimeException;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import app.dto.LazyValueProvider;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import dv.f_2;

public abstract class OffsetParsers {
    /**
     * NONE mode skips locking, so a first access from two threads at once can build a value twice.
     */
    public static final fu.q_2 DEFAULT_OFFSET_PARSER = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyValueProvider(16));
    public static final fu.q_2 DEFAULT_OFFSET_FORMAT = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyValueProvider(17));
    public static final fu.q_2 DEFAULT_OFFSET_FORMAT_LENIENT = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyValueProvider(18));

    /**
     * Parses the whole string and extracts a ZoneOffset through ZoneOffsetQuery. A parse error, or
     * a result with no offset, surfaces as f_2 wrapping the DateTimeException.
     */
    public static final ConfigHolder parseOffset(String str, DateTimeFormatter dateTimeFormatter) {
        try {
            ZoneOffset offset = (ZoneOffset) dateTimeFormatter.parse(str, new ZoneOffsetQuery());
            return new ConfigHolder(offset);
        } catch (DateTimeException e) {
            throw new f_2(e);
        }
    }
}
