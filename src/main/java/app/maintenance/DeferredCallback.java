/*
 * A zero-argument callback that hands a captured maintenance car to onResult when invoked. Variant
 * 0 passes the car itself; any other variant passes the car's getId() value.
 */
package app.maintenance;

import data.maintenance.UserMaintenanceCar;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredCallback implements Function0 {
    public final Function1 onResult;
    public final UserMaintenanceCar value;
    public final int variant;

    public DeferredCallback(Function1 onResult, UserMaintenanceCar value, int variant) {
        this.variant = variant;
        this.onResult = onResult;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int i = variant;
        Function1 function1 = onResult;
        UserMaintenanceCar userMaintenanceCar = value;

        if (i == 0) {
            function1.invoke(userMaintenanceCar);
        } else {
            // getId is called on the captured car, so a null car throws a NullPointerException
            // here instead of reaching onResult.
            function1.invoke(userMaintenanceCar.getId());
        }
        return Unit.INSTANCE;
    }
}
