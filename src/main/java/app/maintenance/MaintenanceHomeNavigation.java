/*
 * Click handler for the maintenance home screen. It first logs a button click through
 * IconResources.logButtonClick, then passes the captured car to onDone.
 */
package app.maintenance;

import app.analytics.AnalyticsLogger;
import app.dto.ListingActions;
import data.maintenance.UserMaintenanceCar;
import tracking.IconResources;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MaintenanceHomeNavigation implements Function0 {
    public final AnalyticsLogger repository;
    public final ListingActions navigator;
    public final Function1 onDone;
    public final UserMaintenanceCar arg; // Property for the item argument
    public final int variant;

    public MaintenanceHomeNavigation(AnalyticsLogger repository, ListingActions navigator, Function1 onDone, UserMaintenanceCar arg, int variant) {
        this.variant = variant;
        this.repository = repository;
        this.navigator = navigator;
        this.onDone = onDone;
        this.arg = arg;
    }

    @Override
    public final Object invoke() {
        // Variant 0 logs with a null label; any other variant logs with "edit". Both then pass the
        // same car to onDone.
        if (variant == 0) {
            // The log call runs before onDone, so the click is recorded even if onDone throws.
            IconResources.logButtonClick(repository, navigator, "maintenance_home", (String) null);
            onDone.invoke(arg);
        } else {
            IconResources.logButtonClick(repository, navigator, "maintenance_home", "edit");
            onDone.invoke(arg);
        }
        return Unit.INSTANCE;
    }
}
