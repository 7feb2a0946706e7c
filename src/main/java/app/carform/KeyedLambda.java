/*
 * Suspend lambda of three arguments that combines a query string and a list into a
 * CarTypePickerUiState for AddOrEditServiceViewModel. invoke builds a fresh instance for each
 * call, stores the arguments in L$0 and L$1, and runs invokeSuspend at once, which never suspends.
 */
package app.carform;

import app.result.Error;
import app.result.Success;
import kotlin.ResultKt;
import core.errors.NoDataFoundException;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class KeyedLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public String L$0;
    public final AddOrEditServiceViewModel $tmp0;
    public List L$1;

    public KeyedLambda(AddOrEditServiceViewModel addOrEditServiceViewModel, Continuation continuation) {
        super(3, continuation);
        this.$tmp0 = addOrEditServiceViewModel;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        String str = (String) o;
        List list = (List) o1;
        Continuation continuation = (Continuation) o2;
        // A fresh instance per call keeps separate invocations from sharing L$0 and L$1.
        KeyedLambda KeyedLambda = new KeyedLambda(this.$tmp0, continuation);
        KeyedLambda.L$0 = str;
        KeyedLambda.L$1 = list;
        return KeyedLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str = this.L$0;
        List list = this.L$1;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result; invoke passes Unit, so on this path
        // nothing is thrown.
        ResultKt.throwOnFailure(obj);
        // The second part of the state is always a Success holding an empty list. The third part
        // is an Error wrapping NoDataFoundException when the list is empty; otherwise it is the
        // list filtered by the query using VariantLabelProperty.LABEL_REF.
        return new CarTypePickerUiState(str, new Success(EmptyList.INSTANCE), list.isEmpty() ? new Error(new NoDataFoundException()) : AddOrEditServiceViewModel.filterByQuery(list, str, VariantLabelProperty.LABEL_REF));
    }
}
