package app.home;

import app.core2.b7_2;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

public final class LoadingStateTask implements Function1 {
    public final int kind;
    public final b7_2 job;
    public final Function0 onComplete;
    public final MutableState state;

    public LoadingStateTask(b7_2 sheetState, Function0 function0, MutableState mutableState, int i) {
        this.kind = i;
        this.job = sheetState;
        this.onComplete = function0;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        switch (this.kind) {
            case 0:
                // The state is cleared and onComplete is called only on normal completion while
                // the sheet check d() is false. Every kind does the same.
                if (th == null && !this.job.d()) {
                    this.state.setValue(Boolean.FALSE);
                    this.onComplete.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (th == null && !this.job.d()) {
                    this.state.setValue(Boolean.FALSE);
                    this.onComplete.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (th == null && !this.job.d()) {
                    this.state.setValue(Boolean.FALSE);
                    this.onComplete.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
