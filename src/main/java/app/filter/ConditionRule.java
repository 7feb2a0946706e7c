/*
 * Evaluates a condition by operator name: relative and between ranges go through isWithinRange,
 * plus membership in a JSON array and equality checks, while unknown operators yield false.
 */
package app.filter;

import go.PreferenceKeys;

import lm.ConditionValue;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class ConditionRule extends PreferenceKeys {
    public static boolean matchesOperator(String operator, ConditionValue actual, ConditionValue expected, ConditionValue upperBound) throws JSONException {
        String direction = expected.direction;
        // Throws NullPointerException for a null operator before the string switch runs.
        operator.getClass();
        switch (operator) {
            // inTheNext and inTheLast share one rule: expected's start and value bound the range,
            // read in expected's direction.
            case "inTheNext":
                return isWithinRange(actual.getCurrent(), expected.getStart(), expected.getValue(), direction);
            case "inTheLast":
                return isWithinRange(actual.getCurrent(), expected.getStart(), expected.getValue(), direction);
            case "between":
                return isWithinRange(actual.getCurrent(), expected.getValue(), upperBound.getValue(), direction);
            case "in":
                // expected must hold a JSONArray and actual an Integer; getInt may throw
                // JSONException for a non-numeric entry.
                JSONArray values = (JSONArray) expected.getValue();
                for (int i = 0; i < values.length(); i++) {
                    if (((Integer) actual.getCurrent()).intValue() == values.getInt(i)) {
                        return true;
                    }
                }
                return false;
            case "is":
                return actual.getCurrent().equals(expected.getValue());
            case "today":
                // Writes 0 into expected's offset before its value is read, and the change stays
                // on that object after the call.
                expected.offset = 0;
                return actual.getCurrent().equals(expected.getValue());
            default:
                return false;
        }
    }

    /**
     * Example: relative_past with from 7 and to 0 swaps to 0..7, so 3 matches; from 5 to 2 without
     * a swap wraps, so 6 and 1 match but 3 does not.
     */
    public static boolean isWithinRange(Object current, Object from, Object to, String direction) {
        int value = ((Integer) current).intValue();
        int start = ((Integer) from).intValue();
        int end = ((Integer) to).intValue();
        // Past ranges are given with their bounds reversed
        if ("relative_past".equals(direction)) {
            int swapped = end;
            end = start;
            start = swapped;
        }
        // A start above the end means the range wraps around
        return start <= end ? start <= value && value <= end : value >= start || value <= end;
    }

    protected ConditionRule() {
        super(null);
    }
}
