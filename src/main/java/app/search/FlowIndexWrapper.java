/*
 * Routes an upstream flow's values through a wrapper collector picked by index before they reach
 * the downstream collector. Indices 0 to 5 use MappingCollector with 2, 3, 5, 6, 9 and 10. Any
 * other index, negative ones included, uses ResponseMapper with 27. A suspended result is passed
 * back as is, and anything else becomes Unit, so callers see only those two values.
 */
package app.search;

import app.catalog.MappingCollector;
import app.coroutines.ResponseMapper;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowIndexWrapper implements Flow {

    public final int index;
    public final Flow flow;

    /**
     * Despite its parameter name, the first argument is the upstream flow that collect reads from,
     * not a collector.
     */
    public FlowIndexWrapper(Flow collector, int i) {
        this.index = i;
        this.flow = collector;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // The MappingCollector numbers skip 4, 7 and 8, so no formula links index and number.
        // Index 4, for instance, gives 9, and index 5 gives 10.
        switch (this.index) {
            case 0:
                MappingCollector mapper = new MappingCollector(flowCollector, 2);
                // Feeding the upstream into the wrapper is what applies it; collecting straight
                // into flowCollector would bypass the mapping.
                Object collect = this.flow.collect(mapper, continuation);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit = Unit.INSTANCE;
                // The suspended marker must go back unchanged so the caller suspends; a finished
                // collection is reported as Unit.
                if (collect != coroutineSingletons) {
                    collect = unit;
                }
                return collect;
            case 1:
                MappingCollector mapper2 = new MappingCollector(flowCollector, 3);
                Object collect2 = this.flow.collect(mapper2, continuation);
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit2 = Unit.INSTANCE;
                if (collect2 != coroutineSingletons2) {
                    collect2 = unit2;
                }
                return collect2;
            case 2:
                MappingCollector mapper3 = new MappingCollector(flowCollector, 5);
                Object collect3 = this.flow.collect(mapper3, continuation);
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit3 = Unit.INSTANCE;
                if (collect3 != coroutineSingletons3) {
                    collect3 = unit3;
                }
                return collect3;
            case 3:
                MappingCollector mapper4 = new MappingCollector(flowCollector, 6);
                Object collect4 = this.flow.collect(mapper4, continuation);
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit4 = Unit.INSTANCE;
                if (collect4 != coroutineSingletons4) {
                    collect4 = unit4;
                }
                return collect4;
            case 4:
                MappingCollector mapper5 = new MappingCollector(flowCollector, 9);
                Object collect5 = this.flow.collect(mapper5, continuation);
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit5 = Unit.INSTANCE;
                if (collect5 != coroutineSingletons5) {
                    collect5 = unit5;
                }
                return collect5;
            // Index 5 is the last MappingCollector case, with 10.
            case 5:
                MappingCollector mapper6 = new MappingCollector(flowCollector, 10);
                Object collect6 = this.flow.collect(mapper6, continuation);
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit6 = Unit.INSTANCE;
                if (collect6 != coroutineSingletons6) {
                    collect6 = unit6;
                }
                return collect6;
            // Catches every index outside 0 to 5 and switches from MappingCollector to
            // ResponseMapper.
            default:
                ResponseMapper mapper7 = new ResponseMapper(flowCollector, 27);
                Object collect7 = this.flow.collect(mapper7, continuation);
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit7 = Unit.INSTANCE;
                if (collect7 != coroutineSingletons7) {
                    collect7 = unit7;
                }
                return collect7;
        }
    }
}
