/*
 * Adapts twenty-eight different composable calls to one two-argument callback shape. A constructor
 * records an integer selector, up to three object slots and one int. invoke later receives the
 * Composer and an Integer, casts the stored slots to the types the chosen function expects and
 * calls it. The object slots are shared by every branch, so which slot holds which argument
 * depends only on kind. Each dedicated constructor sets kind and fills the slots in the layout its
 * branch reads.
 */
package app.callbacks;

import androidx.lifecycle.w_2;

import app.carsearch.ActionRunner;
import app.compose.ListingComponentsKt;
import app.chart.ListingFormKt;
import app.form.ui.ColorSelectionUiModel;
import app.lambdas.ListingComposablesKt;
import app.listing.ListingModel;
import app.listing4.Upgrade;
import app.listing6.ListingSection;
import app.measure.MeasureLayout;
import app.payments.SellScreensKt;
import app.search.ui.CarSearchComponents;
import app.search.ui.ConditionItem;
import androidx.compose.foundation.pager.PagerState;
import app.service.ui.ServiceDialogs;
import app.session.CheckIcons;
import app.ui.components2.SellerComponents;
import app.ui3.HomeScreenSectionsKt;
import ad.ui.AdComponentsKt;
import core.model.enums.CarConditionEnum;
import d2.w0_2;
import datastore.DataStoreExt;
import domain.make.Make;
import app.core2.b8_2;
import androidx.compose.material3.SnackbarHostState;
import app.core2.g1_2;
import app.core2.x2_2;
import filter.FilterKt;
import filter.FilterSpec;
import fu.Unit;
import ui.animation.f1_2;
import ui.animation.g0_2;
import holder.ScopedHolder;
import app.functions.convert.p1_2;
import androidx.compose.runtime.Composer;
import app.functions.convert.t_2;
import model.Model;
import owners.StringResourcesOwner;
import resources.StringResources;
import scoped.ScopedState;
import sdk.inapp.ui.InAppUtils;
import selection.SelectionState;
import slot.SlotContent;
import ui.badge.UpgradeColors;
import update.StateUpdate;
import uu.Function2;

import java.util.List;

public final class ComposeWrapperLambda implements Function2 {
    // Selects which composable invoke() calls.
    public final int kind;
    /**
     * Object slots whose runtime types differ per kind. A mismatch with the cast in invoke is not
     * caught at construction and only surfaces as a ClassCastException when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Usually a flag word that is OR-ed with 1 before passing through t_2.L. In kinds 3, 6, 7, 9,
     * 23, 25 and the default branch it is instead a plain data argument passed unchanged, while a
     * constant goes through t_2.L.
     */
    public final int intArg;

    /**
     * Generic constructor: the first int becomes intArg and the second becomes kind. The three
     * objects go to first, second and third in order.
     */
    public ComposeWrapperLambda(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.intArg = i;
    }

