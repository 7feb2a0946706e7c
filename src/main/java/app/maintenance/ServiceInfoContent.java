/*
 * Draws two parts of the add-or-edit service screen from the same state. Variant 0 draws the car
 * header, with the edit flag, name and logos. Any other variant draws the bottom button, labelled
 * edit_service or add_service. For the button, the code works out whether the form is complete
 * enough to submit, then passes that together with isSubmitting to SecondaryButton. onClick serves
 * as either the header's action or the button's action, depending on variant.
 */
package app.maintenance;

import app.carform.AddOrEditServiceUiState;
import androidx.compose.runtime.Composer;
import app.ui.components2.SellerComponents;
import com.brarotia.brarotia_egypt.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.text.StringsKt;

public final class ServiceInfoContent implements Function2 {
    public final AddOrEditServiceUiState service;
    public final Function0 onClick;
    public final int variant;

    public ServiceInfoContent(AddOrEditServiceUiState service, Function0 onClick, int variant) {
        this.variant = variant;
        this.service = service;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        if (variant == 0) {
            Composer composer = (Composer) p0;
            int changed = (Integer) p1;
            // The header is drawn only when shouldExecute allows it; otherwise it is skipped with
            // skipToGroupEnd.
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                AddOrEditServiceUiState addOrEditServiceUiState = service;
                ServiceScreens.CarHeader(
                    null, 
                    addOrEditServiceUiState.isEditFlow(), 
                    addOrEditServiceUiState.getCarName(), 
                    addOrEditServiceUiState.getCarModelLogo(), 
                    addOrEditServiceUiState.getCarMakeLogo(), 
                    onClick, 
                    composer, 
                    0);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        } else {
            Composer composer = (Composer) p0;
            int changed = (Integer) p1;
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                boolean z;
                boolean z2;
                boolean z3;
                int i;

                AddOrEditServiceUiState addOrEditServiceUiState = service;

                String title = StringResources_androidKt.stringResource(addOrEditServiceUiState.isEditFlow() ? R.string.edit_service : R.string.add_service, composer, 0);
                String str = addOrEditServiceUiState.getServiceDoneAt();
                String str2 = addOrEditServiceUiState.getNextServiceKms();

                // If no service type has been chosen, the button is disabled regardless of what
                // else is filled in.
                if (addOrEditServiceUiState.getServiceType() != null) {
                    if (addOrEditServiceUiState.isServiceCompleted()) {
                        // A completed service needs a non-blank cost, a non-blank done-at mileage
                        // and a completion date.
                        if (StringsKt.isBlank(addOrEditServiceUiState.getServiceCost()) || StringsKt.isBlank(str) || addOrEditServiceUiState.getCompletionDate() == null) {
                            z3 = false;
                        } else {
                            z3 = true;
                        }

                        // The next-service mileage must be above the done-at mileage when it is given
                        if (!StringsKt.isBlank(str2)) {
                            // Text that does not parse as an Int counts as 0. For example, done-at
                            // "abc" with next "100" gives 0 < 100 and passes this check.
                            Integer doneAt = StringsKt.toIntOrNull(str);
                            int i3 = 0;
                            if (doneAt != null) {
                                i = doneAt.intValue();
                            } else {
                                i = 0;
                            }

                            Integer nextDue = StringsKt.toIntOrNull(str2);
                            if (nextDue != null) {
                                i3 = nextDue.intValue();
                            }

                            // The comparison is strict: done-at 45000 with next 55000 passes,
                            // while equal values such as 45000 and 45000 fail.
                            z2 = i < i3;
                        } else {
                            z2 = true;
                        }

                        if (!z3 || !z2) {
                            z = false;
                        } else {
                            z = true;
                        }

                        if (z) {
                            // When a next service is to be scheduled, a schedule date is also
                            // required. With every other field valid but no schedule date, the
                            // button stays disabled.
                            if (addOrEditServiceUiState.getShouldScheduleNextService()) {
                                if (addOrEditServiceUiState.getScheduleDate() == null) {
                                    z = false;
                                } else {
                                    z = true;
                                }
                            }
                        }
                    } else {
                        // A service that is not completed needs no cost and no completion date. It
                        // needs only a reminder date, plus a valid next mileage if one is given.
                        boolean b = !StringsKt.isBlank(str2);

                        // The next-service mileage must be above the current mileage when it is given
                        if (b) {
                            // A blank or unparsable current mileage counts as 0, so any positive
                            // next mileage passes; for example, current "" with next "10000".
                            Integer current = StringsKt.toIntOrNull(addOrEditServiceUiState.getCurrentKms());
                            int i5 = 0;
                            if (current != null) {
                                i5 = current.intValue();
                            }

                            Integer nextDue = StringsKt.toIntOrNull(str2);
                            int i6 = 0;
                            if (nextDue != null) {
                                i6 = nextDue.intValue();
                            }

                            z2 = i5 < i6;
                        } else {
                            z2 = true;
                        }

                        // A missing reminder date disables the button even when no next mileage
                        // has been entered.
                        if (!z2 || addOrEditServiceUiState.getReminderDate() == null) {
                            z = false;
                        } else {
                            z = true;
                        }
                    }
                } else {
                    z = false;
                }

                // The submitting state is passed to the button separately from the completeness
                // flag; the two are not combined here.
                boolean z4 = addOrEditServiceUiState.isSubmitting();

                Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1f);
                
                // Arguments in order: label, action, full-width modifier, the completeness flag z,
                // then the submitting state.
                SellerComponents.SecondaryButton(title, onClick, modifier, z, z4, composer, 0, 0);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }
    }
}
