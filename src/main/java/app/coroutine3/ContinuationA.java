/*
 * Resumes FeedbackSubmitter.submitFeedback: invokeSuspend stores the resumed value, flags label,
 * and re-enters submitFeedback with this object as its continuation.
 */
package app.coroutine3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Result;

/**
 * State machine for
 * {@link FeedbackSubmitter#submitFeedback}
 */
public final class ContinuationA extends ContinuationImpl {
    /**
     * Holds the payload across a suspension, because invokeSuspend re-enters with a null payload
     * argument.
     */
    public FeedbackPayload L$0;

    /**
     * Result passed to {@link #invokeSuspend(Object)}
     */
    public Object result;

    /**
     * Current state (yield) of state machine
     */
    public int label;

    /**
     * Holder for {@link FeedbackSubmitter#submitFeedback}
     */
    public final FeedbackSubmitter owner;

    public ContinuationA(FeedbackSubmitter feedbackSubmitter, ContinuationImpl continuation) {
        super(continuation);
        this.owner = feedbackSubmitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit and leaves the low bits of the state intact.
        this.label |= Integer.MIN_VALUE;
        Object submitFeedback = this.owner.submitFeedback(null, this);
        // The suspension marker is returned as is; any other value is wrapped in a Result.
        return submitFeedback == CoroutineSingletons.COROUTINE_SUSPENDED ? submitFeedback : new Result(submitFeedback);
    }
}
