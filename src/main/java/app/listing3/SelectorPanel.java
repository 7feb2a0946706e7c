/*
 * Builds one row of a paged list of listing ads. invoke takes an item scope, an index, a composer
 * and change flags, reads items at that index and renders it with ListingAdCard. Five actions go
 * to the card: four ListingActionCallbacks that capture the logger, the actions object, onSelect
 * and the row model, and one ItemAction that captures onRefresh and the model. On the row treated
 * as last, it starts a LoadMoreEffect with onSelect when more pages are allowed and none is
 * loading, and it shows a LoadingIndicator under the card while a page loads.
 */
package app.listing3;

import app.actions.ItemAction;
import app.car.listing.ListingAdsUiKt;
import app.dto.ListingActions;
import app.mylisting.MyListingAdUiModel;
import app.mylisting2.MyListingStatusState;
import app.result.Result;
import app.result.Success;
import app.theme.AppLocalShapes;
import app.theme.AppUiConfig;
import app.ui2.LoadMoreEffect;
import app.widgets.ButtonUtils;
import fu.Unit;
import java.util.List;
import app.analytics.AnalyticsLogger;
import uu.Function0;
import uu.Function1;
import uu.Function2;
import uu.Function4;

public final class SelectorPanel implements Function4 {
    public final AnalyticsLogger colors;
    /**
     * Indexed directly by the row index, so every index passed to invoke must lie within this
     * list.
     */
    public final List items;
    public final boolean isEnabled;
    public final ListingActions navigator;
    public final Function1 onConfirm;
    public final Function1 onDismiss;
    public final Function1 onRefresh;
    public final Function1 onSelect;
    public final MyListingStatusState config;
    /**
     * Must be a Success whose data is a List whenever a row is composed, because invoke casts it
     * without a check.
     */
    public final Result selection;

