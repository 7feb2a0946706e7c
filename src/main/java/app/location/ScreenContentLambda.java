/*
 * Packs eleven Compose content lambdas into one Function2: kind selects the branch invoke runs,
 * and six Object slots hold the arguments that branch captured. Typed constructors fix kind and
 * put each argument into a chosen slot, while the generic constructor takes kind and slots from
 * the caller, so each branch's casts must match how its instance was built. invoke receives the
 * Composer and an Integer of changed flags and always returns Unit. Branches 1 to 5 may skip via
 * shouldExecute and cache their click handlers with rememberedValue; the others call one
 * composable directly.
 */
package app.location;

import app.actions.StateActionRunner;
import app.analytics.AnalyticsLogger;
import app.async.TaskScope;
import app.balloon.BalloonController;
import app.carfilter.YearInputUiState;
import app.carfilter.YearRangeViewModel;
import app.chart.ListingFormKt;
import app.checkout.CheckoutState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import androidx.compose.ui.Modifier;
import app.compose.Modifier2;
import app.core2.ContentBinder;
import androidx.navigation.NavHostController;
import app.dispatch.ActionInvoker;
import app.dispatch.ActionRunner;
import app.dispatch.ActionRunner2;
import app.dto.ListingActions;
import app.dto.StringResource;
import app.feedback.FeedbackDispatcher;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.home.HomeScreenKt;
import app.home2.EventEmitter;
import app.layout.ContainerFunctions;
import app.layout.InsetsHolder;
import androidx.compose.ui.layout.MeasurePolicy;
import app.layout.StringResources;
import app.listing6.ListingFilters;
import app.postad.PostAdFormViewModel;
import app.result.Result;
import app.result.Success;
import app.search.ui.CarSearchComponents;
import app.ui.components2.SellerComponents;
import app.ui.state.ChangePasswordUiState;
import app.ui3.HomeScreenSectionsKt;
import domain.make.Make;
import model.MakeVariantsModel;
import ad.ui.AdComponentsKt;
import location.Location2;

import android.content.Context;

