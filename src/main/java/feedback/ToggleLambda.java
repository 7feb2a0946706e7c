/*
 * Turns one of three drawing calls into a two-argument function taking a Composer: drawToggle for
 * kind 0, CarTypeChip for kind 1 and AnalyticsEvents.ContainerContent for any other kind. Each
 * call gets the stored enabled flag, two objects cast per kind, and index ORed with 1.
 */
package feedback;

import app.storage.AnalyticsEvents;

import app.form.ui.CarTypeUiModel;

import androidx.compose.runtime.Composer;

import app.functions.convert.t_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import app.chart.ListingFormKt;

public final class ToggleLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Object arg0;
    public final int index;
    public final Object arg1;

    /**
     * The first int is index and the second is kind. With kind 1, this constructor must get the
     * Function0 as obj and the CarTypeUiModel as obj2, or invoke throws ClassCastException.
     */
    public ToggleLambda(int i10, int i102, Object obj, Object obj2, boolean z10) {
        this.kind = i102;
        this.enabled = z10;
        this.arg0 = obj;
        this.arg1 = obj2;
        this.index = i10;
    }

    public ToggleLambda(CarTypeUiModel arg1, boolean enabled, Function0 arg0, int index) {
        this.kind = 1;
        this.arg1 = arg1;
        this.enabled = enabled;
        this.arg0 = arg0;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Function0 function0 = (Function0) this.arg0;
                Function0 function02 = (Function0) this.arg1;
                ((Number) obj2).intValue();
                // index is ORed with 1 before t_2.L, so index 4 becomes 5 and index 5 stays 5.
                FeedbackComposables.drawToggle(this.enabled, function0, function02, (Composer) obj, t_2.L(this.index | 1));
                return Unit.INSTANCE;
            case 1:
                CarTypeUiModel carTypeUiModel = (CarTypeUiModel) this.arg1;
                Function0 function03 = (Function0) this.arg0;
                ((Number) obj2).intValue();
                // arg1 is passed first here, while kind 0 and the default branch pass arg0 first.
                ListingFormKt.CarTypeChip(carTypeUiModel, this.enabled, function03, (Composer) obj, t_2.L(this.index | 1));
                return Unit.INSTANCE;
            default:
                t3.j_2 containerConfig = (t3.j_2) this.arg0;
                x0.q0_2 textFieldState = (x0.q0_2) this.arg1;
                ((Number) obj2).intValue();
                AnalyticsEvents.ContainerContent(this.enabled, containerConfig, textFieldState, (Composer) obj, t_2.L(this.index | 1));
                return Unit.INSTANCE;
        }
    }
}
