package app.ui.card;

import app.core2.b7_2;

import fv.a0_2;
import fv.c0_2;

import app.functions.convert.x0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import media.picker.NavigationController;

/**
 * Click action with two variants; mode 0 launches the primary flow, any other mode the secondary.
 */
public final class LoadingAction implements Function0 {
    public final int mode;
    public final a0_2 $onComplete;
    public final NavigationController $onDismiss;
    public final b7_2 $request;
    public final x0_2 $loading;

    public LoadingAction(a0_2 cardView, NavigationController navigationController, b7_2 chartValueFormatter, x0_2 loadingState, int i) {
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
                // Starts the RepeatingAction on $onComplete before clearing loading and
                // navigating; the variant index matches the mode.
                c0_2.B(this.$onComplete, null, null, new RepeatingAction(this.$request, null, 0), 3);
                // Loading is cleared at once, without waiting for the started job to finish.
                this.$loading.setValue(Boolean.FALSE);
                this.$onDismiss.launchPrimary();
                return Unit.INSTANCE;
            default:
                c0_2.B(this.$onComplete, null, null, new RepeatingAction(this.$request, null, 1), 3);
                this.$loading.setValue(Boolean.FALSE);
                this.$onDismiss.launchSecondary();
                return Unit.INSTANCE;
        }
    }
}
