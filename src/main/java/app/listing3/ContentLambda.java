/*
 * Stores the arguments of one of two screen calls in a single Function2, so the call can run later
 * with a composer and a change value. The kind field picks the call: kind 0 forwards to
 * CalendarScreenKt.LeadsContent and kind 1 to SellScreensKt.SellScreen. Both calls reuse the same
 * Object fields and read them back under different casts.
 */
package app.listing3;

import app.dto.ListingActions;
import kotlinx.coroutines.flow.Flow;
import app.mylisting2.MyListingUiState;
import app.payments.SellScreensKt;
import fu.Unit;
import java.util.List;
import app.analytics.AnalyticsLogger;
import uu.Function0;
import uu.Function1;
import uu.Function2;

public final class ContentLambda implements Function2 {
    /**
     * Set only by the constructors, to 0 by the leads constructor and to 1 by the sell
     * constructor. In invoke any value other than 0 takes the sell branch.
     */
    public final int kind;
    public final Object owner;
    public final boolean enabled;
    public final boolean visible;
    public final Object content;
    public final Function1 onChange;
    public final Object navigator;
    public final Object viewModel;
    public final Object callback;

    public ContentLambda(MyListingUiState uiState, boolean enabled, boolean visible, Flow eventFlow, Function1 onChange, Function1 onNavigate, AnalyticsLogger analyticsLogger, ListingActions appConfig, int flags) {
        // With kind 0, content holds the Flow, navigator onNavigate, callback the logger and
        // viewModel the config.
        this.kind = 0;
        this.owner = uiState;
        this.enabled = enabled;
        this.visible = visible;
        this.content = eventFlow;
        this.onChange = onChange;
        this.navigator = onNavigate;
        this.callback = analyticsLogger;
        this.viewModel = appConfig;
    }

    /**
     * With kind 1, owner holds the modifier, content and navigator hold the two lists, callback
     * holds the text string and viewModel holds the click action.
     */
    public ContentLambda(w1.p_2 modifier, List list, List list2, boolean enabled, boolean visible, String text, Function1 onChange, Function0 onClick, int flags) {
        this.kind = 1;
        this.owner = modifier;
        this.content = list;
        this.navigator = list2;
        this.enabled = enabled;
        this.visible = visible;
        this.callback = text;
        this.onChange = onChange;
        this.viewModel = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                i1.s_2 composer = (i1.s_2) composerArg;
                ((Integer) changedArg).getClass();
                // The flags handed to LeadsContent are computed from the constant 1, not from
                // changedArg.
                int changedFlags = i1.t_2.L(1);
                // These casts must match the field layout set by the kind-0 constructor, so moving
                // an argument to another field there means changing the cast here too.
                CalendarScreenKt.LeadsContent((MyListingUiState) this.owner, this.enabled, this.visible, (Flow) this.content, this.onChange, (Function1) this.navigator, (AnalyticsLogger) this.callback, (ListingActions) this.viewModel, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                i1.s_2 composer2 = (i1.s_2) composerArg;
                ((Integer) changedArg).getClass();
                // As in the leads branch, the flags come from a constant, here 7, and not from
                // changedArg.
                int changedFlags2 = i1.t_2.L(7);
                // The casts undo the kind-1 layout: callback goes back to String and viewModel
                // back to Function0.
                SellScreensKt.SellScreen((w1.p_2) this.owner, (List) this.content, (List) this.navigator, this.enabled, this.visible, (String) this.callback, this.onChange, (Function0) this.viewModel, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
