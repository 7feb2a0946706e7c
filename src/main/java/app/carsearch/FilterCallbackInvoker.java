/*
 * Defers a one-argument callback until a click by binding the value it will receive when the
 * no-argument invoke runs. The index decides what happens to the bound value before delivery. It
 * can be passed through as it is, wrapped in a new object, mapped to a filter key string, or
 * reduced to one of its fields. For one kind it is written into a MutableState instead.
 */
package app.carsearch;

import app.dto.Configurations;
import app.cards.CardItem;
import actions.ChipType;
import home.data.model.LatestNewCarDomain;
import app.search4.CarSelection;
import app.listing.ListingBadge;
import app.listing.Spec;
import app.listing.Transmission;
import model.ModelWithMake;
import app.mylistings.MyListingClick;
import app.mylisting.MyListingAdUiModel;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click action that binds one item to a callback. In most branches first holds the callback and
 * second holds the item, but in branch 3 the roles are reversed. Kinds 9, 11 and 12 (the news,
 * dealer and selected-value rows' clicks) stand as plain lambdas in app.ui3.ListItemRenderer.
 */
public final class FilterCallbackInvoker implements Function0 {
    /**
     * Set either by the three-argument constructor or fixed to 4 by the ChipType constructor;
     * since it is final, one instance always follows the same branch.
     */
    public final int index;
    public final Object first;
    public final Object second;

    public FilterCallbackInvoker(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                {
                    ((Function1) this.first).invoke((Spec) this.second);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ((Function1) this.first).invoke((ListingBadge) this.second);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // After the fixed tag "special", the pair's b field is passed before its a
                    // field, so the receiver gets them in the reverse of the pair's field order.
                    fu.l_2 pair = (fu.l_2) this.second;
                    ((Function1) this.first).invoke(new fu.r_2("special", pair.b, pair.a));
                    return Unit.INSTANCE;
                }
            case 3:
                ((androidx.compose.runtime.MutableState) this.second).setValue((ChipType) this.first);
                return Unit.INSTANCE;
            case 4:
                {
                    // Maps the chip to its filter key; chips without a key map to "".
                    String key;
                    // Keys depend on ChipType declaration order. Ordinal 4 and every ordinal above
                    // 8 fall to the default, and ordinal 5 gives "body". Reordering or inserting
                    // enum constants therefore changes which key each chip sends.
                    switch (((ChipType) this.second).ordinal()) {
                        case 0:
                            key = "brand";
                            break;
                        case 1:
                            key = "year";
                            break;
                        case 2:
                            key = "city";
                            break;
                        case 3:
                            key = "price";
                            break;
                        case 5:
                            key = "body";
                            break;
                        case 6:
                            key = "km";
                            break;
                        case 7:
                            key = "fuel";
                            break;
                        case 8:
                            key = "transmission";
                            break;
                        default:
                            key = "";
                            break;
                    }
                    ((Function1) this.first).invoke(key);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    ((Function1) this.first).invoke(new MyListingClick(((MyListingAdUiModel) this.second).id));
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    ((Function1) this.first).invoke(((Configurations) this.second).value);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    ((Function1) this.first).invoke((CardItem) this.second);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    ((Function1) this.first).invoke((ModelWithMake) this.second);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    ((Function1) this.first).invoke((LatestNewCarDomain) this.second);
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    ((Function1) this.first).invoke((CarSelection) this.second);
                    return Unit.INSTANCE;
                }
            // Every index without its own case, including 9, 11, 12 and anything above 13, lands
            // here and casts second to Transmission, which throws ClassCastException if it holds
            // another type.
            default:
                {
                    ((Function1) this.first).invoke((Transmission) this.second);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes index 4 and stores the chip in second and the callback in first, matching what the
     * key-mapping branch reads.
     */
    public FilterCallbackInvoker(ChipType chipType, Function1 callback) {
        index = 4;
        this.second = chipType;
        this.first = callback;
    }
}
