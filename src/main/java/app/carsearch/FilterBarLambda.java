/*
 * Holds the arguments for one of two composable screens and renders that screen when invoked with
 * a composer. The constructor chosen fixes index. The SearchScreenState constructor sets 1 and
 * renders SearchScreenContent through the default branch. The Modifier constructor sets 0 and
 * renders SearchSuggestionsScreen. Typed fields keep the actions and handlers both screens share.
 * The untyped first to tenth slots are filled differently by each constructor, so invoke must cast
 * each slot back to the type that constructor stored there.
 */
package app.carsearch;

import app.searchstate.SearchScreenState;
import app.searchui.SearchScreenContentKt;
import app.result.Result;

import core.model.enums.CarConditionEnum;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilterBarLambda implements Function2 {
    // Selects which of the merged composable bodies runs.
    public final int index;
    /**
     * Slot meaning depends on the kind; for example eighth holds the CarConditionEnum for kind 0
     * but onSixthChange for kind 1.
     */
    public final Object first;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Object second;
    public final Function0 thirdAction;
    public final Function1 firstHandler;
    public final Function1 secondHandler;
    public final Function1 thirdHandler;
    public final Function1 fourthHandler;
    public final Function1 fifthHandler;
    public final Function1 sixthHandler;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;
    public final Object tenth;

    /**
     * Sets index 1. The state and the content lambda go to first and second, and the six change
     * callbacks and two click callbacks fill third through tenth in parameter order.
     */
    public FilterBarLambda(SearchScreenState state, Function0 firstAction, Function0 secondAction, Function2 content,
            Function0 thirdAction, Function1 firstHandler, Function1 secondHandler, Function1 thirdHandler,
            Function1 fourthHandler, Function1 fifthHandler, Function1 sixthHandler, Function1 onFirstChange,
            Function1 onSecondChange, Function1 onThirdChange, Function1 onFourthChange, Function1 onFifthChange,
            Function1 onSixthChange, Function0 onFirstClick, Function0 onSecondClick, int mask) {
        index = 1;
        first = state;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        second = content;
        this.thirdAction = thirdAction;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.fourthHandler = fourthHandler;
        this.fifthHandler = fifthHandler;
        this.sixthHandler = sixthHandler;
        third = onFirstChange;
        fourth = onSecondChange;
        fifth = onThirdChange;
        sixth = onFourthChange;
        seventh = onFifthChange;
        eighth = onSixthChange;
        ninth = onFirstClick;
        tenth = onSecondClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (index) {
            case 0:
                {
                    // These casts mirror the Modifier constructor's slots: third, fourth and fifth
                    // hold the first three results, sixth and seventh the fourth and fifth, eighth
                    // the condition, ninth the brand and tenth the model.
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) first;
                    List items = (List) second;
                    Result firstResult = (Result) third;
                    Result secondResult = (Result) fourth;
                    Result thirdResult = (Result) fifth;
                    CarConditionEnum condition = (CarConditionEnum) eighth;
                    String brand = (String) ninth;
                    String model = (String) tenth;
                    Result fourthResult = (Result) sixth;
                    Result fifthResult = (Result) seventh;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    // The flags passed on come from i1.t_2.L(1), not from changedArg, which
                    // neither branch reads.
                    int flags = i1.t_2.L(1);
                    // Argument order differs from slot order: firstHandler sits between condition
                    // and brand, and secondHandler follows the fifth result, so any reordering
                    // must track the callee's parameter list.
                    SearchScreenKt.SearchSuggestionsScreen(modifier, items, firstResult, secondResult, thirdResult,
                            condition, firstHandler, brand, model, fourthResult, fifthResult, secondHandler,
                            firstAction, secondAction, thirdAction, thirdHandler, fourthHandler, fifthHandler,
                            sixthHandler, composer, flags);
                    break;
                }
            default:
                {
                    // Reached by index 1 from the SearchScreenState constructor; index is final
                    // and set only to 0 or 1, so no other value arrives.
                    SearchScreenState state = (SearchScreenState) first;
                    Function2 content = (Function2) second;
                    Function1 onFirstChange = (Function1) third;
                    Function1 onSecondChange = (Function1) fourth;
                    Function1 onThirdChange = (Function1) fifth;
                    Function1 onFourthChange = (Function1) sixth;
                    Function1 onFifthChange = (Function1) seventh;
                    Function1 onSixthChange = (Function1) eighth;
                    Function0 onFirstClick = (Function0) ninth;
                    Function0 onSecondClick = (Function0) tenth;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int flags = i1.t_2.L(1);
                    // Arguments follow the SearchScreenState constructor's parameter order: the
                    // typed actions and handlers come before the untyped change and click
                    // callbacks.
                    SearchScreenContentKt.SearchScreenContent(state, firstAction, secondAction, content, thirdAction,
                            firstHandler, secondHandler, thirdHandler, fourthHandler, fifthHandler, sixthHandler,
                            onFirstChange, onSecondChange, onThirdChange, onFourthChange, onFifthChange,
                            onSixthChange, onFirstClick, onSecondClick, composer, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Sets index 0 and stores the parameters out of order. The condition goes to eighth, ahead of
     * brand and model in ninth and tenth, and the fourth and fifth results go to sixth and
     * seventh; invoke reads them back from the same slots.
     */
    public FilterBarLambda(androidx.compose.ui.Modifier modifier, List items, Result firstResult, Result secondResult, Result thirdResult,
            CarConditionEnum condition, Function1 firstHandler, String brand, String model, Result fourthResult,
            Result fifthResult, Function1 secondHandler, Function0 firstAction, Function0 secondAction,
            Function0 thirdAction, Function1 thirdHandler, Function1 fourthHandler, Function1 fifthHandler,
            Function1 sixthHandler, int mask) {
        index = 0;
        first = modifier;
        second = items;
        third = firstResult;
        fourth = secondResult;
        fifth = thirdResult;
        eighth = condition;
        this.firstHandler = firstHandler;
        ninth = brand;
        tenth = model;
        sixth = fourthResult;
        seventh = fifthResult;
        this.secondHandler = secondHandler;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.thirdHandler = thirdHandler;
        this.fourthHandler = fourthHandler;
        this.fifthHandler = fifthHandler;
        this.sixthHandler = sixthHandler;
    }
}
