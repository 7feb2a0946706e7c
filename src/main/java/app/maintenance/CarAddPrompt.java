/*
 * A composable lambda with two shapes, chosen by which constructor is used. The four-argument
 * constructor (variant 0) draws a full-width secondary button labelled to add or update the car.
 * The five-argument constructor (variant 1) forwards its modifier, flags and content callback to
 * ServiceScreens.CarActionSection. Both constructors store their arguments in the same two Object
 * fields, so invoke must cast them back according to variant.
 */
package app.maintenance;

import app.core2.TextHelper;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.ui.components2.SellerComponents;
import com.brarotia.brarotia_egypt.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import layout.ContainerFunctions;
import modifier.EmptyModifier;
import androidx.compose.ui.Modifier;

public final class CarAddPrompt implements Function2 {
    public final boolean isUpdate;
    public final boolean enabled;
    public final Object action; // Function0 in variant 0, Modifier in variant 1
    public final Object state;  // MutableState in variant 0, Function1 in variant 1
    public final int variant;

    /**
     * Variant 0. The state must hold a Boolean, because invoke reads it as one each time the
     * button renders.
     */
    public CarAddPrompt(boolean isUpdate, boolean enabled, Function0 action, MutableState state) {
        this.variant = 0;
        this.isUpdate = isUpdate;
        this.enabled = enabled;
        this.action = action;
        this.state = state;
    }

    /**
     * Variant 1. The modifier and the content callback reuse the action and state fields.
     */
    public CarAddPrompt(Modifier modifier, boolean isUpdate, boolean enabled, Function1 content, int flags) {
        this.variant = 1;
        this.action = modifier;
        this.isUpdate = isUpdate;
        this.enabled = enabled;
        this.state = content;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;

        switch (variant) {
            case 0:
                {
                    Function0 function0 = (Function0) action;
                    State mutableState = (MutableState) state;
                    int changed = (Integer) p1;
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        // isUpdate picks both the label resource and the key passed with it:
                        // update_my_car when true, add_your_car otherwise.
                        int groupKey;
                        int textRes;
                        if (isUpdate) {
                            groupKey = -448063321;
                            textRes = R.string.update_my_car;
                        } else {
                            groupKey = -447980024;
                            textRes = R.string.add_your_car;
                        }
                        String label = TextHelper.stringInGroup(composer, groupKey, textRes, composer, false);
                        // The state's Boolean is read on each render and passed to the button
                        // along with enabled. A non-Boolean value would fail this cast.
                        boolean isValid = ((Boolean) mutableState.getValue()).booleanValue();

                        SellerComponents.SecondaryButton(0, 0, composer, label, function0,
                                ContainerFunctions.fillMaxWidth(EmptyModifier.INSTANCE), isValid, enabled);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Modifier modifier = (Modifier) action;
                    Function1 function1 = (Function1) state;
                    // Change flags come from ComposerKt.L(1) rather than from p1, which this
                    // branch never reads.
                    int changed = ComposerKt.L(1);

                    ServiceScreens.CarActionSection(
                        modifier, isUpdate, enabled, function1, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
