/*
 * Continuation that stores each resumed value in result and re-enters scope.runSuspending with
 * itself, so its label, result and owner fields carry state between resumptions.
 */
package app.select;

public final class SuspendingContinuation extends lu.c_2 {
    public int label;
    public final NavLambdaE scope;
    public Object result;
    public NavLambdaE owner;

    public SuspendingContinuation(NavLambdaE scope, lu.c_2 continuation) {
        super(continuation);
        this.scope = scope;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.scope.runSuspending(this);
    }
}
