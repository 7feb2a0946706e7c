/*
 * Packs the arguments for one of three composable calls into a single two-argument function, which
 * a composer invokes with itself and a changed-flags int. Each constructor fixes the variant and
 * fills the shared Object slots with that variant's values. invoke casts the slots back and calls
 * the summary card, the date content or the favorites screen. Only the summary-card branch checks
 * the changed flags and can skip. Its toggle and click handlers are kept in remembered composer
 * slots and are rebuilt only when one of their inputs changes.
 */
package app.screens;

import app.calendar.CalendarSource;

import app.carsearch.StateUpdater;

import app.dates.DateContentKt;
import app.core2.DateFormatCache;
import app.inapp3.InAppUtils;
import app.core2.LocaleHolder;

import app.dispatch.ActionRunner;

import app.dto.ListingActions;

import app.favorites2.FavoritesScreenKt;

import app.favorites.model.FavoritesState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.listing.ListingUtils;

import app.listing.form.ListingFormState;

import app.payments.PurchaseSectionsKt;

import app.res.StringResources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import app.selection.SummaryState;

import app.timestamp.Timestamp;

import app.ui.lambda.TransitionRunner;

import com.brarotia.brarotia_egypt.R;

import app.analytics.AnalyticsLogger;

public final class ActionLambda implements Function2 {
    // Picks which composable content this lambda renders.
    public final int variant;
    /**
     * Untyped slots shared by all variants. Each constructor stores different types in them, so
     * invoke must cast each slot to the type its variant stored, or the cast throws
     * ClassCastException.
     */
    public final Object first;
    public final Function1 callback;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /**
     * Builds the date-content variant (1); the trailing int is not stored.
     */
    public ActionLambda(Long first, Function1 callback, CalendarSource second, Timestamp third, DateFormatCache fourth,
            LocaleHolder fifth, InAppUtils sixth, TransitionRunner seventh, int n) {
        variant = 1;
        this.first = first;
        this.callback = callback;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.variant) {
            case 0:
                {
                    SummaryState state = (SummaryState) this.first;
                    MutableState checkedState = (MutableState) second;
                    ListingFormState form = (ListingFormState) this.third;
                    AnalyticsLogger logger = (AnalyticsLogger) this.sixth;
                    ListingActions actions = (ListingActions) this.seventh;
                    Function1 action = (Function1) this.fourth;
                    Function1 secondaryAction = (Function1) this.fifth;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    boolean warningShown = false;
                    // With (changed & 3) equal to 2 the composer may skip this body, and
                    // skipToGroupEnd then keeps the output from the previous composition.
                    if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                        boolean checked = (Boolean) checkedState.getValue();
                        boolean stateChanged = composer.changed(checkedState);
                        // Remembered toggle handler: it is reused across recompositions and
                        // rebuilt only when checkedState differs from the value seen last time or
                        // nothing has been stored yet, which the composer's empty marker shows.
                        Object onToggle = composer.rememberedValue();
                        Object empty = Composer.Companion.getEmpty();
                        if (stateChanged || onToggle == empty) {
                            onToggle = new StateUpdater(checkedState, 6);
                            composer.updateRememberedValue(onToggle);
                        }
                        Function1 onCheckedChange = (Function1) onToggle;
                        // If form.upgrade is set the label is upgrade; otherwise it is publish
                        // when no steps are pending and continue when some are. For example,
                        // upgrade false with two pending steps gives continue, and with zero gives
                        // publish.
                        String buttonText = StringResources.stringResource(form.upgrade ? R.string.upgrade
                                : ListingUtils.pendingStepCount(form) <= 0 ? R.string.publish : R.string.str_continue,
                                composer);
                        boolean loading = form.loading;
                        // The warning flag turns true only when warnings are enabled and a warning
                        // exists; a null warning keeps it false even when enabled.
                        if (form.warningEnabled && form.warning != null) {
                            warningShown = true;
                        }
                        boolean formChanged = composer.changedInstance(form);
                        Function1 callback = this.callback;
                        // Uses | rather than || so that every changed and changedInstance call
                        // runs on each composition and the composer's recorded values stay in a
                        // fixed order; a change in any one input rebuilds the click handler.
                        boolean argsChanged = formChanged | composer.changed(callback) | composer.changedInstance(logger)
                                | composer.changedInstance(actions) | composer.changed(action)
                                | composer.changed(secondaryAction);
                        Object onClick = composer.rememberedValue();
                        if (argsChanged || onClick == empty) {
                            onClick = new ActionRunner(form, callback, logger, actions, action, secondaryAction, 2);
                            composer.updateRememberedValue(onClick);
                        }
                        PurchaseSectionsKt.ExpandableSummaryCard(null, state, checked, onCheckedChange, buttonText,
                                loading, warningShown, (Function0) onClick, composer, 12582976);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Date variant: passes the slots straight through without reading o1 or
                    // checking for a skip, and the flags come from updateChangedFlags(1) rather
                    // than from the caller's value.
                    Long selected = (Long) this.first;
                    CalendarSource calendar = (CalendarSource) second;
                    Timestamp range = (Timestamp) this.third;
                    DateFormatCache formatter = (DateFormatCache) this.fourth;
                    LocaleHolder localeHolder = (LocaleHolder) this.fifth;
                    InAppUtils utils = (InAppUtils) this.sixth;
                    TransitionRunner runner = (TransitionRunner) this.seventh;
                    Composer composer = (Composer) o;
                    int flags = ComposerKt.updateChangedFlags(1);
                    DateContentKt.DateContent(selected, this.callback, calendar, range, formatter, localeHolder, utils,
                            runner, composer, flags);
                    break;
                }
            default:
                {
                    // Favorites variant, reached for variant 2; like the date variant, it never
                    // reads o1 and always calls through.
                    FavoritesState state = (FavoritesState) this.first;
                    Function2 onItemAction = (Function2) second;
                    Function0 onRefresh = (Function0) this.third;
                    Boolean enabled = (Boolean) this.fifth;
                    Function0 onBack = (Function0) this.sixth;
                    Function2 onSelect = (Function2) this.seventh;
                    Function1 onRemove = (Function1) this.fourth;
                    Composer composer = (Composer) o;
                    int flags = ComposerKt.updateChangedFlags(1);
                    FavoritesScreenKt.FavoritesScreen(state, onItemAction, this.callback, onRefresh, enabled, onBack,
                            onSelect, onRemove, composer, flags);
                    break;
                }
        }
        return Unit.INSTANCE;
    }

    /**
     * Builds the favorites variant (2). The parameter order differs from the slot order, so
     * callback ends up as the third argument to FavoritesScreen and fourth is passed after
     * onSelect.
     */
    public ActionLambda(FavoritesState first, Function2 second, Function1 callback, Function0 third, Boolean fifth,
            Function0 sixth, Function2 seventh, Function1 fourth, int n) {
        variant = 2;
        this.first = first;
        this.second = second;
        this.callback = callback;
        this.third = third;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.fourth = fourth;
    }

    /**
     * Builds the summary-card variant (0). first holds the summary state, second the checked
     * MutableState that is read on each composition, third the listing form, and fourth and fifth
     * the two extra actions handed to ActionRunner.
     */
    public ActionLambda(SummaryState first, MutableState second, ListingFormState third, Function1 callback,
            AnalyticsLogger sixth, ListingActions seventh, Function1 fourth, Function1 fifth) {
        variant = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.sixth = sixth;
        this.seventh = seventh;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
