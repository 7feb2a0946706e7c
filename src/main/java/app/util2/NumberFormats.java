/*
 * Formats numbers as US-locale text through two shared NumberFormat instances, one with thousands
 * grouping and one without. Each format call locks the formatter it uses, since NumberFormat
 * instances are not synchronized, and each method returns an empty string instead of throwing.
 */
package app.util2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

import java.text.NumberFormat;
import java.util.Locale;

public abstract class NumberFormats {
    public static final NumberFormat groupingFormat = NumberFormat.getNumberInstance(Locale.US);
    public static final NumberFormat plainFormat;

    static {
        // Plain variant: same locale but no grouping separators, so 1234567 prints as 1234567.
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        numberFormat.setGroupingUsed(false);
        plainFormat = numberFormat;
    }

    public static final String formatNumber(Number number) {
        Object result;
        try {
            synchronized (groupingFormat) {
                result = groupingFormat.format(number);
            }
            if (result == null) {
                result = "";
            }
        } catch (Throwable th) {
            // Any throwable, such as the IllegalArgumentException format raises for a null
            // argument, becomes a failure value here.
            result = ResultKt.createFailure(th);
        }
        // A failed formatting result falls back to an empty string
        return (String) (!(result instanceof Result.Failure) ? result : "");
    }

    public static final String formatLongString(String str) {
        if (str != null) {
            try {
                // Parsing as a double first lets decimal strings through; null or unparsable text
                // skips to the empty-string return.
                Number number = StringsKt.toDoubleOrNull(str);
                if (number != null) {
                    String formatted;
                    synchronized (groupingFormat) {
                        // longValue truncates, so "1234567.9" prints as 1,234,567.
                        formatted = groupingFormat.format(number.longValue());
                    }
                    if (formatted != null) {
                        return formatted;
                    }
                }
            } catch (Exception unused) {
            }
        }
        return "";
    }

    public static final String formatInteger(Integer num) {
        Object result;
        try {
            synchronized (plainFormat) {
                result = plainFormat.format(num);
            }
            if (result == null) {
                result = "";
            }
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        // A failure falls back to an empty string; 12345 prints as 12345.
        return (String) (!(result instanceof Result.Failure) ? result : "");
    }
}
