/*
 * Replays one of two full-screen renderings. The first constructor sets kind 0 and forwards a
 * modifier, listing, seller info, callbacks and item list to AdComponentsKt.showListingContent.
 * The second sets kind 1 and forwards a sheet model, a Result, a dispatcher, callbacks and a
 * content slot to ChipRenderer.chipSheet. Four Object fields carry different types for each kind
 * and are cast back in invoke.
 */
package ad.ui;

import app.ui.listing2.ChipRenderer;

import app.listing.ListingModel;

import app.result.Result;

import model.SellerInfo;

import app.sheet.SheetModel;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ScreenBlock implements Function2 {
    // 0 renders the listing content, 1 the chip sheet; the Object fields hold that variant's types.
    public final int $kind;
    /**
     * Holds the modifier in kind 0 and the SheetModel in kind 1.
     */
    public final Object $state;
    /**
     * Holds the ListingModel in kind 0 and the Result in kind 1.
     */
    public final Object $data;
    public final boolean $isEnabled;
    public final boolean $isVisible;
    public final int $resId;
    /**
     * Holds the SellerInfo in kind 0 and the f0.u_2 dispatcher in kind 1.
     */
    public final Object $model;
    public final uu.a_2 $onRetry;
    public final uu.a_2 $onRefresh;
    public final uu.d_2 $onItemClick;
    public final uu.d_2 $onMoreClick;
    /**
     * Holds the item List in kind 0 and the uu.d_2 content slot in kind 1.
     */
    public final Object $content;

    public ScreenBlock(w1.p_2 modifier, ListingModel listing, boolean isEnabled, boolean isVisible, int resId, SellerInfo seller, uu.a_2 onRetry, uu.a_2 onRefresh, uu.d_2 onItemClick, uu.d_2 onMoreClick, List items, int mask) {
        this.$kind = 0;
        this.$state = modifier;
        this.$data = listing;
        this.$isEnabled = isEnabled;
        this.$isVisible = isVisible;
        this.$resId = resId;
        this.$model = seller;
        this.$onRetry = onRetry;
        this.$onRefresh = onRefresh;
        this.$onItemClick = onItemClick;
        this.$onMoreClick = onMoreClick;
        this.$content = items;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.$kind) {
            case 0:
                {
                    w1.p_2 modifier = (w1.p_2) this.$state;
                    ListingModel listing = (ListingModel) this.$data;
                    SellerInfo seller = (SellerInfo) this.$model;
                    List items = (List) this.$content;
                    AdComponentsKt.showListingContent(modifier, listing, this.$isEnabled, this.$isVisible, this.$resId, seller, this.$onRetry, this.$onRefresh, this.$onItemClick, this.$onMoreClick, items, (i1.s_2) composer, i1.t_2.L(100663297));
                    break;
                }
            default:
                {
                    SheetModel sheet = (SheetModel) this.$state;
                    Result result = (Result) this.$data;
                    f0.u_2 dispatcher = (f0.u_2) this.$model;
                    uu.d_2 content = (uu.d_2) this.$content;
                    // The chip sheet takes the item-click callbacks before retry and refresh, the
                    // reverse of the listing call above, so the same four fields go out in a
                    // different order. A wrong order would still compile, because retry and
                    // refresh share uu.a_2 and the click handlers share uu.d_2.
                    ChipRenderer.chipSheet(sheet, result, dispatcher, this.$isEnabled, this.$isVisible, this.$resId, this.$onItemClick, this.$onMoreClick, this.$onRetry, this.$onRefresh, content, (i1.s_2) composer, i1.t_2.L(905969665));
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    public ScreenBlock(SheetModel sheet, Result result, f0.u_2 dispatcher, boolean isEnabled, boolean isVisible, int resId, uu.d_2 onItemClick, uu.d_2 onMoreClick, uu.a_2 onRetry, uu.a_2 onRefresh, uu.d_2 content, int mask) {
        this.$kind = 1;
        this.$state = sheet;
        this.$data = result;
        this.$model = dispatcher;
        this.$isEnabled = isEnabled;
        this.$isVisible = isVisible;
        this.$resId = resId;
        this.$onItemClick = onItemClick;
        this.$onMoreClick = onMoreClick;
        this.$onRetry = onRetry;
        this.$onRefresh = onRefresh;
        this.$content = content;
    }
}
