/*
 * Bundles the eleven inputs of the photo gallery section and forwards them unchanged to
 * AdComponentsKt.photoGallerySection whenever it is invoked with a composer. The inputs are the
 * dismiss, confirm and cancel callbacks, the visible, dismissable and loading flags, the title and
 * action slots, the seller info, the listing state and the modifier.
 */
package ad.ui;

import app.listing.ListingModel;

import model.SellerInfo;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class DialogBlock implements Function2 {
    public final uu.a_2 $onDismiss;
    public final ListingModel $state;
    public final boolean $visible;
    public final boolean $dismissable;
    public final uu.a_2 $onConfirm;
    public final boolean $loading;
    public final uu.a_2 $onCancel;
    public final uu.d_2 $title;
    public final SellerInfo $message;
    public final uu.d_2 $actions;
    public final w1.p_2 $modifier;

    public DialogBlock(uu.a_2 onDismiss, ListingModel state, boolean visible, boolean dismissable, uu.a_2 onConfirm, boolean loading, uu.a_2 onCancel, uu.d_2 title, SellerInfo message, uu.d_2 actions, w1.p_2 modifier, int mask) {
        this.$onDismiss = onDismiss;
        this.$state = state;
        this.$visible = visible;
        this.$dismissable = dismissable;
        this.$onConfirm = onConfirm;
        this.$loading = loading;
        this.$onCancel = onCancel;
        this.$title = title;
        this.$message = message;
        this.$actions = actions;
        this.$modifier = modifier;
    }

    /**
     * Arguments go out in constructor order, with the composer and L(1) appended. The three uu.a_2
     * callbacks share a type, so swapping onDismiss, onConfirm or onCancel here would still
     * compile but wire the wrong action.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        AdComponentsKt.photoGallerySection(this.$onDismiss, this.$state, this.$visible, this.$dismissable, this.$onConfirm, this.$loading, this.$onCancel, this.$title, this.$message, this.$actions, this.$modifier, (i1.s_2) composer, i1.t_2.L(1));
        return Unit.INSTANCE;
    }
}
