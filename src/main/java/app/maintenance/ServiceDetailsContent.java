/*
 * Wraps ServiceScreens.ServiceDetailsScreen as a two-argument composable lambda. The constructor
 * stores the loading state, the car profile, the service history result and nine callbacks. invoke
 * forwards all of them with the composer, so the screen sees exactly the values captured when this
 * object was created.
 */
package app.maintenance;

import app.carform.CarProfile;
import app.coroutine.LoadingState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.result.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ServiceDetailsContent implements Function2 {
    /**
     * Loading state passed straight through; nothing in this class reads it.
     */
    public final LoadingState session;
    public final CarProfile carProfile;
    public final Function0 onSave;
    public final Function0 onCancel;
    public final Function0 onDelete;
    /**
     * A Result holding the service history, forwarded as it is. Checking for success or failure is
     * left to the screen.
     */
    public final Result serviceHistory;
    public final Function0 onEdit;
    public final Function1 onNavigate;
    public final Function4 onPick;
    public final Function1 onSelect;
    public final Function0 onClose;
    public final Function0 onRefresh;

    /**
     * The trailing mask is not stored; the other twelve values are kept for invoke.
     */
    public ServiceDetailsContent(LoadingState session, CarProfile carProfile,
                                 Function0 onSave, Function0 onCancel,
                                 Function0 onDelete, Result serviceHistory,
                                 Function0 onEdit, Function1 onNavigate,
                                 Function4 onPick, Function1 onSelect,
                                 Function0 onClose, Function0 onRefresh, int mask) {
        this.session = session;
        this.carProfile = carProfile;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.onDelete = onDelete;
        this.serviceHistory = serviceHistory;
        this.onEdit = onEdit;
        this.onNavigate = onNavigate;
        this.onPick = onPick;
        this.onSelect = onSelect;
        this.onClose = onClose;
        this.onRefresh = onRefresh;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Change flags come from ComposerKt.L(1); the incoming p1 is not read.
        int changed = ComposerKt.L(1);
        // Arguments are forwarded in constructor order. Several callbacks share the Function0
        // type, so swapping two of them would still compile but connect the wrong actions. Keep
        // this order matched to ServiceDetailsScreen.
        ServiceScreens.ServiceDetailsScreen(
            session, carProfile, onSave, onCancel, onDelete, 
            serviceHistory, onEdit, onNavigate, onPick, 
            onSelect, onClose, onRefresh, composer, changed);
        return Unit.INSTANCE;
    }
}