    @Override // uu.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any kind outside 0 to 26 falls to the default branch, which casts first to
        // ConditionItem. This includes the 27 set by the ConditionItem constructor.
        switch (this.kind) {
            case 0:
                // The Integer in obj2 is only unboxed and its value is never used. A null or
                // non-Integer there still throws, and the same holds in every branch.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // intArg | 1 sets the low bit before t_2.L. For example, an intArg of 6 is passed
                // as 7, and an intArg that is already odd is passed unchanged.
                LanguageSearchKt.LanguageCard((String) this.first, (Make) this.second, (uu.d_2) this.third, composer, t_2.L(this.intArg | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                LanguageSearchKt.TopModelCard((String) this.first, (Model) this.second, (uu.d_2) this.third, composer2, t_2.L(this.intArg | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                ListingComposablesKt.ListingImageSection((ListingModel) this.first, (PagerState) this.second, (w1.p_2) this.third, composer3, t_2.L(this.intArg | 1));
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here intArg is a positional argument of x2_2.f and a fixed 7 goes through t_2.L.
                // third is also passed before second.
                x2_2.f((w1.p_2) this.first, this.intArg, (uu.d_2) this.third, (g1_2) this.second, composer4, t_2.L(7));
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                e1.q_2.m((SnackbarHostState) this.first, (w1.p_2) this.second, (q1.d_2) this.third, composer5, t_2.L(this.intArg | 1));
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                e1.q_2.e((b8_2) this.first, (w1.p_2) this.second, (q1.d_2) this.third, composer6, t_2.L(this.intArg | 1));
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                // intArg is the fourth argument here, and the value passed through t_2.L is the
                // constant 1.
                ServiceDialogs.showServiceFields((uu.a_2) this.first, (uu.a_2) this.second, (w1.p_2) this.third, this.intArg, composer7, t_2.L(1));
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                g0_2 animationConfig = (g0_2) this.first;
                // second and third are passed as Object without casts, so whatever the g0_2
                // constructor stored reaches h0.o_2.d as it is.
                h0.o_2.d(animationConfig, this.second, this.intArg, this.third, composer8, t_2.L(1));
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                ((f1_2) this.first).d(this.second, (q1.d_2) this.third, composer9, t_2.L(this.intArg | 1));
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Arguments are read in the order second, third, intArg, first. This is why the
                // constructor taking (modifier, list, value, text) stores them in those slots.
                DataStoreExt.Update((w1.p_2) this.second, (List) this.third, this.intArg, (String) this.first, composer10, t_2.L(1));
                return Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                ((MeasureLayout) this.first).Measure((Object[]) this.second, (uu.d_2) this.third, composer11, t_2.L(this.intArg | 1));
                return Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                StringResources.Provide((w_2) this.first, (StringResourcesOwner) this.second, (uu.d_2) this.third, composer12, t_2.L(this.intArg | 1));
                return Unit.INSTANCE;
            case 12:
                // Unlike the other branches, the 1 is OR-ed onto the result of t_2.L(intArg)
                // rather than onto intArg before the call.
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                ((q1.d_2) this.first).g(this.second, this.third, composer13, t_2.L(this.intArg) | 1);
                return Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = t_2.L(this.intArg | 1);
                // DiscountBanner takes the computed flag first and the Composer second, ahead of
                // its two strings and the modifier.
                HomeScreenSectionsKt.DiscountBanner(updateChangedFlags, composer14, (String) this.first, (String) this.second, (w1.p_2) this.third);
                return Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                ScopedState.Bind((ScopedHolder) this.first, (StateUpdate) this.second, (uu.a_2) this.third, composer15, t_2.L(this.intArg | 1));
                return Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The listing is read from second and the text from first, matching the dedicated
                // constructor for kind 15.
                AdComponentsKt.optionalNumbersToggle((ListingModel) this.second, (String) this.first, (w1.p_2) this.third, composer16, t_2.L(this.intArg | 1));
                return Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).intValue();
                CheckIcons.Render((w1.p_2) this.first, (p1_2) this.second, (q1.d_2) this.third, composer17, t_2.L(this.intArg | 1));
                return Unit.INSTANCE;
            case 17:
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = t_2.L(this.intArg | 1);
                ((t1.d_2) this.first).d(this.second, (q1.d_2) this.third, composer18, updateChangedFlags2);
                return Unit.INSTANCE;
            case 18:
                Composer composer19 = (Composer) obj;
                ((Integer) obj2).intValue();
                // first holds the String and second the SelectionState, as laid out by the kind 18
                // constructor.
                SellScreensKt.carAdCard((SelectionState) this.second, (w1.p_2) this.third, (String) this.first, composer19, t_2.L(this.intArg | 1));
                return Unit.INSTANCE;
            case 19:
                Composer composer20 = (Composer) obj;
                ((Integer) obj2).intValue();
                ListingComponentsKt.renderOptionItem((w1.p_2) this.first, (Upgrade) this.second, (UpgradeColors) this.third, composer20, t_2.L(this.intArg | 1));
                return Unit.INSTANCE;
            case 20:
                Composer composer21 = (Composer) obj;
                ((Integer) obj2).intValue();
                // third is passed before second, so the kind 20 constructor puts the uu.d_2
                // callback in third and the uu.a_2 callback in second.
                ListingFormKt.ColorSelector((ColorSelectionUiModel) this.first, (uu.d_2) this.third, (uu.a_2) this.second, composer21, t_2.L(this.intArg | 1));
                return Unit.INSTANCE;
            case 21:
                Composer composer22 = (Composer) obj;
                ((Integer) obj2).intValue();
                ListingSection.Place((SlotContent) this.first, (w1.d_2) this.second, (q1.d_2) this.third, composer22, t_2.L(this.intArg | 1));
                return Unit.INSTANCE;
            case 22:
                Composer composer23 = (Composer) obj;
                ((Integer) obj2).intValue();
                SellerComponents.BackNavigationButton((ActionRunner) this.first, (w1.p_2) this.second, (w0_2) this.third, composer23, t_2.L(this.intArg | 1));
                return Unit.INSTANCE;
            case 23:
                Composer composer24 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = t_2.L(1);
                int i = this.intArg;
                // The value passed through t_2.L is the constant 1, and intArg follows as an extra
                // trailing argument after it.
                FilterKt.Filter((w1.p_2) this.first, (FilterSpec) this.second, (uu.d_2) this.third, composer24, updateChangedFlags3, i);
                return Unit.INSTANCE;
            case 24:
                Composer composer25 = (Composer) obj;
                ((Integer) obj2).intValue();
                FilterKt.Apply((FilterSpec) this.first, (w1.p_2) this.second, (q1.d_2) this.third, composer25, t_2.L(this.intArg | 1));
                return Unit.INSTANCE;
            case 25:
                Composer composer26 = (Composer) obj;
                ((Integer) obj2).intValue();
                // intArg is the carousel's second argument, and the constant 3073 goes through
                // t_2.L.
                InAppUtils.showCarousel((List) this.first, this.intArg, (uu.d_2) this.third, (w1.p_2) this.second, composer26, t_2.L(3073));
                return Unit.INSTANCE;
            case 26:
                Composer composer27 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The callback from third leads the call, followed by the CarConditionEnum from
                // first and the modifier from second.
                CarSearchComponents.CarConditionChips((uu.d_2) this.third, (CarConditionEnum) this.first, (w1.p_2) this.second, composer27, t_2.L(this.intArg | 1));
                return Unit.INSTANCE;
            default:
                Composer composer28 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Default branch, reached by kind 27 from the ConditionItem constructor. intArg is
                // a plain argument here, not a flag word.
                CarSearchComponents.ConditionChip((ConditionItem) this.first, this.intArg, (w1.p_2) this.second, (uu.a_2) this.third, composer28, t_2.L(1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Sets kind 15 and stores the listing in second, the text in first and the int as the flag
     * word.
     */
    public ComposeWrapperLambda(ListingModel listing, String text, w1.p_2 modifier, int flags) {
        this.kind = 15;
        this.second = listing;
        this.first = text;
        this.third = modifier;
        this.intArg = flags;
    }

    /**
     * Sets kind 7. index goes to intArg and is later passed as a plain argument rather than a flag
     * word.
     */
    public ComposeWrapperLambda(g0_2 config, Object value, int index, Object content, int i) {
        this.kind = 7;
        this.first = config;
        this.second = value;
        this.intArg = index;
        this.third = content;
    }

    /**
     * kind comes from the last int and the first int becomes intArg. The callback always lands in
     * third, and the object after it goes to second.
     */
    public ComposeWrapperLambda(Object obj, int i, uu.d_2 callback, Object obj2, int i2, int i3) {
        this.kind = i3;
        this.first = obj;
        this.intArg = i;
        this.third = callback;
        this.second = obj2;
    }

    /**
     * Sets kind 20 with onSelect in third and onDismiss in second, the slots the ColorSelector
     * branch reads them from.
     */
    public ComposeWrapperLambda(ColorSelectionUiModel model, uu.d_2 onSelect, uu.a_2 onDismiss, int flags) {
        this.kind = 20;
        this.first = model;
        this.third = onSelect;
        this.second = onDismiss;
        this.intArg = flags;
    }

    /**
     * Sets kind 6. value becomes intArg and is passed as the plain fourth argument of
     * showServiceFields.
     */
    public ComposeWrapperLambda(uu.a_2 firstAction, uu.a_2 secondAction, w1.p_2 modifier, int value, int i) {
        this.kind = 6;
        this.first = firstAction;
        this.second = secondAction;
        this.third = modifier;
        this.intArg = value;
    }

    /**
     * Sets kind 26 with onSelect in third, the condition in first and the modifier in second.
     */
    public ComposeWrapperLambda(uu.d_2 onSelect, CarConditionEnum condition, w1.p_2 modifier, int flags) {
        this.kind = 26;
        this.third = onSelect;
        this.first = condition;
        this.second = modifier;
        this.intArg = flags;
    }

    /**
     * Sets kind 9 and scatters the arguments over second, third, intArg and first to match the
     * order DataStoreExt.Update reads them.
     */
    public ComposeWrapperLambda(w1.p_2 modifier, List list, int value, String text, int i) {
        this.kind = 9;
        this.second = modifier;
        this.third = list;
        this.intArg = value;
        this.first = text;
    }

    /**
     * Sets kind 23. The last int becomes intArg, which the Filter branch passes after the constant
     * flag value.
     */
    public ComposeWrapperLambda(w1.p_2 modifier, FilterSpec spec, uu.d_2 callback, int i, int value) {
        this.kind = 23;
        this.first = modifier;
        this.second = spec;
        this.third = callback;
        this.intArg = value;
    }

    /**
     * Sets kind 27, which no case label matches, so invoke takes the default ConditionChip branch.
     */
    public ComposeWrapperLambda(ConditionItem item, int value, w1.p_2 modifier, uu.a_2 onClick, int i) {
        this.kind = 27;
        this.first = item;
        this.intArg = value;
        this.second = modifier;
        this.third = onClick;
    }

    /**
     * Sets kind 18 with the selection in second, the modifier in third and the text in first.
     */
    public ComposeWrapperLambda(SelectionState selection, w1.p_2 modifier, String text, int flags) {
        this.kind = 18;
        this.second = selection;
        this.third = modifier;
        this.first = text;
        this.intArg = flags;
    }
}
