/*
 * Suspend lambda of four arguments that builds UI state from its inputs, with three bodies chosen
 * by $r8$classId. Modes 0 and 1 take a query and two Results and build a CarTypePickerUiState
 * through AddOrEditServiceViewModel filters, using the make label and the model label
 * respectively. Mode 2 takes three Results and builds a TelvoZaUiState for TelvoZaViewModel.
 * invoke creates a fresh instance per call, stores the arguments in L$0 to L$2, and runs
 * invokeSuspend directly, which never suspends.
 */
package app.carform;

import androidx.lifecycle.ViewModel;
import app.telvoza.TelvoZaUiState;
import app.telvoza.TelvoZaViewModel;
import app.result.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

public final class PairLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    // Selects which of the merged lambda bodies runs.
    public final int $r8$classId;
    /**
     * Cast to AddOrEditServiceViewModel in modes 0 and 1 and to TelvoZaViewModel in mode 2; a view
     * model of the other type throws ClassCastException in invokeSuspend.
     */
    public final ViewModel viewModel;
    /**
     * Holds the query String in modes 0 and 1 but the third Result in mode 2.
     */
    public Object L$0;
    public Result L$1;
    public Result L$2;

    public PairLambda(ViewModel viewModel, Continuation continuation, int i) {
        super(4, continuation);
        this.$r8$classId = i;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        int i = this.$r8$classId;
        switch (i) {
            case 0: {
                String str = (String) o;
                Result result = (Result) o1;
                Result result2 = (Result) o2;
                Continuation continuation = (Continuation) o3;
                PairLambda pairLambda = new PairLambda(this.viewModel, continuation, 0);
                pairLambda.L$0 = str;
                pairLambda.L$1 = result;
                pairLambda.L$2 = result2;
                return pairLambda.invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                String str = (String) o;
                Result result = (Result) o1;
                Result result2 = (Result) o2;
                Continuation continuation = (Continuation) o3;
                PairLambda pairLambda2 = new PairLambda(this.viewModel, continuation, 1);
                pairLambda2.L$0 = str;
                pairLambda2.L$1 = result;
                pairLambda2.L$2 = result2;
                return pairLambda2.invokeSuspend(Unit.INSTANCE);
            }
            // The argument order shifts here: the first two Results go to L$1 and L$2 and the
            // third goes to L$0, and invokeSuspend reads them back from the same slots.
            default: {
                Result result = (Result) o;
                Result result2 = (Result) o1;
                Result result3 = (Result) o2;
                Continuation continuation = (Continuation) o3;
                PairLambda pairLambda3 = new PairLambda(this.viewModel, continuation, 2);
                pairLambda3.L$1 = result;
                pairLambda3.L$2 = result2;
                pairLambda3.L$0 = result3;
                return pairLambda3.invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.$r8$classId;
        ViewModel viewModel = this.viewModel;
        switch (i) {
            case 0: {
                String str = (String) this.L$0;
                Result result = this.L$1;
                Result result2 = this.L$2;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows only if the resume value is a failed Result; invoke always passes Unit.
                ResultKt.throwOnFailure(obj);
                AddOrEditServiceViewModel addOrEditServiceViewModel = (AddOrEditServiceViewModel) viewModel;
                // The second part filters result2 by the query with filterOrEmpty; the third
                // filters result by the query using the make label reference.
                return new CarTypePickerUiState(str, AddOrEditServiceViewModel.filterOrEmpty(addOrEditServiceViewModel, result2, str), AddOrEditServiceViewModel.filterResult(addOrEditServiceViewModel, result, str, MakeLabelProperty.LABEL_REF));
            }
            case 1: {
                String str2 = (String) this.L$0;
                Result result3 = this.L$1;
                Result result4 = this.L$2;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                AddOrEditServiceViewModel addOrEditServiceViewModel = (AddOrEditServiceViewModel) viewModel;
                // Same as mode 0, except that the third part uses the model label reference.
                return new CarTypePickerUiState(str2, AddOrEditServiceViewModel.filterOrEmpty(addOrEditServiceViewModel, result4, str2), AddOrEditServiceViewModel.filterResult(addOrEditServiceViewModel, result3, str2, ModelLabelProperty.LABEL_REF));
            }
            default: {
                Result result5 = this.L$1;
                Result result6 = this.L$2;
                Result result7 = (Result) this.L$0;
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // applyProductsState is copied from the view model's current UI state, so it keeps
                // its value while the three Results are replaced; the final argument 8 is passed
                // to the constructor unchanged.
                return new TelvoZaUiState(result5, result6, result7, ((TelvoZaUiState) ((TelvoZaViewModel) viewModel).uiStateFlow.getValue()).applyProductsState, 8);
            }
        }
    }
}
