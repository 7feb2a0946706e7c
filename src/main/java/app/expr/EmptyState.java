/*
 * Shared singleton result that carries no value: getValue gives null, isEmpty is true, and both
 * isTrue and isFalse are false, so callers must check isEmpty before reading the value.
 */
package app.expr;

import proto.SessionData;

public final class EmptyState extends EvaluateResult {
    public static final EmptyState INSTANCE;

    static {
        EmptyState emptyState = new EmptyState();
        INSTANCE = emptyState;
    }

    @Override
    public final SessionData getValue() {
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final boolean isFalse() {
        return false;
    }

    @Override
    public final boolean isTrue() {
        return false;
    }
}
