package app.core;

import android.content.Context;

import app.analytics.AnalyticsLogger;
import app.carsearch.IconLambda;
import app.config.AppConfigurationProvider;
import app.dispatch.ActionFunctionAdapter;
import app.dispatch.ActionRunner;
import app.dispatch.DispatchTask;
import app.dispatch.SearchActionHandler;
import app.dto.ListingActions;
import app.theme.AppColorScheme;
import app.theme.AppPalette;
import ui.nav.NavHostHolder;
import app.core2.b7_2;
import app.core2.ca_2;
import app.core2.e8_2;
import app.core2.k6_2;
import feedback.CheckoutViewModel;
import feedback.FeedbackComposables;
import feedback.FeedbackUiState;

import java.util.List;

/**
 * Composable body for the feedback screen: draws the scaffold, and the feedback sheet only while
 * showDialog holds true. Every captured value is fixed at construction, so a new instance is
 * needed to change any of them.
 */
public final class FeedbackScreenContent implements uu.f_2 {
    public final CheckoutViewModel presenter;
    public final b7_2 navigator;
    public final AnalyticsLogger issueTypes;
    public final ListingActions feedbackState;
    public final String comment;
    public final Context context;
    public final List issueList;
    public final m2.a_2 analytics;
    public final w5.f0_2 formState;
    public final i1.x0_2 theme;
    public final fv.a0_2 resources;
    public final f0.u_2 dispatcher;
    public final ca_2 config;
    public final w5.z_2 screenState;
    public final boolean isLoading;
    public final MainViewModel errorState;
    public final e8_2 callback;
    public final float rating;
    public final boolean isEnabled;
    public final i1.s2_2 commentState;
    public final AppConfigurationProvider submitState;
    public final NavHostHolder scope;
    public final i1.s2_2 showDialog;

    public FeedbackScreenContent(CheckoutViewModel checkoutViewModel, b7_2 contentBinder, AnalyticsLogger analyticsLogger, ListingActions listingActions, String str, Context context, List list, m2.a_2 feedbackIssueList, w5.f0_2 navController, i1.x0_2 mutableState, fv.a0_2 clipboardCallbacks, f0.u_2 feedbackDispatcher, ca_2 contentState, w5.z_2 backStackEntryState, boolean z, MainViewModel mainViewModel, e8_2 navHostController, float f, boolean z2, i1.x0_2 mutableState2, AppConfigurationProvider appConfigurationProvider, NavHostHolder navHostHolder, i1.x0_2 mutableState3) {
        this.presenter = checkoutViewModel;
        this.navigator = contentBinder;
        this.issueTypes = analyticsLogger;
        this.feedbackState = listingActions;
        this.comment = str;
        this.context = context;
        this.issueList = list;
        this.analytics = feedbackIssueList;
        this.formState = navController;
        this.theme = mutableState;
        this.resources = clipboardCallbacks;
        this.dispatcher = feedbackDispatcher;
        this.config = contentState;
        this.screenState = backStackEntryState;
        this.isLoading = z;
        this.errorState = mainViewModel;
        this.callback = navHostController;
        this.rating = f;
        this.isEnabled = z2;
        this.commentState = mutableState2;
        this.submitState = appConfigurationProvider;
        this.scope = navHostHolder;
        this.showDialog = mutableState3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((i1.s_2) obj, ((Integer) obj2).intValue());
        return fu.d0_2.a;
    }

