/*
 * Runs as a coroutine body that consumes a listing id handed back through saved navigation state.
 * Variant 0 clears the "UPDATE_AD_ID" entry and sends the view model an OnRefreshSingleListing
 * event for that id. Variant 1 clears "LISTING_DELETED_RESULT" and launches a ListingActionHandler
 * for the id on the view model's own scope. The id, state handle and view model are captured at
 * construction, and create copies them into the fresh instance that invoke runs.
 */
package app.checkout.nav;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import app.listing3.ListingActionHandler;
import app.listing3.PostAdViewModel;

import app.listing.events.OnRefreshSingleListing;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ListingUpdateEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    // 0 refreshes an updated listing, 1 handles a deleted listing.
    public final int variant;
    public final Integer resultId;
    public final SavedStateHandle savedState;
    public final PostAdViewModel viewModel;

    public ListingUpdateEffect(Integer resultId, SavedStateHandle savedState, PostAdViewModel viewModel, Continuation completion, int variant) {
        // Arity 2 matches the scope and continuation arguments that invoke takes.
        super(2, completion);
        this.variant = variant;
        this.resultId = resultId;
        this.savedState = savedState;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Any variant other than 0 is rebuilt as variant 1, so the copy keeps only the two
        // behaviours 0 and 1.
        switch (this.variant) {
            case 0:
                PostAdViewModel listingViewModel = this.viewModel;
                return new ListingUpdateEffect(this.resultId, this.savedState, listingViewModel, completion, 0);
            default:
                PostAdViewModel listingViewModel2 = this.viewModel;
                return new ListingUpdateEffect(this.resultId, this.savedState, listingViewModel2, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (this.variant) {
            case 0:
                // invoke never runs this instance itself: it builds a copy bound to the given
                // continuation, runs that copy's body with Unit, and returns Unit because neither
                // branch suspends.
                ListingUpdateEffect effect = (ListingUpdateEffect) create((CoroutineScope) scope, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                effect.invokeSuspend(unit);
                return unit;
            default:
                ListingUpdateEffect effect2 = (ListingUpdateEffect) create((CoroutineScope) scope, (Continuation) continuation);
                Unit unit2 = Unit.INSTANCE;
                effect2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendedMarker;
        CoroutineSingletons suspendedMarker2;
        switch (this.variant) {
            case 0:
                suspendedMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit = Unit.INSTANCE;
                // A failed resume result is rethrown here, before any saved state is touched.
                ResultKt.throwOnFailure(result);
                Integer updatedId = this.resultId;
                // A null id leaves both the saved state and the view model untouched.
                if (updatedId != null) {
                    int adId = updatedId.intValue();
                    // The entry is set to null before the event is sent, so the stored id is
                    // consumed at the moment the refresh is requested.
                    this.savedState.set("UPDATE_AD_ID", null);
                    this.viewModel.onEvent(new OnRefreshSingleListing(adId));
                }
                return unit;
            default:
                suspendedMarker2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                Unit unit2 = Unit.INSTANCE;
                ResultKt.throwOnFailure(result);
                Integer deletedId = this.resultId;
                if (deletedId != null) {
                    int listingId = deletedId.intValue();
                    this.savedState.set("LISTING_DELETED_RESULT", null);
                    PostAdViewModel listingViewModel3 = this.viewModel;
                    // The handler runs in its own coroutine on the view model's scope, and this
                    // body returns Unit at once without waiting for it; the lambda captures the
                    // primitive listingId read above.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(listingViewModel3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ListingActionHandler(listingViewModel3, listingId, 0).run((Continuation) continuation));
                }
                return unit2;
        }
    }
}
