/*
 * No-argument callbacks that act on the home view model. Variants 0 and 1 set the promo flag to
 * true and false, variant 2 reads the current dealer filter, and any other value sets the flag to
 * null.
 */
package app.home;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ScreenStateUpdater implements Function0 {
    public final int variant;
    public final HomeViewModel viewModel;

    public ScreenStateUpdater(HomeViewModel viewModel, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0: {
                Boolean boolTrue = Boolean.TRUE;
                viewModel.getPromoVisible().setValue(boolTrue);
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean boolFalse = Boolean.FALSE;
                viewModel.getPromoVisible().setValue(boolFalse);
                return Unit.INSTANCE;
            }
            case 2: {
                DealerFilter filter = (DealerFilter) viewModel.getDealerFilter().getValue();
                // Unlike the other branches, this one returns the filter itself instead of Unit,
                // or null if the state holds none.
                return filter;
            }
            default: {
                viewModel.getPromoVisible().setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
