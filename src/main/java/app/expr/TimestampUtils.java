/*
 * Holds a fixed set of shared function and action instances plus helpers for timestamp arithmetic.
 * Each static field is built once at class load with an integer selector equal to its name's
 * suffix; across this class and ValueResolver, the BuiltinFunctionFactory selectors cover 1 to 29
 * with none repeated. The arithmetic helpers take a d2_2, combine its C() and D() values with the
 * given amounts, and build the result with ProtoValues.createTimestamp. unitFromString turns a
 * unit name into a ChronoUnit, and isValidTimestamp checks second and nanosecond bounds.
 */
package app.expr;

import app.decode.ShowAction;

import app.util4.FocusHelper;

import com.google.protobuf.d2_2;

import protovalues.ProtoValues;

import java.time.temporal.ChronoUnit;

public abstract class TimestampUtils {
    /**
     * Declaration order differs from assignment order in the static block; each field's
     * constructor argument comes from its suffix, not its position.
     */
    public static final BuiltinFunctionFactory BUILTIN_3;
    public static final BuiltinFunctionFactory BUILTIN_4;
    public static final BuiltinFunctionFactory BUILTIN_5;
    public static final BuiltinFunctionFactory BUILTIN_6;
    public static final BuiltinFunctionFactory BUILTIN_7;
    public static final BuiltinFunctionFactory BUILTIN_8;
    public static final BuiltinFunctionFactory BUILTIN_1;
    public static final BuiltinFunctionFactory BUILTIN_9;
    public static final BuiltinFunctionFactory BUILTIN_2;
    public static final BuiltinFunctionFactory BUILTIN_10;
    public static final BuiltinFunctionFactory BUILTIN_18;
    public static final BuiltinFunctionFactory BUILTIN_19;
    public static final BuiltinFunctionFactory BUILTIN_20;
    public static final BuiltinFunctionFactory BUILTIN_21;
    public static final BuiltinFunctionFactory BUILTIN_22;
    public static final BuiltinFunctionFactory BUILTIN_23;
    public static final BuiltinFunctionFactory BUILTIN_24;
    public static final BuiltinFunctionFactory BUILTIN_25;
    public static final BuiltinFunctionFactory BUILTIN_26;
    public static final ShowAction SHOW_28;
    public static final ShowAction SHOW_29;
    public static final FunctionFactory FACTORY_0;
    public static final BuiltinFunctionFactory BUILTIN_29;
    public static final FunctionFactory FACTORY_1;
    public static final FunctionFactory FACTORY_2;
    public static final BuiltinFunctionFactory BUILTIN_27;
    public static final BuiltinFunctionFactory BUILTIN_28;
    public static final FunctionDispatcher DISPATCHER_0;
    public static final FunctionDispatcher DISPATCHER_1;
    public static final FunctionFactory FACTORY_3;
    public static final FunctionDispatcher DISPATCHER_2;
    public static final FunctionFactory FACTORY_20;
    public static final FunctionFactory FACTORY_21;
    public static final FunctionFactory FACTORY_25;
    public static final FunctionFactory FACTORY_26;
    public static final FunctionFactory FACTORY_27;
    public static final FunctionFactory FACTORY_22;
    public static final FunctionFactory FACTORY_23;
    public static final FunctionFactory FACTORY_24;

