/*
 * Extracts a ZoneOffset from parsed temporal data, for use with DateTimeFormatter.parse.
 */
package app.time.serial;

import java.time.ZoneOffset;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQuery;

public final class ZoneOffsetQuery implements TemporalQuery {
    @Override
    public final Object queryFrom(TemporalAccessor temporalAccessor) {
        // Throws DateTimeException when the accessor carries no offset.
        ZoneOffset from = ZoneOffset.from(temporalAccessor);
        return from;
    }
}
