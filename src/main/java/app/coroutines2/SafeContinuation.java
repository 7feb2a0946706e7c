/*
 * Wraps a continuation so that its result is forwarded at most once. The result field changes by
 * compare-and-set through RESULT_UPDATER, and each resume either stores the value, forwards it to
 * the delegate, or fails. Context and caller-frame queries go to the delegate. From the
 * constructor's starting state, and unless result is changed elsewhere through RESULT_UPDATER, the
 * first resumeWith marks the wrapper RESUMED and hands the value to the delegate, and a second
 * call throws IllegalStateException.
 */
package app.coroutines2;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class SafeContinuation implements Continuation2, CoroutineStackFrame {
    /**
     * Field updater over the volatile result field, so the state moves by compare-and-set without
     * a lock; the field name string must match the declaration below.
     */
    public static final AtomicReferenceFieldUpdater RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
    public final Continuation2 delegate;
    /**
     * Holds UNDECIDED, COROUTINE_SUSPENDED, RESUMED, or a stored result value.
     */
    private volatile Object result;

    public SafeContinuation(Continuation2 continuation2) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        this.delegate = continuation2;
        // Starting as COROUTINE_SUSPENDED makes the first resumeWith take the forwarding branch
        // instead of storing the value.
        this.result = coroutineSingletons;
    }

    @Override // coroutine.CoroutineStackFrame
    public final CoroutineStackFrame getCallerFrame() {
        Continuation2 continuation2 = this.delegate;
        // The delegate is exposed as the caller frame only when it is itself a stack frame;
        // otherwise the chain ends here.
        if (continuation2 instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation2;
        }
        return null;
    }

    @Override // coroutine.CoroutineStackFrame
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override // app.coroutines2.Continuation2
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    // Stores the result while undecided, or forwards it to the delegate once suspended; retries when a CAS loses a race.
    @Override // app.coroutines2.Continuation2
    public final void resumeWith(Object obj) {
        while (true) {
            Object obj2 = this.result;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.UNDECIDED;
            if (obj2 == coroutineSingletons) {
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = RESULT_UPDATER;
                do {
                    if (atomicReferenceFieldUpdater.compareAndSet(this, coroutineSingletons, obj)) {
                        return;
                    }
                } while (atomicReferenceFieldUpdater.get(this) == coroutineSingletons);
            } else {
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (obj2 == coroutineSingletons2) {
                    AtomicReferenceFieldUpdater atomicReferenceFieldUpdater2 = RESULT_UPDATER;
                    CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.RESUMED;
                    do {
                        if (atomicReferenceFieldUpdater2.compareAndSet(this, coroutineSingletons2, coroutineSingletons3)) {
                            this.delegate.resumeWith(obj);
                            return;
                        }
                    } while (atomicReferenceFieldUpdater2.get(this) == coroutineSingletons2);
                } else {
                    throw new IllegalStateException("Already resumed");
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "SafeContinuation for " + this.delegate;
    }
}
