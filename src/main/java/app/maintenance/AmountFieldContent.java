/*
 * Renders one of three numeric text fields of the add-or-edit service form, as a composable lambda
 * that takes a Composer and an int of change flags. The variant chosen at construction decides
 * which string from the service state is shown: 0 shows the done-at mileage, 1 shows the current
 * mileage, and any other value shows the service cost. Each branch reads its hint and unit label,
 * then passes the value, the labels and the shared onChange callback to
 * ScreenComponents.renderTextField. Edits therefore go back to the caller through onChange and are
 * never written into this object.
 */
package app.maintenance;

import app.carform.AddOrEditServiceUiState;
import androidx.compose.runtime.Composer;
import app.ui.components2.ScreenComponents;
import app.ui.components2.SellerComponents;
import com.brarotia.brarotia_egypt.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.StringResources_androidKt;

public final class AmountFieldContent implements Function2 {
    /**
     * Service state captured once at construction. Only one of its strings is read, depending on
     * variant: serviceDoneAt, currentKms or serviceCost.
     */
    public final AddOrEditServiceUiState service;
    /**
     * Receives the field's edits. Every variant passes this same callback to its text field.
     */
    public final Function1 onChange;
    /**
     * Fixed for the life of the instance; invoke switches on it on every call.
     */
    public final int variant;

    public AmountFieldContent(AddOrEditServiceUiState service, Function1 onChange, int variant) {
        this.variant = variant;
        this.service = service;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The first argument must be a Composer; any other type fails this cast with a
        // ClassCastException.
        Composer composer = (Composer) p0;

        switch (variant) {
            case 0:
                {
                    int changed = (Integer) p1;
                    // p1 is unboxed from an Integer, and its low two bits go to composer.S. When
                    // composer.S returns false, the field is not rendered and composer.V runs
                    // instead. The same test guards every branch below.
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        // Both mileage fields use the e_g_45_000 hint and the km unit resource.
                        // They differ only in the value they display.
                        String hint = StringResources_androidKt.stringResource(R.string.e_g_45_000, composer, 0);
                        String unitLabel = StringResources_androidKt.stringResource(R.string.km, composer, 0);

                        ScreenComponents.renderTextField(service.serviceDoneAt,
                                null,
                                false,
                                hint,
                                1,
                                9,
                                false,
                                unitLabel,
                                8,
                                false,
                                SellerComponents.EmptyPlaceholder,
                                this.onChange,
                                composer,
                                100884480,
                                0,
                                582);
                    } else {
                        composer.V();
                    }
                    break;
                }

            case 1:
                {
                    int changed = (Integer) p1;
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        String hint = StringResources_androidKt.stringResource(R.string.e_g_45_000, composer, 0);
                        String unitLabel = StringResources_androidKt.stringResource(R.string.km, composer, 0);

                        // Same field as variant 0, but bound to currentKms instead of
                        // serviceDoneAt.
                        ScreenComponents.renderTextField(service.currentKms,
                                null,
                                false,
                                hint,
                                1,
                                9,
                                false,
                                unitLabel,
                                8,
                                false,
                                SellerComponents.EmptyPlaceholder,
                                this.onChange,
                                composer,
                                100884480,
                                0,
                                582);
                    } else {
                        composer.V();
                    }
                    break;
                }

            case 2:
                {
                    int changed = (Integer) p1;
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        // The cost field uses the enter_the_amount_for_this_service hint and a
                        // literal "EGP" unit rather than a resource. It also passes 113467392
                        // instead of 100884480 as its first flags argument.
                        String hint = StringResources_androidKt.stringResource(R.string.enter_the_amount_for_this_service, composer, 0);

                        ScreenComponents.renderTextField(service.serviceCost,
                                null,
                                false,
                                hint,
                                1,
                                9,
                                false,
                                "EGP",
                                8,
                                false,
                                SellerComponents.EmptyPlaceholder,
                                this.onChange,
                                composer,
                                113467392,
                                0,
                                582);
                    } else {
                        composer.V();
                    }
                    break;
                }

            // Any variant outside 0 to 2 renders the same cost field as variant 2.
            default:
                {
                    int changed = (Integer) p1;
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        String hint = StringResources_androidKt.stringResource(R.string.enter_the_amount_for_this_service, composer, 0);

                        ScreenComponents.renderTextField(service.serviceCost,
                                null,
                                false,
                                hint,
                                1,
                                9,
                                false,
                                "EGP",
                                8,
                                false,
                                SellerComponents.EmptyPlaceholder,
                                this.onChange,
                                composer,
                                113467392,
                                0,
                                582);
                    } else {
                        composer.V();
                    }
                    break;
                }
        }
        // Returns Unit for every variant, whether the field was rendered or skipped.
        return Unit.INSTANCE;
    }
}
