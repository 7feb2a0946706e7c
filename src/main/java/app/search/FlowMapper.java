/*
 * Lets the result flow of a listing search be collected through a SearchEmitter that also holds
 * the CarSearchViewModel and a page number. The mode selects the SearchEmitter variant: 0 and 1
 * pass straight through, and every other mode becomes 2. PriceFunction builds these with mode 1
 * for its widened-price search and mode 2 for its plain one.
 */
package app.search;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowMapper implements Flow {

    public final int mode;
    public final Flow flow;
    public final CarSearchViewModel viewModel;
    /**
     * Page number that PriceFunction's invoke received; it is passed on to every SearchEmitter
     * this flow builds.
     */
    public final int page;

    /**
     * Argument order differs from field order: i is the page and i2 is the mode.
     */
    public FlowMapper(Flow flow, CarSearchViewModel carSearchViewModel, int i, int i2) {
        this.mode = i2;
        this.flow = flow;
        this.viewModel = carSearchViewModel;
        this.page = i;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Each collect builds a new SearchEmitter over flowCollector and collects the upstream
        // into it. COROUTINE_SUSPENDED is returned as is, and any other result as Unit.
        switch (this.mode) {
            case 0:
                int i = this.page;
                CarSearchViewModel carSearchViewModel = this.viewModel;
                SearchEmitter searchEmitter = new SearchEmitter(flowCollector, carSearchViewModel, i, 0);
                Object collect = this.flow.collect(searchEmitter, continuation);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit = Unit.INSTANCE;
                if (collect != coroutineSingletons) {
                    collect = unit;
                }
                return collect;
            case 1:
                int i2 = this.page;
                CarSearchViewModel carSearchViewModel2 = this.viewModel;
                SearchEmitter searchEmitter2 = new SearchEmitter(flowCollector, carSearchViewModel2, i2, 1);
                Object collect2 = this.flow.collect(searchEmitter2, continuation);
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit2 = Unit.INSTANCE;
                if (collect2 != coroutineSingletons2) {
                    collect2 = unit2;
                }
                return collect2;
            // Any mode other than 0 or 1, including negatives, ends here with variant 2.
            default:
                int i3 = this.page;
                CarSearchViewModel carSearchViewModel3 = this.viewModel;
                SearchEmitter searchEmitter3 = new SearchEmitter(flowCollector, carSearchViewModel3, i3, 2);
                Object collect3 = this.flow.collect(searchEmitter3, continuation);
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit3 = Unit.INSTANCE;
                if (collect3 != coroutineSingletons3) {
                    collect3 = unit3;
                }
                return collect3;
        }
    }
}
