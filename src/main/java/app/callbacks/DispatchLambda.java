/*
 * Holds a kind code, two captured objects and an int, and when invoked with a Composer calls one
 * of 28 composable functions or renderer methods with those values. Kinds 0 to 26 each map to one
 * call, and every other kind falls to the seller-information card. The object fields are cast per
 * branch, so a constructor must pair each kind with objects of the types that branch expects, or
 * the cast throws ClassCastException. The second invoke argument is read only for kind 8.
 */
package app.callbacks;

import ui.badge.UpgradeColors;

import feedback.FeedbackComposables;

import d0.ListingGridItemModel;

import app.lambdas.ListingComposablesKt;

import app.core2.ActionButtons;
import app.core2.InAppUtils;
import app.core2.TextComponent;

import app.listing.ContactDetails;
import app.listing.ListingModel;

import f0.ItemRenderer;

import app.ui2.UiState;

import fu.Unit;

import app.model2.ListRenderer;

import ui.animation.AnimationState;

import app.search2.PagerItemProvider;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidedValue;
import app.functions.convert.t_2;

import i3.MeasureInput;
import i3.TextStyle;

import app.measure.MeasurePolicies;

import app.colorpicker.PostAdSheets;

import q1.ContentFunction;

import qy.AdImage;

import app.listing4.Upgrade;

import ad.ui.AdComponentsKt;

import app.form.ui.FormUiModel;
import app.form.ui.LocationUiModel;
import app.form.ui.NumberInputUiModel;
import app.form.ui.PhoneInputUiModel;
import app.form.ui.SingleSelectionUiModel;
import app.form.ui.SpecsUiModel;
import app.form.ui.TextUiModel;

import uu.Function0;
import uu.Function1;
import uu.Function2;

import app.compose.ListingComponentsKt;

import app.chart.ListingFormKt;

import v.DragState;

import w1.Modifier2;

import app.ui.components2.SellerComponents;

import java.util.List;

// Restart lambda with two captured objects and one int; kind selects the composable to re-invoke.
public final class DispatchLambda implements Function2 {
    /**
     * In most kinds this is the base of the flags passed on, with its low bit set before t_2.L. In
     * kinds 2, 6, 7, 8, 9, 15 and 19 it is passed as a plain argument instead, and the flags come
     * from a constant.
     */
    public final int value;
    /**
     * Cast in invoke to the first parameter type of the chosen branch, such as a model, a
     * renderer, a ProvidedValue array or a string.
     */
    public final Object first;
    /**
     * Cast to the branch's second parameter type, except in kinds 6, 7, 8, 9, 14 and 26, where it
     * is handed on uncast as a plain object.
     */
    public final Object second;
    /**
     * Fixed at 0 by the grid-item constructor and at 8 by the AnimationState constructor; the
     * other constructors take it from a parameter.
     */
    public final int kind;

    /**
     * Kind 0: a grid item and a card model for SearchContent, with i as the base flags.
     */
    public DispatchLambda(ListingGridItemModel listingGridItemModel, ListingCardModel listingCardModel, int i) {
        this.kind = 0;
        this.first = listingGridItemModel;
        this.second = listingCardModel;
        this.value = i;
    }

    /**
     * The kind comes from the last parameter, and the function object is stored as second.
     */
    public DispatchLambda(int i, Object obj, fu.e_2 function, int i2, int i3) {
        this.kind = i3;
        this.value = i;
        this.first = obj;
        this.second = function;
    }

    /**
     * General form: any two objects, int i and kind i2, with the objects kept in the order given.
     */
    public DispatchLambda(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.value = i;
    }