import com.brarotia.brarotia_egypt.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class ScreenContentLambda implements Function2 {
    /**
     * Values 0 to 9 reach their own case; 10 and any other value reach the default
     * CitySelectorField branch.
     */
    public final int kind;
    /**
     * The six slots are untyped, and which argument lands in which slot differs per constructor,
     * so invoke must cast each slot exactly as the matching constructor filled it.
     */
    public final Object subject;
    public final Object onAction;
    public final Object model;
    public final Object value;
    public final Object extra;
    public final Object onEvent;

    /**
     * Fixes kind 8 and places the binder, Function0, list, Integer, String and Function1 in the
     * slots case 8 reads back in the same parameter order.
     */
    public ScreenContentLambda(ContentBinder contentBinder, Function0 function0, List list, Integer num, String str, Function1 function1, int i) {
        this.kind = 8;
        this.subject = contentBinder;
        this.onAction = function0;
        this.model = list;
        this.value = num;
        this.extra = str;
        this.onEvent = function1;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        // Base for every modifier chain built below.
        Modifier modifier = Modifier.EMPTY;
        // Compared with rememberedValue to spot a first composition, when nothing has been cached
        // yet.
        Object composerEmpty = Composer.Companion.getEmpty();
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Slot order differs from parameter order here: extra holds the second Function1
                // and onAction the Function0.
                LocationScreensKt.LocationSelectionScreen((Modifier2) this.subject, (LocationUiState) this.model, (Location2) this.value, (Function1) this.onEvent, (Function0) this.onAction, (Function1) this.extra, composer, ComposerKt.updateChangedFlags(1));
                return unit;
            }
            case 1: {
                YearRangeViewModel yearRangeViewModel = (YearRangeViewModel) this.subject;
                PostAdFormViewModel postAdFormViewModel = (PostAdFormViewModel) this.model;
                String str = (String) this.value;
                YearInputUiState yearInputUiState = (YearInputUiState) this.onEvent;
                // In this branch extra and onAction both hold MutableStates; extra is only read,
                // while onAction is handed on to the runner.
                State readableState = (MutableState) this.extra;
                MutableState mutableState = (MutableState) this.onAction;
                Composer composer2 = (Composer) obj;
                int intValue = (Integer) obj2;
                // The first argument is false only when the low two flag bits are exactly 2; e.g.
                // flags 6 (binary 110) give false and 7 give true. A false result from
                // shouldExecute skips the group.
                if (composer2.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    Modifier2 modifier2 = ContainerFunctions.withInsets(ContainerFunctions.fillWidth(modifier));
                    String text = StringResources.stringResource(R.string.btn_continue, composer2);
                    boolean booleanValue = (Boolean) readableState.getValue();
                    // The last two PrimaryButton arguments are opposites drawn from one boolean
                    // state, so exactly one of them is true at any time.
                    boolean enabled = !(Boolean) readableState.getValue();
                    // Non-short-circuit | makes every changed check run so the composer sees all
                    // four inputs; || would stop after the first change.
                    boolean changed = composer2.changedInstance(yearRangeViewModel) | composer2.changedInstance(postAdFormViewModel) | composer2.changed(str) | composer2.changedInstance(yearInputUiState);
                    Object remembered = composer2.rememberedValue();
                    // A new runner, with 9 as its last argument, is built and cached only when a
                    // checked input changed or nothing is cached; the two MutableStates are
                    // outside the check, so a reused runner keeps the ones it was built with.
                    if (changed || remembered == composerEmpty) {
                        ActionRunner actionRunner = new ActionRunner(yearRangeViewModel, postAdFormViewModel, str, yearInputUiState, readableState, mutableState, 9);
                        composer2.updateRememberedValue(actionRunner);
                        remembered = actionRunner;
                    }
                    SellerComponents.PrimaryButton(0, 0, composer2, text, (Function0) remembered, modifier2, enabled, booleanValue);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
            case 2: {
                CoroutineScope clipboardCallbacks = (CoroutineScope) this.subject;
                TaskScope taskScope = (TaskScope) this.model;
                String str2 = (String) this.value;
                ContentBinder contentBinder = (ContentBinder) this.onEvent;
                NavHostController navHostController = (NavHostController) this.extra;
                MutableState mutableState2 = (MutableState) this.onAction;
                Composer composer3 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                if (composer3.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    WeakHashMap weakHashMap = InsetsHolder.viewMap;
                    // Padding comes from the insets that MeasurePolicy.current reports for this
                    // composer, converted by toPadding.
                    Modifier2 modifier22 = ContainerFunctions.withPadding(modifier, ContainerFunctions.toPadding(MeasurePolicy.current(composer3).insets, composer3));
                    String text2 = StringResources.stringResource(R.string.btn_add_more_pictures, composer3);
                    // navHostController and mutableState2 are captured but not part of this check,
                    // so a change to either alone reuses the cached runner.
                    boolean changed2 = composer3.changedInstance(clipboardCallbacks) | composer3.changedInstance(taskScope) | composer3.changed(str2) | composer3.changed(contentBinder);
                    Object remembered2 = composer3.rememberedValue();
                    if (changed2 || remembered2 == composerEmpty) {
                        // ActionRunner receives navHostController third, ahead of str2, which
                        // differs from the slot order, with 10 as the last argument.
                        ActionRunner actionRunner2 = new ActionRunner(clipboardCallbacks, taskScope, navHostController, str2, contentBinder, mutableState2, 10);
                        composer3.updateRememberedValue(actionRunner2);
                        remembered2 = actionRunner2;
                    }
                    // This button is always passed enabled true and a false last flag.
                    SellerComponents.PrimaryButton(3072, 16, composer3, text2, (Function0) remembered2, modifier22, true, false);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            }
            case 3: {
                CheckoutState checkoutState = (CheckoutState) this.subject;
                Context context = (Context) this.model;
                AnalyticsLogger analyticsLogger = (AnalyticsLogger) this.value;
                ListingActions listingActions = (ListingActions) this.onAction;
                Function1 function1 = (Function1) this.onEvent;
                Function1 function12 = (Function1) this.extra;
                Composer composer4 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                if (composer4.shouldExecute((intValue3 & 3) != 2, intValue3 & 1)) {
                    // The button appears only for a Success result; otherwise an empty replace
                    // group opens, so both paths open exactly one group for endReplaceGroup to
                    // close.
                    if (checkoutState.result instanceof Success) {
                        composer4.startReplaceGroup(-279858044);
                        // Text is resolved against the captured Context; a message text that is
                        // not a StringResource throws ClassCastException.
                        String text3 = ((StringResource) checkoutState.message.text).resolve(context);
                        boolean isLoading = checkoutState.isLoading;
                        boolean changed3 = composer4.changedInstance(checkoutState) | composer4.changedInstance(analyticsLogger) | composer4.changedInstance(listingActions) | composer4.changed(function1) | composer4.changed(function12);
                        Object remembered3 = composer4.rememberedValue();
                        if (changed3 || remembered3 == composerEmpty) {
                            // The runner's cache key covers all five captured values, so any
                            // change rebuilds it; 7 is its last argument.
                            ActionRunner2 actionRunner3 = new ActionRunner2(checkoutState, analyticsLogger, listingActions, function1, function12, 7);
                            composer4.updateRememberedValue(actionRunner3);
                            remembered3 = actionRunner3;
                        }
                        // checkoutState.isLoading is passed as the button's last flag.
                        SellerComponents.SecondaryButton(6, 4, composer4, text3, (Function0) remembered3, Modifier.EMPTY, false, isLoading);
                    } else {
                        composer4.startReplaceGroup(-284517840);
                    }
                    composer4.endReplaceGroup(false);
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            }
            case 4: {
                BalloonController balloonController = (BalloonController) this.subject;
                AnalyticsLogger analyticsLogger2 = (AnalyticsLogger) this.model;
                ListingActions listingActions2 = (ListingActions) this.value;
                TaskScope taskScope2 = (TaskScope) this.onEvent;
                FeedbackDispatcher feedbackDispatcher = (FeedbackDispatcher) this.extra;
                BalloonController balloonController2 = (BalloonController) this.onAction;
                Composer composer5 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                if (composer5.shouldExecute((intValue4 & 3) != 2, intValue4 & 1)) {
                    // Controllers, dispatcher and task scope all join the key, so a change to any
                    // of the six rebuilds the runner.
                    boolean changed4 = composer5.changed(balloonController) | composer5.changedInstance(analyticsLogger2) | composer5.changedInstance(listingActions2) | composer5.changedInstance(taskScope2) | composer5.changed(feedbackDispatcher) | composer5.changed(balloonController2);
                    Object remembered4 = composer5.rememberedValue();
                    if (changed4 || remembered4 == composerEmpty) {
                        // Built with 11 as the last argument and handed to TopCategoriesOnboarding
                        // as its only callback.
                        ActionRunner actionRunner4 = new ActionRunner(balloonController, analyticsLogger2, listingActions2, taskScope2, feedbackDispatcher, balloonController2, 11);
                        composer5.updateRememberedValue(actionRunner4);
                        remembered4 = actionRunner4;
                    }
                    HomeScreenKt.TopCategoriesOnboarding(0, composer5, (Function0) remembered4, null);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            }
            case 5: {
                ChangePasswordUiState changePasswordUiState = (ChangePasswordUiState) this.subject;
                Function1 function13 = (Function1) this.onEvent;
                ActionInvoker actionInvoker = (ActionInvoker) this.model;
                MutableState mutableState3 = (MutableState) this.value;
                MutableState mutableState4 = (MutableState) this.extra;
                MutableState mutableState5 = (MutableState) this.onAction;
                Composer composer6 = (Composer) obj;
                int intValue5 = (Integer) obj2;
                if (composer6.shouldExecute((intValue5 & 3) != 2, intValue5 & 1)) {
                    Modifier2 modifier23 = ContainerFunctions.fillWidth(modifier);
                    String cancelText = StringResources.stringResource(R.string.cancel, composer6);
                    String saveText = StringResources.stringResource(R.string.save, composer6);
                    // Save requires not loading, a valid new password and matching passwords,
                    // plus, when a current password is required, a valid one and a non-empty entry
                    // in mutableState3; e.g. requiresCurrentPassword true with an empty entry
                    // keeps save disabled even if the rest passes.
                    boolean canSave = !changePasswordUiState.loading && changePasswordUiState.newPasswordValid && changePasswordUiState.passwordsMatch && (!changePasswordUiState.requiresCurrentPassword || (changePasswordUiState.currentPasswordValid && ((String) mutableState3.getValue()).length() > 0));
                    // Cancel is blocked only while loading.
                    boolean canCancel = !changePasswordUiState.loading;
                    // The cancel handler is rebuilt only when function13 or the invoker changes.
                    boolean changed5 = composer6.changed(function13) | composer6.changed(actionInvoker);
                    Object remembered5 = composer6.rememberedValue();
                    if (changed5 || remembered5 == composerEmpty) {
                        remembered5 = new EventEmitter(function13, actionInvoker, 0);
                        composer6.updateRememberedValue(remembered5);
                    }
                    Function0 function0 = (Function0) remembered5;
                    // The save runner keys on function13 alone, so the three MutableStates it
                    // captures stay those from when it was first built.
                    boolean changed6 = composer6.changed(function13);
                    Object remembered6 = composer6.rememberedValue();
                    if (changed6 || remembered6 == composerEmpty) {
                        // 16 is passed as the last argument.
                        StateActionRunner stateActionRunner = new StateActionRunner(function13, mutableState3, mutableState4, mutableState5, 16);
                        composer6.updateRememberedValue(stateActionRunner);
                        remembered6 = stateActionRunner;
                    }
                    SellerComponents.DualButtonBar(modifier23, cancelText, function0, saveText, (Function0) remembered6, canCancel, canSave, composer6, 0, 0);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            }
            case 6: {
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Reads model, value, onEvent, extra, onAction and subject in that order, matching
                // the kind 6 constructor's layout.
                HomeScreenSectionsKt.NewsCard((String) this.model, (String) this.value, (String) this.onEvent, (String) this.extra, (Function0) this.onAction, (Modifier2) this.subject, composer7, ComposerKt.updateChangedFlags(1));
                return unit;
            }
            case 7: {
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Kind 7 keeps the Result in extra, not value.
                AdComponentsKt.showReportAdDialog((String) this.model, (String) this.value, (Result) this.extra, (Function1) this.onEvent, (Function0) this.onAction, (Modifier2) this.subject, composer8, ComposerKt.updateChangedFlags(1));
                return unit;
            }
            case 8: {
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Passes updateChangedFlags(49) where most direct branches pass 1.
                ListingFormKt.OptionsBottomSheet((ContentBinder) this.subject, (Function0) this.onAction, (List) this.model, (Integer) this.value, (String) this.extra, (Function1) this.onEvent, composer9, ComposerKt.updateChangedFlags(49));
                return unit;
            }
            case 9: {
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The Set sits in extra and the Function1 in onEvent, as the kind 9 constructor
                // stored them.
                ListingFilters.MakeFilterContent((List) this.subject, (Make) this.model, (MakeVariantsModel) this.value, (Set) this.extra, (Function1) this.onEvent, (Function0) this.onAction, composer10, ComposerKt.updateChangedFlags(1));
                return unit;
            }
            default: {
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Casts follow the kind 10 constructor's layout; an instance from the generic
                // constructor with a kind outside 0 to 9 lands here and must match it, with 221185
                // as the changed flags.
                CarSearchComponents.CitySelectorField((String) this.subject, (ArrayList) this.model, (String) this.value, (Function0) this.onAction, (Function0) this.extra, (Function1) this.onEvent, composer11, ComposerKt.updateChangedFlags(221185));
                return unit;
            }
        }
    }

    /**
     * The only way to build kinds 1, 2 and 4, which have no typed constructor: the caller supplies
     * kind and fills subject, model, value, onEvent, extra and onAction in that order. For kind 1,
     * for example, that is YearRangeViewModel, PostAdFormViewModel, String, YearInputUiState, then
     * the read-only state and the runner's MutableState.
     */
    public ScreenContentLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i) {
        this.kind = i;
        this.subject = obj;
        this.model = obj2;
        this.value = obj3;
        this.onEvent = obj4;
        this.extra = obj5;
        this.onAction = obj6;
    }

    /**
     * Fixes kind 6: the four strings go to model, value, onEvent and extra, the Function0 to
     * onAction and the modifier to subject.
     */
    public ScreenContentLambda(String str, String str2, String str3, String str4, Function0 function0, Modifier2 modifier2, int i) {
        this.kind = 6;
        this.model = str;
        this.value = str2;
        this.onEvent = str3;
        this.extra = str4;
        this.onAction = function0;
        this.subject = modifier2;
    }

    /**
     * Fixes kind 7, storing the Result in extra, the Function1 in onEvent, the Function0 in
     * onAction and the modifier in subject.
     */
    public ScreenContentLambda(String str, String str2, Result result, Function1 function1, Function0 function0, Modifier2 modifier2, int i) {
        this.kind = 7;
        this.model = str;
        this.value = str2;
        this.extra = result;
        this.onEvent = function1;
        this.onAction = function0;
        this.subject = modifier2;
    }

    /**
     * Fixes kind 10, which invoke reaches through its default branch; the second Function0 goes to
     * extra and the Function1 to onEvent.
     */
    public ScreenContentLambda(String str, ArrayList arrayList, String str2, Function0 function0, Function0 function02, Function1 function1, int i) {
        this.kind = 10;
        this.subject = str;
        this.model = arrayList;
        this.value = str2;
        this.onAction = function0;
        this.extra = function02;
        this.onEvent = function1;
    }

    /**
     * Fixes kind 9 with the Set in extra, the Function1 in onEvent and the Function0 in onAction.
     */
    public ScreenContentLambda(List list, Make make, MakeVariantsModel makeVariantsModel, Set set, Function1 function1, Function0 function0, int i) {
        this.kind = 9;
        this.subject = list;
        this.model = make;
        this.value = makeVariantsModel;
        this.extra = set;
        this.onEvent = function1;
        this.onAction = function0;
    }

    /**
     * Fixes kind 3 with no trailing int; ListingActions goes to onAction and the two Function1s to
     * onEvent, then extra.
     */
    public ScreenContentLambda(CheckoutState checkoutState, Context context, AnalyticsLogger analyticsLogger, ListingActions listingActions, Function1 function1, Function1 function12) {
        this.kind = 3;
        this.subject = checkoutState;
        this.model = context;
        this.value = analyticsLogger;
        this.onAction = listingActions;
        this.onEvent = function1;
        this.extra = function12;
    }

    /**
     * Fixes kind 5: the event Function1 goes to onEvent, the invoker to model, and the three
     * MutableStates to value, extra and onAction.
     */
    public ScreenContentLambda(ChangePasswordUiState changePasswordUiState, Function1 function1, ActionInvoker actionInvoker, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.kind = 5;
        this.subject = changePasswordUiState;
        this.onEvent = function1;
        this.model = actionInvoker;
        this.value = mutableState;
        this.extra = mutableState2;
        this.onAction = mutableState3;
    }

    /**
     * Fixes kind 0 with the modifier in subject, the first Function1 in onEvent, the Function0 in
     * onAction and the second Function1 in extra.
     */
    public ScreenContentLambda(Modifier2 modifier2, LocationUiState locationUiState, Location2 location2, Function1 function1, Function0 function0, Function1 function12, int i) {
        this.kind = 0;
        this.subject = modifier2;
        this.model = locationUiState;
        this.value = location2;
        this.onEvent = function1;
        this.onAction = function0;
        this.extra = function12;
    }
}