    static {
        // Every instance is created exactly once here, before any static method can run, so all
        // callers share them; an exception thrown here would fail class initialization and leave
        // the class unusable.
        BuiltinFunctionFactory bindValue = new BuiltinFunctionFactory(3);
        BUILTIN_3 = bindValue;
        BuiltinFunctionFactory functionFactory = new BuiltinFunctionFactory(4);
        BUILTIN_4 = functionFactory;
        BuiltinFunctionFactory unaryOperator = new BuiltinFunctionFactory(5);
        BUILTIN_5 = unaryOperator;
        BuiltinFunctionFactory bindValue2 = new BuiltinFunctionFactory(6);
        BUILTIN_6 = bindValue2;
        BuiltinFunctionFactory functionFactory2 = new BuiltinFunctionFactory(7);
        BUILTIN_7 = functionFactory2;
        BuiltinFunctionFactory unaryOperator2 = new BuiltinFunctionFactory(8);
        BUILTIN_8 = unaryOperator2;
        BuiltinFunctionFactory function = new BuiltinFunctionFactory(1);
        BUILTIN_1 = function;
        BuiltinFunctionFactory bindValue3 = new BuiltinFunctionFactory(9);
        BUILTIN_9 = bindValue3;
        BuiltinFunctionFactory function2 = new BuiltinFunctionFactory(2);
        BUILTIN_2 = function2;
        BuiltinFunctionFactory unaryOperator3 = new BuiltinFunctionFactory(10);
        BUILTIN_10 = unaryOperator3;
        BuiltinFunctionFactory nodeHint = new BuiltinFunctionFactory(18);
        BUILTIN_18 = nodeHint;
        BuiltinFunctionFactory bindValue4 = new BuiltinFunctionFactory(19);
        BUILTIN_19 = bindValue4;
        BuiltinFunctionFactory unaryOperator4 = new BuiltinFunctionFactory(20);
        BUILTIN_20 = unaryOperator4;
        BuiltinFunctionFactory bindValue5 = new BuiltinFunctionFactory(21);
        BUILTIN_21 = bindValue5;
        BuiltinFunctionFactory bindValue6 = new BuiltinFunctionFactory(22);
        BUILTIN_22 = bindValue6;
        BuiltinFunctionFactory bindValue7 = new BuiltinFunctionFactory(23);
        BUILTIN_23 = bindValue7;
        BuiltinFunctionFactory functionFactory3 = new BuiltinFunctionFactory(24);
        BUILTIN_24 = functionFactory3;
        BuiltinFunctionFactory function3 = new BuiltinFunctionFactory(25);
        BUILTIN_25 = function3;
        BuiltinFunctionFactory functionFactory4 = new BuiltinFunctionFactory(26);
        BUILTIN_26 = functionFactory4;
        ShowAction showAction = new ShowAction(28);
        SHOW_28 = showAction;
        ShowAction showAction2 = new ShowAction(29);
        SHOW_29 = showAction2;
        FunctionFactory functionFactory5 = new FunctionFactory(0);
        FACTORY_0 = functionFactory5;
        BuiltinFunctionFactory builtinFunctionFactory = new BuiltinFunctionFactory(29);
        BUILTIN_29 = builtinFunctionFactory;
        FunctionFactory functionFactory6 = new FunctionFactory(1);
        FACTORY_1 = functionFactory6;
        FunctionFactory functionFactory7 = new FunctionFactory(2);
        FACTORY_2 = functionFactory7;
        BuiltinFunctionFactory builtinFunctionFactory2 = new BuiltinFunctionFactory(27);
        BUILTIN_27 = builtinFunctionFactory2;
        BuiltinFunctionFactory builtinFunctionFactory3 = new BuiltinFunctionFactory(28);
        BUILTIN_28 = builtinFunctionFactory3;
        FunctionDispatcher functionDispatcher = new FunctionDispatcher(0);
        DISPATCHER_0 = functionDispatcher;
        FunctionDispatcher functionDispatcher2 = new FunctionDispatcher(1);
        DISPATCHER_1 = functionDispatcher2;
        FunctionFactory functionFactory8 = new FunctionFactory(3);
        FACTORY_3 = functionFactory8;
        FunctionDispatcher functionDispatcher3 = new FunctionDispatcher(2);
        DISPATCHER_2 = functionDispatcher3;
        FunctionFactory functionFactory9 = new FunctionFactory(20);
        FACTORY_20 = functionFactory9;
        FunctionFactory functionFactory10 = new FunctionFactory(21);
        FACTORY_21 = functionFactory10;
        FunctionFactory functionFactory11 = new FunctionFactory(25);
        FACTORY_25 = functionFactory11;
        FunctionFactory functionFactory12 = new FunctionFactory(26);
        FACTORY_26 = functionFactory12;
        FunctionFactory functionFactory13 = new FunctionFactory(27);
        FACTORY_27 = functionFactory13;
        FunctionFactory functionFactory14 = new FunctionFactory(22);
        FACTORY_22 = functionFactory14;
        FunctionFactory functionFactory15 = new FunctionFactory(23);
        FACTORY_23 = functionFactory15;
        FunctionFactory functionFactory16 = new FunctionFactory(24);
        FACTORY_24 = functionFactory16;
    }

