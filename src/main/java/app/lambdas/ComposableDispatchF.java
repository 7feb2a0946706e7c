/*
 * A composable lambda that holds two objects and two ints and forwards them to one of five
 * composables: pager indicators, a snackbar host, a payment spacer, plan options or section tabs.
 * Each constructor fixes how subject and secondary are filled, so the casts in invoke depend on
 * which constructor was used. In each branch one int is ORed with 1 and passed through
 * updateChangedFlags, and the other is a plain argument. Which field plays which role depends on
 * kind.
 */
package app.lambdas;

import layout.ListingGridItemModel;

import material.HostState;

import kotlin.Unit;

import androidx.compose.foundation.pager.PagerState;

import java.util.List;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.payment.PaymentScreensKt;

import ad.ui.AdComponentsKt;

import app.compose.ListingComponentsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.Modifier;

import hosts.HostComponents;

public final class ComposableDispatchF implements Function2 {
    public final int kind;
    public final Object subject;
    public final Object secondary;
    public final int number;
    public final int extra;

    /**
     * For kind 0, number is the indicator count and extra holds the changed flags.
     */
    public ComposableDispatchF(PagerState galleryState, Modifier modifier, int i, int i2) {
        this.kind = 0;
        this.subject = galleryState;
        this.secondary = modifier;
        this.number = i;
        this.extra = i2;
    }

    /**
     * The last argument picks kind. Kinds 1 and 2 read a Modifier from secondary, cast subject to
     * HostState or ListingGridItemModel, and treat number as the changed flags.
     */
    public ComposableDispatchF(Modifier modifier, Object obj, int i, int i2, int i3) {
        this.kind = i3;
        this.secondary = modifier;
        this.subject = obj;
        this.number = i;
        this.extra = i2;
    }

    /**
     * Kind 4 keeps its callback in secondary, whereas kind 3 keeps its callback in subject.
     */
    public ComposableDispatchF(List list, int i, Function1 function1, int i2) {
        this.kind = 4;
        this.subject = list;
        this.number = i;
        this.secondary = function1;
        this.extra = i2;
    }

    public ComposableDispatchF(int i, Function1 function1, Modifier modifier, int i2) {
        this.kind = 3;
        this.number = i;
        this.subject = function1;
        this.secondary = modifier;
        this.extra = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                PagerState galleryState = (PagerState) this.subject;
                Modifier modifier = (Modifier) this.secondary;
                ((Integer) obj2).getClass();
                ListingComposablesKt.PagerIndicators(galleryState, modifier, this.number, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.extra | 1));
                return Unit.INSTANCE;
            case 1:
                Modifier modifier2 = (Modifier) this.secondary;
                HostState hostState = (HostState) this.subject;
                ((Integer) obj2).getClass();
                // number becomes the flags, and extra is passed after them as the final argument.
                HostComponents.snackbarHost(modifier2, hostState, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.number | 1), this.extra);
                return Unit.INSTANCE;
            case 2:
                Modifier modifier3 = (Modifier) this.secondary;
                ListingGridItemModel listingGridItemModel = (ListingGridItemModel) this.subject;
                ((Integer) obj2).getClass();
                PaymentScreensKt.PaymentSpacer(modifier3, listingGridItemModel, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.number | 1), this.extra);
                return Unit.INSTANCE;
            case 3:
                Function1 function1 = (Function1) this.subject;
                Modifier modifier4 = (Modifier) this.secondary;
                ((Integer) obj2).getClass();
                // number leads the call as a plain int, and extra supplies the changed flags.
                AdComponentsKt.planOptions(this.number, function1, modifier4, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.extra | 1));
                return Unit.INSTANCE;
            default:
                List list = (List) this.subject;
                ((Integer) obj2).getClass();
                // number goes to SectionTabs as a plain argument between the list and the
                // callback.
                ListingComponentsKt.SectionTabs(list, this.number, (Function1) this.secondary, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.extra | 1));
                return Unit.INSTANCE;
        }
    }
}
