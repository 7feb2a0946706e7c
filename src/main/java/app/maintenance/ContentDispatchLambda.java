/*
 * Defers one maintenance-service composable to composition: kind 0 draws it as a card and any
 * other kind as a row, both with the same service, listing and flags.
 */
package app.maintenance;

import data.maintenance.MaintenanceService;
import androidx.compose.runtime.Composer;
import app.functions.convert.t_2;

public final class ContentDispatchLambda implements uu.f_2 {
    public final int index;
    public final int kind;
    public final w1.p_2 listing;
    public final MaintenanceService source;

    public ContentDispatchLambda(MaintenanceService maintenanceService, w1.p_2 l2, int i, int i2) {
        this.kind = i2;
        this.source = maintenanceService;
        this.listing = l2;
        this.index = i;
    }

    /**
     * The incoming int i is not used; the flags passed on come from index alone.
     */
    private final Object invoke$lambda$0(Composer composer, int i) {
        switch (this.kind) {
            case 0:
                // The index has its low bit set before it goes to t_2.L, so an index of 4 becomes
                // 5 and 5 stays 5.
                ServiceScreens.ServiceCard(this.source, this.listing, composer, t_2.L(this.index | 1));
                break;
            default:
                ServiceScreens.ServiceRow(this.source, this.listing, composer, t_2.L(this.index | 1));
                break;
        }
        return fu.d0_2.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null second argument fails when the Integer is unboxed.
        return invoke$lambda$0((Composer) obj, (Integer) obj2);
    }
}
