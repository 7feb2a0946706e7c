/*
 * Runs one of two picker actions as a no-argument callback. It launches a coroutine in the stored
 * scope that runs a RepeatingAction on the SheetState, clears the loading flag, and then opens the
 * camera when mode is 0 or the gallery for any other mode.
 */
package app.ui.card;

import androidx.compose.material3.SheetState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import media.picker.NavigationController;

public final class LoadingAction implements Function0 {
    public final int mode;
    public final CoroutineScope $onComplete;
    public final NavigationController $onDismiss;
    public final SheetState $request;
    public final MutableState $loading;

    public LoadingAction(CoroutineScope cardView, NavigationController navigationController, SheetState chartValueFormatter, MutableState loadingState, int i) {
        this.mode = i;
        this.$onComplete = cardView;
        this.$onDismiss = navigationController;
        this.$request = chartValueFormatter;
        this.$loading = loadingState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // launch only schedules the RepeatingAction and returns at once, so the loading
                // flag is cleared and the camera opened without waiting for it to finish. The 0
                // passed to RepeatingAction matches this branch's mode.
                BuildersKt.launch(this.$onComplete, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RepeatingAction(this.$request, 0).run(continuation));
                this.$loading.setValue(Boolean.FALSE);
                this.$onDismiss.openCamera();
                return Unit.INSTANCE;
            default:
                BuildersKt.launch(this.$onComplete, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RepeatingAction(this.$request, 1).run(continuation));
                this.$loading.setValue(Boolean.FALSE);
                this.$onDismiss.openGallery();
                return Unit.INSTANCE;
        }
    }
}
