/*
 * Bundles the captured values for one of six composable bodies and runs the one selected by index
 * when invoked with a composer and a changed flag. Each constructor fixes index and fills the
 * untyped first to sixth slots in its own order, plus the shared callback; the matching branch
 * casts the slots back. Kinds 0, 2 and 3 build their click actions the same way. Each reads
 * composer.P() and compares the result with the sentinel from i1.n_2.a. It builds a new action
 * when the sentinel comes back or a change check is true, then hands it to composer.m0. Kinds 1, 4
 * and the default only forward their slots to a composable.
 */
package app.carsearch;

import android.content.Context;

import app.analytics.AnalyticsLogger;
import app.appdata.BundleHolder;
import app.filteractions.ActionRunner;
import app.filteractions.ListingActionLambda;
import app.filterui.FilterComponentsKt;
import app.listing.ListingModel;
import app.listingclicks.ListingClickLambda;
import app.listingrules.ListingChecks;
import app.listingui.ListingComponentsKt;
import app.navigation.NavigationViewModel;
import app.screens.NavigationContentKt;
import app.result.Result;
import app.theme.DimensionLocals;
import app.theme.Dimensions;
import app.theme.ThemeLocals;
import app.theme.ThemeValues;

import com.brarotia.brarotia_egypt.R;

import core.model.enums.CarConditionEnum;

import kotlin.Unit;

