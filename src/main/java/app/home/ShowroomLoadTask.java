package app.home;

import app.core2.b7_2;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import app.ui.card.RepeatingAction;

import kotlin.jvm.functions.Function0;

public final class ShowroomLoadTask implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final b7_2 job;
    public final Function0 onSuccess;
    public final MutableState state;

    public ShowroomLoadTask(CoroutineScope coroutineScope, b7_2 sheetState, Function0 function0, MutableState mutableState, int i) {
        this.kind = i;
        this.scope = coroutineScope;
        this.job = sheetState;
        this.onSuccess = function0;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each kind starts a RepeatingAction with a different mode: 3, 5 or 4. On completion it
        // attaches a LoadingStateTask, whose kind makes no difference.
        switch (this.kind) {
            case 0:
                // a0 registers the completion handler on the launched job.
                fv.c0_2.B(this.scope, null, null, new RepeatingAction(this.job, null, 3), 3).a0(new LoadingStateTask(this.job, this.onSuccess, this.state, 1));
                break;
            case 1:
                fv.c0_2.B(this.scope, null, null, new RepeatingAction(this.job, null, 5), 3).a0(new LoadingStateTask(this.job, this.onSuccess, this.state, 2));
                break;
            default:
                fv.c0_2.B(this.scope, null, null, new RepeatingAction(this.job, null, 4), 3).a0(new LoadingStateTask(this.job, this.onSuccess, this.state, 0));
                break;
        }
        return Unit.INSTANCE;
    }
}
