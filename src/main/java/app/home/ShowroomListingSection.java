/*
 * Lazy-list item content for showroom listings. For each index it picks the listing, checks
 * whether the listing's id is in the loaded id list, and renders
 * ListingComposablesKt.ListingFullDetails with four click callbacks. Each callback is rebuilt only
 * when a change flag for its inputs is set or the stored value equals composerEmpty, and is
 * otherwise reused. The two captured MutableStates are shared with the ScreenActionTasks, which
 * write the tapped listing into them.
 */
package app.home;

import app.syvinia.LambdaDispatcher;

import android.content.Context;

import app.carsearch.ResultUpdater;

import app.lambdas.ListingComposablesKt;

import app.listing.ListingModel;

import f0.LazyItemScope;

import kotlin.Unit;

import app.dto.ListingActions;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.MutableState;

import java.util.Collection;

import java.util.Iterator;

import java.util.List;

import app.result.Result;

import app.result.Success;

import app.analytics.AnalyticsLogger;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function4;

public final class ShowroomListingSection implements Function4 {
    public final List $showrooms;
    public final String list;
    /**
     * Only a Success result counts; its data is read as an Iterable of Numbers holding listing
     * ids.
     */
    public final Result listing;
    public final Function2 onItemClick;
    public final Function1 onBrowse;
    public final Context context;
    public final LambdaDispatcher imageLoader;
    public final Function1 onFavorite;
    /**
     * Passed as the second state of the kind-0 task and as the only state of the kind-1 task, so
     * both write the tapped listing here.
     */
    public final MutableState selection;
    public final MutableState state;
    public final AnalyticsLogger tracker;
    public final ListingActions userManager;

    public ShowroomListingSection(List list2, Result result, String str, Function2 function2, AnalyticsLogger analyticsLogger, ListingActions listingActions, Function1 function1, Context context, LambdaDispatcher lambdaDispatcher, Function1 function12, MutableState mutableState, MutableState mutableState2) {
        this.$showrooms = list2;
        this.listing = result;
        this.list = str;
        this.onItemClick = function2;
        this.tracker = analyticsLogger;
        this.userManager = listingActions;
        this.onBrowse = function1;
        this.context = context;
        this.imageLoader = lambdaDispatcher;
        this.onFavorite = function12;
        this.state = mutableState;
        this.selection = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        boolean z;
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        int intValue = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // When the flag values 2 and 4 are both clear, 4 or 2 is added from composer.f on the
        // scope; the values 16 and 32 are filled the same way from composer.d on the index.
        if ((intValue2 & 6) == 0) {
            intValue2 |= composer.f(lazyItemScope) ? 4 : 2;
        }
        if ((intValue2 & 48) == 0) {
            intValue2 |= composer.d(intValue) ? 32 : 16;
        }
        // Worked example: flags 0 with both checks true become 4 | 32 = 36, and 36 & 147 is 0, not
        // 146, so S receives 0 and true; the item body runs only when S returns true, otherwise V
        // is called.
        if (composer.S(intValue2 & 1, (intValue2 & 147) != 146)) {
            ListingModel listingModel = (ListingModel) this.$showrooms.get(intValue);
            composer.b0(1593988769);
            Result result = this.listing;
            Success success = result instanceof Success ? (Success) result : null;
            // true when the loaded id list contains this listing's id
            z = false;
            if (success != null) {
                Object obj5 = success.getData();
                if (obj5 != null) {
                    Iterable iterable = (Iterable) obj5;
                    // An empty collection skips the loop and leaves z false, as do a null data
                    // value and a non-Success result; a listing with a null id never matches.
                    if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                        Iterator it2 = iterable.iterator();
                        while (it2.hasNext()) {
                            int intValue3 = ((Number) it2.next()).intValue();
                            Integer num = listingModel.getId();
                            // The search stops at the first match; for ids [3, 7, 9] and listing
                            // id 7, z is set on the second step.
                            if (num != null && intValue3 == num.intValue()) {
                                z = true;
                                break;
                            }
                        }
                    }
                }
            }
            // Change flags for the view callback cover the callback, listing, tracker and user
            // manager; if any is set, a new kind-0 ScreenActionTask replaces the stored one.
            boolean f = composer.f(this.onItemClick) | composer.f(listingModel);
            AnalyticsLogger analyticsLogger = this.tracker;
            boolean h = f | composer.h(analyticsLogger);
            ListingActions listingActions = this.userManager;
            boolean h2 = h | composer.h(listingActions);
            Object P = composer.P();
            i1.g_2 composerEmpty = i1.n_2.a;
            if (h2 || P == composerEmpty) {
                ScreenActionTask screenActionTask = new ScreenActionTask(this.onItemClick, listingModel, this.tracker, this.userManager, this.state, this.selection);
                composer.m0(screenActionTask);
                P = screenActionTask;
            }
            Function0 function0 = (Function0) P;
            // The browse callback also depends on the Context and is rebuilt as a kind-1
            // ScreenActionTask that writes to selection.
            boolean f2 = composer.f(this.onBrowse) | composer.f(listingModel) | composer.h(this.context) | composer.h(analyticsLogger) | composer.h(listingActions);
            Object P2 = composer.P();
            if (f2 || P2 == composerEmpty) {
                ScreenActionTask screenActionTask2 = new ScreenActionTask(this.onBrowse, listingModel, this.context, this.tracker, this.userManager, this.selection);
                composer.m0(screenActionTask2);
                P2 = screenActionTask2;
            }
            Function0 function02 = (Function0) P2;
            boolean f3 = composer.h(this.tracker) | composer.h(this.userManager) | composer.f(listingModel) | composer.f(this.imageLoader);
            Object P3 = composer.P();
            if (f3 || P3 == composerEmpty) {
                // The third callback is a kind-1 ResultUpdater built from the tracker, user
                // manager, listing and image loader.
                ResultUpdater resultUpdater = new ResultUpdater(this.tracker, this.userManager, listingModel, this.imageLoader, 1);
                composer.m0(resultUpdater);
                P3 = resultUpdater;
            }
            Function0 function03 = (Function0) P3;
            Function1 function12 = this.onFavorite;
            boolean f4 = composer.f(function12) | composer.f(listingModel);
            Object P4 = composer.P();
            if (f4 || P4 == composerEmpty) {
                // The favorite callback is a kind-0 ListingClickTask that passes this listing to
                // onFavorite.
                P4 = new ListingClickTask(this.onFavorite, listingModel, 0);
                composer.m0(P4);
            }
            ListingComposablesKt.ListingFullDetails(listingModel, this.list, z, function0, function02, function03, (Function0) P4, composer, 0, 0);
            composer.p(false);
        } else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
