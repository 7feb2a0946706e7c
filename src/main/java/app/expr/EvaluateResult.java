/*
 * Base type for evaluation results, each exposing a SessionData value and whether it counts as
 * empty, true or false. The static initializer builds the shared TRUE_RESULT, FALSE_RESULT and
 * UNKNOWN_RESULT once by wrapping the matching ProtoValues constants, so every read of these
 * fields yields the same instances.
 */
package app.expr;

import com.google.protobuf.d0_2;

import protovalues.ProtoValues;

import proto.SessionData;

public abstract class EvaluateResult {
    public static final EvaluateResultValue FALSE_RESULT;
    public static final EvaluateResultValue TRUE_RESULT;
    public static final EvaluateResultValue UNKNOWN_RESULT;

    static {
        SessionData sessionData = ProtoValues.TRUE_VALUE;
        EvaluateResultValue evaluateResultValue = new EvaluateResultValue(sessionData);
        TRUE_RESULT = evaluateResultValue;
        SessionData sessionData2 = ProtoValues.FALSE_VALUE;
        EvaluateResultValue evaluateResultValue2 = new EvaluateResultValue(sessionData2);
        FALSE_RESULT = evaluateResultValue2;
        SessionData sessionData3 = ProtoValues.UNKNOWN_VALUE;
        EvaluateResultValue evaluateResultValue3 = new EvaluateResultValue(sessionData3);
        UNKNOWN_RESULT = evaluateResultValue3;
        EvaluateResultKt.fromDouble(0.0d);
        d0_2 h0 = SessionData.newBuilder();
        h0.n();
        SessionData.setIntField((SessionData) h0.b, 0);
        SessionData build = (SessionData) h0.l();
        new EvaluateResultValue(build);
    }

    /**
     * May be null: EmptyState returns null here, so test isEmpty before using the value.
     */
    public abstract SessionData getValue();

    public abstract boolean isEmpty();

    public abstract boolean isFalse();

    public abstract boolean isTrue();
}
