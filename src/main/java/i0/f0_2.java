/*
 * Continuation that resumes a suspended call of g0_2.a by re-entering it with itself as the
 * continuation.
 */
package i0;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class f0_2 extends ContinuationImpl {
    public final g0_2 b;
    public int c;
    public Object a;

    public f0_2(g0_2 handler, ContinuationImpl continuation) {
        super(continuation);
        this.b = handler;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Setting the sign bit in c marks that execution resumes here; the remaining bits are left
        // unchanged.
        this.c |= Integer.MIN_VALUE;
        this.a = result;
        // The null and 0.0f arguments are passed on re-entry, while the saved result in a carries
        // the resumed value.
        return this.b.a(null, 0.0f, this);
    }
}
