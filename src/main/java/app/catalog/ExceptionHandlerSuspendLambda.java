/*
 * Packs several three-argument suspend lambdas into one class; each takes a collector, a Throwable
 * cause and a Continuation. invoke builds a new instance with the matching index, stores the cause
 * in error, and runs invokeSuspend with Unit. invokeSuspend rethrows a failed resume result, then
 * passes error to Error.checkException. Every index runs these same steps and returns Unit, so
 * index only decides which instance is built.
 */
package app.catalog;

import app.result.Error;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function3;

/**
 * Function3 taking a collector, a cause and a continuation; only the cause and the continuation
 * reach the new instance.
 */
public final class ExceptionHandlerSuspendLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Set by invoke on the new instance before invokeSuspend runs. On an instance made straight
     * from the constructor it stays null until assigned, and invokeSuspend then passes that null
     * on.
     */
    public Throwable error;
    /**
     * Chooses the switch branch; invoke copies 0 to 9 into new instances and turns any other value
     * into 10.
     */
    public final int index;

    /**
     * arity is passed to SuspendLambda; invoke always uses 3, the argument count of Function3.
     */
    public ExceptionHandlerSuspendLambda(int arity, int index, Continuation completion) {
        super(arity, completion);
        this.index = index;
    }

    /**
     * Never uses this instance's own error field. Each call builds a fresh instance, so repeated
     * calls cannot overwrite each other's cause. cause must be a Throwable or null, and completion
     * a Continuation, or the casts throw ClassCastException.
     */
    @Override
    public final Object invoke(Object collector, Object cause, Object completion) {
        switch (index) {

            case 0: {
                ExceptionHandlerSuspendLambda exceptionHandlerSuspendLambda = new ExceptionHandlerSuspendLambda(3, 0, (Continuation) completion);
                // Stored before invokeSuspend runs, because invokeSuspend reads the cause from
                // this field rather than from an argument.
                exceptionHandlerSuspendLambda.error = (Throwable) cause;
                Unit instance = Unit.INSTANCE;
                // The return value is dropped and Unit is returned; any exception thrown inside
                // invokeSuspend propagates out of invoke.
                exceptionHandlerSuspendLambda.invokeSuspend(instance);
                return instance;
            }
            case 1: {
                ExceptionHandlerSuspendLambda exceptionHandlerSuspendLambda2 = new ExceptionHandlerSuspendLambda(3, 1, (Continuation) completion);
                exceptionHandlerSuspendLambda2.error = (Throwable) cause;
                Unit instance2 = Unit.INSTANCE;
                exceptionHandlerSuspendLambda2.invokeSuspend(instance2);
                return instance2;
            }
            case 2: {
                ExceptionHandlerSuspendLambda exceptionHandlerSuspendLambda3 = new ExceptionHandlerSuspendLambda(3, 2, (Continuation) completion);
                exceptionHandlerSuspendLambda3.error = (Throwable) cause;
                Unit instance3 = Unit.INSTANCE;
                exceptionHandlerSuspendLambda3.invokeSuspend(instance3);
                return instance3;
            }

            case 3: {
                ExceptionHandlerSuspendLambda exceptionHandlerSuspendLambda4 = new ExceptionHandlerSuspendLambda(3, 3, (Continuation) completion);
                exceptionHandlerSuspendLambda4.error = (Throwable) cause;
                Unit instance4 = Unit.INSTANCE;
                exceptionHandlerSuspendLambda4.invokeSuspend(instance4);
                return instance4;
            }

            case 4: {
                ExceptionHandlerSuspendLambda exceptionHandlerSuspendLambda5 = new ExceptionHandlerSuspendLambda(3, 4, (Continuation) completion);
                exceptionHandlerSuspendLambda5.error = (Throwable) cause;
                Unit instance5 = Unit.INSTANCE;
                exceptionHandlerSuspendLambda5.invokeSuspend(instance5);
                return instance5;
            }

            case 5: {
                ExceptionHandlerSuspendLambda exceptionHandlerSuspendLambda6 = new ExceptionHandlerSuspendLambda(3, 5, (Continuation) completion);
                exceptionHandlerSuspendLambda6.error = (Throwable) cause;
                Unit instance6 = Unit.INSTANCE;
                exceptionHandlerSuspendLambda6.invokeSuspend(instance6);
                return instance6;
            }

            case 6: {
                ExceptionHandlerSuspendLambda exceptionHandlerSuspendLambda7 = new ExceptionHandlerSuspendLambda(3, 6, (Continuation) completion);
                exceptionHandlerSuspendLambda7.error = (Throwable) cause;
                Unit instance7 = Unit.INSTANCE;
                exceptionHandlerSuspendLambda7.invokeSuspend(instance7);
                return instance7;
            }

            case 7: {
                ExceptionHandlerSuspendLambda exceptionHandlerSuspendLambda8 = new ExceptionHandlerSuspendLambda(3, 7, (Continuation) completion);
                exceptionHandlerSuspendLambda8.error = (Throwable) cause;
                Unit instance8 = Unit.INSTANCE;
                exceptionHandlerSuspendLambda8.invokeSuspend(instance8);
                return instance8;
            }

            case 8: {
                ExceptionHandlerSuspendLambda exceptionHandlerSuspendLambda9 = new ExceptionHandlerSuspendLambda(3, 8, (Continuation) completion);
                exceptionHandlerSuspendLambda9.error = (Throwable) cause;
                Unit instance9 = Unit.INSTANCE;
                exceptionHandlerSuspendLambda9.invokeSuspend(instance9);
                return instance9;
            }

            case 9: {
                ExceptionHandlerSuspendLambda exceptionHandlerSuspendLambda10 = new ExceptionHandlerSuspendLambda(3, 9, (Continuation) completion);
                exceptionHandlerSuspendLambda10.error = (Throwable) cause;
                Unit instance10 = Unit.INSTANCE;
                exceptionHandlerSuspendLambda10.invokeSuspend(instance10);
                return instance10;
            }

            // Any index outside 0 to 9, for example 12, builds an instance with index 10. That
            // instance runs the default branch of invokeSuspend, which does the same work as the
            // numbered branches.
            default: {
                ExceptionHandlerSuspendLambda exceptionHandlerSuspendLambda11 = new ExceptionHandlerSuspendLambda(3, 10, (Continuation) completion);
                exceptionHandlerSuspendLambda11.error = (Throwable) cause;
                Unit instance11 = Unit.INSTANCE;
                exceptionHandlerSuspendLambda11.invokeSuspend(instance11);
                return instance11;
            }
        }
    }

    /**
     * Every branch rethrows a failed result, then calls Error.checkException with the stored
     * cause, then returns Unit. A call from invoke passes Unit, which is not a failure, so
     * throwOnFailure does not throw on that path.
     */
    @Override
    public final Object invokeSuspend(Object result) {

        Unit unit = Unit.INSTANCE;
        // Read once before the switch so that every branch checks the same cause; a null cause
        // reaches checkException as null.
        Throwable th = this.error;
        switch (this.index) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // Runs only after the resume result has proved not to be a failure.
                Error.checkException(th);
                return unit;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Error.checkException(th);
                return unit;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Error.checkException(th);
                return unit;
            case 3:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Error.checkException(th);
                return unit;
            case 4:
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Error.checkException(th);
                return unit;

            case 5:
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Error.checkException(th);
                return unit;
            case 6:
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Error.checkException(th);
                return unit;
            case 7:
                CoroutineSingletons coroutineSingletons9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Error.checkException(th);
                return unit;
            case 8:
                CoroutineSingletons coroutineSingletons10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Error.checkException(th);
                return unit;
            case 9:
                CoroutineSingletons coroutineSingletons11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Error.checkException(th);
                return unit;
            // Handles index 10 and any other unlisted value.
            default:
                CoroutineSingletons coroutineSingletons12 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                Error.checkException(th);
                return unit;
        }
    }
}