    /**
     * Kind 8 only: i is later passed to AnimationState.render as its first argument.
     */
    public DispatchLambda(int i, AnimationState animationState, Object obj) {
        this.kind = 8;
        this.value = i;
        this.first = animationState;
        this.second = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The branch is chosen by kind alone, obj is cast to Composer in every branch, and each
        // branch returns Unit.INSTANCE.
        switch (this.kind) {
            case 0:
                ListingGridItemModel listingGridItemModel = (ListingGridItemModel) this.first;
                ListingCardModel listingCardModel = (ListingCardModel) this.second;
                LanguageSearchKt.SearchContent(listingGridItemModel, listingCardModel, (Composer) obj, t_2.L(this.value | 1));
                return Unit.INSTANCE;
            case 1:
                Function0 function0 = (Function0) this.first;
                ContentFunction contentFunction = (ContentFunction) this.second;
                FeedbackComposables.drawHeader(function0, contentFunction, (Composer) obj, t_2.L(this.value | 1));
                return Unit.INSTANCE;
            case 2:
                // The flags come from the constant 1, so value is free to serve as the first
                // argument of drawIssueSelection.
                int changedFlags = t_2.L(1);
                FeedbackComposables.drawIssueSelection(this.value, (Function1) this.first, (Function2) this.second, (Composer) obj, changedFlags);
                return Unit.INSTANCE;
            case 3:
                ListingModel listingModel = (ListingModel) this.first;
                Modifier2 modifier2 = (Modifier2) this.second;
                ListingComposablesKt.ListingHeaderSection(listingModel, modifier2, (Composer) obj, t_2.L(this.value | 1));
                return Unit.INSTANCE;
            case 4:
                InAppUtils inAppUtils = (InAppUtils) this.first;
                UiState uiState = (UiState) this.second;
                ActionButtons.drawActions(inAppUtils, uiState, (Composer) obj, t_2.L(this.value | 1));
                return Unit.INSTANCE;
            case 5:
                TextComponent.render((TextStyle) this.first, (Function2) this.second, (Composer) obj, t_2.L(this.value | 1));
                return Unit.INSTANCE;
            case 6:
                ((ItemRenderer) this.first).render(this.value, this.second, (Composer) obj, t_2.L(1));
                return Unit.INSTANCE;
            case 7:
                ((ListRenderer) this.first).render(this.value, this.second, (Composer) obj, t_2.L(1));
                return Unit.INSTANCE;
            case 8:
                Composer composer = (Composer) obj;
                // With obj2 = 3, the call below gets 1 and true; with obj2 = 2, it gets 0 and
                // false.
                int intValue = ((Integer) obj2).intValue();
                // Runs the content only when the composer does not skip this group.
                if (composer.S(intValue & 1, (intValue & 3) != 2)) {
                    ((AnimationState) this.first).render(this.value, this.second, composer, 0);
                } else {
                    composer.V();
                }
                return Unit.INSTANCE;
            case 9:
                ((PagerItemProvider) this.first).render(this.value, this.second, (Composer) obj, t_2.L(1));
                return Unit.INSTANCE;
            case 10:
                t_2.a((ProvidedValue) this.first, (Function2) this.second, (Composer) obj, t_2.L(this.value | 1));
                return Unit.INSTANCE;
            case 11:
                ProvidedValue[] providedValueArr = (ProvidedValue[]) this.first;
                Function2 function2 = (Function2) this.second;
                t_2.b(providedValueArr, function2, (Composer) obj, t_2.L(this.value | 1));
                return Unit.INSTANCE;
            case 12:
                int changedFlags2 = t_2.L(this.value | 1);
                MeasurePolicies.measure((MeasureInput) this.first, (List) this.second, (Composer) obj, changedFlags2);
                return Unit.INSTANCE;
            case 13:
                int changedFlags3 = t_2.L(this.value | 1);
                PostAdSheets.showImageWithRetry((AdImage) this.first, (Function1) this.second, (Composer) obj, changedFlags3);
                return Unit.INSTANCE;
            case 14:
                ((ContentFunction) this.first).render(this.second, (Composer) obj, t_2.L(this.value) | 1);
                return Unit.INSTANCE;
            case 15:
                // The constant 385 supplies the flags, because value goes to showAdIdRow as its
                // first argument.
                int changedFlags4 = t_2.L(385);
                AdComponentsKt.showAdIdRow(this.value, (String) this.first, (Function1) this.second, (Composer) obj, changedFlags4);
                return Unit.INSTANCE;
            case 16:
                ListingComponentsKt.renderOptionTag((UpgradeColors) this.first, (String) this.second, (Composer) obj, t_2.L(this.value | 1));
                return Unit.INSTANCE;
            case 17:
                ListingComponentsKt.renderCreditsCount((Upgrade) this.first, (String) this.second, (Composer) obj, t_2.L(this.value | 1));
                return Unit.INSTANCE;
            case 18:
                ListingFormKt.SpecSelector((SpecsUiModel) this.first, (Function1) this.second, (Composer) obj, t_2.L(this.value | 1));
                return Unit.INSTANCE;
            case 19:
                int changedFlags5 = t_2.L(1);
                // value is the second argument of RemovableHeader, placed between the string and
                // the callback.
                ListingFormKt.RemovableHeader((String) this.first, this.value, (Function0) this.second, (Composer) obj, changedFlags5);
                return Unit.INSTANCE;
            case 20:
                FormUiModel formUiModel = (FormUiModel) this.first;
                ContentFunction contentFunction2 = (ContentFunction) this.second;
                ListingFormKt.FormSection(formUiModel, contentFunction2, (Composer) obj, t_2.L(this.value | 1));
                return Unit.INSTANCE;
            case 21:
                int changedFlags6 = t_2.L(this.value | 1);
                ListingFormKt.FeatureItem((LocationUiModel) this.first, (Function0) this.second, (Composer) obj, changedFlags6);
                return Unit.INSTANCE;
            case 22:
                ListingFormKt.ToggleRow((NumberInputUiModel) this.first, (Function1) this.second, (Composer) obj, t_2.L(this.value | 1));
                return Unit.INSTANCE;
            case 23:
                ListingFormKt.CheckboxRow((PhoneInputUiModel) this.first, (Function1) this.second, (Composer) obj, t_2.L(this.value | 1));
                return Unit.INSTANCE;
            case 24:
                ListingFormKt.OptionsSection((SingleSelectionUiModel) this.first, (Function1) this.second, (Composer) obj, t_2.L(this.value | 1));
                return Unit.INSTANCE;
            case 25:
                ListingFormKt.ToggleContent((TextUiModel) this.first, (Function1) this.second, (Composer) obj, t_2.L(this.value | 1));
                return Unit.INSTANCE;
            case 26:
                ((DragState) this.first).apply(this.second, (Composer) obj, t_2.L(this.value | 1));
                return Unit.INSTANCE;
            // Catches kind 27 and any value outside 0 to 26, negatives included.
            default:
                int changedFlags7 = t_2.L(this.value | 1);
                SellerComponents.SellerInformationCard((ContactDetails) this.first, (Modifier2) this.second, (Composer) obj, changedFlags7);
                return Unit.INSTANCE;
        }
    }

    public DispatchLambda(Object obj, int i, Object obj2, int i2, int i3) {
        this.kind = i3;
        this.first = obj;
        this.value = i;
        this.second = obj2;
    }
}
