/*
 * Sends values to a two-argument callback as a no-argument callback, with kind choosing what is
 * sent. Kinds 0 and 1 both send the listing and null. Any other kind sends the listing agency's
 * name and slug.
 */
package app.ads.ui;

import app.listing.Agency;
import app.listing.ListingModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CarItemCallback implements Function0 {
    public final ListingModel item;
    public final Function2 callback;
    public final int kind;

    public CarItemCallback(Function2 function2, ListingModel item, int kind) {
        this.callback = function2;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.callback.invoke(this.item, null);
                break;
            }
            case 1: {
                this.callback.invoke(this.item, null);
                break;
            }
            default:
                final Agency agency = this.item.getAgency();
                // A null agency, name or slug becomes an empty string, so in this branch the
                // callback never receives null for either argument.
                String name = (agency != null) ? agency.getName() : null;
                if (name == null) {
                    name = "";
                }
                final String slug = (agency != null) ? agency.getSlug() : null;
                this.callback.invoke(name, (slug != null) ? slug : "");
                break;
        }
        return Unit.INSTANCE;
    }
}
