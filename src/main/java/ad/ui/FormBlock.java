/*
 * Forwards a seller-info row's inputs to AdComponentsKt.sellerInfoRow each time it is invoked with
 * a composer, then returns Unit. The inputs are the listing form, the enabled and loading flags,
 * the seller info, the submit and cancel callbacks, the error slot and the modifier.
 */
package ad.ui;

import app.listing.ListingModel;

import model.SellerInfo;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class FormBlock implements Function2 {
    public final ListingModel $form;
    public final boolean $enabled;
    public final boolean $loading;
    public final SellerInfo $theme;
    public final uu.a_2 $onSubmit;
    public final uu.a_2 $onCancel;
    public final uu.d_2 $errors;
    public final w1.p_2 $modifier;
    public final int $flags;

    public FormBlock(ListingModel form, boolean enabled, boolean loading, SellerInfo theme, uu.a_2 onSubmit, uu.a_2 onCancel, uu.d_2 errors, w1.p_2 modifier, int flags) {
        this.$form = form;
        this.$enabled = enabled;
        this.$loading = loading;
        this.$theme = theme;
        this.$onSubmit = onSubmit;
        this.$onCancel = onCancel;
        this.$errors = errors;
        this.$modifier = modifier;
        this.$flags = flags;
    }

    /**
     * $flags is sent with bit 0 forced on, so a caller's 0 arrives as 1 and 8 as 9. onSubmit and
     * onCancel share a type, so they must stay in this order.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        AdComponentsKt.sellerInfoRow(this.$form, this.$enabled, this.$loading, this.$theme, this.$onSubmit, this.$onCancel, this.$errors, this.$modifier, (i1.s_2) composer, i1.t_2.L(this.$flags | 1));
        return Unit.INSTANCE;
    }
}
