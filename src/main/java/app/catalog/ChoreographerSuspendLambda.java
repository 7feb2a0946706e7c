/*
 * Packs several two-argument suspend lambdas into one class, with index choosing the body: 0 to 13
 * each have a branch, and every other value takes the default. invoke casts the receiver, builds a
 * fresh instance through create with the same index, and runs its invokeSuspend with Unit. create
 * does not keep the receiver it is given, so no body ever sees it. Every body first rethrows a
 * failed resume result; index 12 then returns the calling thread's Choreographer, and every other
 * index returns Unit.
 */
package app.catalog;

import android.view.Choreographer;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

/**
 * Implements Function2 over a receiver and a Continuation, with an Object result so that one class
 * can return either Unit or a Choreographer.
 */
public final class ChoreographerSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Selects the branch in all three switches; create copies it into each new instance, except
     * that any value outside 0 to 13 becomes 14.
     */
    public final int index;

    /**
     * arity goes to SuspendLambda unchanged, and create always passes 2, the argument count of
     * Function2; completion is the continuation handed to SuspendLambda.
     */
    public ChoreographerSuspendLambda(int arity, int index, Continuation completion) {
        super(arity, completion);
        this.index = index;
    }

    /**
     * Runs the body for index. No branch suspends, so a call returns at once with Unit or a
     * Choreographer and never with the suspension marker.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        switch (index) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows the exception held by a failed Result, so a failed
                // resume surfaces here before any value is returned.
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            case 4:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            case 5:
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            case 6:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            case 7:
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            case 8:
                CoroutineSingletons coroutineSingletons9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            case 9:
                CoroutineSingletons coroutineSingletons10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            case 10:
                CoroutineSingletons coroutineSingletons11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            case 11:
                CoroutineSingletons coroutineSingletons12 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            // Index 12 is the one body whose value is not Unit.
            case 12:
                CoroutineSingletons coroutineSingletons13 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // Choreographer.getInstance returns the Choreographer of the calling thread, which
                // must have a Looper; otherwise it throws IllegalStateException.
                return Choreographer.getInstance();
            case 13:
                CoroutineSingletons coroutineSingletons14 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            // Reached by index 14, which create assigns to any index above 13 or below 0, and by
            // any such index passed straight to the constructor.
            default:
                CoroutineSingletons coroutineSingletons15 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
        }
    }

    /**
     * Function2 entry point: the receiver is cast to the type its index expects, then a new
     * instance from create runs with Unit as its resume value. The receiver goes no further than
     * create, so apart from the cast check it changes nothing.
     */
    @Override
    public final Object invoke(Object receiver, Object completion) {
        // Only index 12 returns the body's own result; every other branch returns Unit.
        switch (index) {
            case 0: {
                // Indices 0 to 7, 9 to 11 and the default expect a FlowCollector; completion must
                // be a Continuation, or the cast throws ClassCastException.
                ChoreographerSuspendLambda lambda = (ChoreographerSuspendLambda) create((FlowCollector) receiver, (Continuation) completion);
                Unit instance = Unit.INSTANCE;
                // The value from invokeSuspend is dropped, and this branch yields Unit. Unit is
                // not a failed Result, so throwOnFailure does not throw on this path.
                lambda.invokeSuspend(instance);
                return instance;
            }
            case 1: {
                ChoreographerSuspendLambda lambda = (ChoreographerSuspendLambda) create((FlowCollector) receiver, (Continuation) completion);
                Unit instance = Unit.INSTANCE;
                lambda.invokeSuspend(instance);
                return instance;
            }
            case 2: {
                ChoreographerSuspendLambda lambda = (ChoreographerSuspendLambda) create((FlowCollector) receiver, (Continuation) completion);
                Unit instance = Unit.INSTANCE;
                lambda.invokeSuspend(instance);
                return instance;
            }
            case 3: {
                ChoreographerSuspendLambda lambda = (ChoreographerSuspendLambda) create((FlowCollector) receiver, (Continuation) completion);
                Unit instance = Unit.INSTANCE;
                lambda.invokeSuspend(instance);
                return instance;
            }
            case 4: {
                ChoreographerSuspendLambda lambda = (ChoreographerSuspendLambda) create((FlowCollector) receiver, (Continuation) completion);
                Unit instance = Unit.INSTANCE;
                lambda.invokeSuspend(instance);
                return instance;
            }
            case 5: {
                ChoreographerSuspendLambda lambda = (ChoreographerSuspendLambda) create((FlowCollector) receiver, (Continuation) completion);
                Unit instance = Unit.INSTANCE;
                lambda.invokeSuspend(instance);
                return instance;
            }
            case 6: {
                ChoreographerSuspendLambda lambda = (ChoreographerSuspendLambda) create((FlowCollector) receiver, (Continuation) completion);
                Unit instance = Unit.INSTANCE;
                lambda.invokeSuspend(instance);
                return instance;
            }
            case 7: {
                ChoreographerSuspendLambda lambda = (ChoreographerSuspendLambda) create((FlowCollector) receiver, (Continuation) completion);
                Unit instance = Unit.INSTANCE;
                lambda.invokeSuspend(instance);
                return instance;
            }
            case 8: {
                // Case 8 takes a Flow as receiver and case 13 a CoroutineScope; a receiver of the
                // wrong type throws ClassCastException at this cast.
                ChoreographerSuspendLambda lambda = (ChoreographerSuspendLambda) create((Flow) receiver, (Continuation) completion);
                Unit instance = Unit.INSTANCE;
                lambda.invokeSuspend(instance);
                return instance;
            }
            case 9: {
                ChoreographerSuspendLambda lambda = (ChoreographerSuspendLambda) create((FlowCollector) receiver, (Continuation) completion);
                Unit instance = Unit.INSTANCE;
                lambda.invokeSuspend(instance);
                return instance;
            }
            case 10: {
                ChoreographerSuspendLambda lambda = (ChoreographerSuspendLambda) create((FlowCollector) receiver, (Continuation) completion);
                Unit instance = Unit.INSTANCE;
                lambda.invokeSuspend(instance);
                return instance;
            }
            case 11: {
                ChoreographerSuspendLambda lambda = (ChoreographerSuspendLambda) create((FlowCollector) receiver, (Continuation) completion);
                Unit instance = Unit.INSTANCE;
                lambda.invokeSuspend(instance);
                return instance;
            }
            case 12:
                // Only this lambda hands back its own result (the Choreographer)
                return ((ChoreographerSuspendLambda) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            // Same shape as the FlowCollector branches, but with a CoroutineScope receiver, and
            // Unit is still returned.
            case 13: {
                ChoreographerSuspendLambda lambda = (ChoreographerSuspendLambda) create((CoroutineScope) receiver, (Continuation) completion);
                Unit instance = Unit.INSTANCE;
                lambda.invokeSuspend(instance);
                return instance;
            }
            // Covers index 14 and any other unlisted value, treating the receiver as a
            // FlowCollector.
            default: {
                ChoreographerSuspendLambda lambda = (ChoreographerSuspendLambda) create((FlowCollector) receiver, (Continuation) completion);
                Unit instance = Unit.INSTANCE;
                lambda.invokeSuspend(instance);
                return instance;
            }
        }
    }


    /**
     * Builds a new instance with arity 2, a copy of the index and the given completion; value is
     * not stored, so the new lambda holds no receiver.
     */
    @Override
    public final Continuation create(Object value, Continuation completion) {

        int ind = index;

        switch (ind) {
            case 0:
                // Each case copies its own index. For example, an instance with index 5 yields a
                // new instance with index 5, which runs branch 5 of invokeSuspend.
                ChoreographerSuspendLambda choreographerSuspendLambda = new ChoreographerSuspendLambda(2, 0, completion);
                return choreographerSuspendLambda;
            case 1:
                ChoreographerSuspendLambda choreographerSuspendLambda2 = new ChoreographerSuspendLambda(2, 1, completion);
                return choreographerSuspendLambda2;
            case 2:
                ChoreographerSuspendLambda choreographerSuspendLambda3 = new ChoreographerSuspendLambda(2, 2, completion);
                return choreographerSuspendLambda3;
            case 3:
                ChoreographerSuspendLambda choreographerSuspendLambda4 = new ChoreographerSuspendLambda(2, 3, completion);
                return choreographerSuspendLambda4;
            case 4:
                ChoreographerSuspendLambda choreographerSuspendLambda5 = new ChoreographerSuspendLambda(2, 4, completion);
                return choreographerSuspendLambda5;
            case 5:
                ChoreographerSuspendLambda choreographerSuspendLambda6 = new ChoreographerSuspendLambda(2, 5, completion);
                return choreographerSuspendLambda6;
            case 6:
                ChoreographerSuspendLambda choreographerSuspendLambda7 = new ChoreographerSuspendLambda(2, 6, completion);
                return choreographerSuspendLambda7;
            case 7:
                ChoreographerSuspendLambda choreographerSuspendLambda8 = new ChoreographerSuspendLambda(2, 7, completion);
                return choreographerSuspendLambda8;
            case 8:
                ChoreographerSuspendLambda choreographerSuspendLambda9 = new ChoreographerSuspendLambda(2, 8, completion);
                return choreographerSuspendLambda9;
            case 9:
                ChoreographerSuspendLambda choreographerSuspendLambda10 = new ChoreographerSuspendLambda(2, 9, completion);
                return choreographerSuspendLambda10;
            case 10:
                ChoreographerSuspendLambda choreographerSuspendLambda11 = new ChoreographerSuspendLambda(2, 10, completion);
                return choreographerSuspendLambda11;
            case 11:
                ChoreographerSuspendLambda choreographerSuspendLambda12 = new ChoreographerSuspendLambda(2, 11, completion);
                return choreographerSuspendLambda12;
            case 12:
                ChoreographerSuspendLambda choreographerSuspendLambda13 = new ChoreographerSuspendLambda(2, 12, completion);
                return choreographerSuspendLambda13;
            case 13:
                ChoreographerSuspendLambda choreographerSuspendLambda14 = new ChoreographerSuspendLambda(2, 13, completion);
                return choreographerSuspendLambda14;
            // Any other index collapses to 14. An instance with index 20 produces one with index
            // 14, which still lands in the default branch of both invoke and invokeSuspend, so
            // behaviour stays the same.
            default:
                ChoreographerSuspendLambda choreographerSuspendLambda15 = new ChoreographerSuspendLambda(2, 14, completion);
                return choreographerSuspendLambda15;
        }
    }
}
