/*
 * Holds five captured objects and two booleans, and on invoke passes them with the Composer to one
 * of four composables. Each constructor fixes kind itself at 0 to 3, so the branch is decided by
 * which overload built the instance. Each branch casts the shared object slots back to the types
 * its constructor stored. The flags passed on are constants per branch, and the second invoke
 * argument is ignored.
 */
package app.callbacks;

import d0.ListingGridItemModel;

import app.core2.ContentBinder;

import fu.Unit;

import androidx.compose.runtime.Composer;
import app.functions.convert.t_2;

import k7.GridRenderer;

import app.home2.VehicleScreens;

import uu.Function0;
import uu.Function1;
import uu.Function2;

import w1.Modifier2;

import app.listing6.MathUtils;

// Restart lambda that re-invokes one of several composables with its captured arguments; kind selects which.
public final class StateLambda implements Function2 {
    /**
     * Holds a Modifier2 in kinds 0 and 1 and a ContentBinder in kinds 2 and 3.
     */
    public final Object first;
    public final Object second;
    /**
     * Holds a string in kinds 0, 1 and 3 and a Function0 in kind 2.
     */
    public final Object third;
    /**
     * Holds any object in kind 0 and a Function0 in the other kinds.
     */
    public final Object fourth;
    public final boolean firstFlag;
    /**
     * Holds a Function1 in kinds 0 and 3, a String in kind 1 and a Function0 in kind 2.
     */
    public final Object fifth;
    public final boolean secondFlag;
    public final int kind;

    /**
     * Kind 1: the second Function0 goes into fourth and the first string into third, in the order
     * invoke reads them back for GridRenderer.render.
     */
    public StateLambda(Modifier2 modifier2, Function0 function0, Function0 function02, String str, boolean z, String str2, boolean z2, int i) {
        this.kind = 1;
        this.first = modifier2;
        this.second = function0;
        this.fourth = function02;
        this.third = str;
        this.firstFlag = z;
        this.fifth = str2;
        this.secondFlag = z2;
    }

    public StateLambda(boolean z, boolean z2, ContentBinder contentBinder, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i) {
        this.kind = 2;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.first = contentBinder;
        this.second = function0;
        this.third = function02;
        this.fourth = function03;
        this.fifth = function04;
    }

    /**
     * Kind 3: the string is stored in third and is read back as the argument that follows
     * secondFlag in MathUtils.render.
     */
    public StateLambda(boolean z, ContentBinder contentBinder, Function0 function0, Function0 function02, Function1 function1, boolean z2, String str, int i) {
        this.kind = 3;
        this.firstFlag = z;
        this.first = contentBinder;
        this.second = function0;
        this.fourth = function02;
        this.fifth = function1;
        this.secondFlag = z2;
        this.third = str;
    }

    public StateLambda(Modifier2 modifier2, ListingGridItemModel listingGridItemModel, String str, Object obj, boolean z, Function1 function1, boolean z2, int i) {
        this.kind = 0;
        this.first = modifier2;
        this.second = listingGridItemModel;
        this.third = str;
        this.fourth = obj;
        this.firstFlag = z;
        this.fifth = function1;
        this.secondFlag = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Modifier2 modifier2 = (Modifier2) this.first;
                ListingGridItemModel listingGridItemModel = (ListingGridItemModel) this.second;
                String str = (String) this.third;
                // Fixed flags from the constant 55; the booleans and the Function1 pass through as
                // captured.
                LanguageSearchKt.LocalizedItemRow(modifier2, listingGridItemModel, str, this.fourth, this.firstFlag, (Function1) this.fifth, this.secondFlag, (Composer) obj, t_2.L(55));
                return Unit.INSTANCE;
            case 1:
                Modifier2 modifier22 = (Modifier2) this.first;
                Function0 function0 = (Function0) this.second;
                Function0 function02 = (Function0) this.fourth;
                String str2 = (String) this.third;
                // Fixed flags from the constant 385 rather than from any stored value.
                GridRenderer.render(modifier22, function0, function02, str2, this.firstFlag, (String) this.fifth, this.secondFlag, (Composer) obj, t_2.L(385));
                return Unit.INSTANCE;
            case 2:
                // All four Function0 slots are passed in slot order, second through fifth.
                VehicleScreens.OptionalDetails(this.firstFlag, this.secondFlag, (ContentBinder) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, (Composer) obj, t_2.L(1));
                return Unit.INSTANCE;
            // Only kind 3 reaches this branch, because no constructor sets a value above 3.
            default:
                boolean z = this.firstFlag;
                ContentBinder contentBinder = (ContentBinder) this.first;
                MathUtils.render(z, contentBinder, (Function0) this.second, (Function0) this.fourth, (Function1) this.fifth, this.secondFlag, (String) this.third, (Composer) obj, t_2.L(1));
                return Unit.INSTANCE;
        }
    }
}