    public SelectorPanel(List items, Result selection, MyListingStatusState config, Function1 onSelect, boolean isEnabled, Function1 onDismiss, Function1 onConfirm, AnalyticsLogger colors, ListingActions navigator, Function1 onRefresh) {
        this.items = items;
        this.selection = selection;
        this.config = config;
        this.onSelect = onSelect;
        this.isEnabled = isEnabled;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.colors = colors;
        this.navigator = navigator;
        this.onRefresh = onRefresh;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        f0.b_2 itemScope = (f0.b_2) scopeArg;
        int itemIndex = ((Number) indexArg).intValue();
        i1.s_2 composer = (i1.s_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        MyListingStatusState myListingStatusState = this.config;
        boolean isPaginating = myListingStatusState.isPaginating;
        int dirty;
        // When the scope bits (mask 6) of changed are clear, they are filled from composer.f on
        // the scope: 4 if it returned true, otherwise 2. For example, changed 0 with f true gives
        // dirty 4.
        if ((changed & 6) == 0) {
            dirty = (composer.f(itemScope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The index bits (mask 48) are filled the same way: 32 when composer.d returns true for
        // the index, otherwise 16. For example, dirty 4 becomes 36 or 20.
        if ((changed & 48) == 0) {
            dirty |= composer.d(itemIndex) ? 32 : 16;
        }
        // The second argument is false only when dirty's bits under mask 147 equal exactly 146, as
        // with dirty 146 or 147. Dirty 20 masks to 16, which gives true.
        boolean shouldCompose = composer.S(dirty & 1, (dirty & 147) != 146);
        Unit unit = Unit.INSTANCE;
        if (shouldCompose) {
            MyListingAdUiModel myListingAdUiModel = (MyListingAdUiModel) this.items.get(itemIndex);
            composer.b0(-1350416940);
            // The row counts as last when its index equals the value j7.b0_2.C gives for the
            // selection's data list, not for items, so the two lists must stay in step.
            boolean isLastItem = itemIndex == j7.b0_2.C((List) ((Success) this.selection).data);
            i1.g_2 empty = i1.n_2.a;
            Function1 function1 = this.onSelect;
            // request more items once the last one is composed
            if (isLastItem && myListingStatusState.canPaginate && !isPaginating) {
                composer.b0(-1350372642);
                boolean callbackChanged = composer.f(function1);
                Object loadMore = composer.P();
                // A new LoadMoreEffect is built and passed to m0 when onSelect has changed or the
                // stored object equals empty. Otherwise the stored one is reused.
                if (callbackChanged || loadMore == empty) {
                    loadMore = new LoadMoreEffect(function1, null, 1);
                    composer.m0(loadMore);
                }
                i1.t_2.f(composer, unit, (Function2) loadMore);
            } else {
                // Each branch calls b0 with its own constant, so the single composer.p(false)
                // below pairs with whichever branch ran.
                composer.b0(-1376516182);
            }
            composer.p(false);
            // callbacks are remembered and rebuilt only when their captured values change
            AnalyticsLogger analyticsLogger = this.colors;
            boolean loggerChanged = composer.h(analyticsLogger);
            ListingActions appConfig = this.navigator;
            // The checks are joined with bitwise |, which does not short-circuit, so every check
            // runs even after one is true and the number and order of checks stay the same for
            // every row.
            boolean firstChanged = loggerChanged | composer.h(appConfig) | composer.f(function1) | composer.h(myListingAdUiModel);
            Object firstCached = composer.P();
            if (firstChanged || firstCached == empty) {
                // The last int argument picks the variant, and 0, 1 and 3 are used here. The
                // four-argument constructor further down builds one more variant, taking the model
                // first.
                firstCached = new ListingActionCallback(analyticsLogger, appConfig, function1, myListingAdUiModel, 0);
                composer.m0(firstCached);
            }
            Function0 firstAction = (Function0) firstCached;
            boolean secondChanged = composer.h(analyticsLogger) | composer.h(appConfig) | composer.f(function1) | composer.h(myListingAdUiModel);
            Object secondCached = composer.P();
            if (secondChanged || secondCached == empty) {
                secondCached = new ListingActionCallback(analyticsLogger, appConfig, function1, myListingAdUiModel, 1);
                composer.m0(secondCached);
            }
            Function0 secondAction = (Function0) secondCached;
            boolean modelChanged = composer.h(myListingAdUiModel) | composer.h(analyticsLogger) | composer.h(appConfig) | composer.f(function1);
            Object modelCached = composer.P();
            if (modelChanged || modelCached == empty) {
                modelCached = new ListingActionCallback(myListingAdUiModel, analyticsLogger, appConfig, function1);
                composer.m0(modelCached);
            }
            Function0 modelAction = (Function0) modelCached;
            Function1 function14 = this.onRefresh;
            // This action depends only on onRefresh and the model, so a new logger or actions
            // object does not rebuild it.
            boolean refreshChanged = composer.f(function14) | composer.h(myListingAdUiModel);
            Object refreshCached = composer.P();
            if (refreshChanged || refreshCached == empty) {
                refreshCached = new ItemAction(5, function14, myListingAdUiModel);
                composer.m0(refreshCached);
            }
            Function0 refreshAction = (Function0) refreshCached;
            boolean lastChanged = composer.h(analyticsLogger) | composer.h(appConfig) | composer.f(function1) | composer.h(myListingAdUiModel);
            Object lastCached = composer.P();
            if (lastChanged || lastCached == empty) {
                lastCached = new ListingActionCallback(analyticsLogger, appConfig, function1, myListingAdUiModel, 3);
                composer.m0(lastCached);
            }
            Function0 lastAction = (Function0) lastCached;
            // The card receives the five actions in a fixed order: first, second, model, refresh,
            // last.
            ListingAdsUiKt.ListingAdCard(null, myListingAdUiModel, this.isEnabled, this.onDismiss, this.onConfirm, firstAction, secondAction, modelAction, refreshAction, lastAction, composer, 0);
            // The indicator appears under the last row only while a page is loading. Its spacing
            // is the itemSpacing of the AppUiConfig read through LocalAppShapes.
            if (isLastItem && isPaginating) {
                composer.b0(-1347093803);
                float spacing = ((AppUiConfig) composer.j(AppLocalShapes.LocalAppShapes)).itemSpacing;
                ButtonUtils.LoadingIndicator(w1.m_2.b, spacing, composer, false);
                composer.p(false);
            } else {
                composer.b0(-1376516182);
                composer.p(false);
            }
            // Pairs with the b0(-1350416940) call at the start of the compose branch.
            composer.p(false);
            return unit;
        }
        // Reached only when shouldCompose is false, so the row content is skipped and unit is
        // returned.
        composer.V();
        return unit;
    }
}
