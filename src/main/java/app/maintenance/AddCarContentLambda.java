package app.maintenance;

import app.result.Result;
import app.result.Success;
import app.ui.components2.SellerComponents;
import com.brarotia.brarotia_egypt.R;
import data.maintenance.MaintenanceCarsResult;
import androidx.compose.runtime.Composer;
import app.functions.convert.t_2;

/**
 * One class serves three composable bodies, and the constructor that was called picks which one
 * through kind. Kind 0 and kind 1 both render the cars content, and kind 2 renders the add-car
 * button.
 */
public final class AddCarContentLambda implements uu.f_2 {
    public final int kind;
    public final uu.a_2 callback;
    public final Result state;

    /**
     * The first int parameter is ignored. Only the argument order tells this constructor apart
     * from the other two.
     */
    public AddCarContentLambda(int i7, Result result, uu.a_2 function0) {
        this.kind = 1;
        this.callback = function0;
        this.state = result;
    }

    public AddCarContentLambda(Result result, uu.a_2 function0) {
        this.kind = 2;
        this.state = result;
        this.callback = function0;
    }

    public AddCarContentLambda(uu.a_2 function0, Result result) {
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
                // from 2. If the composer returns false, the body is skipped and V() is called
                // instead.
                if (composer.S(i7 & i9, ((i7 & 3) != i8))) {
                    ServiceScreens.CarsContent(this.callback, this.state, composer, 0);
                } else {
                    composer.V();
                }
                break;
            case 1:
                // Kind 1 always renders, with no skip check, and passes t_2.L(1) as the changed
                // flags.
                ServiceScreens.CarsContent(this.callback, this.state, composer, t_2.L(i9));
                break;
            default:
                if (composer.S(i7 & i9, ((i7 & 3) != i8))) {
                    Result state = this.state;
                    // The add-car button is only shown once the user already has cars.
                    if (state instanceof Success && !((MaintenanceCarsResult) ((Success) state).data).cars.isEmpty()) {
                        // Each branch opens its own group with a distinct key, and p(false) below
                        // closes that group. Both branches need a matching open so the group
                        // structure stays balanced.
                        composer.b0(793488650);
                        SellerComponents.SecondaryButton(0, 13, composer, rx.b_2.X(R.string.add_your_car, composer), this.callback, null, false, false);
                    } else {
                        composer.b0(788441540);
                    }
                    composer.p(false);
                } else {
                    composer.V();
                }
                break;
        }
        return fu.d0_2.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke$lambda$1((Composer) obj, (Integer) obj2);
    }
}
