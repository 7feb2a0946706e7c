/*
 * Calls navigateToListings with the stored make and with parts of the car chosen by kind, then
 * returns Unit.INSTANCE.
 */
package app.ads.ui;

import app.core.NavigationActions;
import app.listing.ListingModel;
import app.listing.VehicleMake;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CarNavigationAction implements Function0 {
    public final int kind;
    public final VehicleMake item;
    public final NavigationActions navigator;
    public final ListingModel car;

    /**
     * The make is the fourth argument but is stored in item; the car is read only when invoke
     * runs, so its model and location at that moment are used.
     */
    public CarNavigationAction(int kind, NavigationActions navigationActions, ListingModel listingModel, VehicleMake vehicleMake) {
        this.kind = kind;
        this.navigator = navigationActions;
        this.item = vehicleMake;
        this.car = listingModel;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 pass the model and no location, kind 2 passes both, and any other kind
        // passes only the location with a null model; e.g. kind 3 sends make, null, location.
        switch (this.kind) {
            case 0: {
                this.navigator.navigateToListings(this.item, this.car.getVehicleModel(), null);
                break;
            }
            case 1: {
                this.navigator.navigateToListings(this.item, this.car.getVehicleModel(), null);
                break;
            }
            case 2: {
                this.navigator.navigateToListings(this.item, this.car.getVehicleModel(), this.car.getLocation());
                break;
            }
            default: {
                this.navigator.navigateToListings(this.item, null, this.car.getLocation());
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
