/*
 * An action that selects a maintenance service: it takes the service from a pending item, stores
 * it in the selected state, then sets the flag state to true.
 */
package app.maintenance;

import app.carform.BaseMarker;
import app.carform.PendingItem;
import data.maintenance.MaintenanceService;
import androidx.compose.runtime.MutableState;

public final class SetSelectionAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final BaseMarker source;
    public final MutableState selectedState;
    public final MutableState flagState;

    public SetSelectionAction(BaseMarker bASE_MARKER, MutableState mutableState, MutableState mutableState2, int i7) {
        this.kind = i7;
        this.source = bASE_MARKER;
        this.selectedState = mutableState;
        this.flagState = mutableState2;
    }

    /**
     * Every kind runs the same steps, so kind does not change the outcome.
     */
    private static final Object invoke$lambda$0(SetSelectionAction set) {
        switch (set.kind) {
            case 0: {
                // source must be a PendingItem; any other BaseMarker throws ClassCastException
                // here.
                MaintenanceService service = ((PendingItem) set.source).getService();
                set.selectedState.setValue(service);
                // The selection is written before the flag, so the service is already stored when
                // the flag turns true.
                set.flagState.setValue(Boolean.TRUE);
                break;
            }
            default: {
                MaintenanceService service = ((PendingItem) set.source).getService();
                set.selectedState.setValue(service);
                set.flagState.setValue(Boolean.TRUE);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        return invoke$lambda$0(this);
    }
}
