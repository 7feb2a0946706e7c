/*
 * Deferred home-screen action whose three constructors fix kind at 0, 1 or 2 and put differently
 * typed values into the shared Object fields; invoke casts them back by kind. Kind 0 reports a
 * VIEW metric and records the listing in two states, kind 1 calls BackStackUtils.openWhatsApp for
 * the listing and records it, and kind 2 reports a dealer click and passes the dealer's name and
 * slug to its callback.
 */
package app.home;

import navigation.BackStackUtils;

import android.content.Context;

import android.os.Bundle;

import core.model.enums.MetricActionEnum;

import app.listing.ListingModel;

import kotlin.Function;

import kotlin.Unit;

import app.dto.ListingActions;

import androidx.compose.runtime.MutableState;

import home.data.model.AgencyDomain;

import app.analytics.AnalyticsLogger;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import app.storage.AnalyticsEvents;

public final class ScreenActionTask implements Function0 {
    public final int kind;
    /**
     * Holds a Function2 for kinds 0 and 2 and a Function1 for kind 1, matching the cast in invoke.
     */
    public final Function callback;
    /**
     * Holds a second MutableState for kind 0, the Android Context for kind 1 and, for kind 2, the
     * String sent as interacted_from.
     */
    public final Object context;
    /**
     * Holds the ListingModel for kinds 0 and 1 and a DealerFilter for kind 2.
     */
    public final Object listing;
    /**
     * Holds a MutableState for kinds 0 and 1 and the AgencyDomain for kind 2.
     */
    public final Object state;
    public final ListingActions userManager;
    public final AnalyticsLogger tracker;

    public ScreenActionTask(Function2 function2, ListingModel listingModel, AnalyticsLogger analyticsLogger, ListingActions listingActions, MutableState mutableState, MutableState mutableState2) {
        this.kind = 0;
        this.callback = function2;
        this.listing = listingModel;
        this.tracker = analyticsLogger;
        this.userManager = listingActions;
        this.state = mutableState;
        this.context = mutableState2;
    }

    public ScreenActionTask(Function1 function1, ListingModel listingModel, Context context, AnalyticsLogger analyticsLogger, ListingActions listingActions, MutableState mutableState) {
        this.kind = 1;
        this.callback = function1;
        this.listing = listingModel;
        this.context = context;
        this.tracker = analyticsLogger;
        this.userManager = listingActions;
        this.state = mutableState;
    }

    public ScreenActionTask(DealerFilter dealerFilter, AnalyticsLogger analyticsLogger, ListingActions listingActions, AgencyDomain agencyDomain, String str, Function2 function2) {
        this.kind = 2;
        this.listing = dealerFilter;
        this.tracker = analyticsLogger;
        this.userManager = listingActions;
        this.state = agencyDomain;
        this.context = str;
        this.callback = function2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AgencyDomain agencyDomain;
        switch (this.kind) {
            case 0:
                ((Function2) this.callback).invoke(MetricActionEnum.VIEW, (ListingModel) this.listing);
                ((MutableState) this.state).setValue((ListingModel) this.listing);
                ((MutableState) this.context).setValue((ListingModel) this.listing);
                AnalyticsEvents.sendListingEvent(this.tracker, "home", null, this.userManager, (ListingModel) this.listing, "phone_view");
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.callback).invoke((ListingModel) this.listing);
                // Runs after the callback and before the state update and the whatsapp_lead event,
                // which is tagged with the explore_used_cars section.
                BackStackUtils.openWhatsApp((Context) this.context, (ListingModel) this.listing);
                ((MutableState) this.state).setValue((ListingModel) this.listing);
                AnalyticsEvents.sendListingEvent(this.tracker, "home", "explore_used_cars", this.userManager, (ListingModel) this.listing, "whatsapp_lead");
                return Unit.INSTANCE;
            default:
                String str = (String) this.context;
                agencyDomain = (AgencyDomain) this.state;
                // Featured dealers go through sendFeaturedDealerClick, which receives the dealer
                // name twice; any other filter builds the click_dealer bundle by hand below.
                if (((DealerFilter) this.listing) == DealerFilter.FEATURED) {
                    AnalyticsEvents.sendFeaturedDealerClick(agencyDomain.getId(), this.userManager, "home", "recommended_showrooms", agencyDomain.getName(), agencyDomain.getName(), str, this.tracker);
                } else {
                    int i = agencyDomain.getId();
                    String str2 = agencyDomain.getName();
                    AnalyticsLogger analyticsLogger = this.tracker;
                    ListingActions listingActions = this.userManager;
                    Bundle bundle = AnalyticsEvents.baseBundle(listingActions);
                    bundle.putString("website_section", "buy");
                    bundle.putString("page_type", "home");
                    bundle.putString("page_section", "recommended_showrooms");
                    bundle.putString("showroom_id", String.valueOf(i));
                    // A null dealer name leaves out both the showroom_name and name keys instead
                    // of writing null.
                    if (str2 != null) {
                        bundle.putString("showroom_name", str2);
                    }
                    if (str2 != null) {
                        bundle.putString("name", str2);
                    }
                    bundle.putString("interacted_from", str);
                    analyticsLogger.logEvent(bundle, "click_dealer");
                }
                // The navigation callback gets non-null strings: a missing name or slug becomes
                // empty, so a dealer with name null and slug abc gives ("", "abc").
                Function2 function2 = (Function2) this.callback;
                String str3 = agencyDomain.getName();
                if (str3 == null) {
                    str3 = "";
                }
                String str4 = agencyDomain.getSlug();
                function2.invoke(str3, str4 != null ? str4 : "");
                return Unit.INSTANCE;
        }
    }
}
