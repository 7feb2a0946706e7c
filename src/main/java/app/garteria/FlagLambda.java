/*
 * Suspend lambda of three arguments that takes a Boolean flag and a Result, hands both to
 * RetryTriggerKt.retryWhenOnline along with a chosen query or signal, and returns the Result
 * unchanged. $r8$classId picks one of five bodies: modes 0 to 3 read from a SearchRepository, and
 * any other mode reads from a PageRepository and also counts the emission. invoke makes a fresh
 * instance per call, stores the arguments in Z$0 and L$0, and runs invokeSuspend at once, which
 * never suspends.
 */
package app.garteria;

import app.pages.PageRepository;
import app.result.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class FlagLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    /**
     * The flag argument, stored by invoke and passed to retryWhenOnline.
     */
    public boolean Z$0;
    public Result L$0;
    // Selects which of the merged lambda bodies runs.
    public final int $r8$classId;

    /**
     * Typed as Object because it is a SearchRepository in modes 0 to 3 and a PageRepository
     * otherwise; invokeSuspend casts it to the type its mode needs.
     */
    public final Object this$0;

    public FlagLambda(Object obj, Continuation continuation, int i) {
        super(3, continuation);
        this.$r8$classId = i;
        this.this$0 = obj;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        int $r8$classId = this.$r8$classId;
        // Unboxing the flag throws NullPointerException if o is null.
        boolean z = (Boolean) o;
        Result result = (Result) o1;
        Continuation continuation = (Continuation) o2;
        switch ($r8$classId) {
            case 0:
                FlagLambda functionMapper = new FlagLambda(this.this$0, continuation, 0);
                functionMapper.Z$0 = z;
                functionMapper.L$0 = result;
                return functionMapper.invokeSuspend(Unit.INSTANCE);
            case 1:
                FlagLambda functionSyncer = new FlagLambda(this.this$0, continuation, 1);
                functionSyncer.Z$0 = z;
                functionSyncer.L$0 = result;
                return functionSyncer.invokeSuspend(Unit.INSTANCE);
            case 2:
                FlagLambda functionSyncer2 = new FlagLambda(this.this$0, continuation, 2);
                functionSyncer2.Z$0 = z;
                functionSyncer2.L$0 = result;
                return functionSyncer2.invokeSuspend(Unit.INSTANCE);
            case 3:
                FlagLambda functionSyncer3 = new FlagLambda(this.this$0, continuation, 3);
                functionSyncer3.Z$0 = z;
                functionSyncer3.L$0 = result;
                return functionSyncer3.invokeSuspend(Unit.INSTANCE);
            default:
                // The cast here means a wrong owner type fails in invoke, before the new instance
                // is built; the other modes cast only in invokeSuspend.
                FlagLambda functionSyncer4 = new FlagLambda((PageRepository) this.this$0, continuation, 4);
                functionSyncer4.Z$0 = z;
                functionSyncer4.L$0 = result;
                return functionSyncer4.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int $r8$classId = this.$r8$classId;
        Object obj2 = this.this$0;
        switch ($r8$classId) {
            case 0: {
                boolean z = this.Z$0;
                Result value = this.L$0;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows only if the resume value is a failed Result; invoke always passes Unit.
                kotlin.ResultKt.throwOnFailure(obj);
                // Modes 0 to 3 need this$0 to be a SearchRepository and differ only in which feed
                // they retry: news, latest cars, dealers or listings.
                RetryTriggerKt.retryWhenOnline(z, ((SearchRepository) obj2).getNewsQuery(), value);
                // The Result is passed through unchanged, so this body acts as a mapper whose only
                // effect is the retry call.
                return value;
            }
            case 1: {
                boolean z = this.Z$0;
                Result value = this.L$0;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // The same pattern as mode 0, with the query taken from getListingsQuery.
                RetryTriggerKt.retryWhenOnline(z, ((SearchRepository) obj2).getListingsQuery(), value);
                return value;
            }
            case 2: {
                boolean z = this.Z$0;
                Result value = this.L$0;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // Here the query comes from getDealersQuery.
                RetryTriggerKt.retryWhenOnline(z, ((SearchRepository) obj2).getDealersQuery(), value);
                return value;
            }
            case 3: {
                boolean z = this.Z$0;
                Result value = this.L$0;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                // Here the query comes from getOffersQuery.
                RetryTriggerKt.retryWhenOnline(z, ((SearchRepository) obj2).getOffersQuery(), value);
                return value;
            }
            default: {
                boolean z = this.Z$0;
                Result value = this.L$0;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                PageRepository pageRepository = (PageRepository) obj2;
                // The retry count goes up on every emission, before the retry check, whatever the
                // Result turns out to be.
                pageRepository.setRetryCount(pageRepository.getRetryCount() + 1);
                // Unlike modes 0 to 3, the retry target is the page repository's refresh signal.
                RetryTriggerKt.retryWhenOnline(z, pageRepository.getRefreshSignal(), value);
                return value;
            }
        }
    }
}