import androidx.compose.runtime.State;
import androidx.compose.runtime.ProvidableCompositionLocal;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilterResetLambda implements Function2 {
    // Selects which of the merged composable bodies runs.
    public final int index;
    /**
     * Slot meaning depends on the constructor: kind 2 keeps the AnalyticsLogger in second while
     * kind 3 keeps the action there, so a slot cannot be read without knowing index.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * The one typed callback, shared by every kind but passed to a different place in each body:
     * into the apply action for kind 0, as NavigationContent's second argument for kind 1, and
     * into a click action for kinds 2 and 3.
     */
    public final Function1 callback;
    public final Object sixth;

    /**
     * Fixes index 3. The listing, onAction, logger, bundle holder and context fill first through
     * fifth in parameter order, and the MutableState goes to sixth.
     */
    public FilterResetLambda(ListingModel listing, Function0 onAction, AnalyticsLogger analyticsLogger,
            BundleHolder bundleHolder, Context context, Function1 callback, androidx.compose.runtime.MutableState state) {
        index = 3;
        first = listing;
        second = onAction;
        third = analyticsLogger;
        fourth = bundleHolder;
        fifth = context;
        this.callback = callback;
        sixth = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Read once per invoke and compared with each composer.P() result to decide whether a
        // stored action must be built.
        i1.g_2 empty = i1.n_2.a;
        Unit unit = Unit.INSTANCE;
        switch (index) {
            case 0:
                {
                    u1.p_2 selectedItems = (u1.p_2) first;
                    u1.s_2 selectedMap = (u1.s_2) third;
                    u1.p_2 otherItems = (u1.p_2) second;
                    uu.h_2 onApply = (uu.h_2) fourth;
                    State filterState = (State) fifth;
                    androidx.compose.runtime.MutableState conditionState = (androidx.compose.runtime.MutableState) sixth;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // The body runs only when composer.S returns true for bit 0 of changed and for
                    // whether its low two bits differ from 2; for changed 2 the inputs are 0 and
                    // false. Otherwise composer.V() runs instead.
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        Result value = (Result) filterState.getValue();
                        // True when the condition is anything but ALL or any of the three
                        // selections holds an entry; with ALL and all three empty it is false.
                        boolean hasFilters = (CarConditionEnum) conditionState.getValue() != CarConditionEnum.ALL
                                || !selectedItems.isEmpty() || !selectedMap.isEmpty() || !otherItems.isEmpty();
                        String resetLabel = rx.b_2.X(R.string.reset_all, composer);
                        // The reset action is built only when the sentinel comes back, with no
                        // change checks. It therefore keeps the selections and condition state it
                        // captured the first time.
                        Object resetAction = composer.P();
                        if (resetAction == empty) {
                            resetAction = new NavLambdaB(selectedItems, selectedMap, otherItems, conditionState);
                            composer.m0(resetAction);
                        }
                        Function0 onReset = (Function0) resetAction;
                        boolean applyChanged = composer.f(onApply);
                        Function1 callback = this.callback;
                        // The non-short-circuit | runs both composer.f checks every time, and
                        // either one returning true rebuilds the apply action.
                        boolean anyChanged = applyChanged | composer.f(callback);
                        Object applyAction = composer.P();
                        if (anyChanged || applyAction == empty) {
                            // The apply action gets the same three selections and condition state
                            // as the reset action, plus onApply and the callback, with the
                            // trailing 1 passed to ActionRunner.
                            applyAction = new ActionRunner(selectedMap, onApply, selectedItems, otherItems, callback,
                                    conditionState, 1);
                            composer.m0(applyAction);
                        }
                        Function0 onApplyClick = (Function0) applyAction;
                        FilterComponentsKt.ResetApplyButtons(w1.m_2.b, value, hasFilters, resetLabel, onReset,
                                onApplyClick, composer, 24582, 0);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
            case 1:
                {
                    NavigationViewModel viewModel = (NavigationViewModel) first;
                    kotlinx.coroutines.flow.Flow flow = (kotlinx.coroutines.flow.Flow) second;
                    Function1 onEvent = (Function1) third;
                    Function1 onResult = (Function1) fourth;
                    Function0 onBack = (Function0) fifth;
                    Function1 onNavigate = (Function1) sixth;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int flags = i1.t_2.L(1);
                    // Kind 1 comes only from the general constructor, which stores slots in
                    // parameter order; callback is placed second, between the view model and the
                    // flow.
                    NavigationContentKt.NavigationContent(viewModel, callback, flow, onEvent, onResult, onBack,
                            onNavigate, composer, flags);
                    return unit;
                }
            case 2:
                {
                    ListingModel listing = (ListingModel) first;
                    AnalyticsLogger analyticsLogger = (AnalyticsLogger) second;
                    BundleHolder bundleHolder = (BundleHolder) third;
                    Context context = (Context) fourth;
                    Function2 onResult = (Function2) fifth;
                    androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) sixth;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        Function1 callback = this.callback;
                        // Any of the five checks returning true rebuilds the click action:
                        // composer.f covers the callback and listing, and composer.h covers the
                        // logger, holder and context.
                        boolean clickChanged = composer.f(callback) | composer.f(listing) | composer.h(analyticsLogger)
                                | composer.h(bundleHolder) | composer.h(context);
                        Object clickAction = composer.P();
                        if (clickChanged || clickAction == empty) {
                            clickAction = new ListingClickLambda(callback, listing, analyticsLogger, bundleHolder,
                                    context);
                            composer.m0(clickAction);
                        }
                        Function0 onClick = (Function0) clickAction;
                        // The result action's checks leave out context, which this action does not
                        // receive. No check covers the MutableState, so a new state instance alone
                        // does not rebuild it.
                        boolean resultChanged = composer.f(onResult) | composer.f(listing)
                                | composer.h(analyticsLogger) | composer.h(bundleHolder);
                        Object resultAction = composer.P();
                        if (resultChanged || resultAction == empty) {
                            // The trailing 9 is passed to ListingActionLambda along with onResult,
                            // the listing, logger, holder and state.
                            resultAction = new ListingActionLambda(onResult, listing, analyticsLogger, bundleHolder,
                                    state, 9);
                            composer.m0(resultAction);
                        }
                        ListingComponentsKt.ListingActionButton(onClick, (Function0) resultAction, listing, null,
                                composer, 0);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
            case 3:
                {
                    ListingModel listing = (ListingModel) first;
                    Function0 onAction = (Function0) second;
                    AnalyticsLogger analyticsLogger = (AnalyticsLogger) third;
                    BundleHolder bundleHolder = (BundleHolder) fourth;
                    Context context = (Context) fifth;
                    androidx.compose.runtime.MutableState state = (androidx.compose.runtime.MutableState) sixth;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.S(changed & 1, (changed & 3) != 2)) {
                        // The row is skipped only when the listing's action is both not visible
                        // and not enabled. A visible but disabled action still shows, with enabled
                        // passed as false.
                        if (!ListingChecks.isActionVisible(listing) && !ListingChecks.isActionEnabled(listing)) {
                            // Each branch calls composer.b0 with its own key and ends with
                            // composer.p(false); the row branch also calls composer.p(true) just
                            // before that.
                            composer.b0(1452665973);
                            composer.p(false);
                        } else {
                            composer.b0(1459590381);
                            d0.d_2 startArrangement = d0.k.a;
                            ProvidableCompositionLocal localDimensions = DimensionLocals.LocalDimensions;
                            // Spacing and both paddings are read from LocalDimensions on each pass
                            // through this branch.
                            d0.i_2 spacing = d0.k.g(((Dimensions) composer.j(localDimensions)).itemSpacing);
                            float horizontalPadding = ((Dimensions) composer.j(localDimensions)).horizontalPadding;
                            float verticalPadding = ((Dimensions) composer.j(localDimensions)).verticalPadding;
                            androidx.compose.ui.Modifier modifier = d0.e_2.y(d0.e_2.E(w1.m_2.b, horizontalPadding, verticalPadding));
                            d0.i2_2 rowPolicy = d0.g2_2.a(spacing, w1.c_2.s, composer, 0);
                            int hashCode = Long.hashCode(composer.T);
                            i1.m1_2 locals = composer.l();
                            androidx.compose.ui.Modifier materialized = w1.a_2.c(composer, modifier);
                            x2.f_2 factory = x2.g_2.b;
                            composer.f0();
                            // Branches on the composer's S field: composer.k gets the factory when
                            // it is true, and composer.p0() runs otherwise. The i1.t_2 calls that
                            // follow pass the row policy, locals, hash code and materialized
                            // modifier with their x2.g_2 keys.
                            if (composer.S) {
                                composer.k(factory);
                            } else {
                                composer.p0();
                            }
                            i1.t_2.I(composer, rowPolicy, x2.g_2.f);
                            i1.t_2.I(composer, locals, x2.g_2.e);
                            i1.t_2.z(composer, hashCode, x2.g_2.g);
                            i1.t_2.E(composer, x2.g_2.h);
                            i1.t_2.I(composer, materialized, x2.g_2.d);
                            i3.q0_2 textStyle = ((ThemeValues) composer.j(ThemeLocals.LocalThemeValues)).typography.buttonStyle;
                            boolean enabled = ListingChecks.isActionEnabled(listing);
                            // Fixed height of 44 handed to WeightedListingActionButton.
                            float height = 44;
                            if (!(1.0F > 0.0)) {
                                e0.a_2.a("invalid weight; must be greater than zero");
                            }
                            d0.o1_2 weight = new d0.o1_2(1.0F, true);
                            // Rebuilt when any check on onAction, logger, holder, listing or
                            // context is true; the trailing 11 pairs onAction with the context.
                            boolean firstChanged = composer.f(onAction) | composer.h(analyticsLogger)
                                    | composer.h(bundleHolder) | composer.f(listing) | composer.h(context);
                            Object firstAction = composer.P();
                            if (firstChanged || firstAction == empty) {
                                firstAction = new ListingActionLambda(onAction, analyticsLogger, bundleHolder, listing,
                                        context, 11);
                                composer.m0(firstAction);
                            }
                            Function0 onFirstClick = (Function0) firstAction;
                            Function1 callback = this.callback;
                            // The second action takes the callback and the MutableState with
                            // trailing 12; its checks leave out context, which it does not
                            // receive.
                            boolean secondChanged = composer.f(callback) | composer.h(analyticsLogger)
                                    | composer.h(bundleHolder) | composer.f(listing);
                            Object secondAction = composer.P();
                            if (secondChanged || secondAction == empty) {
                                secondAction = new ListingActionLambda(callback, analyticsLogger, bundleHolder, listing,
                                        state, 12);
                                composer.m0(secondAction);
                            }
                            ListingComponentsKt.WeightedListingActionButton(onFirstClick, (Function0) secondAction,
                                    enabled, weight, null, textStyle, height, composer, 12582912);
                            composer.p(true);
                            composer.p(false);
                        }
                    } else {
                        composer.V();
                    }
                    return unit;
                }
            case 4:
                {
                    // Kind 4 comes only from the query constructor; callback goes between the
                    // modifier and onSelect in SearchFilterBar's arguments.
                    String query = (String) first;
                    List items = (List) second;
                    Result result = (Result) third;
                    String label = (String) fourth;
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) fifth;
                    Function1 onSelect = (Function1) sixth;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int flags = i1.t_2.L(1);
                    ListingComponentsKt.SearchFilterBar(query, items, result, label, modifier, callback, onSelect,
                            composer, flags);
                    return unit;
                }
            default:
                {
                    // Reached for every index outside 0 to 4; only the general constructor can set
                    // such an index. fifth is read as the change handler and sixth as the clear
                    // action.
                    androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) first;
                    CarConditionEnum condition = (CarConditionEnum) second;
                    String brand = (String) third;
                    String model = (String) fourth;
                    Function1 onChange = (Function1) fifth;
                    Function0 onClear = (Function0) sixth;
                    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                    int flags = i1.t_2.L(1);
                    FilterComponentsKt.ConditionFilterRow(modifier, callback, condition, brand, model, onChange,
                            onClear, composer, flags);
                    return unit;
                }
        }
    }

    /**
     * General constructor for kind 1 and the default branch. The caller supplies index, the slots
     * are stored in parameter order, and the callback is kept apart.
     */
    public FilterResetLambda(Object first, Function1 callback, Object second, Object third, Object fourth,
            fu.e_2 fifth, fu.e_2 sixth, int mask, int index) {
        this.index = index;
        this.first = first;
        this.callback = callback;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Fixes index 4 and stores the search bar's inputs in first through sixth in parameter order.
     */
    public FilterResetLambda(String query, List items, Result result, String label, androidx.compose.ui.Modifier modifier,
            Function1 callback, Function1 onSelect, int mask) {
        index = 4;
        first = query;
        second = items;
        third = result;
        fourth = label;
        fifth = modifier;
        this.callback = callback;
        sixth = onSelect;
    }

    /**
     * Fixes index 0. selectedMap goes to third and otherItems to second, the reverse of their
     * parameter order, which matches how the kind 0 branch reads them back.
     */
    public FilterResetLambda(u1.p_2 selectedItems, u1.s_2 selectedMap, u1.p_2 otherItems, uu.h_2 onApply,
            Function1 callback, androidx.compose.runtime.MutableState filterState, androidx.compose.runtime.MutableState conditionState) {
        index = 0;
        first = selectedItems;
        third = selectedMap;
        second = otherItems;
        fourth = onApply;
        this.callback = callback;
        fifth = filterState;
        sixth = conditionState;
    }

    /**
     * Fixes index 2. Unlike the index 3 constructor, the callback comes first, the logger sits in
     * second and onResult in fifth.
     */
    public FilterResetLambda(Function1 callback, ListingModel listing, AnalyticsLogger analyticsLogger,
            BundleHolder bundleHolder, Context context, Function2 onResult, androidx.compose.runtime.MutableState state) {
        index = 2;
        this.callback = callback;
        first = listing;
        second = analyticsLogger;
        third = bundleHolder;
        fourth = context;
        fifth = onResult;
        sixth = state;
    }
}
