/*
 * Wraps ServiceScreens.AddOrEditCarForm as a two-argument composable lambda. The constructor keeps
 * the car form state, a date-range result, three flags and eleven callbacks. When composed, invoke
 * passes all of them, plus the composer, to the form.
 */
package app.maintenance;

import app.carform.AddOrEditCarUiState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ServiceFormContent implements Function2 {
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final boolean isEditMode;
    /**
     * Holds an AddOrEditCarUiState, forwarded as the form's fourth argument.
     */
    public final AddOrEditCarUiState service;
    public final Function0 onCancel;
    public final Function0 onValueChange;
    public final Function1 onSelectDate;
    public final Function1 onPick;
    public final Function0 onBack;
    public final boolean isEnabled;
    public final boolean isRequired;
    /**
     * A Result forwarded untouched; no success or failure check is made here.
     */
    public final Result dateRange;
    public final Function0 onAddPhoto;
    public final Function0 onRemove;
    public final Function0 onDone;
    public final Function0 onShow;

    /**
     * mask is not stored. The sixteen other values are kept in the order that invoke passes them
     * on.
     */
    public ServiceFormContent(Function0 onDismiss, Function0 onConfirm,
                              boolean isEditMode, AddOrEditCarUiState service,
                              Function0 onCancel, Function0 onValueChange,
                              Function1 onSelectDate, Function1 onPick,
                              Function0 onBack, boolean isEnabled,
                              boolean isRequired, Result dateRange,
                              Function0 onAddPhoto, Function0 onRemove,
                              Function0 onDone, Function0 onShow, int mask) {
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.isEditMode = isEditMode;
        this.service = service;
        this.onCancel = onCancel;
        this.onValueChange = onValueChange;
        this.onSelectDate = onSelectDate;
        this.onPick = onPick;
        this.onBack = onBack;
        this.isEnabled = isEnabled;
        this.isRequired = isRequired;
        this.dateRange = dateRange;
        this.onAddPhoto = onAddPhoto;
        this.onRemove = onRemove;
        this.onDone = onDone;
        this.onShow = onShow;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Flags come from ComposerKt.L(1), and p1 is ignored.
        int changed = ComposerKt.L(1);
        // Nine Function0 values are passed by position, so a reordered argument would still
        // compile. Keep this list aligned with both the constructor and AddOrEditCarForm.
        ServiceScreens.AddOrEditCarForm(
            onDismiss, onConfirm, isEditMode, service, 
            onCancel, onValueChange, onSelectDate, onPick, 
            onBack, isEnabled, isRequired, dateRange, 
            onAddPhoto, onRemove, onDone, onShow, 
            composer, changed);
        return Unit.INSTANCE;
    }
}
