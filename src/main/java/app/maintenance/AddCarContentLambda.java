package app.maintenance;

import app.result.Result;
import app.result.Success;
import app.ui.components2.SellerComponents;
import com.brarotia.brarotia_egypt.R;
import data.maintenance.MaintenanceCarsResult;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * One class serves three composable bodies, and the constructor that was called picks which one
 * through kind. Kind 0 and kind 1 both render the cars content, and kind 2 renders the add-car
 * button.
 */
public final class AddCarContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final kotlin.jvm.functions.Function0 callback;
    public final Result state;

    /**
     * The first int parameter is ignored. Only the argument order tells this constructor apart
     * from the other two.
     */
    public AddCarContentLambda(int i7, Result result, kotlin.jvm.functions.Function0 function0) {
        this.kind = 1;
        this.callback = function0;
        this.state = result;
    }

    public AddCarContentLambda(Result result, kotlin.jvm.functions.Function0 function0) {
        this.kind = 2;
        this.state = result;
        this.callback = function0;
    }

    public AddCarContentLambda(kotlin.jvm.functions.Function0 function0, Result result) {
        this.kind = 0;
        this.callback = function0;
        this.state = result;
    }

    private final Object invoke$lambda$1(Composer composer, int i7) {
        int i8 = 2;
        int i9 = 1;
        switch (this.kind) {
            case 0:
                // The low bit of i7 is passed through, along with whether the two low bits differ
                // from 2. If the composer returns false, the body is skipped and skipToGroupEnd() is called
                // instead.
                if (composer.shouldExecute(((i7 & 3) != i8), i7 & i9)) {
                    ServiceScreens.CarsContent(this.callback, this.state, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                // Kind 1 always renders, with no skip check, and passes updateChangedFlags(1) as the changed
                // flags.
                ServiceScreens.CarsContent(this.callback, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(i9));
                break;
            default:
                if (composer.shouldExecute(((i7 & 3) != i8), i7 & i9)) {
                    Result state = this.state;
                    // The add-car button is only shown once the user already has cars.
                    if (state instanceof Success && !((MaintenanceCarsResult) ((Success) state).getData()).getCars().isEmpty()) {
                        // Each branch opens its own group with a distinct key, and endReplaceGroup() below
                        // closes that group. Both branches need a matching open so the group
                        // structure stays balanced.
                        composer.startReplaceGroup(793488650);
                        SellerComponents.SecondaryButton(androidx.compose.ui.res.StringResources_androidKt.stringResource(R.string.add_your_car, composer, 0), this.callback, null, false, false, composer, 0, 12);
                    } else {
                        composer.startReplaceGroup(788441540);
                    }
                    composer.endReplaceGroup();
                } else {
                    composer.skipToGroupEnd();
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke$lambda$1((Composer) obj, (Integer) obj2);
    }
}
