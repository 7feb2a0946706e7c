/*
 * A CancellationException whose stack trace is a preset array chosen by kind, so raising it never
 * walks the thread's stack.
 */
package app.text;

import java.util.concurrent.CancellationException;

import compose.ComposableLambdaFactory;

import errors.StackTraceHolder;

public abstract class StackFreeCancellation extends CancellationException {
    public final int kind;

    public StackFreeCancellation(String str, int i) {
        super(str);
        this.kind = i;
    }

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        // Throwable's constructor calls this before kind is assigned, so during construction kind
        // reads 0 and the empty trace is installed.
        switch (this.kind) {
            case 0:
                setStackTrace(AnnotatedTextClipboard.EMPTY_STACK_TRACE);
                break;
            case 1:
                setStackTrace(ComposableLambdaFactory.STACK_TRACE);
                break;
            default:
                setStackTrace(StackTraceHolder.STACK_TRACE);
                break;
        }
        return this;
    }
}
