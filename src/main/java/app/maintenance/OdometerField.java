/*
 * Renders one of two integer mileage inputs on the add-or-edit car form. Variant 0 shows the car's
 * total kilometres driven; any other variant shows the kilometres driven per day. The captured
 * state may be null, and so may the Integer being shown; in either case an empty string is
 * displayed. Each variant has its own hint resource and a km unit label, and sends edits to
 * onChange. Typed text is therefore delivered as the field reports it and is not converted back to
 * an Integer here.
 */
package app.maintenance;

import app.carform.AddOrEditCarUiState;
import androidx.compose.runtime.Composer;
import app.ui.components2.ScreenComponents;
import app.ui.components2.SellerComponents;
import com.brarotia.brarotia_egypt.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.StringResources_androidKt;

public final class OdometerField implements Function2 {
    public final int variant;
    /**
     * May be null, in which case invoke shows an empty field.
     */
    public final AddOrEditCarUiState vehicle;
    public final Function1 onChange;

    public OdometerField(AddOrEditCarUiState vehicle, Function1 onChange, int variant) {
        this.variant = variant;
        this.vehicle = vehicle;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Read once into a local that shadows the field.
        int variant = this.variant;
        Composer composer = (Composer) p0;
        switch (variant) {
            case 0:
                {
                    int changed = (Integer) p1;
                    // The field is rendered only when composer.S returns true; otherwise
                    // composer.V runs.
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        AddOrEditCarUiState addOrEditCarUiState = vehicle;
                        Integer num;
                        String str;
                        // Null-safe read: a null state or a null totalKmDriven leaves str null,
                        // which the call below turns into "". A value of 45000 becomes "45000".
                        if (addOrEditCarUiState != null && (num = addOrEditCarUiState.totalKmDriven) != null) {
                            str = String.valueOf(num.intValue());
                        } else {
                            str = null;
                        }
                        // The hint is the total_km_driven_so_far resource and the unit is the km
                        // resource; both are looked up on every render.
                        ScreenComponents.renderTextField(
                                str == null ? "" : str,
                                null,
                                false,
                                StringResources_androidKt.stringResource(R.string.total_km_driven_so_far, composer, 0),
                                1,
                                9,
                                false,
                                StringResources_androidKt.stringResource(R.string.km, composer, 0),
                                8,
                                false,
                                SellerComponents.EmptyPlaceholder,
                                onChange, composer, 100884480, 0, 582);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = (Integer) p1;
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        AddOrEditCarUiState addOrEditCarUiState = vehicle;
                        Integer num;
                        String str;
                        // Same null handling applied to kmsDrivenPerDay: for example, 60 shows as
                        // "60" and null shows as an empty field.
                        if (addOrEditCarUiState != null && (num = addOrEditCarUiState.kmsDrivenPerDay) != null) {
                            str = String.valueOf(num.intValue());
                        } else {
                            str = null;
                        }
                        // Differs from variant 0 only in the value shown and in its
                        // daily_driving_distance hint.
                        ScreenComponents.renderTextField(
                                str == null ? "" : str,
                                null,
                                false,
                                StringResources_androidKt.stringResource(R.string.daily_driving_distance, composer, 0),
                                1,
                                9,
                                false,
                                StringResources_androidKt.stringResource(R.string.km, composer, 0),
                                8,
                                false,
                                SellerComponents.EmptyPlaceholder,
                                onChange, composer, 100884480, 0, 582);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
