/*
 * A composable lambda that captures the full argument list of one of two large composables and
 * replays it on invoke: ListingPriceBlock for kind 0 and CitySelectionList for kind 1. The generic
 * fields first, second, third and action hold different types per kind, so each constructor fixes
 * kind to match the casts in invoke. Both branches pass flags with bit 1 set through
 * updateChangedFlags and forward defaults unchanged.
 */
package app.lambdas;

import app.listing.ListingModel;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.ui.components2.SellerComponents;

import kotlin.Function;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.Modifier;

import java.util.List;

public final class ComposableDispatchL implements Function2 {
    public final int kind;
    /**
     * For kind 0, first, second and third hold a Modifier, a ListingModel and a Function1. For
     * kind 1, they hold three Lists.
     */
    public final Object first;
    public final Object second;
    public final Function1 callback;
    /**
     * Holds a Function0 for kind 0 and a Function2 for kind 1. Its declared type is the common
     * Function, so either fits.
     */
    public final Function action;
    public final boolean flag;
    public final Function1 secondCallback;
    public final Object third;
    public final String text;
    public final int flags;
    public final int defaults;

    /**
     * The eighth argument, function13, is stored in third rather than in a callback field, and
     * invoke casts it back to Function1.
     */
    public ComposableDispatchL(Modifier modifier, ListingModel listingModel, String str, Function1 function1, boolean z, Function0 function0, Function1 function12, Function1 function13, int i, int i2) {
        this.kind = 0;
        this.first = modifier;
        this.second = listingModel;
        this.text = str;
        this.callback = function1;
        this.flag = z;
        this.action = function0;
        this.secondCallback = function12;
        this.third = function13;
        this.flags = i;
        this.defaults = i2;
    }

    /**
     * The Lists land in first, second and third in their argument order, and the Function2 goes
     * into action.
     */
    public ComposableDispatchL(String str, Function1 function1, List list, List list2, List list3, boolean z, Function1 function12, Function2 function2, int i, int i2) {
        this.kind = 1;
        this.text = str;
        this.callback = function1;
        this.first = list;
        this.second = list2;
        this.third = list3;
        this.flag = z;
        this.secondCallback = function12;
        this.action = function2;
        this.flags = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) this.first;
                ListingModel listingModel = (ListingModel) this.second;
                Function0 function0 = (Function0) this.action;
                Function1 function1 = (Function1) this.third;
                ((Integer) obj2).getClass();
                ListingComposablesKt.ListingPriceBlock(modifier, listingModel, this.text, this.callback, this.flag, function0, this.secondCallback, function1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                List list = (List) this.first;
                List list2 = (List) this.second;
                List list3 = (List) this.third;
                Function2 function2 = (Function2) this.action;
                ((Integer) obj2).getClass();
                SellerComponents.CitySelectionList(this.text, this.callback, list, list2, list3, this.flag, this.secondCallback, function2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
