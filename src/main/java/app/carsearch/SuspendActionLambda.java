package app.carsearch;

import android.content.Context;
import android.os.Bundle;

import androidx.work.impl.background.systemalarm.RescheduleReceiver;

import app.analytics.AnalyticsLogger;
import app.dto.ListingActions;
import app.home.HomeViewModel;
import app.listing3.PostAdViewModel;
import app.mylisting2.MyListingUiState;
import bundles.BundleFactory;

/**
 * One coroutine body class shared by five actions, selected by kind: 0 action callback, 1
 * selection state, 2 post-ad view model, 3 receiver toggle, anything else home view model.
 */
public final class SuspendActionLambda extends lu.i_2 implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;

    /**
     * Not final because create() sets it on a fresh copy after construction for kinds 1 to 4.
     */
    public boolean flag;

    /**
     * Kind 0 only; the flag is fixed here and survives create(), so the emitted value is ignored.
     */
    public SuspendActionLambda(kotlin.jvm.functions.Function1 action, boolean flag, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.kind = 0;
        this.target = action;
        this.flag = flag;
    }

    /**
     * Kinds 1 to 4; flag stays false until create() copies in the emitted Boolean.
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
                ku.a_2 coroutineSingletons0 = ku.a_2.COROUTINE_SUSPENDED;
                // Rethrows if the previous result carried a failure; no step in any branch
                // suspends.
                md.f_2.m0($result);
                ((kotlin.jvm.functions.Function1) target).invoke(this.flag);
                return unit;
            case 1:
                ku.a_2 coroutineSingletons1 = ku.a_2.COROUTINE_SUSPENDED;
                md.f_2.m0($result);
                e1.aa_2 selectionState = (e1.aa_2) target;
                // Only a false flag reaches the selection state; true does nothing.
                if (!this.flag) {
                    selectionState.a();
                }
                return unit;
            case 2:
                boolean booleanValue = flag;
                ku.a_2 coroutineSingletons2 = ku.a_2.COROUTINE_SUSPENDED;
                md.f_2.m0($result);
                // A false flag replaces the view model state with a fresh MyListingUiState.
                if (!booleanValue) ((PostAdViewModel) target).setState(new MyListingUiState());

                return unit;

            case 3:
                ku.a_2 coroutineSingletons3 = ku.a_2.COROUTINE_SUSPENDED;
                md.f_2.m0($result);
                boolean booleanValue3 = this.flag;
                // Passes the flag through to enable or disable the RescheduleReceiver component
                // for this Context.
                t7.i_2.a((Context) target, RescheduleReceiver.class, booleanValue3);
                return unit;
            default:
                HomeViewModel viewModel = (HomeViewModel) target;
                i1.g1_2 promoVisible = viewModel.promoVisible;
                boolean visible = this.flag;
                ku.a_2 coroutineSingletons = ku.a_2.COROUTINE_SUSPENDED;
                md.f_2.m0($result);
                // The impression is logged only on a false-to-true change, read before the new
                // value is stored below, so repeated true values log once.
                if (visible && !(Boolean) promoVisible.getValue()) {
                    AnalyticsLogger analyticsLogger = viewModel.analytics;
                    ListingActions listingActions = viewModel.userManager;

                    Bundle bundle = BundleFactory.create(analyticsLogger, "<this>", listingActions, "userManager", listingActions);
                    bundle.putString("page_type", "home");
                    analyticsLogger.logEvent(bundle, "clm_impression");
                }
                // Stored on every call, including false, so the next true logs again.
                promoVisible.setValue(visible);
                return unit;
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Kind 0 rebuilds with its own flag; the others take the flag from value, which must be a
        // Boolean.
        switch (kind) {
            case 0:
                return new SuspendActionLambda((kotlin.jvm.functions.Function1) target, flag, continuation);
            case 1:
                SuspendActionLambda copy = new SuspendActionLambda((e1.aa_2) target, continuation, 1);
                copy.flag = (Boolean) value;
                return copy;
            case 2:
                copy = new SuspendActionLambda((PostAdViewModel) target, continuation, 2);
                copy.flag = (Boolean) value;

                return copy;
            case 3:
                copy = new SuspendActionLambda((Context) target, continuation, 3);
                copy.flag = (Boolean) value;

                return copy;
            default:
                copy = new SuspendActionLambda((HomeViewModel) target, continuation, 4);
                copy.flag = (Boolean) value;

                return copy;
        }
    }

    /**
     * Each call makes a new instance through create() and runs it at once, so calls share no flag
     * state.
     */
    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (kind) {
            case 0:
                SuspendActionLambda copy = (SuspendActionLambda) create((fv.a0_2) value, (kotlin.coroutines.Continuation) continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                copy.invokeSuspend(unit);
                return unit;
            case 1:
                boolean booleanValue = (Boolean) value;
                booleanValue = ((Boolean) value).booleanValue();

                copy = (SuspendActionLambda) create(booleanValue, (kotlin.coroutines.Continuation) continuation);
                unit = kotlin.Unit.INSTANCE;
                copy.invokeSuspend(unit);
                return unit;
            case 2:
                booleanValue = (Boolean) value;
                booleanValue = ((Boolean) value).booleanValue();

                copy = (SuspendActionLambda) create(booleanValue, (kotlin.coroutines.Continuation) continuation);
                unit = kotlin.Unit.INSTANCE;
                copy.invokeSuspend(unit);
                return unit;
            case 3:
                booleanValue = (Boolean) value;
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
