/*
 * Stores the forty-three values needed by AdDetailsKt.AdDetailsContent as a composable wrapper and
 * passes them back in the same order when invoked with a composer. It holds no logic of its own
 * beyond that forwarding.
 */
package app.ads.ui;

import app.core.NavigationActions;
import app.listing.ListingModel;
import app.listing.ViewStateHolder;
import kotlin.Unit;
import app.dto.CarFinancingRates;
import app.result.Result;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import w1.Modifier;

public final class CarDetailsScreenLambda implements Function2 {
    public final ListingModel car;
    public final Result tags;
    public final Result notes;
    public final Result subtitle;
    public final ViewStateHolder bannerA;
    public final Result price;
    public final Function1 onSave;
    public final b00.b_2 sellerInfo;
    public final Function4 placeholder;
    public final Result extras;
    public final us.d_2 media;
    public final String email;
    /**
     * Holds a CarFinancingRates value, which is forwarded unchanged as the last content argument.
     */
    public final CarFinancingRates headerSpec;
    public final boolean hasDiscount;
    public final Function0 onLoad;
    public final int count;
    public final Function1 onSort;
    public final Result location;
    public final Function0 onCall;
    public final Function1 onReport;
    public final Function2 onBack;
    public final Function0 onFollow;
    public final Function1 onPageChange;
    public final String phone;
    public final Function2 onRetry;
    public final boolean showImages;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final Result title;
    /**
     * Holds a NavigationActions value despite its name and is forwarded unchanged.
     */
    public final NavigationActions lastUpdate;
    public final uu.b_2 onDelete;
    public final Function1 onVisible;
    public final Function0 onChat;
    public final Function0 onFavoriteClick;
    public final boolean isVerified;
    public final ViewStateHolder bannerB;
    public final boolean isFavorite;
    public final boolean isLoading;
    public final Function1 onDetails;
    public final Function2 onError;
    public final Result badge;
    /**
     * A boxed Boolean, so it can carry null as well as true and false; it is passed on as is,
     * unlike the primitive isVerified and isFavorite.
     */
    public final Boolean isSold;
    public final Result description;

    /**
     * Copies each of the first forty-three arguments into the field of the same name, one to one.
     */
    public CarDetailsScreenLambda(
            final Modifier modifier,
            final ListingModel car,
            final Result title,
            final Result subtitle,
            final Result description,
            final Result price,
            final Result badge,
            final boolean isFavorite,
            final Function0 onFavoriteClick,
            final String phone,
            final String email, final Result location, final boolean isVerified, final Boolean isSold, final Function0 onCall, final b00.b_2 sellerInfo, final Function0 onChat, final Function1 onSelect, final Function1 onDetails, final Function2 onBack, final Function1 onReport, final Result tags, final Function1 onSave, final us.d_2 media, final Function4 placeholder, final Function2 onRetry, final Function0 onLoad, final Function2 onError, final Function1 onVisible, final boolean hasDiscount, final uu.b_2 onDelete, final Function0 onFollow, final boolean showImages, final Function1 onPageChange, final ViewStateHolder bannerA, final ViewStateHolder bannerB, final boolean isLoading, final Result extras, final NavigationActions lastUpdate, final Result notes, final int count, final Function1 onSort, final CarFinancingRates headerSpec, final int flags) {
        this.modifier = modifier;
        this.car = car;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
        this.price = price;
        this.badge = badge;
        this.isFavorite = isFavorite;
        this.onFavoriteClick = onFavoriteClick;
        this.phone = phone;
        this.email = email;
        this.location = location;
        this.isVerified = isVerified;
        this.isSold = isSold;
        this.onCall = onCall;
        this.sellerInfo = sellerInfo;
        this.onChat = onChat;
        this.onSelect = onSelect;
        this.onDetails = onDetails;
        this.onBack = onBack;
        this.onReport = onReport;
        this.tags = tags;
        this.onSave = onSave;
        this.media = media;
        this.placeholder = placeholder;
        this.onRetry = onRetry;
        this.onLoad = onLoad;
        this.onError = onError;
        this.onVisible = onVisible;
        this.hasDiscount = hasDiscount;
        this.onDelete = onDelete;
        this.onFollow = onFollow;
        this.showImages = showImages;
        this.onPageChange = onPageChange;
        this.bannerA = bannerA;
        this.bannerB = bannerB;
        this.isLoading = isLoading;
        this.extras = extras;
        this.lastUpdate = lastUpdate;
        this.notes = notes;
        this.count = count;
        this.onSort = onSort;
        this.headerSpec = headerSpec;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final i1.s_2 composer = (i1.s_2) o;
        ((Number) o2).intValue();
        // The caller's flags are unboxed and discarded; L(1) is passed instead, so the call always
        // gets the value derived from 1 whatever the caller sent.
        final int l = i1.t_2.L(1);
        // Arguments must keep exactly the constructor order; many neighbors share a type (Result,
        // Function0, Function1, Function2), so swapping two of them still compiles but sends a
        // value to the wrong parameter.
        AdDetailsKt.AdDetailsContent(
                this.modifier, this.car, this.title, this.subtitle, this.description,
                this.price, this.badge, this.isFavorite, this.onFavoriteClick, this.phone,
                this.email, this.location, this.isVerified, this.isSold, this.onCall,
                this.sellerInfo, this.onChat, this.onSelect, this.onDetails, this.onBack,
                this.onReport, this.tags, this.onSave, this.media, this.placeholder,
                this.onRetry, this.onLoad, this.onError, this.onVisible, this.hasDiscount,
                this.onDelete, this.onFollow, this.showImages, this.onPageChange, this.bannerA,
                this.bannerB, this.isLoading, this.extras, this.lastUpdate, this.notes,
                this.count, this.onSort, this.headerSpec, composer, l
        );
        return Unit.INSTANCE;
    }
}
