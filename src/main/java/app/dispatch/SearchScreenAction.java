/*
 * Chooses one of many actions on a shared CarSearchViewModel by an index fixed at construction, so
 * one class serves as several screen callbacks. Some indexes change state: the loading flag, a
 * pager refresh, a lazy load that depends on config, and a full filter reset. Each of these
 * returns Unit. The remaining indexes read the view model's current state and return it.
 */
package app.dispatch;

import androidx.lifecycle.ViewModelKt;

import kotlin.collections.CollectionsKt;

import concurrent.CoroutineLauncher;

import core.model.enums.CarConditionEnum;

import kotlin.jvm.functions.Function0;

import domain.make.Make;

import app.search4.OptionModel;

import app.result.Result;

import app.search.CarSearchViewModel;
import app.search.LazyLoadCoroutine;

import snapshot.BundleHolder;
import snapshot.ConditionResolver;

import kotlin.Unit;

public final class SearchScreenAction implements Function0 {
    public final int index;
    public final CarSearchViewModel viewModel;

    public SearchScreenAction(CarSearchViewModel carSearchViewModel, int index) {
        this.index = index;
        this.viewModel = carSearchViewModel;
    }

    @Override
    public final Object invoke() {
        Object unit = Unit.INSTANCE;
        CarSearchViewModel carSearchViewModel = this.viewModel;
        switch (this.index) {
            case 0:
                // Index 0 sets the loading flag to null, while 15 sets it to true and any unlisted
                // index sets it to false.
                carSearchViewModel.isLoading.setValue(null);
                return unit;
            case 1:
                carSearchViewModel.pager.refresh();
                return unit;
            case 2:
                // The lazy load coroutine starts in the view model's scope only when the app
                // config reports enabled; otherwise nothing is launched and Unit is returned.
                if (carSearchViewModel.appConfigProvider.getConfig().isEnabled()) {
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(carSearchViewModel), null, null, new LazyLoadCoroutine(1, carSearchViewModel, null), 3);
                }
                return unit;
            case 3:
                // The reset empties all three filter holders and then restores condition ALL and
                // POPULAR sort. The condition goes through setCondition, not a direct state write.
                carSearchViewModel.choiceFilters.clear();
                carSearchViewModel.rangeFilters.clear();
                carSearchViewModel.carFilters.clear();
                carSearchViewModel.setCondition(CarConditionEnum.ALL);
                carSearchViewModel.sortOption.setValue(OptionModel.POPULAR);
                return unit;
            case 4:
                return (String) carSearchViewModel.displayQuery.getValue();
            case 5:
                return (OptionModel) carSearchViewModel.sortOption.getValue();
            case 6:
                return (Result) carSearchViewModel.searchResult.getValue();
            case 7:
                return (String) carSearchViewModel.selectedMakeName.getValue();
            case 8:
                return (Make) carSearchViewModel.selectedMake.getValue();
            case 9:
                return (Boolean) carSearchViewModel.isChecked.getValue();
            case 10:
                return carSearchViewModel.getCondition();
            case 11:
                // Choice filters and car filters are returned as the map that
                // ConditionResolver.record builds from the holder. Range filters at index 12 are
                // copied into a new list of their values.
                BundleHolder bundleHolder = carSearchViewModel.choiceFilters;
                return ConditionResolver.record(bundleHolder).map;
            case 12:
                return CollectionsKt.toList(carSearchViewModel.rangeFilters.values);
            case 13:
                BundleHolder bundleHolder2 = carSearchViewModel.carFilters;
                return ConditionResolver.record(bundleHolder2).map;
            case 14:
                return (String) carSearchViewModel.selectedModelName.getValue();
            case 15:
                carSearchViewModel.isLoading.setValue(Boolean.TRUE);
                return unit;
            default:
                carSearchViewModel.isLoading.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
