package app.home;

import androidx.compose.material3.SheetState;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import androidx.compose.runtime.MutableState;

import app.ui.card.RepeatingAction;

import kotlin.jvm.functions.Function0;

public final class ShowroomLoadTask implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final SheetState job;
    public final Function0 onSuccess;
    public final MutableState state;

    public ShowroomLoadTask(CoroutineScope coroutineScope, SheetState sheetState, Function0 function0, MutableState mutableState, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.job = sheetState;
        this.onSuccess = function0;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each kind starts a RepeatingAction with a different mode: 3, 5 or 4 (each hides the
        // sheet). On completion it attaches a LoadingStateTask, whose kind makes no difference.
        switch (this.kind) {
            case 0:
                // invokeOnCompletion registers the completion handler on the launched job.
                launch(new RepeatingAction(this.job, 3)).invokeOnCompletion(new LoadingStateTask(this.job, this.onSuccess, this.state, 1));
                break;
            case 1:
                launch(new RepeatingAction(this.job, 5)).invokeOnCompletion(new LoadingStateTask(this.job, this.onSuccess, this.state, 2));
                break;
            default:
                launch(new RepeatingAction(this.job, 4)).invokeOnCompletion(new LoadingStateTask(this.job, this.onSuccess, this.state, 0));
                break;
        }
        return Unit.INSTANCE;
    }

    /** Runs the sheet action in a coroutine of this task's scope. */
    private kotlinx.coroutines.Job launch(RepeatingAction action) {
        return BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> action.run(continuation));
    }
}
