/*
 * Formats a nullable Long through CalendarFormat.i. One LinkedHashMap is shared by every call on
 * an instance, and all instances compare equal and share one hash code.
 */
package app.core2;

import app.ui2.CalendarFormat;
import java.util.LinkedHashMap;
import java.util.Locale;

public final class DateFormatCache {
    public final LinkedHashMap cache;

    public DateFormatCache() {
        this.cache = new LinkedHashMap();
    }

    public final String formatDate(Long l, Locale locale, boolean longFormat) {
        // A null value returns null before the cache is touched. longFormat then selects between
        // the two patterns.
        if (l == null) {
            return null;
        }
        return CalendarFormat.i(l, longFormat ? "yMMMMEEEEd" : "yMMMd", locale, this.cache);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof DateFormatCache;
    }

    @Override
    public final int hashCode() {
        return 436998964;
    }
}