    public final void invoke(i1.s_2 composer, int i2) {
        // Skip path: when the low bit says nothing changed and the group may be skipped, reuse the
        // previous output instead of recomposing.
        if (!composer.S(i2 & 1, (i2 & 3) != 2)) {
            composer.V();
            return;
        }
        // The container colour is read from the palette composition local, so it follows whichever
        // palette the caller provides.
        long containerColor = ((AppColorScheme) composer.j(AppPalette.LocalAppPalette)).neutralWhite;
        d0.k0_2 paddingValues = new d0.k0_2(0, 0);
        // The three lambda keys must stay stable across recompositions; changing them makes the
        // runtime treat the slots as new content and drop remembered state inside.
        k6_2.a(null, null,
                q1.i_2.c(-1109734160, new FeedbackFormLambda(this.issueList, this.analytics, this.issueTypes, this.feedbackState, this.formState, this.theme, this.resources, this.dispatcher, this.config, this.screenState, this.isLoading, this.errorState), composer),
                q1.i_2.c(-2146744561, new IconLambda(this.callback, 2), composer),
                null, 0, containerColor, 0L, paddingValues,
                q1.i_2.c(1142695270, new PaddedContentLambda(this.isLoading, this.rating, this.formState, this.dispatcher, this.config, this.errorState, this.issueTypes, this.feedbackState, this.isEnabled, this.commentState, this.submitState, this.scope), composer),
                composer, 805309824, 179);
        // The start and end group calls must pair up on both branches. Each branch opens its own
        // group key and the shared p(false) closes it, so the slot table stays aligned when the
        // dialog toggles.
        if ((Boolean) this.showDialog.getValue()) {
            composer.b0(79429586);
            CheckoutViewModel checkoutViewModel = this.presenter;
            // Subscribes to the presenter's state stream, so sheet content recomposes whenever
            // that stream emits.
            i1.s2_2 rememberState = ne.b_2.r(checkoutViewModel.stateReader, composer);
            FeedbackUiState uiState = (FeedbackUiState) rememberState.getValue();
            boolean changed = composer.h(checkoutViewModel);
            Object rememberedValue = composer.P();
            i1.g_2 empty = i1.n_2.a;
            // Remember pattern used below: rebuild the callback only when a key input changed or
            // the slot is still empty. Otherwise the same instance is reused, which avoids
            // needless recomposition of the sheet.
            if (changed || rememberedValue == empty) {
                rememberedValue = new ResetStateAction(checkoutViewModel, 2);
                composer.m0(rememberedValue);
            }
            uu.a_2 function0 = (uu.a_2) rememberedValue;
            boolean changed2 = composer.h(checkoutViewModel);
            Object rememberedValue2 = composer.P();
            if (changed2 || rememberedValue2 == empty) {
                SearchActionHandler searchActionHandler = new SearchActionHandler(1, checkoutViewModel, CheckoutViewModel.class, "onRatingSelected", "onRatingSelected(I)V", 0, 14);
                composer.m0(searchActionHandler);
                rememberedValue2 = searchActionHandler;
            }
            uu.d_2 function1 = (uu.d_2) rememberedValue2;
            boolean changed3 = composer.h(checkoutViewModel);
            Object rememberedValue3 = composer.P();
            if (changed3 || rememberedValue3 == empty) {
                ActionFunctionAdapter actionFunctionAdapter = new ActionFunctionAdapter(2, checkoutViewModel, CheckoutViewModel.class, "onIssueSelected", "onIssueSelected(Lfeedback/presentation/FeedbackIssueType;Ljava/lang/String;)V", 0, 3);
                composer.m0(actionFunctionAdapter);
                rememberedValue3 = actionFunctionAdapter;
            }
            uu.f_2 function2 = (uu.f_2) rememberedValue3;
            boolean changed4 = composer.h(checkoutViewModel);
            Object rememberedValue4 = composer.P();
            if (changed4 || rememberedValue4 == empty) {
                SearchActionHandler searchActionHandler2 = new SearchActionHandler(1, checkoutViewModel, CheckoutViewModel.class, "onCommentChanged", "onCommentChanged(Ljava/lang/String;)V", 0, 15);
                composer.m0(searchActionHandler2);
                rememberedValue4 = searchActionHandler2;
            }
            uu.d_2 function12 = (uu.d_2) rememberedValue4;
            // The submit action captures the logger, listing, comment, context and state holder.
            // Every one of them is a key here, so a stale capture cannot survive a change to any
            // of them.
            boolean changed5 = composer.h(checkoutViewModel) | composer.h(this.issueTypes) | composer.h(this.feedbackState) | composer.f(rememberState);
            String str = this.comment;
            boolean changed6 = changed5 | composer.f(str);
            Context context = this.context;
            boolean changed7 = changed6 | composer.h(context);
            Object rememberedValue5 = composer.P();
            if (changed7 || rememberedValue5 == empty) {
                rememberedValue5 = new ActionRunner(checkoutViewModel, this.issueTypes, this.feedbackState, str, rememberState, context, 4);
                composer.m0(rememberedValue5);
            }
            uu.a_2 function02 = (uu.a_2) rememberedValue5;
            // Keyed on the state holder as well as the presenter, because the action reads the
            // current state when it runs.
            boolean changed8 = composer.f(rememberState) | composer.h(checkoutViewModel);
            Object rememberedValue6 = composer.P();
            if (changed8 || rememberedValue6 == empty) {
                rememberedValue6 = new DispatchTask(22, checkoutViewModel, rememberState);
                composer.m0(rememberedValue6);
            }
            uu.a_2 function03 = (uu.a_2) rememberedValue6;
            boolean changed9 = composer.h(checkoutViewModel);
            Object rememberedValue7 = composer.P();
            if (changed9 || rememberedValue7 == empty) {
                rememberedValue7 = new ResetStateAction(checkoutViewModel, 0);
                composer.m0(rememberedValue7);
            }
            uu.a_2 function04 = (uu.a_2) rememberedValue7;
            boolean changed10 = composer.h(checkoutViewModel);
            Object rememberedValue8 = composer.P();
            if (changed10 || rememberedValue8 == empty) {
                rememberedValue8 = new ResetStateAction(checkoutViewModel, 1);
                composer.m0(rememberedValue8);
            }
            uu.a_2 function05 = (uu.a_2) rememberedValue8;
            FeedbackComposables.drawFeedbackSheet(uiState, this.navigator, function0, function1, function2, function12, function02, function03, function04, function05, composer, 0);
        } else {
            composer.b0(21494957);
        }
        composer.p(false);
    }
}
