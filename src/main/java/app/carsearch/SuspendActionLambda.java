/*
 * For each call, invoke builds a fresh instance through create and runs invokeSuspend on it once.
 * For kinds 2 and 4, that copy carries the emitted Boolean in flag. None of the bodies suspend, so
 * the work completes inside invoke.
 */
package app.carsearch;

import android.os.Bundle;

import androidx.compose.runtime.MutableState;

import app.analytics.AnalyticsLogger;
import app.dto.ListingActions;
import app.home.HomeViewModel;
import app.listing3.PostAdViewModel;
import app.mylisting2.MyListingUiState;
import app.storage.AnalyticsEvents;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * One coroutine body class shared by three actions, selected by kind: 0 action callback, 2 post-ad
 * view model, anything else home view model. R8 merged it with two library collectors (kind 1 a
 * Material3 state's, kind 3 WorkManager's RescheduleReceiver toggle), which nothing in the tree
 * builds; those were left out.
 */
public final class SuspendActionLambda extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    public final Object target;

    /**
     * Not final because create() sets it on a fresh copy after construction for kinds 2 and 4.
     */
    public boolean flag;

    /**
     * Used for kind 0. The flag is fixed here and reused by every copy that create makes.
     */
    public SuspendActionLambda(kotlin.jvm.functions.Function1 action, boolean flag, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.target = action;
        this.flag = flag;
    }

    /**
     * Kinds 2 and 4; flag stays false until create() copies in the emitted Boolean.
     */
    public SuspendActionLambda(Object target, kotlin.coroutines.Continuation continuation, int kind) {
        super(2, continuation);

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(
        Object $result) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object target = this.target;
        switch (kind) {
            case 0:
                Object coroutineSingletons0 = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // throwOnFailure rethrows a failure carried in $result before the callback runs.
                ResultKt.throwOnFailure($result);
                ((kotlin.jvm.functions.Function1) target).invoke(this.flag);
                return unit;
            case 2:
                boolean booleanValue = flag;
                Object coroutineSingletons2 = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure($result);
                // Only a false value resets the state. True leaves the view model unchanged.
                if (!booleanValue) ((PostAdViewModel) target).setState(new MyListingUiState());

                return unit;

            default:
                HomeViewModel viewModel = (HomeViewModel) target;
                // promoVisible is read before the write below, so the check sees the previous
                // value.
                MutableState promoVisible = viewModel.getPromoVisible();
                boolean visible = this.flag;
                Object coroutineSingletons = IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure($result);
                // Logs only on a false-to-true change. True arriving while already true logs
                // nothing, and false never logs.
                if (visible && !(Boolean) promoVisible.getValue()) {
                    AnalyticsLogger analyticsLogger = viewModel.getAnalytics();
                    ListingActions listingActions = viewModel.getUserManager();

                    Bundle bundle = AnalyticsEvents.baseBundle(listingActions);
                    bundle.putString("page_type", "home");
                    analyticsLogger.logEvent(bundle, "clm_impression");
                }
                // Written every time, even when the value has not changed.
                promoVisible.setValue(visible);
                return unit;
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        switch (kind) {
            case 0:
                return new SuspendActionLambda((kotlin.jvm.functions.Function1) target, flag, continuation);
            case 2:
                SuspendActionLambda copy = new SuspendActionLambda((PostAdViewModel) target, continuation, 2);
                copy.flag = (Boolean) value;

                return copy;
            default:
                // The default branch always builds kind 4, so any kind other than 0 and 2 ends up
                // running the home-view-model body.
                copy = new SuspendActionLambda((HomeViewModel) target, continuation, 4);
                copy.flag = (Boolean) value;

                return copy;
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (kind) {
            case 0:
                // The cast only checks the scope's type. For kind 0, create ignores the value.
                SuspendActionLambda copy = (SuspendActionLambda) create((CoroutineScope) value, (kotlin.coroutines.Continuation) continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                copy.invokeSuspend(unit);
                return unit;
            case 2:
                // A non-Boolean value fails this cast before create runs.
                boolean booleanValue = (Boolean) value;
                booleanValue = ((Boolean) value).booleanValue();

                copy = (SuspendActionLambda) create(booleanValue, (kotlin.coroutines.Continuation) continuation);
                unit = kotlin.Unit.INSTANCE;
                copy.invokeSuspend(unit);
                return unit;
            default:
                booleanValue = (Boolean) value;
                booleanValue = ((Boolean) value).booleanValue();

                copy = (SuspendActionLambda) create(booleanValue, (kotlin.coroutines.Continuation) continuation);
                unit = kotlin.Unit.INSTANCE;
                copy.invokeSuspend(unit);
                return unit;
        }
    }

}
