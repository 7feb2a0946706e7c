package app.maintenance;

import app.carform.BaseMarker;
import app.carform.PendingItem;
import data.maintenance.MaintenanceService;
import app.functions.convert.x0_2;

/**
 * Both kinds copy the service from the source marker into selectedState and then set flagState to
 * true. Right now the kind has no effect.
 */
public final class SetSelectionAction implements uu.a_2 {
    public final int kind;
    public final BaseMarker source;
    public final x0_2 selectedState;
    public final x0_2 flagState;

    public SetSelectionAction(BaseMarker bASE_MARKER, x0_2 mutableState, x0_2 mutableState2, int i7) {
        this.kind = i7;
        this.source = bASE_MARKER;
        this.selectedState = mutableState;
        this.flagState = mutableState2;
    }

    private static final Object invoke$lambda$0(SetSelectionAction set) {
        switch (set.kind) {
            case 0: {
                // The source is cast to PendingItem without a check. Any other BaseMarker throws
                // ClassCastException.
                MaintenanceService service = ((PendingItem) set.source).service;
                set.selectedState.setValue(service);
                set.flagState.setValue(Boolean.TRUE);
                break;
            }
            default: {
                MaintenanceService service = ((PendingItem) set.source).service;
                set.selectedState.setValue(service);
                set.flagState.setValue(Boolean.TRUE);
                break;
            }
        }
        return fu.d0_2.a;
    }

    @Override
    public final Object invoke() {
        return invoke$lambda$0(this);
    }
}