    /**
     * Maps lowercase singular unit names to ChronoUnit; matching is exact and case-sensitive, so
     * "Second" or "seconds" throws IllegalArgumentException naming the bad input.
     */
    public static final ChronoUnit unitFromString(String str) {
        // A switch on a null String throws NullPointerException before any case is tried.
        switch (str) {
            case "microsecond":
                return ChronoUnit.MICROS;
            case "millisecond":
                return ChronoUnit.MILLIS;
            case "second":
                return ChronoUnit.SECONDS;
            case "minute":
                return ChronoUnit.MINUTES;
            case "hour":
                return ChronoUnit.HOURS;
            case "day":
                return ChronoUnit.DAYS;
            default:
                throw new IllegalArgumentException("Unexpected timestamp unit: ".concat(str));
        }
    }

    /**
     * True only when j lies in -62135596800..253402300799 inclusive and i lies in 0..999999999;
     * for example (0, 0) passes, while (1000000000, 0) and (0, 253402300800) fail.
     */
    public static final boolean isValidTimestamp(int i, long j) {
        // Both bounds on j are inclusive, but i's upper bound is exclusive, so a full second's
        // worth of nanoseconds in i is rejected rather than carried.
        if (j < -62135596800L || j > 253402300799L || i < 0 || i >= 1000000000) {
            return false;
        }
        return true;
    }

    /**
     * Shifts D() of the timestamp by -j through FocusHelper.subtractExact and passes C() through
     * unchanged.
     */
    public static final d2_2 subtractSeconds(d2_2 timestamp2, long j) {
        // A zero shift returns the very same instance and builds no new timestamp.
        if (j == 0) {
            return timestamp2;
        }
        return ProtoValues.createTimestamp(timestamp2.C(), FocusHelper.subtractExact(timestamp2.D(), j));
    }

    /**
     * Subtracts a duration given as subSeconds and subNanos, rebalancing nanoseconds so the first
     * argument to createTimestamp stays within 0..999999999 even when subNanos exceeds C().
     */
    public static final d2_2 subtractDuration(d2_2 timestamp2, long subSeconds, long subNanos) {
        // With no nanosecond part the work reduces to subtractSeconds, which in turn returns the
        // input itself when subSeconds is also zero.
        if (subNanos == 0) {
            return subtractSeconds(timestamp2, subSeconds);
        }
        // floorMod and floorDiv round toward negative infinity, so a negative total still yields a
        // nanosecond part in 0..999999999. Example: C() = 200000000, subSeconds = 1, subNanos =
        // 500000000 gives totalNanos = -300000000, floorMod = 700000000 and floorDiv = -1, so D()
        // drops by 1 - (-1) = 2.
        long totalNanos = ((long) timestamp2.C()) - subNanos;
        // The floored quotient of totalNanos by 1000000000 is taken off subSeconds, so a carried
        // second lowers the amount subtracted and a borrowed second raises it.
        return ProtoValues.createTimestamp((int) Math.floorMod(totalNanos, 1000000000L), FocusHelper.subtractExact(timestamp2.D(), FocusHelper.subtractExact(subSeconds, Math.floorDiv(totalNanos, 1000000000L))));
    }

    /**
     * Shifts D() by +j through FocusHelper.addExact and leaves C() as it is.
     */
    public static final d2_2 addSeconds(d2_2 timestamp2, long j) {
        // A zero shift hands back the same instance.
        if (j == 0) {
            return timestamp2;
        }
        return ProtoValues.createTimestamp(timestamp2.C(), FocusHelper.addExact(timestamp2.D(), j));
    }

    /**
     * Adds a duration of addSeconds plus addNanos, carrying whole seconds out of the nanosecond
     * sum into D().
     */
    public static final d2_2 addDuration(d2_2 timestamp2, long addSeconds, long addNanos) {
        // Without nanoseconds it falls back to addSeconds, so a zero duration returns the input
        // itself.
        if (addNanos == 0) {
            return addSeconds(timestamp2, addSeconds);
        }
        // Example: C() = 700000000 and addNanos = 500000000 give totalNanos = 1200000000.
        long totalNanos = ((long) timestamp2.C()) + addNanos;
        // The truncating % and / split that nonnegative total into 200000000 nanoseconds and a
        // carry of 1; D() grows by addSeconds first and then by the carry.
        return ProtoValues.createTimestamp((int) (totalNanos % 1000000000), FocusHelper.addExact(FocusHelper.addExact(timestamp2.D(), addSeconds), totalNanos / 1000000000L));
    }
}
