/*
 * A suspending four-argument function that joins two lists and a string into one FilterChoice.
 * invoke casts its arguments, stores them on a new instance and runs invokeSuspend at once.
 * invokeSuspend never suspends and returns the FilterChoice directly.
 */
package app.search;

import coroutine.SuspendLambda;
import basics.FilterChoice;
import kotlin.Unit;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import support.ResultUtils;
import kotlin.jvm.functions.Function4;

public final class ListsMergeFunction extends SuspendLambda implements Function4 {

    public List items;
    public List extras;
    public String query;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        List trigger = (List) obj;
        List data = (List) obj2;
        String filters = (String) obj3;
        Continuation continuation = (Continuation) obj4;
        // A fresh instance per call keeps each call's three values apart. It passes 4, the number
        // of invoke's parameters, to SuspendLambda.
        ListsMergeFunction listsMergeFunction = new ListsMergeFunction(4, continuation);
        listsMergeFunction.items = trigger;
        listsMergeFunction.extras = data;
        listsMergeFunction.query = filters;
        return listsMergeFunction.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List trigger = this.items;
        List data = this.extras;
        String filters = this.query;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The FilterChoice is built from the stored fields, not from obj; invoke always passes
        // Unit here.
        ResultUtils.throwOnFailure(obj);
        return new FilterChoice(trigger, data, filters);
    }

    public ListsMergeFunction(int i, Continuation continuation) {
        super(i, continuation);
    }
}
