/*
 * Turns a fixed index into one prebuilt UI event and hands it to a single callback each time the
 * action runs, so one class can stand for many no-argument click handlers. The index is set once
 * in the constructor. The switch in invoke then picks the payload: a boolean, a tab selection, a
 * visibility change, a listing or navigation singleton, the string "home", a sort action or a
 * SortOption. Every branch calls the callback exactly once and then returns Unit.INSTANCE.
 */
package app.carsearch;

import app.core2.TabSelection;
import app.dialogs.VisibilityChange;
import app.mylistings.MyListingsBack;
import app.mylistings.MyListingsStatusFilter;
import app.listing.events.OnLoadListing;
import app.listing.events.OnRefresh;
import app.listing.events.OnReloadSelectedStatus;
import app.screenevents.NavigateBack;
import app.screenevents.NavigateHome;
import app.sorting.SortClearAction;
import app.sorting.SortCloseAction;
import app.sorting.SortOpenAction;
import app.sorting.SortOption;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickEventAction implements Function0 {
    /**
     * Several numbers emit the same payload, so a caller must pick the exact number whose case
     * sends what it wants; nothing checks that the number fits the receiver.
     */
    public final int index;
    /**
     * Receives every payload as a plain Object, so the receiver must accept each type its index
     * can produce, from Boolean and String to the event singletons.
     */
    public final Function1 callback;

    public ClickEventAction(int index, Function1 callback) {
        this.index = index;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                {
                    // Index 0 sends Boolean.FALSE, the same value as index 17, while index 16
                    // sends Boolean.TRUE; the receiver cannot tell 0 and 17 apart.
                    callback.invoke(Boolean.FALSE);
                    break;
                }
            case 1:
                {
                    // Tab numbers run opposite to the case numbers: index 1 selects tab 1 and
                    // index 2 selects tab 0.
                    TabSelection selection = new TabSelection(1);
                    callback.invoke(selection);
                    break;
                }
            case 2:
                {
                    TabSelection selection = new TabSelection(0);
                    callback.invoke(selection);
                    break;
                }
            case 3:
                {
                    // Indexes 3 through 9 all build a fresh VisibilityChange(false), so each of
                    // those seven click sites can only pass false, never true.
                    VisibilityChange change = new VisibilityChange(false);
                    callback.invoke(change);
                    break;
                }
            case 4:
                {
                    VisibilityChange change = new VisibilityChange(false);
                    callback.invoke(change);
                    break;
                }
            case 5:
                {
                    VisibilityChange change = new VisibilityChange(false);
                    callback.invoke(change);
                    break;
                }
            case 6:
                {
                    VisibilityChange change = new VisibilityChange(false);
                    callback.invoke(change);
                    break;
                }
            case 7:
                {
                    VisibilityChange change = new VisibilityChange(false);
                    callback.invoke(change);
                    break;
                }
            case 8:
                {
                    VisibilityChange change = new VisibilityChange(false);
                    callback.invoke(change);
                    break;
                }
            case 9:
                {
                    VisibilityChange change = new VisibilityChange(false);
                    callback.invoke(change);
                    break;
                }
            case 10:
                {
                    // Index 10 sends the shared OnRefresh singleton rather than a new object, so
                    // repeated clicks pass the identical instance.
                    callback.invoke(OnRefresh.INSTANCE);
                    break;
                }
            case 11:
                {
                    // Indexes 11 and 12 both emit the same MyListingsBack singleton.
                    callback.invoke(MyListingsBack.INSTANCE);
                    break;
                }
            case 12:
                {
                    callback.invoke(MyListingsBack.INSTANCE);
                    break;
                }
            case 13:
                {
                    // Only index 13 builds an OnLoadListing, and it always passes true.
                    OnLoadListing event = new OnLoadListing(true);
                    callback.invoke(event);
                    break;
                }
            case 14:
                {
                    callback.invoke(OnReloadSelectedStatus.INSTANCE);
                    break;
                }
            case 15:
                {
                    // Index 15 builds the status filter with null rather than a status value.
                    MyListingsStatusFilter filter = new MyListingsStatusFilter(null);
                    callback.invoke(filter);
                    break;
                }
            case 16:
                {
                    callback.invoke(Boolean.TRUE);
                    break;
                }
            case 17:
                {
                    callback.invoke(Boolean.FALSE);
                    break;
                }
            case 18:
                {
                    callback.invoke(NavigateBack.INSTANCE);
                    break;
                }
            case 19:
                {
                    callback.invoke(NavigateHome.INSTANCE);
                    break;
                }
            case 20:
                {
                    // Index 20 passes the raw string "home" rather than an event object, unlike
                    // index 19, which sends NavigateHome.
                    callback.invoke("home");
                    break;
                }
            case 21:
                {
                    callback.invoke(SortCloseAction.INSTANCE);
                    break;
                }
            case 22:
                {
                    callback.invoke(SortOpenAction.INSTANCE);
                    break;
                }
            case 23:
                {
                    callback.invoke(SortClearAction.INSTANCE);
                    break;
                }
            case 24:
                {
                    // Indexes 24 to 28 each map to one SortOption, and every other index
                    // falls through to NEWEST.
                    callback.invoke(SortOption.PRICE_ASCENDING);
                    break;
                }
            case 25:
                {
                    callback.invoke(SortOption.MILEAGE_ASCENDING);
                    break;
                }
            case 26:
                {
                    callback.invoke(SortOption.PRICE_DESCENDING);
                    break;
                }
            case 27:
                {
                    callback.invoke(SortOption.MILEAGE_DESCENDING);
                    break;
                }
            case 28:
                {
                    callback.invoke(SortOption.OLDEST);
                    break;
                }
            default:
                {
                    callback.invoke(SortOption.NEWEST);
                    break;
                }
        }
        // Every branch breaks to this point, so invoke returns Unit.INSTANCE whichever payload was
        // sent.
        return Unit.INSTANCE;
    }
}
