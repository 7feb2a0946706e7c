/*
 * Wraps one upstream flow so that, when collected, its values pass through a wrapper collector
 * chosen by index before they reach the downstream collector. Indices 0 and 1 use
 * MappingCollector, 2 to 13 use ResponseMapper, and 14 to 20 use SuspendDispatcher. Any other
 * index, negative ones included, falls to a SuspendDispatcher given 19. A new wrapper is built on
 * every collect call. Each branch returns either the coroutine suspended marker or Unit.
 */
package app.search;

import app.catalog.MappingCollector;
import app.coroutines.ResponseMapper;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import app.listing5.SuspendDispatcher;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FlowIndexSwitch implements Flow {

    /**
     * Fixed at construction. It picks the case in collect, and so decides both the wrapper type
     * and the number handed to it.
     */
    public final int index;
    /**
     * Upstream source. collect is called on it directly, so its values reach the downstream
     * collector only by way of the chosen wrapper.
     */
    public final Flow flow;

    public FlowIndexSwitch(Flow flow, int i) {
        this.index = i;
        this.flow = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Every case takes the same three steps: wrap flowCollector, collect the upstream into the
        // wrapper, then turn any non-suspended result into Unit. Only the wrapper type and its
        // number differ.
        switch (this.index) {
            case 0:
                // Index 0 gives MappingCollector the number 4.
                MappingCollector mapper = new MappingCollector(flowCollector, 4);
                // Collecting into the wrapper instead of into flowCollector is what routes each
                // upstream value through it.
                Object collect = this.flow.collect(mapper, continuation);
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit = Unit.INSTANCE;
                // COROUTINE_SUSPENDED must be returned as is so the caller suspends too. Any other
                // value means collection has finished, and it is reported as Unit.
                if (collect != coroutineSingletons) {
                    collect = unit;
                }
                return collect;
            // Index 1 also uses MappingCollector, but with 29 instead of 4.
            case 1:
                MappingCollector mapper2 = new MappingCollector(flowCollector, 29);
                Object collect2 = this.flow.collect(mapper2, continuation);
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit2 = Unit.INSTANCE;
                if (collect2 != coroutineSingletons2) {
                    collect2 = unit2;
                }
                return collect2;
            // From index 2 through 12, ResponseMapper gets the index plus one, so index 2 gets 3
            // and index 12 gets 13.
            case 2:
                ResponseMapper mapper3 = new ResponseMapper(flowCollector, 3);
                Object collect3 = this.flow.collect(mapper3, continuation);
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit3 = Unit.INSTANCE;
                if (collect3 != coroutineSingletons3) {
                    collect3 = unit3;
                }
                return collect3;
            // Index 3 follows the plus-one rule: 3 + 1 = 4.
            case 3:
                ResponseMapper mapper4 = new ResponseMapper(flowCollector, 4);
                Object collect4 = this.flow.collect(mapper4, continuation);
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit4 = Unit.INSTANCE;
                if (collect4 != coroutineSingletons4) {
                    collect4 = unit4;
                }
                return collect4;
            case 4:
                ResponseMapper mapper5 = new ResponseMapper(flowCollector, 5);
                Object collect5 = this.flow.collect(mapper5, continuation);
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit5 = Unit.INSTANCE;
                if (collect5 != coroutineSingletons5) {
                    collect5 = unit5;
                }
                return collect5;
            case 5:
                ResponseMapper mapper6 = new ResponseMapper(flowCollector, 6);
                Object collect6 = this.flow.collect(mapper6, continuation);
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit6 = Unit.INSTANCE;
                if (collect6 != coroutineSingletons6) {
                    collect6 = unit6;
                }
                return collect6;
            case 6:
                ResponseMapper mapper7 = new ResponseMapper(flowCollector, 7);
                Object collect7 = this.flow.collect(mapper7, continuation);
                CoroutineSingletons coroutineSingletons7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit7 = Unit.INSTANCE;
                if (collect7 != coroutineSingletons7) {
                    collect7 = unit7;
                }
                return collect7;
            // Index 7 gives 8, still one above the index.
            case 7:
                ResponseMapper mapper8 = new ResponseMapper(flowCollector, 8);
                Object collect8 = this.flow.collect(mapper8, continuation);
                CoroutineSingletons coroutineSingletons8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit8 = Unit.INSTANCE;
                if (collect8 != coroutineSingletons8) {
                    collect8 = unit8;
                }
                return collect8;
            case 8:
                ResponseMapper mapper9 = new ResponseMapper(flowCollector, 9);
                Object collect9 = this.flow.collect(mapper9, continuation);
                CoroutineSingletons coroutineSingletons9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit9 = Unit.INSTANCE;
                if (collect9 != coroutineSingletons9) {
                    collect9 = unit9;
                }
                return collect9;
            case 9:
                ResponseMapper mapper10 = new ResponseMapper(flowCollector, 10);
                Object collect10 = this.flow.collect(mapper10, continuation);
                CoroutineSingletons coroutineSingletons10 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit10 = Unit.INSTANCE;
                if (collect10 != coroutineSingletons10) {
                    collect10 = unit10;
                }
                return collect10;
            case 10:
                ResponseMapper mapper11 = new ResponseMapper(flowCollector, 11);
                Object collect11 = this.flow.collect(mapper11, continuation);
                CoroutineSingletons coroutineSingletons11 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit11 = Unit.INSTANCE;
                if (collect11 != coroutineSingletons11) {
                    collect11 = unit11;
                }
                return collect11;
            case 11:
                ResponseMapper mapper12 = new ResponseMapper(flowCollector, 12);
                Object collect12 = this.flow.collect(mapper12, continuation);
                CoroutineSingletons coroutineSingletons12 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit12 = Unit.INSTANCE;
                if (collect12 != coroutineSingletons12) {
                    collect12 = unit12;
                }
                return collect12;
            // Index 12 is the last case on the plus-one rule, giving 13.
            case 12:
                ResponseMapper mapper13 = new ResponseMapper(flowCollector, 13);
                Object collect13 = this.flow.collect(mapper13, continuation);
                CoroutineSingletons coroutineSingletons13 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit13 = Unit.INSTANCE;
                if (collect13 != coroutineSingletons13) {
                    collect13 = unit13;
                }
                return collect13;
            // Index 13 breaks the plus-one rule: it passes 16, not 14.
            case 13:
                ResponseMapper mapper14 = new ResponseMapper(flowCollector, 16);
                Object collect14 = this.flow.collect(mapper14, continuation);
                CoroutineSingletons coroutineSingletons14 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit14 = Unit.INSTANCE;
                if (collect14 != coroutineSingletons14) {
                    collect14 = unit14;
                }
                return collect14;
            // Indices 14 to 20 switch to SuspendDispatcher. Its numbers 7, 9, 10, 11, 12, 14 and
            // 18 keep no fixed offset from the index, so each must be read from its own case.
            case 14:
                SuspendDispatcher dispatcher = new SuspendDispatcher(flowCollector, 7);
                Object collect15 = this.flow.collect(dispatcher, continuation);
                CoroutineSingletons coroutineSingletons15 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit15 = Unit.INSTANCE;
                if (collect15 != coroutineSingletons15) {
                    collect15 = unit15;
                }
                return collect15;
            // Index 15 gives 9, skipping 8, which no case here passes to SuspendDispatcher.
            case 15:
                SuspendDispatcher dispatcher2 = new SuspendDispatcher(flowCollector, 9);
                Object collect16 = this.flow.collect(dispatcher2, continuation);
                CoroutineSingletons coroutineSingletons16 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit16 = Unit.INSTANCE;
                if (collect16 != coroutineSingletons16) {
                    collect16 = unit16;
                }
                return collect16;
            case 16:
                SuspendDispatcher dispatcher3 = new SuspendDispatcher(flowCollector, 10);
                Object collect17 = this.flow.collect(dispatcher3, continuation);
                CoroutineSingletons coroutineSingletons17 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit17 = Unit.INSTANCE;
                if (collect17 != coroutineSingletons17) {
                    collect17 = unit17;
                }
                return collect17;
            case 17:
                SuspendDispatcher dispatcher4 = new SuspendDispatcher(flowCollector, 11);
                Object collect18 = this.flow.collect(dispatcher4, continuation);
                CoroutineSingletons coroutineSingletons18 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit18 = Unit.INSTANCE;
                if (collect18 != coroutineSingletons18) {
                    collect18 = unit18;
                }
                return collect18;
            // Index 18 gives 12; from here the step between numbers is no longer one.
            case 18:
                SuspendDispatcher dispatcher5 = new SuspendDispatcher(flowCollector, 12);
                Object collect19 = this.flow.collect(dispatcher5, continuation);
                CoroutineSingletons coroutineSingletons19 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit19 = Unit.INSTANCE;
                if (collect19 != coroutineSingletons19) {
                    collect19 = unit19;
                }
                return collect19;
            // Index 19 gives 14, two above the previous case.
            case 19:
                SuspendDispatcher dispatcher6 = new SuspendDispatcher(flowCollector, 14);
                Object collect20 = this.flow.collect(dispatcher6, continuation);
                CoroutineSingletons coroutineSingletons20 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit20 = Unit.INSTANCE;
                if (collect20 != coroutineSingletons20) {
                    collect20 = unit20;
                }
                return collect20;
            // Index 20 gives 18, the highest number among the numbered dispatcher cases.
            case 20:
                SuspendDispatcher dispatcher7 = new SuspendDispatcher(flowCollector, 18);
                Object collect21 = this.flow.collect(dispatcher7, continuation);
                CoroutineSingletons coroutineSingletons21 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit21 = Unit.INSTANCE;
                if (collect21 != coroutineSingletons21) {
                    collect21 = unit21;
                }
                return collect21;
            // Reached by index 21 and above and by any negative index. All of these share a
            // SuspendDispatcher with 19.
            default:
                SuspendDispatcher dispatcher8 = new SuspendDispatcher(flowCollector, 19);
                Object collect22 = this.flow.collect(dispatcher8, continuation);
                CoroutineSingletons coroutineSingletons22 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit22 = Unit.INSTANCE;
                if (collect22 != coroutineSingletons22) {
                    collect22 = unit22;
                }
                return collect22;
        }
    }
}
