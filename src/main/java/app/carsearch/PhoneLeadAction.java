/*
 * Handles a phone lead on a listing in three steps. It reports a LEAD metric with the listing to
 * leadHandler, records a phone_lead event through LeadEvents with the analytics client and
 * tracking params, then dials the contact's phone number from the given context. Kind 0 tags the
 * event with searchresults and a null second label; any other kind uses offerdetail and
 * explore_used_cars.
 */
package app.carsearch;

import android.content.Context;

import analytics.AnalyticsClient;

import core.model.enums.MetricActionEnum;

import listing.ContactInfo;
import listing.Listing;

import params.TrackingParams;

import tracking.LeadEvents;

import util.PhoneUtils;

public final class PhoneLeadAction implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public final kotlin.jvm.functions.Function2 leadHandler;

    public final Listing lead;

    public final AnalyticsClient metrics;

    public final TrackingParams tracker;

    public final Context context;

    public final ContactInfo contact;

    public PhoneLeadAction(kotlin.jvm.functions.Function2 function2, Listing listing, AnalyticsClient analyticsClient, TrackingParams trackingParams, Context context, ContactInfo contactInfo, int i) {
        kind = i;
        leadHandler = function2;
        lead = listing;
        metrics = analyticsClient;
        tracker = trackingParams;
        this.context = context;
        contact = contactInfo;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Both reports run before dialing, so they happen even if the dial call then
                // fails, and a null contact throws only after them.
                leadHandler.invoke(MetricActionEnum.LEAD, lead);
                LeadEvents.trackLead(metrics, "searchresults", null, tracker, lead, "phone_lead");
                PhoneUtils.dial(context, contact.phone);
                return kotlin.Unit.INSTANCE;
            default:
                leadHandler.invoke(MetricActionEnum.LEAD, lead);
                LeadEvents.trackLead(metrics, "offerdetail", "explore_used_cars", tracker, lead, "phone_lead");
                PhoneUtils.dial(context, contact.phone);
                return kotlin.Unit.INSTANCE;
        }
    }
}
