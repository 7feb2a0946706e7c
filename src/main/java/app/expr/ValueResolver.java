/*
 * Holds shared BuiltinFunctionFactory and ShowAction instances, built once at class load with
 * selectors that complement those in TimestampUtils, and a membership test over SessionData
 * values. resolveCondition walks the candidates in order, compares each with the target through
 * ProtoValues.valuesEqual, and answers with the shared results from EvaluateResult rather than new
 * objects.
 */
package app.expr;

import app.decode.ShowAction;

import com.google.protobuf.n0_2;

import kotlin.NoWhenBranchMatchedException;

import androidx.compose.runtime.changelist.Operation;

import protovalues.ProtoValues;
import protovalues.ValueEquality;

import proto.SessionData;

public abstract class ValueResolver {
    public static final BuiltinFunctionFactory BUILTIN_17;
    public static final BuiltinFunctionFactory BUILTIN_14;
    public static final BuiltinFunctionFactory BUILTIN_15;
    public static final BuiltinFunctionFactory BUILTIN_13;
    public static final BuiltinFunctionFactory BUILTIN_11;
    public static final BuiltinFunctionFactory BUILTIN_12;
    public static final BuiltinFunctionFactory BUILTIN_16;
    public static final ShowAction SHOW_17;
    public static final ShowAction SHOW_21;
    public static final ShowAction SHOW_22;
    public static final ShowAction SHOW_23;
    public static final ShowAction SHOW_24;
    public static final ShowAction SHOW_25;
    public static final ShowAction SHOW_26;
    public static final ShowAction SHOW_27;
    public static final ShowAction SHOW_18;
    public static final ShowAction SHOW_19;
    public static final ShowAction SHOW_20;

    static {
        // Reading TRUE_RESULT forces EvaluateResult's static initializer to run before the
        // instances below are built.
        EvaluateResultValue trueResult = EvaluateResult.TRUE_RESULT;
        // The BuiltinFunctionFactory selectors here are 11 to 17 and the ShowAction selectors 17
        // to 27; TimestampUtils holds the other BuiltinFunctionFactory selectors and ShowAction 28
        // and 29.
        BuiltinFunctionFactory builtinFunctionFactory = new BuiltinFunctionFactory(17);
        BUILTIN_17 = builtinFunctionFactory;
        BuiltinFunctionFactory builtinFunctionFactory2 = new BuiltinFunctionFactory(14);
        BUILTIN_14 = builtinFunctionFactory2;
        BuiltinFunctionFactory builtinFunctionFactory3 = new BuiltinFunctionFactory(15);
        BUILTIN_15 = builtinFunctionFactory3;
        BuiltinFunctionFactory builtinFunctionFactory4 = new BuiltinFunctionFactory(13);
        BUILTIN_13 = builtinFunctionFactory4;
        BuiltinFunctionFactory builtinFunctionFactory5 = new BuiltinFunctionFactory(11);
        BUILTIN_11 = builtinFunctionFactory5;
        BuiltinFunctionFactory builtinFunctionFactory6 = new BuiltinFunctionFactory(12);
        BUILTIN_12 = builtinFunctionFactory6;
        BuiltinFunctionFactory builtinFunctionFactory7 = new BuiltinFunctionFactory(16);
        BUILTIN_16 = builtinFunctionFactory7;
        ShowAction showAction = new ShowAction(17);
        SHOW_17 = showAction;
        ShowAction showAction2 = new ShowAction(21);
        SHOW_21 = showAction2;
        ShowAction showAction3 = new ShowAction(22);
        SHOW_22 = showAction3;
        ShowAction showAction4 = new ShowAction(23);
        SHOW_23 = showAction4;
        ShowAction showAction5 = new ShowAction(24);
        SHOW_24 = showAction5;
        ShowAction showAction6 = new ShowAction(25);
        SHOW_25 = showAction6;
        ShowAction showAction7 = new ShowAction(26);
        SHOW_26 = showAction7;
        ShowAction showAction8 = new ShowAction(27);
        SHOW_27 = showAction8;
        ShowAction showAction9 = new ShowAction(18);
        SHOW_18 = showAction9;
        ShowAction showAction10 = new ShowAction(19);
        SHOW_19 = showAction10;
        ShowAction showAction11 = new ShowAction(20);
        SHOW_20 = showAction11;
    }

    // TRUE_RESULT if any candidate equals sessionData, FALSE_RESULT otherwise.
    public static final EvaluateResultValue resolveCondition(SessionData sessionData, n0_2 candidates) {
        // Candidates are cast to Iterable, so an n0_2 that is not Iterable fails with
        // ClassCastException. An empty collection skips the loop and yields FALSE_RESULT, and
        // iteration stops at the first match, so later candidates are never compared.
        for (SessionData sessionData2 : (Iterable<SessionData>) candidates) {
            Operation operation = ValueEquality.DEFAULT_OPERATION;
            // Equality is decided by ProtoValues.valuesEqual with the target as its first
            // argument; duplicates among the candidates do not change the outcome.
            boolean equal = ProtoValues.valuesEqual(sessionData, sessionData2);
            if (equal) {
                // Returns the shared TRUE_RESULT instance, so callers can compare results by
                // identity with EvaluateResult.TRUE_RESULT.
                return EvaluateResult.TRUE_RESULT;
            }
            if (equal) {
                throw new NoWhenBranchMatchedException();
            }
        }
        // Reached only when no candidate matched, including when there are no candidates at all.
        return EvaluateResult.FALSE_RESULT;
    }
}
