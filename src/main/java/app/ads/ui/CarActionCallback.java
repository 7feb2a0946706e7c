/*
 * Runs one of two unrelated actions as a no-argument callback, chosen by the kind its constructor
 * sets. Kind 0 gathers listing details from a ListingModel and passes them to uu.b_2.k. Kind 1
 * forwards its stored values to UserAttributeHandler.storeUniqueId. Both kinds share the Object
 * fields, which hold different types in each, so invoke casts them back according to kind and then
 * returns Unit.INSTANCE.
 */
package app.ads.ui;

import android.content.Context;
import app.lambdas.ListingComposablesKt;
import app.listing.ListingModel;
import app.listing.VehicleMake;
import app.listing.VehicleModel;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import iq.ContactInfo;
import app.model3.Event;
import qk.AttributeValue;
import kotlin.jvm.functions.Function0;
import app.user.UserAttributeHandler;

public final class CarActionCallback implements Function0 {
    public final boolean isNew;
    /**
     * These slots change type with kind: for kind 0, target is a uu.b_2, context a ListingModel,
     * data a ContactInfo, ownerA and ownerB i1.d1_2 values, and label a MutableState; for kind 1
     * they hold the handler, a Context, an Event, two AttributeValues and a String.
     */
    public final Object target;
    public final Object context;
    public final Object ownerA;
    public final Object data;
    public final Object ownerB;
    public final Object label;
    /**
     * The constructor that ran sets this to 0 or 1; invoke sends any value other than 0 down the
     * kind 1 path.
     */
    public final int kind;

    public CarActionCallback(final uu.b_2 target, final ListingModel context, final ContactInfo data, final boolean isNew, final i1.d1_2 ownerA, final i1.d1_2 ownerB, final MutableState label) {
        this.kind = 0;
        this.target = target;
        this.context = context;
        this.data = data;
        this.isNew = isNew;
        this.ownerA = ownerA;
        this.ownerB = ownerB;
        this.label = label;
    }

    public CarActionCallback(final UserAttributeHandler target, final Context context, final Event data, final AttributeValue ownerA, final AttributeValue ownerB, final boolean isNew, final String label) {
        this.kind = 1;
        this.target = target;
        this.context = context;
        this.data = data;
        this.isNew = isNew;
        this.ownerA = ownerA;
        this.ownerB = ownerB;
        this.label = label;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                final uu.b_2 composableProvider = (uu.b_2)this.target;
                final ListingModel car = (ListingModel)this.context;
                final ContactInfo contactInfo = (ContactInfo)this.data;
                final i1.d1_2 listSizeProvider = (i1.d1_2)this.ownerA;
                final i1.d1_2 listSizeProvider2 = (i1.d1_2)this.ownerB;
                final MutableState state = (MutableState)this.label;
                final String subtitleText = ListingComposablesKt.subtitleText(car);
                final String string = String.valueOf(listSizeProvider.h());
                final String text = contactInfo.getText();
                // A null price becomes 0; otherwise the Long is narrowed to int, so a price above
                // Integer.MAX_VALUE wraps, e.g. 3000000000 becomes -1294967296.
                final Long price = car.getPrice();
                Integer value;
                if (price != null) {
                    value = (int)(long)price;
                }
                else {
                    value = 0;
                }
                final Integer secondSize = listSizeProvider2.h();
                final Boolean selected = (Boolean) state.getValue();
                // Unboxing throws NullPointerException if the state holds null; the unboxed value
                // is discarded and the Boolean object itself is what gets passed on.
                selected.booleanValue();
                final VehicleMake make = car.getVehicleMake();
                Integer makeIdValue;
                int makeId;
                // A missing make and a make with a null id both give 0; the model id below follows
                // the same rule with separate nested checks.
                if (make != null && (makeIdValue = make.getId()) != null) {
                    makeId = makeIdValue;
                }
                else {
                    makeId = 0;
                }
                int modelId = 0;
                final VehicleModel model = car.getVehicleModel();
                if (model != null) {
                    final Integer modelIdValue = model.getId();
                    if (modelIdValue != null) {
                        modelId = modelIdValue;
                    }
                }
                // The last argument tags the listing as new_car when isNew is true and used_car
                // otherwise.
                composableProvider.k(car, subtitleText, string, text, value, secondSize, selected, Integer.valueOf(makeId), modelId, this.isNew ? "new_car" : "used_car");
                break;
            }
            default: {
                final UserAttributeHandler userAttributeHandler = (UserAttributeHandler)this.target;
                final Context context = (Context)this.context;
                final Event event = (Event)this.data;
                final AttributeValue firstValue = (AttributeValue)this.ownerA;
                final AttributeValue secondValue = (AttributeValue)this.ownerB;
                // Kind 1 passes all six stored values through unchanged, with label cast to
                // String.
                userAttributeHandler.storeUniqueId(context, event, firstValue, secondValue, this.isNew, (String)this.label);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
