/*
 * Suspend lambda bodies for the home view model, chosen by variant. Variant 1 starts the loading
 * work; variant 0 turns a draft-listings result into the draft reminder list and the promo flag;
 * variant 2 records viewed listings and sends an ad impression event. A call to invoke creates a
 * fresh instance through create, which stores the argument in data, then runs invokeSuspend once
 * with Unit. No branch suspends, so each run finishes within that single call.
 */
package app.home;

import core.model.enums.MetricActionEnum;
import core.model.enums.MetricEntityEnum;
import core.model.enums.MetricSourceEnum;

import app.analytics.AnalyticsLogger;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import listing.DraftAdUiModel;
import app.dto.ListingActions;
import app.dto.MyListingInfo;
import kotlin.ResultKt;
import app.storage.AnalyticsEvents;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.listing.ListingModel;
import app.listing.model.ListingPage;
import app.result.Result;
import app.result.Success;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class LoadAdsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Argument of the current run, set by create: a CoroutineScope for variant 1 and a Result for
     * variants 0 and 2. invokeSuspend casts it back, so a wrong type fails there with
     * ClassCastException.
     */
    public Object data;
    public final int variant;
    public final HomeViewModel viewModel;

    public LoadAdsCoroutine(HomeViewModel viewModel, Continuation completion, int variant) {
        // Arity 2 matches Function2, whose two arguments are the data value and the continuation.
        super(2, completion);
        this.variant = variant;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object data, Continuation completion) {
        // Each call builds a new instance with the same view model and variant, so separate runs
        // never share data. Any variant other than 0 or 1 is rebuilt as 2.
        switch (variant) {
            case 0: {
                LoadAdsCoroutine copy = new LoadAdsCoroutine(viewModel, completion, 0);
                copy.data = data;
                return copy;
            }
            case 1: {
                LoadAdsCoroutine copy = new LoadAdsCoroutine(viewModel, completion, 1);
                copy.data = data;
                return copy;
            }
            default: {
                LoadAdsCoroutine copy = new LoadAdsCoroutine(viewModel, completion, 2);
                copy.data = data;
                return copy;
            }
        }
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (variant) {
            case 0: {
                // object is cast before create runs, so a mismatched argument throws here rather
                // than inside the body. The value returned by invokeSuspend is ignored, and Unit
                // is returned.
                LoadAdsCoroutine result = (LoadAdsCoroutine) create((Result) object, (Continuation) object2);
                Unit unit = Unit.INSTANCE;
                result.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                LoadAdsCoroutine result = (LoadAdsCoroutine) create((CoroutineScope) object, (Continuation) object2);
                Unit unit = Unit.INSTANCE;
                result.invokeSuspend(unit);
                return unit;
            }
            default: {
                LoadAdsCoroutine result = (LoadAdsCoroutine) create((Result) object, (Continuation) object2);
                Unit unit = Unit.INSTANCE;
                result.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (variant) {
            case 1: {
                CoroutineScope callbacks = (CoroutineScope) data;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resume value is a failed kotlin Result. With the Unit that
                // invoke passes, it does not throw.
                ResultKt.throwOnFailure(obj);
                viewModel.getLoading().setValue(Boolean.TRUE);
                // All three launches run as children of the given scope with default start, so
                // they are scheduled and this method returns without waiting for any of them.
                BuildersKt.launch(callbacks, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new CampaignRepositoryProvider(viewModel, null, 0));
                BuildersKt.launch(callbacks, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new CampaignRepositoryProvider(viewModel, null, 1));
                BuildersKt.launch(callbacks, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new CampaignRepositoryProvider(viewModel, null, 2));
                return Unit.INSTANCE;
            }
            case 0: {
                Result result = (Result) data;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                
                if (result instanceof Success) {
                    // Success data is cast to ListingPage, so any other payload type throws
                    // ClassCastException.
                    ListingPage page = (ListingPage) ((Success) result).getData();
                    
                    // Only the first three drafts are shown on the home screen
                    Iterable subList = CollectionsKt.take(page.getItems(), 3);
                    // take returns at most three items, so the list starts with a capacity of at
                    // most three.
                    ArrayList<DraftAdUiModel> models = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(subList, 10));
                    for (Object item : subList) {
                        // Both strings come from currencyCode of the country configuration, which
                        // is read again for each draft.
                        String currencySymbol = viewModel.getCountryConfig().getCountryConfig().currencyCode();
                        String currencyCode = viewModel.getCountryConfig().getCountryConfig().currencyCode();
                        models.add(new DraftAdUiModel((MyListingInfo) item, currencySymbol, currencyCode));
                    }
                    // For example, a page of five drafts yields three models and shows the promo,
                    // while an empty page stores an empty list and hides it.
                    viewModel.getDraftReminder().setValue(models);
                    viewModel.setPromoVisible(!models.isEmpty());
                } else {
                    // Any non-Success result hides the promo and leaves the previous draft
                    // reminder list as it was.
                    viewModel.setPromoVisible(false);
                }
                return Unit.INSTANCE;
            }
            default: {
                Result result = (Result) data;
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                
                if (result instanceof Success) {
                    // Here the Success data is treated as the listing list itself, not as a page.
                    Iterable items = (Iterable) ((Success) result).getData();
                    viewModel.getSolvelorRepository().recordListings((List) items, 
                        MetricActionEnum.VIEW, MetricSourceEnum.HOME, MetricEntityEnum.AD, null);
                    
                    AnalyticsLogger analytics = viewModel.getAnalytics();
                    ListingActions userManager = viewModel.getUserManager();
                    ArrayList ids = new ArrayList();
                    for (Object item : (Iterable) items) {
                        ListingModel car = (ListingModel) item;
                        // Listings without an id are skipped, so ids 12, null, 40 give the event
                        // the list 12, 40 in that order.
                        Integer id = car.getListingId();
                        if (id != null) {
                            ids.add(id);
                        }
                    }
                    // Only a Success result reaches this point; a failed result records nothing
                    // and sends nothing.
                    AnalyticsEvents.sendAdImpression(analytics, userManager, "home", "explore_used_cars", ids);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
