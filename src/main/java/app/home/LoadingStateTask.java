/*
 * Completion handler for a coroutine job: given the job's Throwable, it may reset a Boolean
 * MutableState to false and then run a callback, depending on the sheet's visibility;
 * ShowroomLoadTask attaches one to each job it launches.
 */
package app.home;

import androidx.compose.material3.SheetState;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

public final class LoadingStateTask implements Function1 {
    public final int kind;
    public final SheetState job;
    public final Function0 onComplete;
    public final MutableState state;

    public LoadingStateTask(SheetState sheetState, Function0 function0, MutableState mutableState, int i) {
        this.kind = i;
        this.job = sheetState;
        this.onComplete = function0;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A null argument is what selects the reset path; any Throwable, cancellation included,
        // leaves the state and the callback untouched.
        Throwable th = (Throwable) obj;
        switch (this.kind) {
            case 0:
                // The state is cleared and onComplete is called only on normal completion while
                // the sheet is not visible. Every kind does the same.
                if (th == null && !this.job.isVisible()) {
                    // The state is set before onComplete runs, so the callback already sees false.
                    this.state.setValue(Boolean.FALSE);
                    this.onComplete.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (th == null && !this.job.isVisible()) {
                    this.state.setValue(Boolean.FALSE);
                    this.onComplete.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (th == null && !this.job.isVisible()) {
                    this.state.setValue(Boolean.FALSE);
                    this.onComplete.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
