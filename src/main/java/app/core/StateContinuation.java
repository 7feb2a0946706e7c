/*
 * Resumes AppPreferences.runMigration: it stores the resumed value, then calls runMigration with
 * this continuation.
 */
package app.core;

import coroutine.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppPreferences parent;

    public StateContinuation(AppPreferences appPreferences, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.parent = appPreferences;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the high bit of label, so 0 becomes Integer.MIN_VALUE, to mark a resume.
        this.label |= Integer.MIN_VALUE;
        return this.parent.runMigration(this);
    }
}
