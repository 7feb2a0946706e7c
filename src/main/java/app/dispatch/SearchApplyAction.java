/*
 * Deferred callback that passes a captured car condition, make list, filter map and sort options
 * to CarSearchViewModel.applySelection when invoked, returning Unit as Function0 requires.
 */
package app.dispatch;

import core.model.enums.CarConditionEnum;

import kotlin.jvm.functions.Function0;

import app.search.CarSearchViewModel;

import kotlin.Unit;

import java.util.List;
import java.util.Map;

public final class SearchApplyAction implements Function0 {
    public final int index;
    public final CarConditionEnum carCondition;
    public final Map filters;
    public final List makes;
    public final List sortOptions;
    public final CarSearchViewModel viewModel;

    public SearchApplyAction(CarSearchViewModel carSearchViewModel, CarConditionEnum carConditionEnum, List makes, Map filters, List sortOptions, int index) {
        this.index = index;
        this.viewModel = carSearchViewModel;
        this.carCondition = carConditionEnum;
        this.makes = makes;
        this.filters = filters;
        this.sortOptions = sortOptions;
    }

    @Override
    public final Object invoke() {
        // Index 0 and every other index make the same call with the same arguments, so the index
        // changes nothing here.
        switch (this.index) {
            case 0:
                this.viewModel.applySelection(this.carCondition, this.makes, this.filters, this.sortOptions);
                return Unit.INSTANCE;
            default:
                this.viewModel.applySelection(this.carCondition, this.makes, this.filters, this.sortOptions);
                return Unit.INSTANCE;
        }
    }
}
